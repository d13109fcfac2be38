/*
 * Serializable cart entry read from the server, covering both a plain goods line and a group
 * purchase: the goods, its price and count, and for a group the initiator, the joined users and
 * the grouping state. Only goods_num can change after parsing.
 */
package com.mellemex.caihuaprogram.bean;

import com.mellemex.caihuaprogram.entiy.UserData;

import java.io.Serializable;
import java.util.List;

public class CartBean implements Serializable {
    private String cart_id;
    private String group_cart_id;  // 所在拼团的购物车id，"0" 表示没有
    private String goods_id;
    private String goods_name;
    private String goods_photo;  // 多张图片以 ; 分隔
    /**
     * A double here, while MallGoods keeps prices as strings, so convert before comparing the two.
     */
    private double goods_price;
    private int goods_num;
    private String pay_time;  // 支付时间
    /**
     * is_grouped, group_count and group_integral all arrive as strings, so compare them as strings
     * or parse them before arithmetic.
     */
    private String is_grouped;  // "1" 已成团
    private String group_count;  // 拼单人数
    private String group_integral;  // 拼单积分
    private UserData user;  // 发起人
    private List<UserData> user_list;  // 已参团的用户

    /**
     * Leaves every field at its default (null, 0 or 0.0) until deserialization fills it.
     */
    public CartBean() {
    }

    public String getCart_id() {
        return cart_id;
    }

    public String getGroup_cart_id() {
        return group_cart_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_photo() {
        return goods_photo;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getIs_grouped() {
        return is_grouped;
    }

    public String getGroup_count() {
        return group_count;
    }

    public String getGroup_integral() {
        return group_integral;
    }

    public UserData getUser() {
        return user;
    }

    public List<UserData> getUser_list() {
        return user_list;
    }
}
