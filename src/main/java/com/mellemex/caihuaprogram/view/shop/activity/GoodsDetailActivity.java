/*
 * Shows one product's detail and lets the user share it, change its cart quantity or buy it at
 * once. The entry helpers put goods_id, the store and optionally a cart entry into the intent;
 * initData reads them back, sets the cart controls from the saved count and asks the presenter for
 * the detail and the comment score. Presenter callbacks fill goodsData and cartBean, which the
 * click handlers, the share button and the quantity editor then read. Cart changes go through
 * addCart with type "1" and a signed count, buy-now uses type "2", and onCartSuccess branches on
 * that type.
 */
package com.mellemex.caihuaprogram.view.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.bean.DiscountBean;
import com.mellemex.caihuaprogram.bean.StoreBean;
import com.mellemex.caihuaprogram.entiy.home.GoodsData;
import com.mellemex.caihuaprogram.entiy.store.GoodsCommentData;
import com.mellemex.caihuaprogram.event.ShopCartEvent;
import com.mellemex.caihuaprogram.presenter.shop.GoodsDetailContract;
import com.mellemex.caihuaprogram.presenter.shop.GoodsDetailPresenter;
import com.mellemex.caihuaprogram.utils.CommonUtil;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.mellemex.caihuaprogram.utils.HtmlFromUtils;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.utils.WechatShareManager;
import com.mellemex.caihuaprogram.view.order.activity.ConfirmOrderActivity;
import com.google.android.flexbox.FlexboxLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailActivity extends BaseMvpActivity<GoodsDetailPresenter> implements GoodsDetailContract.View {

    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_annotation)
    TextView tvAnnotation;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_goods_score)
    TextView tvGoodsScore;
    @BindView(R.id.viewPager)
    Banner viewPager;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_free_price)
    TextView tvFreePrice;
    @BindView(R.id.layout_comment)
    RelativeLayout layoutComment;
    @BindView(R.id.webView)
    TextView webView;
    @BindView(R.id.tv_minus)
    TextView tvMinus;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.layout_add_cart)
    LinearLayout layoutAddCart;
    @BindView(R.id.dialog_number_edit)
    LinearLayout dialogNumberEdit;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.flexBoxLayout)
    FlexboxLayout flexboxLayout;

    /**
     * Null until onGoodsDetailSuccess runs; the share and buy-now handlers return early while it
     * is null.
     */
    private GoodsData goodsData;
    private StoreBean storeBean;
    /**
     * Cart entry for this product, taken from the intent and replaced after each type "1" cart
     * reply; its goods_num is the base the quantity editor computes deltas from.
     */
    private CartBean cartBean;
    private String goods_id;

    /**
     * Opens the screen without a cart entry, so initData shows only the plain add-to-cart button.
     */
    public static void enterGoodsDetailActivity(Context context, String goods_id,StoreBean storeBean) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("storeBean", storeBean);
        context.startActivity(intent);
    }

    /**
     * Also passes the cart entry so the quantity controls can start at the saved count.
     */
    public static void enterGoodsDetailActivity(Context context, String goods_id, StoreBean storeBean, CartBean cartBean) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("storeBean", storeBean);
        intent.putExtra("cartBean", cartBean);
        context.startActivity(intent);
    }

    @Override
    protected GoodsDetailPresenter getPresenter() {
        return new GoodsDetailPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        WechatShareManager wechatShareManager = WechatShareManager.getInstance(GoodsDetailActivity.this);
        TitleBar actionBar = new TitleBar(GoodsDetailActivity.this);
        actionBar.setTitle("商品详情");
        //发送商品
        actionBar.setRightLayoutClickListener(v -> {
            // The install check runs first, so the toast appears even before the detail has
            // loaded.
            if (!CommonUtil.isWeixinAvilible(GoodsDetailActivity.this)) {
                showToast("您还没有安装微信，请先安装微信客户端");
                return;
            }
            // Nothing to share until the detail has arrived.
            if (goodsData == null) return;
            // The photo field is a semicolon-separated list; its first entry is used as the share
            // thumbnail.
            String picUrl = goodsData.getGoods_photo().split(";")[0];
            String url = "https://www.shop.example/user/share?goods_id=" + goodsData.getGoods_id() + "&store_id=" + goodsData.getStore_id();
            // Sends the page link, named after the product, to a single WeChat chat
            // (WXSceneSession).
            wechatShareManager.shareByWebchat(wechatShareManager.getShareContentWebpag(goodsData.getGoods_name(), "", url, R.mipmap.icon, picUrl), SendMessageToWX.Req.WXSceneSession);
        });
        // Puts the share icon on the right-hand title bar view that carries the click listener
        // above.
        actionBar.getRight().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.mellemex_ic_navbar_share, 0, 0, 0);
    }

    @Override
    protected void initData() {
        goods_id = getIntent().getStringExtra("goods_id");
        storeBean = (StoreBean) getIntent().getSerializableExtra("storeBean");
        cartBean = (CartBean) getIntent().getSerializableExtra("cartBean");
        // The quantity controls show only for a positive saved count; a count of zero, or no cart
        // entry at all, shows the plain add button instead.
        if (cartBean != null) {
            if (cartBean.getGoods_num() > 0) {
                layoutAddCart.setVisibility(View.VISIBLE);
                tvAddCart.setVisibility(View.GONE);
                tvNumber.setText(String.valueOf(cartBean.getGoods_num()));
            } else {
                layoutAddCart.setVisibility(View.GONE);
                tvAddCart.setVisibility(View.VISIBLE);
            }
        } else {
            tvAddCart.setVisibility(View.VISIBLE);
        }
        // Both requests use the same goods_id and are sent one after the other; nothing here waits
        // for the first reply before sending the second.
        mPresenter.goodsdetail(goods_id);
        mPresenter.getGoodsComment(goods_id);
    }

    private void setGoodsData() {
        // Example: "a.jpg;b.jpg;c.jpg" gives a banner of a.jpg only and a grid of b.jpg and c.jpg
        // below it.
        String[] str = goodsData.getGoods_photo().split(";");
        List<String> list = new ArrayList<>(Arrays.asList(str));
        List<String> bannerPhotos = new ArrayList<>();
        if (list.size() > 0) {
            bannerPhotos.add(list.get(0));
        }
        viewPager.setAdapter(new BannerImageAdapter<String>(bannerPhotos) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                GlideUtils.showImage((ImageView) holder.itemView, data);
            }
        }).addBannerLifecycleObserver(GoodsDetailActivity.this).setIndicator(new CircleIndicator(GoodsDetailActivity.this));

        tvGoodsName.setText(goodsData.getGoods_name());
        tvGoodsPrice.setText(String.format("¥%s", goodsData.getGoods_price()));
        tvAnnotation.setText(String.format("已售%s 库存%s", goodsData.getGoods_sale(), goodsData.getGoods_remain()));
        // The detail is HTML and is rendered by the helper into the TextView named webView.
        HtmlFromUtils.setTextFromHtml(this, webView, goodsData.getGoods_detail());
        initPhotos(flexboxLayout, list);
    }

    /**
     * Skips index 0 because that photo is already the banner; with fewer than two photos the grid
     * stays empty once cleared.
     */
    private void initPhotos(FlexboxLayout flexboxLayout, final List<String> photos) {
        // Clearing first stops a repeated detail reply from stacking duplicate images.
        flexboxLayout.removeAllViews();
        if (photos.size() < 2) {
            return;
        }
        for (int i = 1; i < photos.size(); i++) {
            ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.item_one_photo, flexboxLayout, false);
            GlideUtils.showImage(imageView, photos.get(i));
            // The loop variable is not effectively final and can't be captured by the lambda, so
            // the index travels in the view's tag.
            imageView.setTag(i);
            imageView.setOnClickListener(v -> {
                int index = (int) v.getTag();
                startActivity(new Intent(this, PhotoViewActivity.class).putExtra("url", photos.get(index)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            });
            flexboxLayout.addView(imageView);
        }
    }

    @Override
    public void onGoodsDetailSuccess(GoodsData goodsData) {
        // Stored before rendering, since setGoodsData and the later handlers read the field rather
        // than the argument.
        this.goodsData = goodsData;
        setGoodsData();
    }

    @Override
    public void onGroupDetail(CartBean cartBean) {

    }

    @Override
    public void onCartSuccess(String type, CartBean cartBean) {
        // For "1" the reply is the updated cart entry; any other type treats it as a buy-now entry
        // and opens order confirmation with it as the only item.
        if ("1".equals(type)) {
            // Posts a ShopCartEvent on the default EventBus so its subscribers learn that the cart
            // changed.
            EventBus.getDefault().post(new ShopCartEvent());
            this.cartBean = cartBean;
            if (cartBean.getGoods_num() > 0) {
                layoutAddCart.setVisibility(View.VISIBLE);
                tvAddCart.setVisibility(View.GONE);
                tvNumber.setText(String.valueOf(cartBean.getGoods_num()));
            } else {
                layoutAddCart.setVisibility(View.GONE);
                tvAddCart.setVisibility(View.VISIBLE);
            }
            // A shared link opens this screen without a store, and then there are no discounts to total.
            if (storeBean != null) {
                setTvTotalPrice();
            }
            // Closes the quantity editor once its change has been applied.
            if (dialogNumberEdit.getVisibility() == View.VISIBLE) {
                dialogNumberEdit.setVisibility(View.GONE);
            }
        } else {
            List<CartBean> cartBeanList = new ArrayList<>();
            cartBeanList.add(cartBean);
            ConfirmOrderActivity.enterConfirmOrderActivity(this, cartBeanList, storeBean);
        }
    }

    @Override
    public void getGoodsCommentSuccess(GoodsCommentData commentData) {
        // The score is rounded away from zero to two places, so 4.333 shows as 4.34 and 4.3 as
        // 4.30.
        BigDecimal score = new BigDecimal(commentData.getComment_score());
        tvGoodsScore.setText(String.format("评分 %s", score.setScale(2, BigDecimal.ROUND_UP)));
    }

    @OnClick({R.id.tv_add_cart, R.id.btn_pay_sure, R.id.layout_comment, R.id.tv_minus, R.id.tv_number, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_cart://加入购物车
            case R.id.tv_add://加入购物车
                // Both buttons add one unit, sent as the count string "1".
                mPresenter.addCart("1", goods_id, "1", null);
                break;
            case R.id.tv_minus://减商品
                // "-1" takes one unit off the cart.
                mPresenter.addCart("1", goods_id, "-1", null);
                break;
            case R.id.tv_number://输入商品数量
                showNumberDialog(cartBean);
                break;
            case R.id.btn_pay_sure://立即购买
                // Buy-now waits for the detail and is blocked when stock is below 1. The
                // add-to-cart paths make no such check here.
                if (goodsData == null) return;
                if (goodsData.getGoods_remain() < 1) {
                    showToast("已售罄");
                    return;
                }
                // Type "2" with one unit; onCartSuccess sends the reply on to order confirmation.
                mPresenter.addCart("2", goods_id, "1", null);
                break;
            case R.id.layout_comment://查看评论
                Intent goodsComment = new Intent(GoodsDetailActivity.this, GoodsCommentActivity.class);
                goodsComment.putExtra("goods_id", goods_id);
                startActivity(goodsComment);
                break;
        }
    }

    /**
     * Picks the largest reduction among the store's discounts whose threshold the unit price
     * reaches. Example: price 30 with tiers (20, reduce 3) and (50, reduce 8) gives 3, since 30 is
     * below 50.
     */
    private void setTvTotalPrice() {
        double dbPrice = 0;
        for (int i = 0; i < storeBean.getDiscount().size(); i++) {
            DiscountBean discountBean = storeBean.getDiscount().get(i);
            if (Double.parseDouble(goodsData.getGoods_price()) >= discountBean.getDiscount_price() && dbPrice < discountBean.getReduce_price()) {
                dbPrice = discountBean.getReduce_price();
            }
        }
        // The total line shows the unit price as it stands; the reduction is shown on its own
        // line.
        tvTotalPrice.setText(String.format("合计：¥%s", goodsData.getGoods_price()));
        // dbPrice is a double, so a reduction of 3 prints as 3.0.
        tvFreePrice.setText(String.format("已优惠¥%s", dbPrice));
    }

    /**
     * Autoplay runs only while the activity is visible; onStop halts it again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //开始轮播
        viewPager.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //结束轮播
        viewPager.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁轮播
        viewPager.destroy();
    }

    /**
     * Opens the inline quantity editor with the cart count filled in and turns the typed total
     * into a signed delta for addCart.
     */
    private void showNumberDialog(CartBean cartBean) {
        // The editor is part of this layout and is shown or hidden through its visibility rather
        // than as a separate window.
        dialogNumberEdit.setVisibility(View.VISIBLE);
        etNumber.setText("" + cartBean.getGoods_num());
        // Listeners are set again on each opening and capture the cartBean passed in.
        tvCancel.setOnClickListener(v -> {
            dialogNumberEdit.setVisibility(View.GONE);
        });

        etNumber.setFocusable(true);
        etNumber.setFocusableInTouchMode(true);
        CommonUtil.showKeyboard(etNumber, this);
        tvSure.setOnClickListener(v -> {
            CommonUtil.closeKeybord(etNumber, this);
            long num;
            try {
                num = Long.parseLong(etNumber.getText().toString());
            } catch (NumberFormatException e) {
                // nothing to submit while the field is empty or too long for a number
                return;
            }
            String count;
            // Example: with a cart count of 3, typing 5 sends "2", typing 1 sends "-2", and typing
            // 3 only closes the editor.
            if (num > cartBean.getGoods_num()) {
                count = String.valueOf(num - cartBean.getGoods_num());
            } else if (num < cartBean.getGoods_num()) {
                count = "-" + (cartBean.getGoods_num() - num);
            } else {
                dialogNumberEdit.setVisibility(View.GONE);
                return;
            }
            // The editor stays open until the type "1" reply hides it in onCartSuccess.
            mPresenter.addCart("1", goods_id, count, null);
        });
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }
}
