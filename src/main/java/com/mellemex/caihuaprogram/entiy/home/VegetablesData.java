/*
 * A vegetable's price row: name, category and unit as strings, with today's and yesterday's prices
 * as doubles.
 */
package com.mellemex.caihuaprogram.entiy.home;

public class VegetablesData {
    private String vegetable_name;
    private String vegetable_category;
    private String vegetable_unit;
    /**
     * Kept as doubles so the two prices subtract directly; for example, 3.5 and 3.0 give a change
     * of 0.5.
     */
    private double vegetable_today_price;
    private double vegetable_yesterday_price;

    public String getVegetable_name() {
        return vegetable_name;
    }

    public String getVegetable_category() {
        return vegetable_category;
    }

    public String getVegetable_unit() {
        return vegetable_unit;
    }

    public double getVegetable_today_price() {
        return vegetable_today_price;
    }

    public double getVegetable_yesterday_price() {
        return vegetable_yesterday_price;
    }
}
