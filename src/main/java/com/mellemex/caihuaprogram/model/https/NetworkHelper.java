package com.mellemex.caihuaprogram.model.https;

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

public interface NetworkHelper {

    /**
     * 获取版本信息
     *
     * @return
     */
    Observable<BaseData> getVersion();
    /**
     * 获取openid
     * @param code
     * @return
     */
    Observable<BaseData<WechatData>> useropenid(String code);

    /**
     * 获取验证码
     *
     * @param phone
     * @return
     */
    Observable<BaseData> getCode(String phone);

    /**
     * 验证手机号
     *
     * @param phone
     * @param code
     * @param openId
     * @return
     */
    Observable<BaseData<UserData>> confirmCode(String phone, String code, String openId,
                                               String nickName, String avatar);
    /**
     * 获取轮播
     *
     * @return
     */
    Observable<BaseData<List<BannerData>>> getBanner();

    /**
     * 获取首页轮播
     * @return
     */
    Observable<BaseData<BannerData>> getHomeBanner();

    /**
     * 获取新人红包
     *
     * @return
     */
    Observable<BaseData<RedpacketData>> getNewuserredpacket();

    /**
     * 获取分类
     * @param categoryType
     * @param storeId
     * @return
     */
    Observable<BaseData<List<CategoryData>>> getCategorys(String categoryType, String storeId);

    /**
     * 获取今日团购
     * @return
     */
    Observable<BaseData<List<GoodsData>>> getTodayGroupGoods();

    /**
     * 获取团购
     * @param categoryId
     * @param page
     * @param keyword
     * @return
     */
    Observable<BaseData<List<GoodsData>>> getGroupGoods(String categoryId, String page, String keyword);

    /**
     * 获取商品详情
     * @param goodsId
     * @return
     */
    Observable<BaseData<GoodsData>> goodsDetail(String goodsId);

    /**
     * 获取地址
     * @return
     */
    Observable<BaseData<List<AddressData>>> getAddress();

    /**
     * 获取默认地址
     * @return
     */
    Observable<BaseData<AddressData>> defaultAddress();

    /**
     * 编辑地址
     * @param bean
     * @return
     */
    Observable<BaseData> editAddress(AddressData bean);

    /**
     * 获取今日时蔬
     * @return
     */
    Observable<BaseData<List<VegetablesData>>> todayVegetables();

    /**
     * 搜索时蔬
     * @param keyword
     * @return
     */
    Observable<BaseData<List<VegetablesData>>> searchVegetables(String keyword);

    /**
     * 今日评论
     * @return
     */
    Observable<BaseData<List<CommentData>>> getTodayComment(String type);

    /**
     * 商家信息
     * @param storeId
     * @return
     */
    Observable<BaseData<StoreBean>> getStore(String storeId);

    /**
     * 市场列表
     * @param type
     * @param page
     * @param lng
     * @param lat
     * @return
     */
    Observable<BaseData<List<StoreBean>>> getStores(String type, String page, String lng, String lat, String keyword);

    /**
     * 商品列表
     * @param storeId
     * @param categoryId
     * @param keyword
     * @return
     */
    Observable<BaseData<List<MallGoods>>> getGoods(String storeId, String categoryId, String keyword);

    /**
     * 获取用户信息
     * @return
     */
    Observable<BaseData<UserData>> getUserinfo();

    /**
     * 评论
     * @param orderId
     * @param content
     * @param photos
     * @param score
     * @return
     */
    Observable<BaseData> comment(String orderId, String content, String photos, String score);

    /**
     * 红包
     * @return
     */
    Observable<BaseData<List<RedpacketData>>> getRedpackets();

    /**
     * 商家入驻
     * @return
     */
    Observable<BaseData<StoreStatusData>> getStoreSettled();

    /**
     * 商家入驻审核
     * @param storeBean
     * @return
     */
    Observable<BaseData> applyStore(StoreBean storeBean);

    /**
     * 精品广告
     * @return
     */
    Observable<BaseData<BannerData>> getAdCover();

    /**
     * 视频列表
     * @return
     */
    Observable<BaseData<List<VideoData>>> getVideos();

    /**
     * 评论列表
     * @return
     */
    Observable<BaseData<List<CommentData>>> getComments();

    /**
     * 获取客服电话
     * @return
     */
    Observable<BaseData<String>> getkefuMobile();

    /**
     * 购物车
     * @param lng
     * @param lat
     * @return
     */
    Observable<BaseData<List<StoreBean>>> getcart(String lng, String lat);

    /**
     * 添加商品到购物车
     * @param type
     * @param goodsId
     * @param goodsNum
     * @param cartType
     * @param targetCartId
     * @return
     */
    Observable<BaseData<CartBean>> addCart(String type, String goodsId,
                                           String goodsNum, String cartType, String targetCartId);

