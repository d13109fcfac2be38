/*
 * Serializable, read-only address attached to an order: location, detail, and the receiver's name
 * and mobile. With no setters, its values come only from deserialization.
 */
package com.mellemex.caihuaprogram.bean;

import java.io.Serializable;

public class OrderAddressBean implements Serializable {
    private String address_location;
    private String address_detail;
    private String address_name;
    private String address_mobile;

    public String getAddress_location() {
        return address_location;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public String getAddress_name() {
        return address_name;
    }

    public String getAddress_mobile() {
        return address_mobile;
    }
}
