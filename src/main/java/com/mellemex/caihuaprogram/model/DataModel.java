package com.mellemex.caihuaprogram.model;

import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.bean.MallGoods;
import com.mellemex.caihuaprogram.bean.OrderBean;
import com.mellemex.caihuaprogram.bean.StoreBean;
import com.mellemex.caihuaprogram.entiy.BaseData;
import com.mellemex.caihuaprogram.entiy.UserData;
import com.mellemex.caihuaprogram.entiy.WechatData;
import com.mellemex.caihuaprogram.entiy.home.BannerData;
import com.mellemex.caihuaprogram.entiy.home.CategoryData;
import com.mellemex.caihuaprogram.entiy.home.CommentData;
import com.mellemex.caihuaprogram.entiy.home.GoodsData;
import com.mellemex.caihuaprogram.entiy.home.LiveCommentData;
import com.mellemex.caihuaprogram.entiy.home.VegetablesData;
import com.mellemex.caihuaprogram.entiy.home.VideoData;
import com.mellemex.caihuaprogram.entiy.my.AddressData;
import com.mellemex.caihuaprogram.entiy.my.BillData;
import com.mellemex.caihuaprogram.entiy.my.IntegralData;
import com.mellemex.caihuaprogram.entiy.my.MissionData;
import com.mellemex.caihuaprogram.entiy.my.RedpacketData;
import com.mellemex.caihuaprogram.entiy.my.SignResult;
import com.mellemex.caihuaprogram.entiy.my.StoreStatusData;
import com.mellemex.caihuaprogram.entiy.order.OrderResult;
import com.mellemex.caihuaprogram.entiy.store.GoodsCommentData;
import com.mellemex.caihuaprogram.model.https.NetworkHelper;
import com.mellemex.caihuaprogram.model.https.NetworkHelperImpl;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Implements NetworkHelper by handing every call straight to the NetworkHelperImpl given at
 * construction. It adds no caching, threading, retry or error handling, so each method returns
 * exactly the Observable the implementation builds. Any change in behaviour belongs there, not
 * here.
 */
public class DataModel implements NetworkHelper {

    /**
     * Assigned only in the constructor and read by every method. A null here fails on the first
     * request rather than when the model is created.
     */
    private NetworkHelperImpl mNetworkHelper;

    /**
     * Stores the reference without a null check. The caller owns the helper's lifetime and
     * configuration.
     */
    public DataModel(NetworkHelperImpl mNetworkHelper) {
        this.mNetworkHelper = mNetworkHelper;
    }
    @Override
    public Observable<BaseData> getVersion() {
        return mNetworkHelper.getVersion();
    }

    @Override
    public Observable<BaseData<WechatData>> useropenid(String code) {
        return mNetworkHelper.useropenid(code);
    }

    @Override
    public Observable<BaseData> getCode(String mobile) {
        return mNetworkHelper.getCode(mobile);
    }

    @Override
    public Observable<BaseData<UserData>> confirmCode(String mobile, String verifycode, String openid, String nickname, String avatar) {
        // Five Strings are forwarded in the order they arrive. Because they share one type,
        // swapping two still compiles, so keep this order in step with NetworkHelper's
        // declaration.
        return mNetworkHelper.confirmCode(mobile,verifycode,openid,nickname,avatar);
    }

    @Override
    public Observable<BaseData<List<BannerData>>> getBanner() {
        return mNetworkHelper.getBanner();
    }

    @Override
    public Observable<BaseData<BannerData>> getHomeBanner() {
        return mNetworkHelper.getHomeBanner();
    }

    @Override
    public Observable<BaseData<RedpacketData>> getNewuserredpacket() {
        return mNetworkHelper.getNewuserredpacket();
    }

    @Override
    public Observable<BaseData<List<CategoryData>>> getCategorys(String storeId, String parentId) {
        return mNetworkHelper.getCategorys(storeId, parentId);
    }

    @Override
    public Observable<BaseData<List<GoodsData>>> getTodayGroupGoods() {
        return mNetworkHelper.getTodayGroupGoods();
    }

    @Override
    public Observable<BaseData<List<GoodsData>>> getGroupGoods(String groupId, String page, String pageSize) {
        // page and pageSize stay Strings and pass through unparsed. Number formatting and any
        // lower bound are the caller's concern.
        return mNetworkHelper.getGroupGoods(groupId, page, pageSize);
    }

    @Override
    public Observable<BaseData<GoodsData>> goodsDetail(String goodsId) {
        return mNetworkHelper.goodsDetail(goodsId);
    }

    @Override
    public Observable<BaseData<List<AddressData>>> getAddress() {
        return mNetworkHelper.getAddress();
    }

