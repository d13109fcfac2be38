/*
 * Reply to placing an order: the order id plus payment data, either as one signed string or as the
 * separate fields of a signed request. All values are read-only strings, filled only by
 * deserialization.
 */
package com.mellemex.caihuaprogram.entiy.order;

public class OrderResult {
    private String order_id;
    private String sign_data;  // 支付宝订单信息
    private String appid;  // 微信支付，null 表示不是微信支付
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getOrder_id() {
        return order_id;
    }

    public String getSign_data() {
        return sign_data;
    }

    public String getAppid() {
        return appid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
