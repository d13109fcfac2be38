/*
 * One points record: a source code, a direction code, the amount and the creation time. Codes are
 * ints; the amount and time stay strings.
 */
package com.mellemex.caihuaprogram.entiy.my;

public class IntegralData {
    private int resource_type;
    private int type;  // 1 收入
    private String integral;
    private String gmt_create;

    public int getResource_type() {
        return resource_type;
    }

    public int getType() {
        return type;
    }

    public String getIntegral() {
        return integral;
    }

    public String getGmt_create() {
        return gmt_create;
    }
}