    @Override
    public Observable<BaseData> editAddress(AddressData bean) {
        // The whole AddressData object is handed on as is. This method neither reads nor changes
        // its fields.
        return mNetworkHelper.editAddress(bean);
    }

    @Override
    public Observable<BaseData<List<VegetablesData>>> todayVegetables() {
        return mNetworkHelper.todayVegetables();
    }

    @Override
    public Observable<BaseData<List<VegetablesData>>> searchVegetables(String keyword) {
        return mNetworkHelper.searchVegetables(keyword);
    }

    @Override
    public Observable<BaseData<List<CommentData>>> getTodayComment(String goodsId) {
        return mNetworkHelper.getTodayComment(goodsId);
    }

    @Override
    public Observable<BaseData<StoreBean>> getStore(String storeId) {
        return mNetworkHelper.getStore(storeId);
    }

    @Override
    public Observable<BaseData<List<StoreBean>>> getStores(String lat, String lng, String page, String pageSize, String keyword) {
        // lat and lng pass through as text with no parsing or range check. keyword is forwarded
        // even when empty or null.
        return mNetworkHelper.getStores(lat, lng, page, pageSize, keyword);
    }

    @Override
    public Observable<BaseData<List<MallGoods>>> getGoods(String storeId, String categoryId1, String page) {
        return mNetworkHelper.getGoods(storeId, categoryId1, page);
    }

    @Override
    public Observable<BaseData<UserData>> getUserinfo() {
        return mNetworkHelper.getUserinfo();
    }

    @Override
    public Observable<BaseData> comment(String orderNO, String storeId, String content, String score) {
        // This four-argument comment carries a score. The three-argument overload further down
        // does not, and Java picks between them by argument count alone.
        return mNetworkHelper.comment(orderNO, storeId, content, score);
    }

    @Override
    public Observable<BaseData<List<RedpacketData>>> getRedpackets() {
        return mNetworkHelper.getRedpackets();
    }

    @Override
    public Observable<BaseData<StoreStatusData>> getStoreSettled() {
        return mNetworkHelper.getStoreSettled();
    }

    @Override
    public Observable<BaseData> applyStore(StoreBean storeBean) {
        // The StoreBean is passed on untouched, and whatever fields it holds go to the
        // implementation.
        return mNetworkHelper.applyStore(storeBean);
    }

    @Override
    public Observable<BaseData<BannerData>> getAdCover() {
        return mNetworkHelper.getAdCover();
    }

    @Override
    public Observable<BaseData<List<VideoData>>> getVideos() {
        return mNetworkHelper.getVideos();
    }

    @Override
    public Observable<BaseData<List<CommentData>>> getComments() {
        return mNetworkHelper.getComments();
    }

    @Override
    public Observable<BaseData<String>> getkefuMobile() {
        return mNetworkHelper.getkefuMobile();
    }

    @Override
    public Observable<BaseData<List<StoreBean>>> getcart(String userId, String storeId) {
        return mNetworkHelper.getcart(userId, storeId);
    }

    @Override
    public Observable<BaseData<CartBean>> addCart(String userId, String storeId, String goodsId, String qty, String tag) {
        // The five Strings are bound to the implementation's parameters by position only. Moving
        // one here silently shifts every later value into another slot.
        return mNetworkHelper.addCart(userId, storeId, goodsId, qty, tag);
    }

    @Override
    public Observable<BaseData<OrderResult>> addOrder(String userId, String invoiceId, String areaId, String snapIds, String remarks, String paytype, String amount, String mobile, String storeId) {
        // Nine Strings are forwarded positionally, including amount and paytype. No value is
        // converted or checked, so a misordered argument still compiles.
        return mNetworkHelper.addOrder(userId, invoiceId, areaId, snapIds, remarks, paytype, amount, mobile, storeId);
    }

    @Override
    public Observable<BaseData> updateOrderStatus(String orderNO, String status, String paytype) {
        // status and paytype are passed through verbatim. Which values are accepted is decided
        // past this layer.
        return mNetworkHelper.updateOrderStatus(orderNO, status, paytype);
    }

    @Override
    public Observable<BaseData<List<OrderBean>>> getOrders(String userId, String status, String page) {
        return mNetworkHelper.getOrders(userId, status, page);
    }

    @Override
    public Observable<BaseData<OrderBean>> getOrder(String userId, String orderNO) {
        return mNetworkHelper.getOrder(userId, orderNO);
    }

    @Override
    public Observable<BaseData<OrderResult>> aliPay(String amount, String orderNO, String paytype) {
        // The argument order is amount, orderNO, paytype, and it must match the implementation's
        // parameter order exactly.
        return mNetworkHelper.aliPay(amount, orderNO, paytype);
    }

