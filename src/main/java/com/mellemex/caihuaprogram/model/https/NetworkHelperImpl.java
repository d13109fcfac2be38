/*
 * Maps the NetworkHelper interface onto RetrofitService. Each method forwards to the service call
 * of the same name and returns that Observable unchanged. Calls made for the signed-in user first
 * read the current UserData from the MyApplication singleton, then pass its user id and token
 * ahead of the call's own arguments. Calls such as getBanner, getGroupGoods and getLiveComments
 * send only their arguments. The id and token are read when a method is invoked, not when the
 * returned Observable is subscribed. As a result, a stream built before a login or logout keeps
 * the credentials of that moment.
 */
package com.mellemex.caihuaprogram.model.https;

import com.mellemex.caihuaprogram.application.MyApplication;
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
import com.mellemex.caihuaprogram.model.https.api.RetrofitService;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * The class adds no retries, caching, scheduling or error mapping. Subscribers pick their own
 * threads and inspect each BaseData result themselves.
 */
public class NetworkHelperImpl implements NetworkHelper{

    /**
     * Assigned only in the constructor and used by every method, so all requests from one helper
     * go through the same service proxy.
     */
    private RetrofitService mRetrofitService;

    public NetworkHelperImpl(RetrofitService mRetrofitService) {
        this.mRetrofitService = mRetrofitService;
    }

    /**
     * This method reads no user data, like the other methods that pass only their own arguments.
     * Such methods can be called before anyone has signed in.
     */
    @Override
    public Observable<BaseData> getVersion() {
        return mRetrofitService.getVersion();
    }

    @Override
    public Observable<BaseData<WechatData>> useropenid(String code) {
        return mRetrofitService.useropenid(code);
    }

    @Override
    public Observable<BaseData> getCode(String phone) {
        return mRetrofitService.getCode(phone);
    }

    /**
     * Runs without UserData, since its result is the UserData. The five caller values go through
     * in order, and a fixed "0" is added as the sixth service argument, which no NetworkHelper
     * caller can change.
     */
    @Override
    public Observable<BaseData<UserData>> confirmCode(String phone, String code, String openId, String nickName, String headImgUrl) {
        return mRetrofitService.confirmCode(phone, code, openId, nickName, headImgUrl, "0");
    }

    @Override
    public Observable<BaseData<List<BannerData>>> getBanner() {
        return mRetrofitService.getBanner();
    }

    @Override
    public Observable<BaseData<BannerData>> getHomeBanner() {
        return mRetrofitService.getHomeBanner();
    }

    @Override
    public Observable<BaseData<RedpacketData>> getNewuserredpacket() {
        return mRetrofitService.getNewuserredpacket();
    }

    @Override
    public Observable<BaseData<List<CategoryData>>> getCategorys(String categoryType, String storeId) {
        return mRetrofitService.getCategorys(categoryType, storeId);
    }

    @Override
    public Observable<BaseData<List<GoodsData>>> getTodayGroupGoods() {
        return mRetrofitService.getTodayGroupGoods();
    }

    @Override
    public Observable<BaseData<List<GoodsData>>> getGroupGoods(String categoryId, String page, String keyword) {
        return mRetrofitService.getGroupGoods(categoryId, page, keyword);
    }

    @Override
    public Observable<BaseData<GoodsData>> goodsDetail(String goods_id) {
        return mRetrofitService.goodsDetail(goods_id);
    }

    @Override
    public Observable<BaseData<List<AddressData>>> getAddress() {
        // Every method that reads UserData needs a user to be present. If getUserData() returns
        // null, getUser_id() throws NullPointerException right here, synchronously, before any
        // Observable exists.
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getAddress(userData.getUser_id(), userData.getToken());
    }

    @Override
    public Observable<BaseData> editAddress(AddressData address) {
        UserData userData = MyApplication.getInstance().getUserData();
        // The endpoint is chosen by whether the id is null. An AddressData with no id goes to
        // addAddress, and one with any non-null id goes to editAddress. No other field affects the
        // choice.
        if (address.getAddress_id()!=null){
            // Update path. The address id is sent first, followed by seven fields: name, mobile,
            // location, detail, lat, lng and the default flag.
            return mRetrofitService.editAddress(userData.getUser_id(), userData.getToken(), address.getAddress_id(),
                    address.getAddress_name(), address.getAddress_mobile(), address.getAddress_location(),
                    address.getAddress_detail(), address.getAddress_lat(), address.getAddress_lng(),
                    address.getIs_default());
        }else {
            // Add path. It sends the same seven fields in the same order as the update path, but
            // no address id.
            return mRetrofitService.addAddress(userData.getUser_id(), userData.getToken(),
                    address.getAddress_name(), address.getAddress_mobile(), address.getAddress_location(),
                    address.getAddress_detail(), address.getAddress_lat(), address.getAddress_lng(),
                    address.getIs_default());
        }
    }

