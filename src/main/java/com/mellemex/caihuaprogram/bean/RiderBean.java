/*
 * Carries a rider's name and mobile number as plain strings, and both getters may return null,
 * unlike the null-safe getters in the order and store beans.
 */
package com.mellemex.caihuaprogram.bean;

import java.io.Serializable;

public class RiderBean implements Serializable {
    private String rider_mobile;
    private String rider_name;

    public String getRider_mobile() {
        return rider_mobile;
    }

    public void setRider_mobile(String rider_mobile) {
        this.rider_mobile = rider_mobile;
    }

    public String getRider_name() {
        return rider_name;
    }

    public void setRider_name(String rider_name) {
        this.rider_name = rider_name;
    }
}
