/*
 * Immutable message carrying an address text with its latitude and longitude. All three are fixed
 * by the constructor and only read afterwards.
 */
package com.mellemex.caihuaprogram.bean;

public class LocationEvent {
    private String addressDetail;
    private double lat;
    private double lng;

    public LocationEvent(String addressDetail, double lat, double lng) {
        this.addressDetail = addressDetail;
        this.lat = lat;
        this.lng = lng;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