    @Override
    public Observable<BaseData<List<VegetablesData>>> todayVegetables() {
        return mRetrofitService.todayVegetables();
    }

    @Override
    public Observable<BaseData<List<VegetablesData>>> searchVegetables(String keyword) {
        return mRetrofitService.searchVegetables(keyword);
    }

    @Override
    public Observable<BaseData<List<CommentData>>> getTodayComment(String type) {
        return mRetrofitService.getTodayComment(type);
    }

    @Override
    public Observable<BaseData<StoreBean>> getStore(String storeId) {
        // Looking up one store by id still reads the user's id and token. It therefore needs a
        // signed-in user, while getStores and getGoods do not.
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getStore(userData.getUser_id(), userData.getToken(), storeId);
    }

    /**
     * Page, coordinates and keyword are passed as strings with no parsing or defaults. Here, in
     * getcart and in getstoredeliveryfee, lng comes before lat. Swapping two String arguments
     * would still compile but would send the wrong coordinates.
     */
    @Override
    public Observable<BaseData<List<StoreBean>>> getStores(String type, String page, String lng, String lat, String keyword) {
        return mRetrofitService.getStores(type, page, lng, lat, keyword);
    }

    @Override
    public Observable<BaseData<List<MallGoods>>> getGoods(String storeId, String categoryId, String keyword) {
        return mRetrofitService.getGoods(storeId ,categoryId, keyword);
    }

    @Override
    public Observable<BaseData<UserData>> getUserinfo() {
        UserData userData =  MyApplication.getInstance().getUserData();
        return mRetrofitService.getUserinfo(userData.getUser_id(), userData.getToken());
    }

    /**
     * This overload carries an order id plus a score and uses the six-argument
     * RetrofitService.comment. The three-argument overload below takes a comment id and no score.
     * The two must stay matched to their own service overloads.
     */
    @Override
    public Observable<BaseData> comment(String orderId, String content, String photos, String score) {
        UserData userData =  MyApplication.getInstance().getUserData();
        return mRetrofitService.comment(userData.getUser_id(), userData.getToken(), orderId, content, photos, score);
    }

    @Override
    public Observable<BaseData<List<RedpacketData>>> getRedpackets() {
        UserData userData =  MyApplication.getInstance().getUserData();
        return mRetrofitService.getRedpackets(userData.getUser_id(), userData.getToken());
    }

    @Override
    public Observable<BaseData<StoreStatusData>> getStoreSettled() {
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getStoreSettled(userData.getUser_id(), userData.getToken());
    }

    /**
     * The twelve StoreBean getters are passed by position after the user id and token, with lng
     * before lat. This order must follow the parameters of RetrofitService.applyStore, because
     * nothing checks it by name.
     */
    @Override
    public Observable<BaseData> applyStore(StoreBean storeBean) {
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.applyStore(userData.getUser_id(), userData.getToken(), storeBean.getStore_login_name(),
                storeBean.getStore_login_password(), storeBean.getStore_name(), storeBean.getStore_logo(), storeBean.getStore_photo(),
                storeBean.getStore_address(), storeBean.getStore_lng(), storeBean.getStore_lat(), storeBean.getStore_license(),
                storeBean.getStore_certificate(), storeBean.getStore_user_name(), storeBean.getStore_mobile());
    }

    @Override
    public Observable<BaseData<BannerData>> getAdCover() {
        return mRetrofitService.getAdCover();
    }

    @Override
    public Observable<BaseData<List<VideoData>>> getVideos() {
        return mRetrofitService.getVideos();
    }

    @Override
    public Observable<BaseData<List<CommentData>>> getComments() {
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getComments(userData.getUser_id(), userData.getToken());
    }

    @Override
    public Observable<BaseData<String>> getkefuMobile() {
        return mRetrofitService.getkefuMobile();
    }

