/*
 * Holds the server root and the relative endpoint paths used by the app's network calls, grouped
 * roughly into user, shop and live sections. Paths carry no leading slash and BASE_URL ends in
 * one, so BASE_URL followed by a path such as user/login forms a full address.
 */
package com.mellemex.caihuaprogram.application;

public class Api {
    public static final String BASE_URL = "https://www.vegmarket.example/";
    /**
     * Its value is the bare word version, not a path with a section prefix like the others.
     */
    public static final String API_VERSION = "version";
    /**
     * The only entry under the tools section.
     */
    public static final String upload = "tools/upload";
    public static final String getbanner = "user/getbanner";
    //用户
    public static final String getkefumobile="user/getkefumobile";//获取客服电话
    public static final String getadcover="user/getadcover";//获取弹窗图片
    public static final String gethomebanner="user/gethomebanner";//获取首页banner
    public static final String getgroupgoods="user/getgroupgoods";
    public static final String gettodaygroupgoods="user/gettodaygroupgoods";
    public static final String getvideos="user/getvideos";//获取视频列表
    /**
     * Constant names don't always match their paths: getorder maps to order/order, and getbill
     * below maps to user/asset-detail.
     */
    public static final String getorder="order/order";//已购买列表
    public static final String getbill="user/asset-detail";//余额明细
    public static final String getalipay="order/alipay";
    public static final String getintegralrate="user/integral-rate";//积分价格
    public static final String logincode = "user/code";
    public static final String login = "user/login";
    public static final String useropenid = "user/openid";
    /**
     * getstore further down uses the store/ section, while this list is under user/.
     */
    public static final String getstores="user/getstores";//获取店铺列表
    public static final String cartdetail="cart/group-detail";
    public static final String getuserinfo="user/getuserinfo";
    public static final String edituser="user/edituser";
    public static final String getredpackets="user/getredpackets";//红包
    public static final String sign="user/sign";//签到
    public static final String getsign="user/getsign";//获取签到状态
    public static final String getaddress="user/getaddress";//获取地址
    public static final String defaultaddress="user/defaultaddress";//默认
    public static final String addaddress="user/addaddress";
    public static final String editaddress="user/editaddress";
    public static final String deleteaddress="user/deleteaddress";
    public static final String getnewuserredpacket="user/newuserredpacket";//获取新人红包
    public static final String getcategorys="store/getcategorys";//获取分类
    public static final String getgoods="store/getgoods";//获取商品列表
    public static final String getstore="store/getstore";//获取店铺详情
    /**
     * Paired with cidunbind, whose path is user/logout rather than a matching clientid path.
     */
    public static final String cidbind = "user/clientid";
    public static final String cidunbind = "user/logout";
    public static final String todayvegetables = "user/todayvegetables";
    public static final String goodscomments="user/goodscomments";//商品所有评论
    /**
     * usercomment further down holds the same path, user/comment, so either constant reaches the
     * same endpoint.
     */
    public static final String comment="user/comment";
    public static final String userlevel="user/level";
    public static final String goodsdetail="user/goodsdetail";//商品详情
    public static final String orderrefund="user/order-refund";//退款
    public static final String searchvegetables="user/searchvegetables";//搜索
    public static final String recharge="user/recharge";//充值
    public static final String getstoredeliveryfee="user/store-deliveryfee";//获取配送费

    public static final String getstoresettled = "user/getstoresettled";
    public static final String addmissionrecord="user/addmissionrecord";
    public static final String mission="user/mission";
    //店铺
    public static final String shopcomments = "user/get-comments";//获取店铺评论
    public static final String feedback = "store/feedback";
    public static final String applystore = "user/applystore";
    public static final String getorders="store/getorders";
    public static final String getcart = "cart/cart";
    public static final String userbrowse="user/browse";
    public static final String usercomment="user/comment";
    public static final String userintegral="user/user-integral";
    public static final String gettodaycomment="user/gettodaycomment";

    //直播
    public static final String addlivecomment="user/addlivecomment";
    public static final String commenttocomment="user/commenttocomment";
    public static final String getlivecomments="user/getlivecomments";
    public static final String getcomments="user/getcomments";
}
