/*
 * Pairs a SignData object with a day_integral String, and both stay null until their setters run.
 */
package com.mellemex.caihuaprogram.entiy.my;

public class SignResult {
    private SignData sign;
    private String day_integral;

    public String getDay_integral() {
        return day_integral;
    }

    public void setDay_integral(String day_integral) {
        this.day_integral = day_integral;
    }

    public SignData getSign() {
        return sign;
    }

    public void setSign(SignData sign) {
        this.sign = sign;
    }
}