    @Override
    public Observable<BaseData<List<StoreBean>>> getcart(String lng,String lat) {
        UserData userData = MyApplication.getInstance().getUserData();
        // A fixed "2" goes between the token and the coordinates. Callers control only lng and
        // lat.
        return mRetrofitService.getcart(userData.getUser_id(), userData.getToken(), "2", lng, lat);
    }

    @Override
    public Observable<BaseData<CartBean>> addCart(String type, String goodsId, String goodsNum, String cartType, String targetCartId) {
        UserData userData = MyApplication.getInstance().getUserData();
        // The cart type and target cart id are forwarded together with type, goods and number. The
        // same call serves both add and update, depending on the values given.
        return mRetrofitService.addCart(userData.getUser_id(), userData.getToken(), type, goodsId, goodsNum, cartType, targetCartId);
    }

    /**
     * The nine caller values are forwarded unchanged. Only the position of storeId differs from
     * the pattern in this class.
     */
    @Override
    public Observable<BaseData<OrderResult>> addOrder(String storeId, String addressId, String cartIds, String orderType, String isSelfDelivery, String payType, String isUserIntegral, String redpacketId, String orderRemark) {
        UserData userData = MyApplication.getInstance().getUserData();
        // Here storeId comes before the user id and token, unlike every other call in this class. The
        // order must match the addOrder parameters in RetrofitService.
        return mRetrofitService.addOrder(storeId, userData.getUser_id(), userData.getToken(), addressId, cartIds, orderType, isSelfDelivery,
                payType, isUserIntegral, redpacketId, orderRemark);
    }

    @Override
    public Observable<BaseData> updateOrderStatus(String orderType, String orderId, String type) {
        UserData userData =  MyApplication.getInstance().getUserData();
        return mRetrofitService.updateOrderStatus(userData.getUser_id(), userData.getToken(), orderType, orderId, type);
    }

    /**
     * orderType is forwarded as given here and in getOrder, updateOrderStatus and aliPay. The
     * class never checks or changes it.
     */
    @Override
    public Observable<BaseData<List<OrderBean>>> getOrders(String orderType, String page, String status) {
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getOrders(userData.getUser_id(), userData.getToken(), orderType, page, status);
    }

    @Override
    public Observable<BaseData<OrderBean>> getOrder(String orderId, String orderType) {
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getOrder(userData.getUser_id(), userData.getToken(), orderId, orderType);
    }

    /**
     * Returns OrderResult, the same type that addOrder and recharge return. payType goes through
     * unchanged, so nothing here limits which payment type is sent.
     */
    @Override
    public Observable<BaseData<OrderResult>> aliPay(String orderNo, String payType, String orderType) {
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.aliPay(userData.getUser_id(), userData.getToken(), orderNo, payType, orderType);
    }

    @Override
    public Observable<BaseData<AddressData>> defaultAddress() {
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.defaultAddress(userData.getUser_id(), userData.getToken());
    }

    @Override
    public Observable<BaseData<List<MissionData>>> mission() {
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.mission(userData.getUser_id(), userData.getToken());
    }

    @Override
    public Observable<BaseData> sign() {
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.sign(userData.getUser_id(), userData.getToken());
    }

    /**
     * Its counterpart sign returns a BaseData with no typed payload. This call is the one that
     * returns a SignResult.
     */
    @Override
    public Observable<BaseData<SignResult>> getsign() {
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getsign(userData.getUser_id(), userData.getToken());
    }

    /**
     * Posting a live comment needs the user's credentials. Reading live comments through
     * getLiveComments needs only a liveCommentId.
     */
    @Override
    public Observable<BaseData> addLiveComment(String content) {
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.addLiveComment(userData.getUser_id(), userData.getToken(), content);
    }

    @Override
    public Observable<BaseData<List<LiveCommentData>>> getLiveComments(String liveCommentId) {
        return mRetrofitService.getLiveComments(liveCommentId);
    }

    /**
     * Sends only the part the caller built, with no user id or token. The part's name, media type
     * and content are all set by the caller.
     */
    @Override
    public Observable<BaseData<String>> upload(MultipartBody.Part file) {
        return mRetrofitService.upload(file);
    }

    /**
     * Needs no user data. The fee comes back as the String payload of BaseData, and any conversion
     * to a number is left to the caller.
     */
    @Override
    public Observable<BaseData<String>> getstoredeliveryfee(String storeId, String lng, String lat) {
        return mRetrofitService.getstoredeliveryfee(storeId, lng, lat);
    }

