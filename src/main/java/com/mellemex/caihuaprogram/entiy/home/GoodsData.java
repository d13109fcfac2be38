/*
 * Holds one goods item as a flat set of fields with a getter and setter each, plus an optional
 * group list. Money values such as price, old price and cost price are Strings, so arithmetic on
 * them needs parsing first. Stock, sales count, type, category, deleted flag and the group numbers
 * are ints, and an unset int reads as 0. No method checks or derives anything: values go in and
 * come out unchanged.
 */
package com.mellemex.caihuaprogram.entiy.home;

import com.mellemex.caihuaprogram.bean.CartBean;

import java.util.List;

public class GoodsData {
    private String goods_id;
    private String store_id;
    private String goods_name;
    /**
     * The price is text. Parsing it is left to the caller, who must also handle null or
     * non-numeric values.
     */
    private String goods_price;
    private String goods_sale;
    private String goods_detail;
    /**
     * Stock count as an int. Nothing here keeps it at or above zero, and an unset value reads the
     * same as an explicit 0.
     */
    private int goods_remain;
    private String goods_photo;
    private int sales_volume;   // 已售数量
    private String goods_express;
    private int goods_type;
    private String expiration_time;
    /**
     * An int here but a String in CategoryData, so comparing the two needs a conversion.
     */
    private int category_id;
    /**
     * The deleted flag is an int and reads as 0 when unset.
     */
    private int is_deleted;
    private String gmt_create;
    private String gmt_modified;
    private String goods_status;
    private String goods_oldprice;
    private String goods_unit;
    private String goods_costprice;
    /**
     * The three group numbers are ints that default to 0 when unset. Nothing ties group_count to
     * the size of the group list.
     */
    private int group_count;         // 拼单人数
    private int group_integral;      // 拼单积分
    private int group_share_integral; // 拼单分享积分
    /**
     * Stays null until set, because no code here creates an empty list, so callers must check for
     * null before iterating.
     */
    private List<CartBean> group;
    private String goods_rule;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_sale() {
        return goods_sale;
    }

    public void setGoods_sale(String goods_sale) {
        this.goods_sale = goods_sale;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }

    public int getGoods_remain() {
        return goods_remain;
    }

    public void setGoods_remain(int goods_remain) {
        this.goods_remain = goods_remain;
    }

    public String getGoods_photo() {
        return goods_photo;
    }

    public void setGoods_photo(String goods_photo) {
        this.goods_photo = goods_photo;
    }

    public int getSales_volume() {
        return sales_volume;
    }

    public void setSales_volume(int sales_volume) {
        this.sales_volume = sales_volume;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public String getExpiration_time() {
        return expiration_time;
    }

    public void setExpiration_time(String expiration_time) {
        this.expiration_time = expiration_time;
    }

    public String getGoods_express() {
        return goods_express;
    }

    public void setGoods_express(String goods_express) {
        this.goods_express = goods_express;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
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

    public String getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }

    public String getGoods_oldprice() {
        return goods_oldprice;
    }

    public void setGoods_oldprice(String goods_oldprice) {
        this.goods_oldprice = goods_oldprice;
    }

    public int getGroup_count() {
        return group_count;
    }

    public void setGroup_count(int group_count) {
        this.group_count = group_count;
    }

    public int getGroup_integral() {
        return group_integral;
    }

    public void setGroup_integral(int group_integral) {
        this.group_integral = group_integral;
    }

    public int getGroup_share_integral() {
        return group_share_integral;
    }

    public void setGroup_share_integral(int group_share_integral) {
        this.group_share_integral = group_share_integral;
    }

    public String getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(String goods_unit) {
        this.goods_unit = goods_unit;
    }

    public String getGoods_costprice() {
        return goods_costprice;
    }

    public void setGoods_costprice(String goods_costprice) {
        this.goods_costprice = goods_costprice;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<CartBean> getGroup() {
        return group;
    }

    /**
     * Keeps the caller's list rather than a copy. Later changes the caller makes to that list show
     * up through getGroup, and changes made through getGroup show up for the caller.
     */
    public void setGroup(List<CartBean> group) {
        this.group = group;
    }

    public String getGoods_rule() {
        return goods_rule;
    }

    public void setGoods_rule(String goods_rule) {
        this.goods_rule = goods_rule;
    }

}
