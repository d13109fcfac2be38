/*
 * Holds a store's account, profile, location, delivery hours, fee and promotion settings and
 * listing figures as a Serializable object, mostly as strings. Most String getters replace null
 * with an empty string, and the two promotion-list getters replace null with a fresh empty list.
 * Distance, score, sales, delivery fee and cart are returned exactly as stored. getDelivery_way is
 * the one method with logic: it turns the stored delivery code into display text instead of
 * returning it. Data comes in either through setters one field at a time or through the
 * eleven-argument constructor.
 */
package com.mellemex.caihuaprogram.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreBean implements Serializable {
    private String store_id;
    private String store_token;	//token 登录的token
    private String store_login_name;	//	商家登录名
    private String store_login_password;	//	商家登录密码
    private String user_id;	//	商家绑定的用户id
    private String store_name;	//	商家名称
    private String store_logo;	//	商家头像
    private String store_photo;	//	商家图片
    private String store_address;	//	商家地址
    /**
     * Coordinates are kept as text, and the getters give an empty string when unset, so parsing
     * them with Double.parseDouble would throw NumberFormatException unless that case is checked
     * first.
     */
    private String store_lng;	//	经度
    private String store_lat;	//	纬度
    /**
     * Each delivery bound is stored as two separate text fields, a time part and a minute part,
     * and no code here combines them.
     */
    private String start_delivery_time;	//	开始送达时间
    private String start_delivery_minute;	//	开始送达时间
    private String end_delivery_time;	//	结束配送时间
    private String end_delivery_minute;	//	结束配送时间
    private String store_license;	//	商家营业执照
    private String store_certificate;	//	商家资质
    /**
     * Store status, review status and review failure reason are independent strings; nothing here
     * ties the reason to the status.
     */
    private String store_status;	//	商家状态
    private String store_check_status;
    private String store_check_failreason;
    private String store_mobile;
    /**
     * Holds the raw code; the getter never returns it, only the label derived from it.
     */
    private String delivery_way;	//	类型
    private String begin_delivery_price;	//	配送起步价
    private String store_user_name;	//	合作商名称
    /**
     * Both promotion lists can be null in storage, but their getters never return null.
     */
    private List<DeliveryBean> delivery;//	配送优惠
    private List<DiscountBean> discount;//	减免优惠
    /**
     * The deletion flag is text here, while OrderRecordBean keeps its flag as an int.
     */
    private String is_deleted;
    /**
     * Balance is text, so arithmetic on it needs parsing, and an unset balance reads as an empty
     * string rather than zero.
     */
    private String store_balance;	//	商家余额
    private String alipay_account;	//	支付宝帐户
    private String alipay_name;	//	支付宝名称
    private String wechat_openid;	//	微信 openid
    private String gmt_create;
    private String gmt_modified;
    /**
     * These listing figures have plain getters that pass null through, unlike most fields above.
     */
    private String distance;  //两点间距离
    private String scoreNum;  //店铺评分
    private String saleSum;  //月售卖数量
    private List<CartBean> cart;  //商品信息列表

    /**
     * The fee is text here, while OrderBean carries its delivery price as a double, so values
     * moving between the two need conversion.
     */
    private String delivery_fee; // 配送费用


    /**
     * Leaves every field null. The guarded getters then return empty strings or empty lists, while
     * getDistance, getScoreNum, getSaleSum, getDelivery_fee and getCart return null.
     */
    public StoreBean() {
    }

    /**
     * Sets only the eleven listed fields; id, token, delivery hours, status, promotion lists and
     * the rest stay null. The parameter order does not follow field order: photo comes after the
     * coordinates, and license, user name and mobile come last. All parameters are Strings, so a
     * swapped argument still compiles, and callers must pass them in exactly this sequence.
     */
    public StoreBean(String store_login_name, String store_login_password, String store_name, String store_logo, String store_address, String store_lng, String store_lat, String store_photo, String store_license, String store_user_name, String store_mobile) {
        this.store_login_name = store_login_name;
        this.store_login_password = store_login_password;
        this.store_name = store_name;
        this.store_logo = store_logo;
        this.store_address = store_address;
        this.store_lng = store_lng;
        this.store_lat = store_lat;
        this.store_photo = store_photo;
        this.store_license = store_license;
        this.store_user_name = store_user_name;
        this.store_mobile = store_mobile;
    }

    public String getStore_id() {
        return store_id == null ? "" : store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_token() {
        return store_token == null ? "" : store_token;
    }

    public void setStore_token(String store_token) {
        this.store_token = store_token;
    }

    public String getStore_login_name() {
        return store_login_name == null ? "" : store_login_name;
    }

    public void setStore_login_name(String store_login_name) {
        this.store_login_name = store_login_name;
    }

    public String getStore_login_password() {
        return store_login_password == null ? "" : store_login_password;
    }

    public void setStore_login_password(String store_login_password) {
        this.store_login_password = store_login_password;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getStore_name() {
        return store_name == null ? "" : store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_logo() {
        return store_logo == null ? "" : store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public String getStore_photo() {
        return store_photo == null ? "" : store_photo;
    }

    public void setStore_photo(String store_photo) {
        this.store_photo = store_photo;
    }

    public String getStore_address() {
        return store_address == null ? "" : store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public String getStore_lng() {
        return store_lng == null ? "" : store_lng;
    }

    public void setStore_lng(String store_lng) {
        this.store_lng = store_lng;
    }

    public String getStore_lat() {
        return store_lat == null ? "" : store_lat;
    }

    public void setStore_lat(String store_lat) {
        this.store_lat = store_lat;
    }

    public String getStart_delivery_time() {
        return start_delivery_time == null ? "" : start_delivery_time;
    }

    public void setStart_delivery_time(String start_delivery_time) {
        this.start_delivery_time = start_delivery_time;
    }

    public String getStart_delivery_minute() {
        return start_delivery_minute == null ? "" : start_delivery_minute;
    }

    public void setStart_delivery_minute(String start_delivery_minute) {
        this.start_delivery_minute = start_delivery_minute;
    }

    public String getEnd_delivery_time() {
        return end_delivery_time == null ? "" : end_delivery_time;
    }

    public void setEnd_delivery_time(String end_delivery_time) {
        this.end_delivery_time = end_delivery_time;
    }

    public String getEnd_delivery_minute() {
        return end_delivery_minute == null ? "" : end_delivery_minute;
    }

    public void setEnd_delivery_minute(String end_delivery_minute) {
        this.end_delivery_minute = end_delivery_minute;
    }

    public String getStore_license() {
        return store_license == null ? "" : store_license;
    }

    public void setStore_license(String store_license) {
        this.store_license = store_license;
    }

    public String getStore_certificate() {
        return store_certificate == null ? "" : store_certificate;
    }

    public void setStore_certificate(String store_certificate) {
        this.store_certificate = store_certificate;
    }

    public String getStore_status() {
        return store_status == null ? "" : store_status;
    }

    public void setStore_status(String store_status) {
        this.store_status = store_status;
    }

    public String getIs_deleted() {
        return is_deleted == null ? "" : is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getStore_balance() {
        return store_balance == null ? "" : store_balance;
    }

    public void setStore_balance(String store_balance) {
        this.store_balance = store_balance;
    }

    public String getAlipay_account() {
        return alipay_account == null ? "" : alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getAlipay_name() {
        return alipay_name == null ? "" : alipay_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public String getWechat_openid() {
        return wechat_openid == null ? "" : wechat_openid;
    }

    public void setWechat_openid(String wechat_openid) {
        this.wechat_openid = wechat_openid;
    }

    public String getGmt_create() {
        return gmt_create == null ? "" : gmt_create;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public String getGmt_modified() {
        return gmt_modified == null ? "" : gmt_modified;
    }

    public void setGmt_modified(String gmt_modified) {
        this.gmt_modified = gmt_modified;
    }

    public String getStore_check_status() {
        return store_check_status == null ? "" : store_check_status;
    }

    public void setStore_check_status(String store_check_status) {
        this.store_check_status = store_check_status;
    }

    public String getStore_check_failreason() {
        return store_check_failreason == null ? "" : store_check_failreason;
    }

    public void setStore_check_failreason(String store_check_failreason) {
        this.store_check_failreason = store_check_failreason;
    }

    public String getStore_mobile() {
        return store_mobile == null ? "" : store_mobile;
    }

    public void setStore_mobile(String store_mobile) {
        this.store_mobile = store_mobile;
    }

    /**
     * Returns display text, not the stored code: codes "0" and "1" both give the same
     * high-quality-delivery label, and null, empty or any other code such as "2" gives an empty
     * string.
     */
    public String getDelivery_way() {

        // The empty check must come first because the equals calls below are made on the field
        // itself and would throw NullPointerException on null.
        if (TextUtils.isEmpty(delivery_way)) {
            return "";
        }

        if (delivery_way.equals("0")) {
            return "提供高品质配送服务";
        } else if (delivery_way.equals("1")) {
            return "提供高品质配送服务";
        }
        return "";
    }

    public void setDelivery_way(String delivery_way) {
        this.delivery_way = delivery_way;
    }

    public String getBegin_delivery_price() {
        return begin_delivery_price == null ? "" : begin_delivery_price;
    }

    public void setBegin_delivery_price(String begin_delivery_price) {
        this.begin_delivery_price = begin_delivery_price;
    }

    public String getStore_user_name() {
        return store_user_name == null ? "" : store_user_name;
    }

    public void setStore_user_name(String store_user_name) {
        this.store_user_name = store_user_name;
    }

    /**
     * A null list yields a new ArrayList on every call, and items added to that returned list are
     * not kept by the bean, so use setDelivery to store a list.
     */
    public List<DeliveryBean> getDelivery() {
        return delivery == null ? new ArrayList<>() : delivery;
    }

    public void setDelivery(List<DeliveryBean> delivery) {
        this.delivery = delivery;
    }

    /**
     * Same fallback as getDelivery: a new, unattached empty list on each call while discount is
     * null.
     */
    public List<DiscountBean> getDiscount() {
        return discount == null ? new ArrayList<>() : discount;
    }

    public void setDiscount(List<DiscountBean> discount) {
        this.discount = discount;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getScoreNum() {
        return scoreNum;
    }

    public void setScoreNum(String scoreNum) {
        this.scoreNum = scoreNum;
    }

    public String getSaleSum() {
        return saleSum;
    }

    public void setSaleSum(String saleSum) {
        this.saleSum = saleSum;
    }

    /**
     * Returns the stored cart list or null, with no empty-list fallback.
     */
    public List<CartBean> getCart() {
        return cart;
    }

    public void setCart(List<CartBean> cart) {
        this.cart = cart;
    }

    /**
     * Can return null, so callers showing a fee must supply their own default.
     */
    public String getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }
}
