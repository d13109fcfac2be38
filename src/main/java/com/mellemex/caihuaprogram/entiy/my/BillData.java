/*
 * One balance record: the kind as an int code, and the amount and creation time as strings.
 */
package com.mellemex.caihuaprogram.entiy.my;

public class BillData {
    private int type;  // 1 充值 2 消费 其他 退款
    private String asset_value;
    private String gmt_create;

    public int getType() {
        return type;
    }

    public String getAsset_value() {
        return asset_value;
    }

    public String getGmt_create() {
        return gmt_create;
    }
}
