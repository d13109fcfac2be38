/*
 * Shows a group-buy goods detail screen. The presenter loads the goods by the id in the intent,
 * and onGoodsDetailSuccess fills the banner, prices, countdown, photo grid and list of open
 * groups. When a cart id is also passed, the presenter fetches that group and onGroupDetail opens
 * a join dialog. Joining from that dialog or a group row, and buying alone, all call addCart with
 * type "2" and quantity "1", and onCartSuccess forwards the resulting CartBean to order
 * confirmation. A CountDownTimer ticks the deal countdown while a Handler runnable refreshes group
 * rows every second; onDestroy stops both.
 */
package com.mellemex.caihuaprogram.view.shop.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.entiy.UserData;
import com.mellemex.caihuaprogram.entiy.home.GoodsData;
import com.mellemex.caihuaprogram.entiy.store.GoodsCommentData;
import com.mellemex.caihuaprogram.presenter.shop.GoodsDetailContract;
import com.mellemex.caihuaprogram.presenter.shop.GoodsDetailPresenter;
import com.mellemex.caihuaprogram.utils.CommonUtil;
import com.mellemex.caihuaprogram.utils.DialogUtil;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.mellemex.caihuaprogram.utils.HtmlFromUtils;
import com.mellemex.caihuaprogram.utils.TimeUtil;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.utils.WechatShareManager;
import com.mellemex.caihuaprogram.view.order.activity.CartActivity;
import com.mellemex.caihuaprogram.view.order.activity.ConfirmOrderActivity;
import com.google.android.flexbox.FlexboxLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PinGoodsDetailActivity extends BaseMvpActivity<GoodsDetailPresenter> implements GoodsDetailContract.View {


    @BindView(R.id.viewPager)
    Banner viewPager;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_annotation)
    TextView tvAnnotation;
    @BindView(R.id.tv_delivery_price)
    TextView tvDeliveryPrice;
    @BindView(R.id.layout_group)
    LinearLayout layoutGroup;
    @BindView(R.id.tv_goods_integral)
    TextView tvGoodsIntegral;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.tv_group_count)
    TextView tv_group_count;
    @BindView(R.id.tv_more_group)
    TextView tv_more_group;
    @BindView(R.id.tv_group_rule)
    TextView tv_group_rule;
    @BindView(R.id.flexBoxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.webView)
    TextView webView;

    /**
     * Latest detail from the presenter; null until the first onGoodsDetailSuccess, which the share
     * action, the more-groups toggle and the buy button check before use.
     */
    GoodsData goodsData;
    private String goods_id;

    /**
     * Starts the screen with a goods id only, so initData makes no group lookup.
     */
    public static void enterPinGoodsDetailActivity(Context context, String goods_id) {
        Intent intent = new Intent(context, PinGoodsDetailActivity.class);
        intent.putExtra("goods_id", goods_id);
        context.startActivity(intent);
    }

    /**
     * Also passes a cart id, which makes initData ask the presenter for that group and later open
     * its join dialog.
     */
    public static void enterPinGoodsDetailActivity(Context context, String goods_id, String cart_id) {
        Intent intent = new Intent(context, PinGoodsDetailActivity.class);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("cart_id", cart_id);
        context.startActivity(intent);
    }
    /**
     * Created during construction on the UI thread, so the posted runnable runs there and may
     * update views.
     */
    private Handler handler = new Handler();
    /**
     * Re-posts itself every 1000 ms to refresh the remaining time of every shown group row;
     * addView keeps only one copy queued and onDestroy removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setGroupListCount();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected GoodsDetailPresenter getPresenter() {
        return new GoodsDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pin_goods_detail;
    }

    /**
     * Sets the title and a share action. Sharing needs WeChat installed and a loaded goodsData; it
     * sends the goods name, a page URL carrying the goods id and the first entry of the
     * ';'-separated goods_photo list to a WeChat chat.
     */
    @Override
    protected void initView() {
        super.initView();
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("商品详情");
        WechatShareManager mShareManager = WechatShareManager.getInstance(this);
        titleBar.setRightLayoutClickListener(v -> {
            if (!CommonUtil.isWeixinAvilible(this)) {
                showToast("您还没有安装微信，请先安装微信客户端");
                return;
            } else if (goodsData != null) {
               String [] imageArr=goodsData.getGoods_photo().split(";");
               String url =  "https://www.shop.example/user/share?group_goods_id="+goodsData.getGoods_id();
                //分享到微信好友
                mShareManager.shareByWebchat(mShareManager.getShareContentWebpag(goodsData.getGoods_name(), "", url
                        , R.mipmap.icon,imageArr[0]), SendMessageToWX.Req.WXSceneSession);
            }
        });
        titleBar.getRight().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.mellemex_ic_navbar_share,0,0,0);
    }

    /**
     * Requests the goods detail, then, only when a cart_id extra was passed, the group detail that
     * ends in onGroupDetail.
     */
    @Override
    protected void initData() {
        goods_id = getIntent().getStringExtra("goods_id");
        mPresenter.goodsdetail(goods_id);
        targetCartId = getIntent().getStringExtra("cart_id");

        if (targetCartId != null){
            mPresenter.getGroupDetail(targetCartId);
        }
    }

    /**
     * Single countdown for the deal's expiration; setGoodsData cancels the previous one before
     * creating a new one, and onDestroy cancels the last.
     */
    private CountDownTimer timer;
    @Override
    protected void onDestroy() {
        viewPager.destroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // A null token removes every pending callback, including the group-row refresh runnable,
        // so it stops firing once the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onClick() {
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation before dialing the official number held by MyApplication.
                alertDialog = new AlertDialog.Builder(PinGoodsDetailActivity.this)
                        .setTitle("客服")
                        .setMessage("拨打电话：" + MyApplication.getInstance().getOfficialMobile())
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // callPhone uses ACTION_DIAL, which opens the dialer with the
                                // number filled in rather than placing the call.
                                callPhone(MyApplication.getInstance().getOfficialMobile());
                            }
                        })
                        .create();
                alertDialog.show();
            }
        });
        tvCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //购物车
                startActivity(new Intent(PinGoodsDetailActivity.this, CartActivity.class));
            }
        });

        // Toggles between showing every group and only the first three; isMore records the mode so
        // onGoodsDetailSuccess redraws the same mode after a reload.
        tv_more_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsData != null) {
                    if (!isMore) {
                        tv_more_group.setText("收起更多拼团");
                        // Rows are cleared first so addView never shows a group twice.
                        layoutGroup.removeAllViews();
                        for (int i = 0; i < goodsData.getGroup().size(); i++) {
                            addView(layoutGroup, goodsData.getGroup().get(i));
                        }
                    } else {
                        layoutGroup.removeAllViews();
                        for (int i = 0; i < goodsData.getGroup().size(); i++) {
                            // With 5 groups, for example, only indices 0, 1 and 2 are added.
                            if (i < 3) {
                                addView(layoutGroup, goodsData.getGroup().get(i));
                            }
                        }
                        tv_more_group.setText("展开更多拼团");

                    }
                    isMore = !isMore;

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, such as after returning from the cart or order screens, so
        // stock, groups and countdown show fresh values.
        mPresenter.goodsdetail(goods_id);
    }

    private boolean isMore = false;

    /**
     * Stores the new detail, redraws the fixed fields, then rebuilds the group rows in the mode
     * kept in isMore.
     */
    @Override
    public void onGoodsDetailSuccess(GoodsData goodsData) {
        this.goodsData = goodsData;
        setGoodsData();
        if (isMore) {
            tv_more_group.setText("收起更多拼团");
            layoutGroup.removeAllViews();
            for (int i = 0; i < goodsData.getGroup().size(); i++) {
                addView(layoutGroup, goodsData.getGroup().get(i));
            }
        } else {
            layoutGroup.removeAllViews();
            for (int i = 0; i < goodsData.getGroup().size(); i++) {
                if (i < 3) {
                    addView(layoutGroup, goodsData.getGroup().get(i));
                }
            }
            tv_more_group.setText("展开更多拼团");

        }
    }

    @Override
    public void getGoodsCommentSuccess(GoodsCommentData commentData) {

    }

    @Override
    public void onCartSuccess(String type, CartBean cartBean) {
        // Order confirmation takes a list, so the single CartBean is wrapped; an open join dialog
        // is dismissed after navigating.
        List<CartBean> list = new ArrayList<>();
        list.add(cartBean);
        ConfirmOrderActivity.enterConfirmOrderActivity(this, list);
        if (dialog!=null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Cart id of the group to join from the intent; null when the screen was opened with a goods
     * id only.
     */
    private String targetCartId;
    /**
     * Latest join dialog, from onGroupDetail or a group row; onCartSuccess dismisses it.
     */
    AlertDialog dialog;

    @Override
    public void onGroupDetail(CartBean  cartBean) {
        dialog = DialogUtil.showGroup(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero stock and an expired deal (or one without an expiration time, as in
                // setGoodsData) show the same sold-out toast.
                if (goodsData.getGoods_remain() < 1 || goodsData.getExpiration_time() == null || (TimeUtil.isExpired(Long.parseLong(goodsData.getExpiration_time()) * 1000))) {
                    showToast("已售罄");
                } else {
                    mPresenter.addCart("2", goodsData.getGoods_id(), "1", cartBean.getCart_id());
                }
            }
        }, cartBean);
    }

    private void setGoodsData() {
        //轮播图
        String[] pictures = goodsData.getGoods_photo().split(";");
        // goods_photo is ';'-separated; "a.jpg;b.jpg;c.jpg" gives three photos, all in the banner,
        // while initPhotos shows only b and c below it.
        List<String> photos = new ArrayList<>(Arrays.asList(pictures));
        List<String> showPhotos = new ArrayList<>();
        if (photos.size() > 0) {
            showPhotos.add(photos.get(0));
        }
        // Each banner page loads its URL into the holder's image view through GlideUtils; the
        // lifecycle observer ties the banner to this activity.
        viewPager.setAdapter(new BannerImageAdapter<String>(photos) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                GlideUtils.showImage((ImageView) holder.itemView, data);
            }
        })
                .addBannerLifecycleObserver(this) //添加生命周期观察者
                .setIndicator(new CircleIndicator(this));


        tvGoodsName.setText(goodsData.getGoods_name());
        tvPrice.setText(String.format("¥%s", goodsData.getGoods_price()));
        tvOldPrice.setText(String.format("¥%s", goodsData.getGoods_oldprice()));
        // setFlags replaces every paint flag on the old-price view with strike-through alone.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvAnnotation.setText(String.format("已售%s 库存%s", goodsData.getSales_volume(), goodsData.getGoods_remain()));
        tvGoodsIntegral.setText(String.format("拼团成功，返%s积分", goodsData.getGroup_integral()));

        HtmlFromUtils.setTextFromHtml(this, webView, goodsData.getGoods_detail());
        initPhotos(flexboxLayout, photos);

        // Cancelling first keeps one timer alive across the repeated reloads from onResume.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // expiration_time is in seconds, hence the * 1000 for milliseconds; a null or past value
        // shows the expired text and starts no timer.
        if (goodsData.getExpiration_time() != null && !TimeUtil.isExpired(Long.parseLong(goodsData.getExpiration_time()) * 1000)) {
            long endtime = Long.parseLong(goodsData.getExpiration_time()) * 1000;
            tvCountdown.setText(TimeUtil.getGroupRemainTimeUntilEndTime(endtime));
            Date now = new Date();
            // The timer runs for the milliseconds left now; each 1 s tick recomputes the text from
            // endtime rather than from millisUntilFinished.
            long time = endtime - now.getTime();
            timer = new CountDownTimer(time, 1000) {//时间，时间间隔
                @Override
                public void onTick(long millisUntilFinished) {
                    tvCountdown.setText(TimeUtil.getGroupRemainTimeUntilEndTime(endtime));
                }

                @Override
                public void onFinish() {

                    tvCountdown.setText("已过期");
                }
            };
            timer.start();
        } else {
            tvCountdown.setText("已过期");
        }
        tv_group_count.setText(String.format("%s人团", goodsData.getGroup_count()));
        // The rule row is shown only for a non-null, non-empty rule and hidden otherwise.
        if (goodsData.getGoods_rule() != null && goodsData.getGoods_rule().length() > 0) {
            tv_group_rule.setVisibility(View.VISIBLE);
            tv_group_rule.setText(goodsData.getGoods_rule());
        } else {
            tv_group_rule.setVisibility(View.GONE);
        }
    }

    /**
     * Shows every photo after the first in the flex layout; with fewer than two photos the layout
     * stays empty. Each image's tag holds its list index, so a click opens PhotoViewActivity with
     * that photo's URL.
     */
    private void initPhotos(FlexboxLayout flexboxLayout, List<String> data) {
        flexboxLayout.removeAllViews();
        if (data.size() < 2) return;
        //第一张图展示到了banner,第一张不用显示
        for (int i = 1; i < data.size(); i++) {
            ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.item_one_photo, flexboxLayout, false);
            GlideUtils.showImage(imageView, data.get(i));
            imageView.setTag(i);
            imageView.setOnClickListener(v -> {
                int position = (int) v.getTag();//取出tag中存的下标
                startActivity(new Intent(this, PhotoViewActivity.class)
                        .putExtra("url", data.get(position))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            });
            flexboxLayout.addView(imageView);
        }
    }

    /**
     * Inflates one group row with the leader's avatar and nickname, the members still missing and
     * the remaining time, plus a join button that opens the same dialog as onGroupDetail for this
     * group's cart id.
     */
    private void addView(ViewGroup parentView, CartBean group) {
        UserData group_user = group.getUser();
        View view = LayoutInflater.from(this).inflate(R.layout.item_group_goods_detail, parentView, false);
        ImageView iv_avatar = view.findViewById(R.id.iv_avatar);
        TextView tv_mobile = view.findViewById(R.id.tv_mobile);
        TextView tv_remain_count = view.findViewById(R.id.tv_remain_count);
        TextView tv_time_count = view.findViewById(R.id.tv_time_count);
        GlideUtils.showImage(iv_avatar, group_user.getUser_avatar(),R.mipmap.pic_user_head);
        tv_mobile.setText(group_user.getUser_nickname());
        // The missing count is group size minus joined users; a 5-person group with 2 in user_list
        // shows 3.
        tv_remain_count.setText(CommonUtil.htmlToCharSequence("还差 <font color=\"#E73B3B\">" + (goodsData.getGroup_count() - group.getUser_list().size()) + "</font> 人成团"));
        TextView tv_add_cart = view.findViewById(R.id.tv_add_cart);
        tv_add_cart.setOnClickListener(v -> {
            dialog = DialogUtil.showGroup(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same stock and expiry test as the buy button, evaluated when the dialog's
                    // confirm is pressed.
                    if (goodsData.getGoods_remain() < 1 || goodsData.getExpiration_time() == null || (TimeUtil.isExpired(Long.parseLong(goodsData.getExpiration_time()) * 1000))) {
                        showToast("已售罄");
                    } else {
                        mPresenter.addCart("2", goodsData.getGoods_id(), "1", group.getCart_id());
                    }


                }
            }, group);


        });
        // Fills the time once now; the runnable then refreshes it each second.
        setGroupListItemTimeCount(tv_time_count, group);
        // 只保留一个每秒刷新的任务
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
        parentView.addView(view);
    }

    /**
     * Buys alone: addCart gets no cart id, unlike the group joins, which pass one.
     */
    @OnClick(R.id.btn_pay_sure)
    public void onViewClicked() {
        // Nothing to buy until the detail has arrived.
        if (goodsData == null) return;
        // Zero stock, a missing expiration time or a past one all give the sold-out toast instead
        // of a cart request.
        if (goodsData.getGoods_remain() < 1 || goodsData.getExpiration_time() == null || (TimeUtil.isExpired(Long.parseLong(goodsData.getExpiration_time()) * 1000))) {
            showToast("已售罄");
        } else {
            mPresenter.addCart("2", goodsData.getGoods_id(), "1", null);
        }

    }

    /**
     * Builds a tel: URI from the number and hands it to the dialer.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    AlertDialog alertDialog;

    @Override
    protected void onStart() {
        // The banner's autoplay runs only while the activity is visible; onStop stops it.
        super.onStart();
        viewPager.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        viewPager.stop();
    }


    /**
     * Child i of layoutGroup is paired with group i of goodsData, which holds because rows are
     * always added in list order from index 0.
     */
    public void setGroupListCount() {

        for (int i = 0; i < layoutGroup.getChildCount(); i++) {
            TextView tv_time_count = layoutGroup.getChildAt(i).findViewById(R.id.tv_time_count);
            setGroupListItemTimeCount(tv_time_count, goodsData.getGroup().get(i));
        }
    }

    /**
     * pay_time is parsed to a stamp; a parse failure leaves 0, which blanks the text. Otherwise
     * the end is pay_time plus 24*60*60*1000 = 86,400,000, one day in milliseconds, shown after
     * the remaining-time prefix.
     */
    private void setGroupListItemTimeCount(TextView tvTimeCount, CartBean cartBean) {
        long time = 0;
        try {
            time = TimeUtil.dateToStamp(cartBean.getPay_time());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (time == 0) {
            tvTimeCount.setText("");
        } else {
            String countDown = TimeUtil.getGroupListEndTime(time + 24*60*60*1000);
            tvTimeCount.setText(String.format("剩余%s", countDown));
        }
    }
}
