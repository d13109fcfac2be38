/*
 * Holds one order as a Serializable data object: identifiers, status, prices, payment, refund and
 * settlement text, plus a nested address, store, rider, red packet, cart lines and step records.
 * Every String getter except getPay_endtime turns a null field into an empty string, so callers
 * can use the result without a null check. The object getters, the list getters and getPay_endtime
 * hand back whatever was stored, null included. Nothing is computed or validated here: each setter
 * stores its argument as given, and no method reads another field.
 */
package com.mellemex.caihuaprogram.bean;

import com.mellemex.caihuaprogram.entiy.my.RedpacketData;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the nested address, store, rider, red packet and
 * list contents, so any non-null nested value must itself be serializable or writing the order
 * fails with NotSerializableException.
 */
public class OrderBean implements Serializable {
    private String order_id;//订单ID
    private String cart_id;//购物车记录id
    private String user_id;//用户id
    private OrderAddressBean address;//订单地址
    private String order_no;//订单编号

    /**
     * Order type and status stay as raw text; no code here maps them to labels, and an unset value
     * reads back as an empty string rather than null.
     */
    private String order_type;

    private String order_status;
    /**
     * Both amounts are primitive doubles, so an order never given a price reads as 0.0; binary
     * doubles cannot hold most cent values exactly, so sums of them can show small rounding
     * errors.
     */
    private double order_price; //	订单价格
    private double delivery_price; //	配送费用
    /**
     * Points and threshold-discount amounts are held as text, unlike the two prices; code that
     * parses them must handle the empty string the getters return for an unset value.
     */
    private String integral_free; //	使用的积分
    private String delivery_type;//配送方式
    private String full_free;  //	使用的满减费用
    private String redpacket_id; //	使用的优惠劵id
    private String pay_type;//	支付方式
    private String rider_id; //	配送员id
    private String pick_code;//配货码
    private String address_id; //联系地址id
    private String pay_time;//支付时间
    private String refund_reason;//退款原因
    private String refund_photo;//退款图片
    private String refund_type;//退款类型
    private String store_id;  //商铺ID
    /**
     * The nested objects below have no null guard in their getters, so a consumer must check each
     * one before reading from it.
     */
    private RedpacketData redpacket;
    private StoreBean store;//店铺
    private RiderBean rider;
    /**
     * Each entry's getType turns its numeric step code into a label, so this list reads as a
     * display-ready progress history.
     */
    private List<OrderRecordBean> orderrecord;//订单流程
    private String gmt_create;
    private String gmt_modified;
    private List<CartBean> cart;//购物车记录
    private String is_settlement;//是否结算
    private String invite_id; //	邀请人id
    private String target_order_id;//配送订单
    private String pay_endtime;//支付定金的结束时间

    public String getOrder_id() {
        // An unset id comes back as an empty string, so an empty result means either never set or
        // set to empty, and the two cannot be told apart from outside.
        return order_id == null ? "" : order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCart_id() {
        return cart_id == null ? "" : cart_id;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this order.
     */
    public List<OrderRecordBean> getOrderrecord() {
        return orderrecord;
    }

    public void setOrderrecord(List<OrderRecordBean> orderrecord) {
        this.orderrecord = orderrecord;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public OrderAddressBean getAddress() {
        return address;
    }

    public void setAddress(OrderAddressBean address) {
        this.address = address;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrder_no() {
        return order_no == null ? "" : order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getTarget_order_id() {
        return target_order_id == null ? "" : target_order_id;
    }

    public void setTarget_order_id(String target_order_id) {
        this.target_order_id = target_order_id;
    }

    public String getOrder_type() {
        return order_type == null ? "" : order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_status() {
        return order_status == null ? "" : order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public double getOrder_price() {
        return order_price;
    }

    public void setOrder_price(double order_price) {
        this.order_price = order_price;
    }

    public double getDelivery_price() {
        return delivery_price;
    }

    public void setDelivery_price(double delivery_price) {
        this.delivery_price = delivery_price;
    }

    public String getIntegral_free() {
        return integral_free == null ? "" : integral_free;
    }

    public String getDelivery_type() {
        return delivery_type == null ? "" : delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setIntegral_free(String integral_free) {
        this.integral_free = integral_free;
    }

    public String getFull_free() {
        return full_free == null ? "" : full_free;
    }

    public void setFull_free(String full_free) {
        this.full_free = full_free;
    }

    public String getRedpacket_id() {
        return redpacket_id == null ? "" : redpacket_id;
    }

    public void setRedpacket_id(String redpacket_id) {
        this.redpacket_id = redpacket_id;
    }

    public String getRider_id() {
        return rider_id == null ? "" : rider_id;
    }

    public void setRider_id(String rider_id) {
        this.rider_id = rider_id;
    }

    public String getPick_code() {
        return pick_code == null ? "" : pick_code;
    }

    public void setPick_code(String pick_code) {
        this.pick_code = pick_code;
    }

    public String getAddress_id() {
        return address_id == null ? "" : address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getPay_time() {
        return pay_time == null ? "" : pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_type() {
        return pay_type==null?"":pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getRefund_reason() {
        return refund_reason==null?"":refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public String getRefund_photo() {
        return refund_photo==null?"":refund_photo;
    }

    public void setRefund_photo(String refund_photo) {
        this.refund_photo = refund_photo;
    }

    public String getRefund_type() {
        return refund_type==null?"":refund_type;
    }

    public void setRefund_type(String refund_type) {
        this.refund_type = refund_type;
    }

    public String getStore_id() {
        return store_id == null ? "" : store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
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

    public String getIs_settlement() {
        return is_settlement == null ? "" : is_settlement;
    }

    public void setIs_settlement(String is_settlement) {
        this.is_settlement = is_settlement;
    }

    public String getInvite_id() {
        return invite_id == null ? "" : invite_id;
    }

    public void setInvite_id(String invite_id) {
        this.invite_id = invite_id;
    }

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    /**
     * May return null when no cart lines were set; unlike StoreBean.getDiscount there is no
     * empty-list fallback.
     */
    public List<CartBean> getCart() {
        return cart;
    }

    public void setCart(List<CartBean> cart) {
        this.cart = cart;
    }

    /**
     * The only String getter in this class with no null fallback, so callers must handle a null
     * deadline.
     */
    public String getPay_endtime() {
        return pay_endtime;
    }

    public void setPay_endtime(String pay_endtime) {
        this.pay_endtime = pay_endtime;
    }

    public RedpacketData getRedpacket() {
        return redpacket;
    }

    public void setRedpacket(RedpacketData redpacket) {
        this.redpacket = redpacket;
    }

    public RiderBean getRider() {
        return rider;
    }

    public void setRider(RiderBean rider) {
        this.rider = rider;
    }
}
