/*
 * Represents one step in an order's progress, holding its record and order ids as ints, timestamps
 * as text and a numeric step code that is exposed only as a display label.
 */
package com.mellemex.caihuaprogram.bean;

import java.io.Serializable;

public class OrderRecordBean implements Serializable {
    private int type;
    /**
     *订单ID
     */
    private int order_id;

    private int order_record_id;

    private String gmt_create;

    private String gmt_modified;

    private int is_deleted;

    public int getOrder_record_id() {
        return order_record_id;
    }

    public void setOrder_record_id(int order_record_id) {
        this.order_record_id = order_record_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    /**
     * Maps step codes 1 to 7 to merchant and rider stages, from merchant awaiting acceptance to
     * rider delivered; for example setType(4) makes this return the rider-accepted label. Code 0,
     * the default when nothing was set, and any other value yield an empty string, and the raw int
     * is never readable back.
     */
    public String getType() {
        switch (type) {
            case 1:
                return "商家待接单";
            case 2:
                return "商家已接单";
            case 3:
                return "骑手待接单";
            case 4:
                return "骑手已接单";
            case 5:
                return "骑手已到店";
            case 6:
                return "骑手已取货";
            case 7:
                return "骑手已送达";
            default:
                return "";
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public String getGmt_modified() {
        return gmt_modified;
    }

    public void setGmt_modified(String gmt_modified) {
        this.gmt_modified = gmt_modified;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }
}