    /**
     * 添加订单
     * @return
     */
    Observable<BaseData<OrderResult>> addOrder(String storeId, String addressId,
                                String cartIds, String orderType, String isSelfDelivery, String payType,
                                String isUserIntegral, String redpacketId, String orderRemark);

    /**
     * 更新订单状态
     * @param orderType
     * @param orderId
     * @param type
     * @return
     */
    Observable<BaseData> updateOrderStatus(String orderType, String orderId, String type);

    /**
     * 订单列表
     * @param orderType
     * @param page
     * @param status
     * @return
     */
    Observable<BaseData<List<OrderBean>>> getOrders(String orderType, String page, String status);

    /**
     * 订单详情
     * @param orderId
     * @return
     */
    Observable<BaseData<OrderBean>> getOrder(String orderId, String orderType);

    /**
     * 订单支付
     * @param orderNo
     * @param payType
     * @param orderType
     * @return
     */
    Observable<BaseData<OrderResult>> aliPay(String orderNo, String payType, String orderType);

    /**
     * 任务列表
     * @return
     */
    Observable<BaseData<List<MissionData>>> mission();

    /**
     * 签到
     * @return
     */
    Observable<BaseData> sign();

    /**
     * 签到信息
     * @return
     */
    Observable<BaseData<SignResult>> getsign();

    /**
     * 提交评论
     * @param content
     * @return
     */
    Observable<BaseData> addLiveComment(String content);

    /**
     * 获取评论
     * @param liveCommentId
     * @return
     */
    Observable<BaseData<List<LiveCommentData>>> getLiveComments(String liveCommentId);

    /**
     * 图片上传
     * @param body
     * @return
     */
    Observable<BaseData<String>> upload(MultipartBody.Part body);

    /**
     * 获取配送费
     * @param storeId
     * @param lng
     * @param lat
     * @return
     */
    Observable<BaseData<String>> getstoredeliveryfee(String storeId, String lng, String lat);


    /**
     * 获取积分比率
     * @return
     */
    Observable<BaseData<String>> getintegralrate();

    /**
     * 充值
     * @param payType
     * @param templateId
     * @return
     */
    Observable<BaseData<OrderResult>> recharge(String payType, String templateId);

    /**
     * 获取账单记录
     * @param page
     * @return
     */
    Observable<BaseData<List<BillData>>> getbill(String page);

    /**
     * 意见反馈
     * @param content
     * @param images
     * @return
     */
    Observable<BaseData> feedback(String content, String images);

    /**
     * 评论
     * @param content
     * @param photos
     * @param commentId
     * @return
     */
    Observable<BaseData> comment(String content, String photos, String commentId);

    /**
     * 积分记录
     * @param page
     * @return
     */
    Observable<BaseData<List<IntegralData>>> getIntegralRecord(String page);

    /**
     *  获取商家评论
     * @param storeId
     * @param type
     * @return
     */
    Observable<BaseData<List<CommentData>>> getShopComment(String storeId, String type);

    /**
     * 获取商品评论列表
     * @param goodsId
     * @return
     */
    Observable<BaseData<GoodsCommentData>> getGoodsComment(String goodsId);

    /**
     * 申请退款
     * @param orderId
     * @param reason
     * @param photos
     * @param refundType
     * @return
     */
    Observable<BaseData> orderRefund(String orderId, String reason, String photos, String refundType);

    /**
     * 订单评论
     * @param orderId
     * @param content
     * @param photos
     * @param shopScore
     * @param riderScore
     * @return
     */
    Observable<BaseData> orderComment(String orderId, String content, String photos, String shopScore, String riderScore);

    /**
     * 用户等级
     * @return
     */
    Observable<BaseData<String>> userlevel();

    /**
     * 删除用户地址
     * @return
     */
    Observable<BaseData> deleteAddress(String addressId);

    /**
     * 修改用户信息
     * @param avatarUrl
     * @param nickname
     * @return
     */
    Observable<BaseData> edituser(String avatarUrl, String nickname);

    /**
     * 浏览过的商铺
     * @param browseType
     * @return
     */
    Observable<BaseData> userbrowse(String browseType);

    /**
     * 获取团购详情
     * @param cartId
     * @return
     */
    Observable<BaseData<CartBean>> groupdetail(String cartId);

    /**
     * 个推cid绑定
     * @param cid
     * @return
     */
    Observable<BaseData> cidbind(String cid);

    /**
     * 解绑cid
     * @return
     */
    Observable<BaseData> cidunbind();

    /**
     * 任务记录
     * @param taskId
     * @return
     */
    Observable<BaseData> addmissionrecord(String taskId);
}
