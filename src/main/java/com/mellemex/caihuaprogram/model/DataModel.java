/*
 * Routes every NetworkHelper call straight to a NetworkHelperImpl given at construction. Each
 * method passes its arguments in the same order and returns that implementation's Observable
 * unchanged, adding no operator, scheduler, caching or error handling. The only state is that one
 * reference, set in the constructor and never reassigned in this class, so an instance behaves
 * exactly as the wrapped object does. Callers can depend on the NetworkHelper interface while this
 * class fixes which implementation answers.
 */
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
 * Because the class is concrete, any method added to NetworkHelper needs a matching override here
 * that forwards to the field, or compilation fails.
 */
public class DataModel implements NetworkHelper {

    /**
     * Typed as the concrete NetworkHelperImpl rather than the interface, so only that class or a
     * subclass can be wrapped.
     */
    private NetworkHelperImpl mNetworkHelper;

    /**
     * Stores the reference without a null check; given null, every later method call throws
     * NullPointerException.
     */
    public DataModel(NetworkHelperImpl mNetworkHelper) {
        this.mNetworkHelper = mNetworkHelper;
    }
    /**
     * Returns raw BaseData, so callers get no compile-time payload type and must cast any payload
     * themselves.
     */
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

    /**
     * The interface names these parameters phone, code, openId, nickName and avatar; Java binds by
     * position, so only the order here counts.
     */
    @Override
    public Observable<BaseData<UserData>> confirmCode(String mobile, String verifycode, String openid, String nickname, String avatar) {
        return mNetworkHelper.confirmCode(mobile,verifycode,openid,nickname,avatar);
    }

    @Override
    public Observable<BaseData<List<BannerData>>> getBanner() {
        return mNetworkHelper.getBanner();
    }

    /**
     * Unlike getBanner, which yields a list, this returns one BannerData; getAdCover also yields a
     * single BannerData.
     */
    @Override
    public Observable<BaseData<BannerData>> getHomeBanner() {
        return mNetworkHelper.getHomeBanner();
    }

    /**
     * Yields a single RedpacketData, while getRedpackets returns a list of them.
     */
    @Override
    public Observable<BaseData<RedpacketData>> getNewuserredpacket() {
        return mNetworkHelper.getNewuserredpacket();
    }

    /**
     * categoryType comes before storeId; both are Strings, so the compiler cannot catch a swap.
     */
    @Override
    public Observable<BaseData<List<CategoryData>>> getCategorys(String categoryType, String storeId) {
        return mNetworkHelper.getCategorys(categoryType, storeId);
    }

    @Override
    public Observable<BaseData<List<GoodsData>>> getTodayGroupGoods() {
        return mNetworkHelper.getTodayGroupGoods();
    }

    @Override
    public Observable<BaseData<List<GoodsData>>> getGroupGoods(String categoryId, String page, String keyword) {
        // page stays a String and passes through unparsed. Number formatting and any lower bound
        // are the caller's concern.
        return mNetworkHelper.getGroupGoods(categoryId, page, keyword);
    }

    /**
     * Yields one GoodsData, the same element type the group-buy list methods return.
     */
    @Override
    public Observable<BaseData<GoodsData>> goodsDetail(String goodsId) {
        return mNetworkHelper.goodsDetail(goodsId);
    }

    @Override
    public Observable<BaseData<List<AddressData>>> getAddress() {
        return mNetworkHelper.getAddress();
    }

