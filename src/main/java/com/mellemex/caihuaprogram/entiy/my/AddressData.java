/*
 * Serializable delivery address with receiver, location, detail, coordinates and a default flag.
 * The constructor takes every field except the id, so a new object's id stays null until
 * setAddress_id is called.
 */
package com.mellemex.caihuaprogram.entiy.my;

import java.io.Serializable;

public class AddressData implements Serializable {
    private String address_id;  // null 表示新增
    private String address_name;
    private String address_mobile;
    private String address_location;
    private String address_detail;
    /**
     * Coordinates are strings, unlike LocationEvent's doubles, so convert with String.valueOf when
     * building one from a location.
     */
    private String address_lat;
    private String address_lng;
    private String is_default;  // "1" 默认地址

    /**
     * Mind the argument order: detail comes before location and lng before lat, unlike the field
     * order. Since all are strings, a swap still compiles.
     */
    public AddressData(String address_detail, String address_location, String address_lng, String address_lat,
                       String address_name, String address_mobile, String is_default) {
        this.address_detail = address_detail;
        this.address_location = address_location;
        this.address_lng = address_lng;
        this.address_lat = address_lat;
        this.address_name = address_name;
        this.address_mobile = address_mobile;
        this.is_default = is_default;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getAddress_name() {
        return address_name;
    }

    public String getAddress_mobile() {
        return address_mobile;
    }

    public String getAddress_location() {
        return address_location;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public String getAddress_lat() {
        return address_lat;
    }

    public String getAddress_lng() {
        return address_lng;
    }

    public String getIs_default() {
        return is_default;
    }
}
