/*
 * Declares the client's HTTP calls to a shop and delivery backend as Retrofit endpoints, covering
 * login, home content, stores and goods, cart, orders and payment, addresses, comments, sign-in
 * tasks and account data. Each method pairs an HTTP verb and a relative path with query parameters
 * built from its String arguments, and returns an RxJava Observable of BaseData wrapping the typed
 * payload, or raw BaseData where none is read. Calls for a logged-in user pass user_id and token
 * together. Some paths are shared and told apart by verb or parameters: cart/cart and order/order,
 * and user/clientid (cidbind adds client_id).
 */
package com.mellemex.caihuaprogram.model.https.api;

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

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RetrofitService {

    //获取验证码
    @GET("user/code")
    Observable<BaseData> getCode(@Query("mobile") String mobile);

    //确认验证码
    @GET("user/login")
    Observable<BaseData<UserData>> confirmCode(@Query("mobile") String mobile,
                                               @Query("code") String code,
                                               @Query("openid") String openid,
                                               @Query("user_nickname") String user_nickname,
                                               @Query("user_avatar") String user_avatar,
                                               @Query("is_ios") String is_ios);

    //获取首页轮播图
    @GET("user/getbanner")
    Observable<BaseData<List<BannerData>>> getBanner();

    //获取首页横幅
    @GET("user/gethomebanner")
    Observable<BaseData<BannerData>> getHomeBanner();

    //获取新人大礼包
    @GET("user/newuserredpacket")
    Observable<BaseData<RedpacketData>> getNewuserredpacket();

    //获取首页弹窗
    @GET("user/getadcover")
    Observable<BaseData<BannerData>> getAdCover();

    //直播评论
    @GET("user/getlivecomments")
    Observable<BaseData<List<LiveCommentData>>> getLiveComments(@Query("live_comment_id") String live_comment_id);

    //今日荐菜
    @GET("user/todayvegetables")
    Observable<BaseData<List<VegetablesData>>> todayVegetables();

    //搜索蔬菜
    @GET("user/searchvegetables")
    Observable<BaseData<List<VegetablesData>>> searchVegetables(@Query("searchContent") String searchContent);

    //今日拼团
    @GET("user/gettodaygroupgoods")
    Observable<BaseData<List<GoodsData>>> getTodayGroupGoods();

    //拼团好货
    @GET("user/getgroupgoods")
    Observable<BaseData<List<GoodsData>>> getGroupGoods(@Query("category_id") String category_id,
                                                        @Query("page") String page,
                                                        @Query("search_content") String search_content);

    //获取视频列表
    @GET("user/getvideos")
    Observable<BaseData<List<VideoData>>> getVideos();

    //评论数据
    @GET("user/getcomments")
    Observable<BaseData<List<CommentData>>> getComments(@Query("store_id") String store_id, @Query("type") String type);

    //今日点评
    @GET("user/gettodaycomment")
    Observable<BaseData<List<CommentData>>> getTodayComment(@Query("type") String type);

    //申请成为商家
    @GET("user/applystore")
    Observable<BaseData> applyStore(@Query("user_id") String user_id,
                                    @Query("token") String token,
                                    @Query("store_login_name") String store_login_name,
                                    @Query("store_login_password") String store_login_password,
                                    @Query("store_name") String store_name,
                                    @Query("store_logo") String store_logo,
                                    @Query("store_photo") String store_photo,
                                    @Query("store_address") String store_address,
                                    @Query("store_lng") String store_lng,
                                    @Query("store_lat") String store_lat,
                                    @Query("store_license") String store_license,
                                    @Query("store_certificate") String store_certificate,
                                    @Query("store_user_name") String store_user_name,
                                    @Query("store_mobile") String store_mobile);

    //APP版本
    @GET("version")
    Observable<BaseData> getVersion();

    //获取用户信息
    @GET("user/getuserinfo")
    Observable<BaseData<UserData>> getUserinfo(@Query("user_id") String user_id,
                                               @Query("token") String token);

    //获取店铺列表
    @GET("user/getstores")
    Observable<BaseData<List<StoreBean>>> getStores(@Query("type") String type,
                                                    @Query("page") String page,
                                                    @Query("lng") String lng,
                                                    @Query("lat") String lat,
                                                    @Query("search_content") String search_content);

    // 获取全部地址
    @GET("user/getaddress")
    Observable<BaseData<List<AddressData>>> getAddress(@Query("user_id") String user_id,
                                                       @Query("token") String token);

    //获取默认地址
    @GET("user/defaultaddress")
    Observable<BaseData<AddressData>> defaultAddress(@Query("user_id") String user_id,
                                                     @Query("token") String token);

    //添加地址
    @GET("user/addaddress")
    Observable<BaseData> addAddress(@Query("user_id") String user_id,
                                    @Query("token") String token,
                                    @Query("address_name") String address_name,
                                    @Query("mobile") String mobile,
                                    @Query("address_location") String address_location,
                                    @Query("address_detail") String address_detail,
                                    @Query("address_lat") String address_lat,
                                    @Query("address_lng") String address_lng,
                                    @Query("is_default") String is_default);

    //编辑地址
    @GET("user/editaddress")
    Observable<BaseData> editAddress(@Query("user_id") String user_id,
                                     @Query("token") String token,
                                     @Query("address_id") String address_id,
                                     @Query("address_name") String address_name,
                                     @Query("mobile") String mobile,
                                     @Query("address_location") String address_location,
                                     @Query("address_detail") String address_detail,
                                     @Query("address_lat") String address_lat,
                                     @Query("address_lng") String address_lng,
                                     @Query("is_default") String is_default);

    //删除地址
    @GET("user/deleteaddress")
    Observable<BaseData> deleteAddress(@Query("user_id") String user_id,
                                       @Query("token") String token,
                                       @Query("address_id") String address_id);

    //店铺详情
    @GET("store/getstore")
    Observable<BaseData<StoreBean>> getStore(@Query("user_id") String user_id,
                                             @Query("token") String token,
                                             @Query("store_id") String store_id);

    //商品分类
    @GET("store/getcategorys")
    Observable<BaseData<List<CategoryData>>> getCategorys(@Query("category_type") String category_type,
                                                          @Query("store_id") String store_id);

    //商品详情
    @GET("user/goodsdetail")
    Observable<BaseData<GoodsData>> goodsDetail(@Query("goods_id") String goods_id);

    //获取商品列表
    @GET("store/getgoods")
    Observable<BaseData<List<MallGoods>>> getGoods(@Query("store_id") String store_id,
                                                   @Query("category_id") String category_id,
                                                   @Query("search_content") String search_content);

    //商品评论
    @GET("user/goodscomments")
    Observable<BaseData<GoodsCommentData>> getGoodsComment(@Query("goods_id") String goods_id);

    //商店评论
    @GET("user/get-comments")
    Observable<BaseData<List<CommentData>>> getShopComment(@Query("store_id") String store_id, @Query("type") String type);

    //加入购物车
    @POST("cart/cart")
    Observable<BaseData<CartBean>> addCart(@Query("user_id") String user_id,
                                           @Query("token") String token,
                                           @Query("type") String type,
                                           @Query("goods_id") String goods_id,
                                           @Query("goods_num") String goods_num,
                                           @Query("cart_type") String cart_type,
                                           @Query("target_cart_id") String target_cart_id);

    //获取购物车
    @GET("cart/cart")
    Observable<BaseData<List<StoreBean>>> getcart(@Query("user_id") String user_id,
                                                  @Query("token") String token,
                                                  @Query("cart_type") String cart_type,
                                                  @Query("lng") String lng,
                                                  @Query("lat") String lat);

    //加入订单
    @POST("order/order")
    Observable<BaseData<OrderResult>> addOrder(@Query("store_id") String store_id,
                                               @Query("user_id") String user_id,
                                               @Query("token") String token,
                                               @Query("address_id") String address_id,
                                               @Query("cart_ids") String cart_ids,
                                               @Query("order_type") String order_type,
                                               @Query("is_self_delivery") String is_self_delivery,
                                               @Query("pay_type") String pay_type,
                                               @Query("is_user_integral") String is_user_integral,
                                               @Query("redpacket_id") String redpacket_id,
                                               @Query("order_remark") String order_remark);

    //支付宝支付
    @GET("order/alipay")
    Observable<BaseData<OrderResult>> aliPay(@Query("user_id") String user_id,
                                             @Query("token") String token,
                                             @Query("order_no") String order_no,
                                             @Query("pay_type") String pay_type,
                                             @Query("order_type") String order_type);

    //获取订单列表
    @GET("store/getorders")
    Observable<BaseData<List<OrderBean>>> getOrders(@Query("user_id") String user_id,
                                                    @Query("token") String token,
                                                    @Query("order_type") String order_type,
                                                    @Query("page") String page,
                                                    @Query("order_status") String order_status);

    //获取订单详情
    @GET("order/order")
    Observable<BaseData<OrderBean>> getOrder(@Query("user_id") String user_id,
                                             @Query("token") String token,
                                             @Query("order_id") String order_id,
                                             @Query("order_type") String order_type);

    //修改订单状态
    @PUT("order/order")
    Observable<BaseData> updateOrderStatus(@Query("user_id") String user_id,
                                           @Query("token") String token,
                                           @Query("order_type") String order_type,
                                           @Query("order_id") String order_id,
                                           @Query("type") String type);

    /**
     * Returns the list of red packets held by the user named by user_id, authenticated with token,
     * each as a RedpacketData. getNewuserredpacket is different: it takes no user arguments and
     * wraps a single RedpacketData instead of a list. addOrder accepts a redpacket_id query value
     * along with its other order fields. Like the other calls here, this request is built by
     * Retrofit and is sent only once the returned Observable is subscribed, because the RxJava
     * adapter defers execution until then.
     */
    @GET("user/getredpackets")
    Observable<BaseData<List<RedpacketData>>> getRedpackets(@Query("user_id") String user_id,
                                                            @Query("token") String token);

    //用户评论
    @GET("user/comment")
    Observable<BaseData> comment(@Query("user_id") String user_id,
                                 @Query("token") String token,
                                 @Query("order_id") String order_id,
                                 @Query("comment_content") String comment_content,
                                 @Query("comment_photo") String comment_photo,
                                 @Query("comment_score") String comment_score);

    //二次评论
    @GET("user/commenttocomment")
    Observable<BaseData> comment(@Query("user_id") String user_id,
                                 @Query("token") String token,
                                 @Query("comment_content") String comment_content,
                                 @Query("comment_photo") String comment_photo,
                                 @Query("comment_id") String comment_id);

    //上传文件
    @Multipart
    @POST("tools/upload")
    Observable<BaseData<String>> upload(@Part MultipartBody.Part file);

    //订单退款
    @GET("user/order-refund")
    Observable<BaseData> orderRefund(@Query("user_id") String user_id,
                                     @Query("token") String token,
                                     @Query("order_id") String order_id,
                                     @Query("refund_reason") String refund_reason,
                                     @Query("refund_photo") String refund_photo,
                                     @Query("refund_type") String refund_type);

    //签到
    @GET("user/sign")
    Observable<BaseData> sign(@Query("user_id") String user_id,
                              @Query("token") String token);

    //任务
    @GET("user/mission")
    Observable<BaseData<List<MissionData>>> mission(@Query("user_id") String user_id,
                                                    @Query("token") String token);

    //获取签到详情
    @GET("user/getsign")
    Observable<BaseData<SignResult>> getsign(@Query("user_id") String user_id,
                                             @Query("token") String token);

    //完成任务
    @GET("user/addmissionrecord")
    Observable<BaseData> addmissionrecord(@Query("user_id") String user_id,
                                          @Query("token") String token,
                                          @Query("mission_id") String mission_id);

    //操作浏览记录
    @GET("user/browse")
    Observable<BaseData> userbrowse(@Query("user_id") String user_id,
                                    @Query("token") String token,
                                    @Query("browse_type") String browse_type);


    //获客服电话
    @GET("user/getkefumobile")
    Observable<BaseData<String>> getkefuMobile();

    //用户成长值和等级
    @GET("user/level")
    Observable<BaseData<String>> userlevel(@Query("user_id") String user_id,
                                           @Query("token") String token);

    //用户反馈
    @GET("store/feedback")
    Observable<BaseData> feedback(@Query("user_id") String user_id,
                                    @Query("token") String token,
                                    @Query("feedback_content") String feedback_content,
                                    @Query("feedback_image") String feedback_image);

    //用户账单
    @GET("user/asset-detail")
    Observable<BaseData<List<BillData>>> getbill(@Query("user_id") String user_id,
                                                 @Query("token") String token,
                                                 @Query("page") String page);
    //累计积分
    @GET("user/user-integral")
    Observable<BaseData<List<IntegralData>>> getIntegralRecord(@Query("user_id") String user_id,
                                                               @Query("token") String token,
                                                               @Query("page") String page);
    //用户充值
    @GET("user/recharge")
    Observable<BaseData<OrderResult>> recharge(@Query("user_id") String user_id,
                                               @Query("token") String token,
                                               @Query("pay_type") String pay_type,
                                               @Query("recharge_template_id") String recharge_template_id);
    //店铺状态
    @GET("user/getstoresettled")
    Observable<BaseData<StoreStatusData>> getStoreSettled(@Query("user_id") String user_id,
                                                          @Query("token") String token);
    //订单评论
    @GET("user/comment")
    Observable<BaseData> orderComment(@Query("user_id") String user_id,
                                      @Query("token") String token,
                                      @Query("order_id") String order_id,
                                      @Query("comment_content") String comment_content,
                                      @Query("comment_photo") String comment_photo,
                                      @Query("comment_score") String comment_score,
                                      @Query("rider_comment_score") String rider_comment_score);
    //用户解绑cid
    @GET("user/clientid")
    Observable<BaseData> cidunbind(@Query("user_id") String user_id,
                                   @Query("token") String token);
    //微信登陆
    @GET("user/openid")
    Observable<BaseData<WechatData>> useropenid(@Query("wx_code") String wx_code);
    //用户绑定cid
    @GET("user/clientid")
    Observable<BaseData> cidbind(@Query("user_id") String user_id,
                                 @Query("token") String token,
                                 @Query("client_id") String client_id);
    //发表直播评论
    @GET("user/addlivecomment")
    Observable<BaseData> addLiveComment(@Query("user_id") String user_id,
                                   @Query("token") String token,
                                   @Query("comment_content") String comment_content);

    //购物车拼单详情
    @GET("cart/group-detail")
    Observable<BaseData<CartBean>> groupdetail(@Query("cart_id") String cart_id);

    //保存编辑信息
    @GET("user/edituser")
    Observable<BaseData> edituser(@Query("user_id") String user_id,
                                 @Query("token") String token,
                                 @Query("avatar") String avatar,
                                 @Query("nickname") String nickname);
    //获取配送费用
    @GET("user/store-deliveryfee")
    Observable<BaseData<String>> getstoredeliveryfee(@Query("store_id") String store_id,
                                                  @Query("lng") String lng,
                                                  @Query("lat") String lat);

    //获取积分比例
    @GET("user/integral-rate")
    Observable<BaseData<String>> getintegralrate();
}
