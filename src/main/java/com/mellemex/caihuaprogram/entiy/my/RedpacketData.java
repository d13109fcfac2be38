/*
 * Holds one red packet record with plain accessors and a selection flag. It implements
 * Serializable, so an instance can pass through Java serialization whole.
 */
package com.mellemex.caihuaprogram.entiy.my;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or renaming members changes that value, and older serialized forms can then no longer
 * be read back.
 */
public class RedpacketData implements Serializable {
    private String redpacket_id;
    private String user_id;
    private String redpacket_title;
    /**
     * The type is an int and reads as 0 when unset.
     */
    private int redpacket_type;
    private String store_id;
    /**
     * Both price amounts are Strings, so any comparison or arithmetic on them needs parsing by the
     * caller.
     */
    private String redpacket_fullprice;
    private String redpacket_reduceprice;
    private int is_deleted;
    /**
     * Spelled gmt_created, unlike gmt_create in BannerData, CategoryData and GoodsData, so code
     * that matches by field or property name must use this spelling.
     */
    private String gmt_created;
    private String gmt_modified;
    private String endTime;

    private String order_id;
    private String redpacket_cover;
    /**
     * Defaults to false. Its accessors are isChoose and setChoose, so under JavaBeans naming the
     * property is choose, not isChoose, and tools that work by property name see it as choose.
     */
    private boolean isChoose;

    public String getRedpacket_id() {
        return redpacket_id;
    }

    public void setRedpacket_id(String redpacket_id) {
        this.redpacket_id = redpacket_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRedpacket_title() {
        return redpacket_title;
    }

    public void setRedpacket_title(String redpacket_title) {
        this.redpacket_title = redpacket_title;
    }

    public int getRedpacket_type() {
        return redpacket_type;
    }

    public void setRedpacket_type(int redpacket_type) {
        this.redpacket_type = redpacket_type;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getRedpacket_fullprice() {
        return redpacket_fullprice;
    }

    public void setRedpacket_fullprice(String redpacket_fullprice) {
        this.redpacket_fullprice = redpacket_fullprice;
    }

    public String getRedpacket_reduceprice() {
        return redpacket_reduceprice;
    }

    public void setRedpacket_reduceprice(String redpacket_reduceprice) {
        this.redpacket_reduceprice = redpacket_reduceprice;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getGmt_created() {
        return gmt_created;
    }

    public void setGmt_created(String gmt_created) {
        this.gmt_created = gmt_created;
    }

    public String getGmt_modified() {
        return gmt_modified;
    }

    public void setGmt_modified(String gmt_modified) {
        this.gmt_modified = gmt_modified;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getRedpacket_cover() {
        return redpacket_cover;
    }

    public void setRedpacket_cover(String redpacket_cover) {
        this.redpacket_cover = redpacket_cover;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