    @Override
    public Observable<BaseData<AddressData>> defaultAddress() {
        return mNetworkHelper.defaultAddress();
    }

    @Override
    public Observable<BaseData<List<MissionData>>> mission() {
        return mNetworkHelper.mission();
    }

    @Override
    public Observable<BaseData> sign() {
        return mNetworkHelper.sign();
    }

    @Override
    public Observable<BaseData<SignResult>> getsign() {
        return mNetworkHelper.getsign();
    }

    @Override
    public Observable<BaseData> addLiveComment(String mobile) {
        return mNetworkHelper.addLiveComment(mobile);
    }

    @Override
    public Observable<BaseData<List<LiveCommentData>>> getLiveComments(String userId) {
        return mNetworkHelper.getLiveComments(userId);
    }

    @Override
    public Observable<BaseData<String>> upload(MultipartBody.Part file) {
        // The multipart part is handed on as built by the caller. Nothing here sets its name,
        // media type or body.
        return mNetworkHelper.upload(file);
    }

    @Override
    public Observable<BaseData<String>> getstoredeliveryfee(String storeId, String lat, String lng) {
        // storeId, lat and lng travel as text. The fee also comes back as a String, not a number.
        return mNetworkHelper.getstoredeliveryfee(storeId, lat, lng);
    }

    @Override
    public Observable<BaseData<String>> getintegralrate() {
        return mNetworkHelper.getintegralrate();
    }

    @Override
    public Observable<BaseData<OrderResult>> recharge(String userId, String amount) {
        // amount is forwarded as text, so any decimal or currency formatting must already be done
        // by the caller.
        return mNetworkHelper.recharge(userId, amount);
    }

    @Override
    public Observable<BaseData<List<BillData>>> getbill(String userId) {
        return mNetworkHelper.getbill(userId);
    }

    @Override
    public Observable<BaseData> feedback(String userId, String callback) {
        return mNetworkHelper.feedback(userId, callback);
    }

    @Override
    public Observable<BaseData> comment(String orderNO, String storeId, String content) {
        // This overload has no score argument. Callers that pass four Strings reach the other
        // comment method instead.
        return mNetworkHelper.comment(orderNO, storeId, content);
    }

    @Override
    public Observable<BaseData<List<IntegralData>>> getIntegralRecord(String page) {
        return mNetworkHelper.getIntegralRecord(page);
    }

    @Override
    public Observable<BaseData<List<CommentData>>> getShopComment(String storeId, String page) {
        return mNetworkHelper.getShopComment(storeId, page);
    }

    @Override
    public Observable<BaseData<GoodsCommentData>> getGoodsComment(String supplierId) {
        return mNetworkHelper.getGoodsComment(supplierId);
    }

    @Override
    public Observable<BaseData> orderRefund(String userId, String payCode, String orderNO, String refundAmount) {
        // These four Strings are positional. payCode and refundAmount sit in the second and fourth
        // slots of this signature.
        return mNetworkHelper.orderRefund(userId, payCode, orderNO, refundAmount);
    }

    @Override
    public Observable<BaseData> orderComment(String orderNO, String snapId, String userId, String content, String url) {
        // url is forwarded as a single String, so several images must already be combined by the
        // caller if needed.
        return mNetworkHelper.orderComment(orderNO, snapId, userId, content, url);
    }

    @Override
    public Observable<BaseData<String>> userlevel() {
        return mNetworkHelper.userlevel();
    }

    @Override
    public Observable<BaseData> deleteAddress(String addressId) {
        return mNetworkHelper.deleteAddress(addressId);
    }

    @Override
    public Observable<BaseData> edituser(String avatarUrl, String nickName) {
        // The order is avatarUrl then nickName. Both are Strings, so reversing them would compile
        // without complaint.
        return mNetworkHelper.edituser(avatarUrl, nickName);
    }

    @Override
    public Observable<BaseData> userbrowse(String supplierId) {
        return mNetworkHelper.userbrowse(supplierId);
    }

    @Override
    public Observable<BaseData<CartBean>> groupdetail(String groupPurchasingId) {
        return mNetworkHelper.groupdetail(groupPurchasingId);
    }

    @Override
    public Observable<BaseData> cidbind(String clientId) {
        // clientId is forwarded unchanged, and an empty string is passed on as is.
        return mNetworkHelper.cidbind(clientId);
    }

    @Override
    public Observable<BaseData> cidunbind() {
        // Takes no id, so the implementation must know which binding to remove.
        return mNetworkHelper.cidunbind();
    }

    @Override
    public Observable<BaseData> addmissionrecord(String missionId) {
        return mNetworkHelper.addmissionrecord(missionId);
    }
}
