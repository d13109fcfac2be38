/*
 * Serializable pair of read-only amounts, both parsed as doubles and with no setters.
 */
package com.mellemex.caihuaprogram.bean;

import java.io.Serializable;

public class DiscountBean implements Serializable {
    private double discount_price;  // 满
    private double reduce_price;  // 减

    public double getDiscount_price() {
        return discount_price;
    }

    public double getReduce_price() {
        return reduce_price;
    }
}