    @Override
    public Observable<BaseData<String>> getintegralrate() {
        return mRetrofitService.getintegralrate();
    }

    /**
     * Only the payment type and template id come from the caller. The rest of the request is the
     * current user's id and token.
     */
    @Override
    public Observable<BaseData<OrderResult>> recharge(String payType, String templateId) {
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.recharge(userData.getUser_id(), userData.getToken(), payType, templateId);
    }

    @Override
    public Observable<BaseData<List<BillData>>> getbill(String page) {
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.getbill(userData.getUser_id(), userData.getToken(), page);
    }

    @Override
    public Observable<BaseData> feedback(String content, String images) {
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.feedback(userData.getUser_id(), userData.getToken(), content, images);
    }

    /**
     * This overload sends content, photos and a comment id with no score, unlike the four-argument
     * comment above.
     */
    @Override
    public Observable<BaseData> comment(String content, String photos, String commentId) {
        UserData userData =  MyApplication.getInstance().getUserData();
        return mRetrofitService.comment(userData.getUser_id(), userData.getToken(), content, photos, commentId);
    }

    @Override
    public Observable<BaseData<List<IntegralData>>> getIntegralRecord(String page) {
        UserData userData =  MyApplication.getInstance().getUserData();
        return mRetrofitService.getIntegralRecord(userData.getUser_id(), userData.getToken(), page);
    }

    @Override
    public Observable<BaseData<List<CommentData>>> getShopComment(String storeId, String type) {
        return mRetrofitService.getShopComment(storeId, type);
    }

    @Override
    public Observable<BaseData<GoodsCommentData>> getGoodsComment(String goodsId) {
        return mRetrofitService.getGoodsComment(goodsId);
    }

    /**
     * Reason, photos and refund type are forwarded as strings. Any list of photos must already be
     * joined into one string by the caller.
     */
    @Override
    public Observable<BaseData> orderRefund(String orderId, String reason, String photos, String refundType) {
        UserData userData =  MyApplication.getInstance().getUserData();
        return mRetrofitService.orderRefund(userData.getUser_id(), userData.getToken(), orderId, reason, photos, refundType);
    }

    /**
     * Carries two separate scores, shopScore and riderScore. The comment overloads carry one score
     * or none.
     */
    @Override
    public Observable<BaseData> orderComment(String orderId, String content, String photos, String shopScore, String riderScore) {
        UserData userData= MyApplication.getInstance().getUserData();
        return mRetrofitService.orderComment(userData.getUser_id(), userData.getToken(), orderId, content, photos, shopScore, riderScore);
    }

    @Override
    public Observable<BaseData<String>> userlevel() {
        UserData userData =  MyApplication.getInstance().getUserData();
        return mRetrofitService.userlevel(userData.getUser_id(), userData.getToken());
    }

    /**
     * Takes the bare address id that editAddress reads from AddressData.getAddress_id().
     */
    @Override
    public Observable<BaseData> deleteAddress(String addressId) {
        UserData userData =  MyApplication.getInstance().getUserData();
        return mRetrofitService.deleteAddress(userData.getUser_id(), userData.getToken(), addressId);
    }

    @Override
    public Observable<BaseData> edituser(String avatarUrl, String nickname) {
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.edituser(userData.getUser_id(), userData.getToken(), avatarUrl, nickname);
    }

    @Override
    public Observable<BaseData> userbrowse(String browseType) {
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.userbrowse(userData.getUser_id(), userData.getToken(), browseType);
    }

    @Override
    public Observable<BaseData<CartBean>> groupdetail(String cartId) {
        return mRetrofitService.groupdetail(cartId);
    }

    /**
     * Binds the given cid to the current user.
     */
    @Override
    public Observable<BaseData> cidbind(String cid) {
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.cidbind(userData.getUser_id(), userData.getToken(), cid);
    }

    /**
     * Sends no cid, only the user id and token, so it does not depend on which cid cidbind sent.
     */
    @Override
    public Observable<BaseData> cidunbind() {
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.cidunbind(userData.getUser_id(), userData.getToken());
    }

    @Override
    public Observable<BaseData> addmissionrecord(String missionId) {
        UserData userData = MyApplication.getInstance().getUserData();
        return mRetrofitService.addmissionrecord(userData.getUser_id(), userData.getToken(), missionId);
    }
}