    /**
     * Passes the caller's AddressData object itself, not a copy; applyStore does the same with its
     * StoreBean.
     */
    @Override
    public Observable<BaseData> editAddress(AddressData bean) {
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
    public Observable<BaseData<List<CommentData>>> getTodayComment(String type) {
        return mNetworkHelper.getTodayComment(type);
    }

    @Override
    public Observable<BaseData<StoreBean>> getStore(String storeId) {
        return mNetworkHelper.getStore(storeId);
    }

    /**
     * Five Strings with lng before lat; getcart and getstoredeliveryfee keep the same
     * longitude-then-latitude order, which no type check enforces.
     */
    @Override
    public Observable<BaseData<List<StoreBean>>> getStores(String type, String page, String lng, String lat, String keyword) {
        return mNetworkHelper.getStores(type, page, lng, lat, keyword);
    }

    /**
     * Returns MallGoods, a different element type from the GoodsData lists of the group-buy
     * methods.
     */
    @Override
    public Observable<BaseData<List<MallGoods>>> getGoods(String storeId, String categoryId, String keyword) {
        return mNetworkHelper.getGoods(storeId, categoryId, keyword);
    }

    @Override
    public Observable<BaseData<UserData>> getUserinfo() {
        return mNetworkHelper.getUserinfo();
    }

    /**
     * One of two comment overloads, all with String parameters; this four-argument form starts
     * with orderId, while the three-argument form ends with commentId, so the argument count alone
     * selects which one runs.
     */
    @Override
    public Observable<BaseData> comment(String orderId, String content, String photos, String score) {
        return mNetworkHelper.comment(orderId, content, photos, score);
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

    /**
     * Cart contents come back as a list of StoreBean, not CartBean; CartBean is the payload only
     * of addCart and groupdetail.
     */
    @Override
    public Observable<BaseData<List<StoreBean>>> getcart(String lng, String lat) {
        return mNetworkHelper.getcart(lng, lat);
    }

    /**
     * goodsNum is a String, so a quantity of 2 must be sent as "2"; no numeric check or bound is
     * applied here.
     */
    @Override
    public Observable<BaseData<CartBean>> addCart(String type, String goodsId, String goodsNum, String cartType, String targetCartId) {
        return mNetworkHelper.addCart(type, goodsId, goodsNum, cartType, targetCartId);
    }

    @Override
    public Observable<BaseData<OrderResult>> addOrder(String storeId, String addressId, String cartIds, String orderType, String isSelfDelivery, String payType, String isUserIntegral, String redpacketId, String orderRemark) {
        // Nine Strings are forwarded positionally. No value is converted or checked, so a
        // misordered argument still compiles.
        return mNetworkHelper.addOrder(storeId, addressId, cartIds, orderType, isSelfDelivery, payType, isUserIntegral, redpacketId, orderRemark);
    }

    @Override
    public Observable<BaseData> updateOrderStatus(String orderType, String orderId, String type) {
        // orderType and type are passed through verbatim. Which values are accepted is decided
        // past this layer.
        return mNetworkHelper.updateOrderStatus(orderType, orderId, type);
    }

    /**
     * orderType leads here and in updateOrderStatus, whereas getOrder below takes orderId first,
     * so copying arguments between these calls needs care.
     */
    @Override
    public Observable<BaseData<List<OrderBean>>> getOrders(String orderType, String page, String status) {
        return mNetworkHelper.getOrders(orderType, page, status);
    }

    @Override
    public Observable<BaseData<OrderBean>> getOrder(String orderId, String orderType) {
        return mNetworkHelper.getOrder(orderId, orderType);
    }

    @Override
    public Observable<BaseData<OrderResult>> aliPay(String orderNo, String payType, String orderType) {
        // The argument order is orderNo, payType, orderType, and it must match the implementation's
        // parameter order exactly.
        return mNetworkHelper.aliPay(orderNo, payType, orderType);
    }

    /**
     * Returns one AddressData, while getAddress returns the full list.
     */
    @Override
    public Observable<BaseData<AddressData>> defaultAddress() {
        return mNetworkHelper.defaultAddress();
    }

    @Override
    public Observable<BaseData<List<MissionData>>> mission() {
        return mNetworkHelper.mission();
    }

    /**
     * sign returns raw BaseData; the typed SignResult comes from getsign instead.
     */
    @Override
    public Observable<BaseData> sign() {
        return mNetworkHelper.sign();
    }

    @Override
    public Observable<BaseData<SignResult>> getsign() {
        return mNetworkHelper.getsign();
    }

    @Override
    public Observable<BaseData> addLiveComment(String content) {
        return mNetworkHelper.addLiveComment(content);
    }

    @Override
    public Observable<BaseData<List<LiveCommentData>>> getLiveComments(String liveCommentId) {
        return mNetworkHelper.getLiveComments(liveCommentId);
    }

    /**
     * The multipart part is built by the caller and passed on as is; the interface names this
     * parameter body, and the payload is a String.
     */
    @Override
    public Observable<BaseData<String>> upload(MultipartBody.Part file) {
        return mNetworkHelper.upload(file);
    }

    @Override
    public Observable<BaseData<String>> getstoredeliveryfee(String storeId, String lng, String lat) {
        return mNetworkHelper.getstoredeliveryfee(storeId, lng, lat);
    }

    /**
     * The rate arrives as a String payload; converting it to a number is left to callers.
     */
    @Override
    public Observable<BaseData<String>> getintegralrate() {
        return mNetworkHelper.getintegralrate();
    }

    /**
     * Like aliPay and addOrder, the payload is OrderResult; payType comes first, then templateId.
     */
    @Override
    public Observable<BaseData<OrderResult>> recharge(String payType, String templateId) {
        return mNetworkHelper.recharge(payType, templateId);
    }

    @Override
    public Observable<BaseData<List<BillData>>> getbill(String page) {
        return mNetworkHelper.getbill(page);
    }

    /**
     * images is also a single String rather than a list.
     */
    @Override
    public Observable<BaseData> feedback(String content, String images) {
        return mNetworkHelper.feedback(content, images);
    }

    /**
     * content leads here, whereas the four-argument overload leads with orderId.
     */
    @Override
    public Observable<BaseData> comment(String content, String photos, String commentId) {
        return mNetworkHelper.comment(content, photos, commentId);
    }

    @Override
    public Observable<BaseData<List<IntegralData>>> getIntegralRecord(String page) {
        return mNetworkHelper.getIntegralRecord(page);
    }

    @Override
    public Observable<BaseData<List<CommentData>>> getShopComment(String storeId, String type) {
        return mNetworkHelper.getShopComment(storeId, type);
    }

    /**
     * Returns one GoodsCommentData object, unlike getShopComment's list of CommentData.
     */
    @Override
    public Observable<BaseData<GoodsCommentData>> getGoodsComment(String goodsId) {
        return mNetworkHelper.getGoodsComment(goodsId);
    }

    @Override
    public Observable<BaseData> orderRefund(String orderId, String reason, String photos, String refundType) {
        // These four Strings are positional. reason and refundType sit in the second and fourth
        // slots of this signature.
        return mNetworkHelper.orderRefund(orderId, reason, photos, refundType);
    }

    @Override
    public Observable<BaseData> orderComment(String orderId, String content, String photos, String shopScore, String riderScore) {
        // photos is forwarded as a single String, so several images must already be combined by the
        // caller if needed.
        return mNetworkHelper.orderComment(orderId, content, photos, shopScore, riderScore);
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
    public Observable<BaseData> edituser(String avatarUrl, String nickname) {
        // The order is avatarUrl then nickname. Both are Strings, so reversing them would compile
        // without complaint.
        return mNetworkHelper.edituser(avatarUrl, nickname);
    }

    @Override
    public Observable<BaseData> userbrowse(String browseType) {
        return mNetworkHelper.userbrowse(browseType);
    }

    /**
     * Takes a cartId yet yields CartBean, the same payload type addCart returns.
     */
    @Override
    public Observable<BaseData<CartBean>> groupdetail(String cartId) {
        return mNetworkHelper.groupdetail(cartId);
    }

    /**
     * The client id is forwarded as given, null included.
     */
    @Override
    public Observable<BaseData> cidbind(String clientId) {
        return mNetworkHelper.cidbind(clientId);
    }

    /**
     * No argument is passed, so nothing from the caller says which binding to remove.
     */
    @Override
    public Observable<BaseData> cidunbind() {
        return mNetworkHelper.cidunbind();
    }

    /**
     * The interface names this parameter taskId; only its position matters.
     */
    @Override
    public Observable<BaseData> addmissionrecord(String missionId) {
        return mNetworkHelper.addmissionrecord(missionId);
    }
}
