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
     * @param storeId
     * @param parentId
     * @return
     */
    Observable<BaseData<List<CategoryData>>> getCategorys(String storeId, String parentId);

    /**
     * 获取今日团购
     * @return
     */
    Observable<BaseData<List<GoodsData>>> getTodayGroupGoods();

    /**
     * 获取团购
     * @param groupId
     * @param page
     * @param paseSize
     * @return
     */
    Observable<BaseData<List<GoodsData>>> getGroupGoods(String groupId, String page, String paseSize);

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
    Observable<BaseData<List<CommentData>>> getTodayComment(String goodsId);

    /**
     * 商家信息
     * @param storeId
     * @return
     */
    Observable<BaseData<StoreBean>> getStore(String storeId);

    /**
     * 市场列表
     * @param lat
     * @param lng
     * @param pageNum
     * @param pageSize
     * @return
     */
    Observable<BaseData<List<StoreBean>>> getStores(String lat, String lng, String pageNum, String pageSize, String searchKey);

    /**
     * 商品列表
     * @param storeId
     * @param categoryId
     * @param page
     * @return
     */
    Observable<BaseData<List<MallGoods>>> getGoods(String storeId, String categoryId, String page);

    /**
     * 获取用户信息
     * @return
     */
    Observable<BaseData<UserData>> getUserinfo();

    /**
     * 评论
     * @param orderNO
     * @param storeId
     * @param content
     * @param score
     * @return
     */
    Observable<BaseData> comment(String orderNO, String storeId, String content, String score);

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
     * @param userId
     * @param storeId
     * @return
     */
    Observable<BaseData<List<StoreBean>>> getcart(String userId, String storeId);

    /**
     * 添加商品到购物车
     * @param userId
     * @param goodsId
     * @param qty
     * @param kilogram 重量
     * @param storeId
     * @return
     */
    Observable<BaseData<CartBean>> addCart(String userId, String goodsId,
                                           String qty, String kilogram, String storeId);

    /**
     * 添加订单
     * @return
     */
    Observable<BaseData<OrderResult>> addOrder(String userId, String orderNO,
                                String addressId, String goodsList, String remarks, String payAmount,
                                String carrieres, String platformDeference, String counts);

    /**
     * 更新订单状态
     * @param orderNO
     * @param status
     * @param payment
     * @return
     */
    Observable<BaseData> updateOrderStatus(String orderNO, String status, String payment);

    /**
     * 订单列表
     * @param userId
     * @param storeId
     * @param paying
     * @return
     */
    Observable<BaseData<List<OrderBean>>> getOrders(String userId, String storeId, String paying);

    /**
     * 订单详情
     * @param orderNO
     * @return
     */
    Observable<BaseData<OrderBean>> getOrder(String userId, String orderNO);

    /**
     * 订单支付
     * @param orderNO
     * @param subject
     * @param goodsId
     * @return
     */
    Observable<BaseData<OrderResult>> aliPay(String orderNO, String subject, String goodsId);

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
     * @param page
     * @return
     */
    Observable<BaseData<List<LiveCommentData>>> getLiveComments(String page);

    /**
     * 图片上传
     * @param body
     * @return
     */
    Observable<BaseData<String>> upload(MultipartBody.Part body);

    /**
     * 获取配送费
     * @param storeId
     * @param lat
     * @param lng
     * @return
     */
    Observable<BaseData<String>> getstoredeliveryfee(String storeId, String lat, String lng);


    /**
     * 获取积分比率
     * @return
     */
    Observable<BaseData<String>> getintegralrate();

    /**
     * 充值
     * @param amount
     * @param payment
     * @return
     */
    Observable<BaseData<OrderResult>> recharge(String amount, String payment);

    /**
     * 获取账单记录
     * @param page
     * @return
     */
    Observable<BaseData<List<BillData>>> getbill(String page);

    /**
     * 意见反馈
     * @param title
     * @param contact
     * @return
     */
    Observable<BaseData> feedback(String title, String contact);

    /**
     * 评论
     * @param orderNo
     * @param goodsId
     * @param content
     * @return
     */
    Observable<BaseData> comment(String orderNo, String goodsId, String content);

    /**
     * 积分记录
     * @param page
     * @return
     */
    Observable<BaseData<List<IntegralData>>> getIntegralRecord(String page);

    /**
     *  获取商家评论
     * @param supplierId
     * @param page
     * @return
     */
    Observable<BaseData<List<CommentData>>> getShopComment(String supplierId, String page);

    /**
     * 获取商品评论列表
     * @param goodsId
     * @return
     */
    Observable<BaseData<GoodsCommentData>> getGoodsComment(String goodsId);

    /**
     * 申请退款
     * @param payCode
     * @param amount
     * @param remark
     * @param userId
     * @return
     */
    Observable<BaseData> orderRefund(String payCode, String amount, String remark, String userId);

    /**
     * 订单评论
     * @param orderNO
     * @param goodsId
     * @param content
     * @param commit
     * @param image
     * @return
     */
    Observable<BaseData> orderComment(String orderNO, String goodsId, String content, String commit, String image);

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
     * @param nickName
     * @param url
     * @return
     */
    Observable<BaseData> edituser(String nickName, String url);

    /**
     * 浏览过的商铺
     * @param storeId
     * @return
     */
    Observable<BaseData> userbrowse(String storeId);

    /**
     * 获取团购详情
     * @param groupId
     * @return
     */
    Observable<BaseData<CartBean>> groupdetail(String groupId);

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
