/*
 * Runs a store page: a header with store facts and discount tiers, a category list beside that
 * category's goods, a cart panel, an inline quantity editor and a price bar. Loading runs as two
 * chains started together: store, then delivery fee; and categories, then carts, then goods, which
 * setListData groups into mallCategoryList. Every quantity change goes through the presenter's
 * updateCart with a category index and goods index, which come back in onUpdateSuccess to update
 * both the goods model and cartBeanList. mallCategoryList, cartBeanList, allParentIndex, storeBean
 * and deliveryfee are shared across these callbacks, and setTvTotalPrice reads them all.
 */
package com.mellemex.caihuaprogram.view.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.bean.DiscountBean;
import com.mellemex.caihuaprogram.bean.LocationEvent;
import com.mellemex.caihuaprogram.bean.MallCategory;
import com.mellemex.caihuaprogram.bean.MallGoods;
import com.mellemex.caihuaprogram.bean.StoreBean;
import com.mellemex.caihuaprogram.entiy.home.CategoryData;
import com.mellemex.caihuaprogram.event.ShopCartEvent;
import com.mellemex.caihuaprogram.presenter.shop.GoodsListContract;
import com.mellemex.caihuaprogram.presenter.shop.GoodsListPresenter;
import com.mellemex.caihuaprogram.utils.CommonUtil;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.mellemex.caihuaprogram.utils.SpManager;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.utils.WechatShareManager;
import com.mellemex.caihuaprogram.view.home.activity.SearchHomeActivity;
import com.mellemex.caihuaprogram.view.home.adapter.AddressAdapter;
import com.mellemex.caihuaprogram.view.order.activity.ConfirmOrderActivity;
import com.mellemex.caihuaprogram.view.order.adapter.CartGoodsAdapter;
import com.mellemex.caihuaprogram.view.shop.adapter.ClassifyAdapter;
import com.mellemex.caihuaprogram.view.shop.adapter.ShopChooseAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives presenter results through the GoodsListContract.View callbacks and drives the next
 * request in each loading chain from them.
 */
public class GoodsListActivity extends BaseMvpActivity<GoodsListPresenter> implements GoodsListContract.View {

    /**
     * Goods of the selected category; its row positions are the goodsIndex values sent to
     * updateCart from the goods list.
     */
    @BindView(R.id.shop_recycle_view)
    RecyclerView shopRecycleView;
    @BindView(R.id.iv_shop_photo)
    ImageView ivShopPhoto;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_score)
    TextView tvShopScore;
    @BindView(R.id.tv_sell_count)
    TextView tvSellCount;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_send_price)
    TextView tvSendPrice;
    @BindView(R.id.tv_free_price)
    TextView tvFreePrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    @BindView(R.id.layout_full_free)
    LinearLayout layoutFullFree;
    @BindView(R.id.layout_distance)
    LinearLayout layoutDistance;

    /**
     * Category list; its positions match indexes in mallCategoryList.
     */
    @BindView(R.id.classify_recycle_view)
    RecyclerView classifyRecycleView;
    /**
     * Cart panel: iv_cart toggles it and tapping the panel itself hides it.
     */
    @BindView(R.id.layout_cart)
    FrameLayout layout_cart;
    @BindView(R.id.cartRecyclerView)
    RecyclerView cartRecyclerView;

    /**
     * Inline quantity editor opened by showNumberDialog; hidden by Cancel, by submitting an
     * unchanged number, or by a successful update.
     */
    @BindView(R.id.dialog_number_edit)
    LinearLayout dialogNumberEdit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    @BindView(R.id.tv_bottom_deliveryfee)
    TextView tv_bottom_deliveryfee;

    private ShopChooseAdapter shopChooseAdapter;
    private ClassifyAdapter classifyAdapter;
    private CartGoodsAdapter cartGoodsadapter;

    private WechatShareManager wechatShareManager;

    private List<MallGoods> mallGoods;

    /**
     * Categories with their goods grouped in, rebuilt on each goods load; index i is both the
     * adapter position and the categoryIndex used with updateCart.
     */
    private List<MallCategory> mallCategoryList = new ArrayList<>();
    /**
     * This store's cart entries: replaced in onCartsSuccess, edited in onUpdateSuccess, and handed
     * to search and order confirmation.
     */
    private List<CartBean> cartBeanList = new ArrayList<>();
    /**
     * Categories from getCategory; setListData only creates a new group for goods whose category
     * appears here.
     */
    private List<CategoryData> categoryDataList = new ArrayList<>();

    private String store_id;
    private String goods_id;
    private StoreBean storeBean;
    /**
     * Parsed with Double.parseDouble in setTvTotalPrice, so it must stay numeric; "0" until
     * onGetDeliveryfee.
     */
    private String deliveryfee = "0";

    /**
     * Index in mallCategoryList of the category whose goods are on screen; goods-list clicks use
     * it as categoryIndex.
     */
    private int allParentIndex = 0;
    /**
     * Goods total plus delivery fee before any discount, rounded to two places; the pay button
     * checks it against the minimum order.
     */
    double allPrice;

    public static void enterGoodsListActivity(Context context, String storeid) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("store_id", storeid);
        context.startActivity(intent);
    }

    /**
     * With a goods id, onStoreSuccess opens that goods' detail once the store has loaded.
     */
    public static void enterGoodsListActivity(Context context, String storeid, String goodsid) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("store_id", storeid);
        intent.putExtra("goods_id", goodsid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected GoodsListPresenter getPresenter() {
        return new GoodsListPresenter();
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy, so ShopCartEvent reloads reach this
        // screen while it exists.
        EventBus.getDefault().register(this);
        new TitleBar(this).setTitle("店铺详情");
    }


    @Override
    protected void initData() {
        // Without store_id, initData returns before any adapter or request is set up.
        store_id = getIntent().getStringExtra("store_id");
        goods_id = getIntent().getStringExtra("goods_id");
        if (store_id == null) {
            return;
        }
        wechatShareManager = WechatShareManager.getInstance(this);
        classifyAdapter = new ClassifyAdapter(new ArrayList<>());
        // Change animations are turned off for both lists, so a row refreshed through setData
        // redraws in place without a cross-fade.
        classifyRecycleView.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) classifyRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        classifyRecycleView.setAdapter(classifyAdapter);

        shopChooseAdapter = new ShopChooseAdapter(new ArrayList<>(), 2);
        shopRecycleView.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) shopRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        shopRecycleView.setAdapter(shopChooseAdapter);

        // Switching category points the goods list at that category's list and records
        // allParentIndex for later cart updates.
        classifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            allParentIndex = position;
            shopChooseAdapter.setNewData(mallCategoryList.get(position).getMallGoodsList());
            classifyAdapter.classifyChoose(position);
        });

        // The current count goes to the detail screen only when at least one is chosen; otherwise
        // the CartBean passed is null.
        shopChooseAdapter.setOnItemClickListener((adapter, view, position) -> {
            MallGoods mallGoods = (MallGoods) adapter.getItem(position);
            CartBean cartBean = null;
            if (mallGoods.getChooseCount() > 0) {
                cartBean = new CartBean();
                cartBean.setGoods_num(mallGoods.getChooseCount());
            }
            GoodsDetailActivity.enterGoodsDetailActivity(this, mallGoods.getGoods_id(), storeBean, cartBean);
        });

        // Plus and minus send type 1 with "1" and type 2 with "-1", using the shown category and
        // the row position as indexes.
        shopChooseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MallGoods mallGoods1 = (MallGoods) adapter.getItem(position);
            if (mallGoods1 == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.tv_number:
                    showNumberDialog(mallGoods1, allParentIndex, position);
                    break;
                case R.id.tv_minus:
                    mPresenter.updateCart(allParentIndex, position, 2, mallGoods1.getGoods_id(), "-1");
                    break;
                case R.id.tv_add:
                    mPresenter.updateCart(allParentIndex, position, 1, mallGoods1.getGoods_id(), "1");
                    break;
            }
        });

        // Store and category requests run independently; each callback chain starts the next
        // request itself.
        mPresenter.getStore(store_id);
        mPresenter.getCategory(store_id);

        // Strike-through marks the pre-discount total, shown only when a discount applies.
        tvFreePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线


        cartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cartGoodsadapter = new CartGoodsAdapter(true);
        cartRecyclerView.setAdapter(cartGoodsadapter);


        cartGoodsadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Cart rows hold only a goods id, so the matching goods is searched across all
                // categories to get indexes for updateCart.
                CartBean cartBean = (CartBean) adapter.getItem(position);
                if (cartBean == null) {
                    return;
                }

                MallGoods mallGoods1 = null;
                int goodsIndex = 0;
                int categoryIndex = 0;

                for (int i = 0; i < mallCategoryList.size(); i++) {
                    for (int j = 0; j < mallCategoryList.get(i).getMallGoodsList().size(); j++) {
                        // The loop never breaks, so if one goods id is in two categories, the last
                        // match gives the indexes.
                        if (cartBean.getGoods_id().equals(mallCategoryList.get(i).getMallGoodsList().get(j).getGoods_id())) {
                            mallGoods1 = mallCategoryList.get(i).getMallGoodsList().get(j);
                            categoryIndex = i;
                            goodsIndex = j;
                        }
                    }
                }

                // A cart entry whose goods is in no grouped category gets no response to its
                // buttons.
                if (mallGoods1 == null) {
                    return;
                }


                switch (view.getId()) {
                    // In the cart panel the count view is tv_goods_count; in the goods list it is
                    // tv_number.
                    case R.id.tv_goods_count:
                        showNumberDialog(mallGoods1, categoryIndex, goodsIndex);
                        break;
                    case R.id.tv_minus:
                        mPresenter.updateCart(categoryIndex, goodsIndex, 2, mallGoods1.getGoods_id(), "-1");
                        break;
                    case R.id.tv_add:
                        mPresenter.updateCart(categoryIndex, goodsIndex, 1, mallGoods1.getGoods_id(), "1");
                        break;
                }
            }
        });
    }

    /**
     * For each goods, the cart count is copied first, then the goods is appended to its category.
     * Example: goods A and B in category 5 and C in category 9 give one group 5 with A and B, and
     * C joins a new group only if 9 is in categoryDataList. Groups appear in the order their first
     * goods arrives.
     */
    private void setListData(List<MallGoods> mallGoodsList) {
        //这里要把goods放入对应的category中
        for (MallGoods mallgoods : mallGoodsList) {
            boolean grouped = false;
            // Goods with no cart entry keep the chooseCount they arrived with.
            for (CartBean cartBean : cartBeanList) {
                if (cartBean.getGoods_id().equals(mallgoods.getGoods_id())) {
                    mallgoods.setChooseCount(cartBean.getGoods_num());
                    break;
                }
            }
            for (MallCategory mallCategory : mallCategoryList) {
                // Grouping into an existing category uses getCategory_id, while a new group is
                // keyed on getCategory().getCategory_id().
                if (mallgoods.getCategory_id().equals(mallCategory.getCategory_id())) {
                    mallCategory.getMallGoodsList().add(mallgoods);
                    grouped = true;
                    break;
                }
            }

            if (!grouped) {
                boolean knownCategory = false;
                for (CategoryData categoryData : categoryDataList) {
                    if (mallgoods.getCategory().getCategory_id().equals(categoryData.getCategory_id())) {
                        knownCategory = true;
                        break;
                    }
                }
                if (knownCategory) {
                    MallCategory mallCategory = new MallCategory();
                    mallCategory.setCategory_id(mallgoods.getCategory().getCategory_id());
                    mallCategory.setCategory_content(mallgoods.getCategory().getCategory_content());
                    List<MallGoods> list = new ArrayList<>();
                    list.add(mallgoods);
                    mallCategory.setMallGoodsList(list);
                    mallCategoryList.add(mallCategory);
                }
            }
        }
        // After each rebuild the first category is selected and allParentIndex reset, so a reload
        // returns to the first tab.
        classifyAdapter.setNewData(mallCategoryList);
        if (mallCategoryList.size() > 0) {
            allParentIndex = 0;
            classifyAdapter.classifyChoose(0);
            shopChooseAdapter.setNewData(mallCategoryList.get(0).getMallGoodsList());
        }

        // Totals are recomputed from the counts just copied from the cart.
        setTvTotalPrice();
    }


    /**
     * A ShopCartEvent triggers a full reload: cart and categories are cleared and the category,
     * cart and goods chain starts again, so the cart panel stays empty until onCartsSuccess.
     */
    @Subscribe
    public void onEvent(ShopCartEvent event) {
        cartBeanList = new ArrayList<>();
        mallCategoryList = new ArrayList<>();
        mPresenter.getCategory(store_id);
        cartGoodsadapter.setNewData(cartBeanList);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Categories are stored before goods are requested because setListData checks them, and carts
     * are fetched next so counts are known when goods arrive.
     */
    @Override
    public void onCategory(List<CategoryData> data) {
        categoryDataList = data;
        //先获取车的内容
        mPresenter.getCarts();
    }

    @Override
    public void onGoodsSuccess(List<MallGoods> data) {
        mallGoods = data;
        // Each reload ends here, and reloads may overlap: the goods are grouped afresh, never twice.
        mallCategoryList = new ArrayList<>();
        setListData(data);

    }

    /**
     * The fee is requested only after storeBean is set, which onGetDeliveryfee relies on when it
     * reads the minimum order price.
     */
    @Override
    public void onStoreSuccess(StoreBean storeBean) {
        this.storeBean = storeBean;
        setShopData(storeBean);
        LocationEvent locationEvent = SpManager.getInstance().getLocationEvent();
        if (locationEvent != null) {
            // Uses the saved location if there is one; otherwise "0" is sent for both longitude
            // and latitude.
            mPresenter.getstoredeliveryfee(store_id, String.valueOf(locationEvent.getLng()),
                    String.valueOf(locationEvent.getLat()));
        } else {
            mPresenter.getstoredeliveryfee(store_id, "0", "0");
        }

        if (goods_id != null) {
            GoodsDetailActivity.enterGoodsDetailActivity(this, goods_id, storeBean);
        }
    }

    /**
     * If no store matches store_id, cartBeanList keeps its previous contents; goods are requested
     * either way.
     */
    @Override
    public void onCartsSuccess(List<StoreBean> storeDeskBeans) {
        //获取自己对应的store
        for (int i = 0; i < storeDeskBeans.size(); i++) {
            if (storeDeskBeans.get(i).getStore_id().equals(store_id)) {
                cartBeanList = storeDeskBeans.get(i).getCart();
                cartGoodsadapter.setNewData(cartBeanList);
                break;
            }
        }

        mPresenter.getGoods(store_id);
    }

    /**
     * bean is the entry returned for the goods after the update. A matching entry takes its count,
     * and a count of zero removes every zero-count entry; a goods not yet in the cart is appended
     * as returned. Example: item X at 1, minus, bean X at 0, so X leaves the cart.
     */
    @Override
    public void onUpdateSuccess(int categoryIndex, int goodsIndex, int type, CartBean bean) {
        setMallNumber(categoryIndex, goodsIndex, type, bean);

        //设计购物车的情况
        boolean inCart = false;
        for (int i = 0; i < cartBeanList.size(); i++) {
            if (cartBeanList.get(i).getGoods_id().equals(bean.getGoods_id())) {
                cartBeanList.get(i).setGoods_num(bean.getGoods_num());
                if (bean.getGoods_num() == 0) {
                    for (Iterator<CartBean> iterator = cartBeanList.iterator(); iterator.hasNext(); ) {
                        CartBean next = iterator.next();
                        if (next.getGoods_num() == 0) {
                            iterator.remove();
                        }
                    }
                }
                inCart = true;
                break;
            }
        }

        if (!inCart) {
            cartBeanList.add(bean);
        }

        cartGoodsadapter.setNewData(cartBeanList);

        // A successful update closes the quantity editor if it opened it.
        if (dialogNumberEdit.getVisibility() == View.VISIBLE) {
            dialogNumberEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetDeliveryfee(String data) {
        deliveryfee = data;
        // Replaces the fee text that setShopData wrote with "0".
        tv_bottom_deliveryfee.setText(String.format("包含配送费¥%s", data));
        tvSendPrice.setText(String.format("起送¥%s 配送费¥%s", storeBean.getBegin_delivery_price(), data));
        // The fee may come after the goods: the totals take it in now.
        setTvTotalPrice();
    }

    /**
     * Score is rounded half-up to two places, for example "4.456" shows "4.46分", and a null score
     * shows "0分".
     */
    private void setShopData(StoreBean storeBean) {
        GlideUtils.showImage(ivShopPhoto, storeBean.getStore_logo());
        tvShopName.setText(storeBean.getStore_name());
        String scoreStr = "0";
        if (storeBean.getScoreNum() != null) {
            scoreStr = String.valueOf(new BigDecimal(storeBean.getScoreNum()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        }
        tvShopScore.setText(scoreStr + "分");
        BigDecimal bigDecimal = new BigDecimal(storeBean.getDistance() != null ? storeBean.getDistance() : "0");

        //单位km
        BigDecimal metresPerKm = new BigDecimal("1000");
        bigDecimal.divide(metresPerKm, 0, RoundingMode.DOWN);
        LocationEvent locationEvent = SpManager.getInstance().getLocationEvent();
        // Distance text is set only when a saved location exists; otherwise the view keeps its
        // layout text.
        if (locationEvent != null) {
            tvDistance.setText(AddressAdapter.DistanceOfTwoPoints(Double.parseDouble(storeBean.getStore_lat()),
                    Double.parseDouble(storeBean.getStore_lng()),
                    locationEvent.getLat(),
                    locationEvent.getLng()));
        }
        tvSellCount.setText("销售" + (storeBean.getSaleSum() != null ? storeBean.getSaleSum() : "0"));
        // Written with the current fee, "0" unless the fee has already arrived; onGetDeliveryfee
        // rewrites both fee texts.
        tv_bottom_deliveryfee.setText("包含配送费¥" + deliveryfee);
        tvSendPrice.setText("起送¥" + storeBean.getBegin_delivery_price());

        // Cleared first so a second store load doesn't repeat the discount chips.
        layoutFullFree.removeAllViews();
        for (int i = 0; storeBean.getDiscount() != null && i < storeBean.getDiscount().size(); i++) {
            addView(layoutFullFree, storeBean.getDiscount().get(i));
        }
    }

    /**
     * Each tier becomes one inflated TextView reading threshold then reduction, for example
     * "30减5".
     */
    private void addView(ViewGroup viewGroup, DiscountBean discountBean) {
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_store_reduce, viewGroup, false);
        textView.setText(String.format("%s减%s", discountBean.getDiscount_price(), discountBean.getReduce_price()));
        viewGroup.addView(textView);
    }

    @OnClick({R.id.iv_cart, R.id.layout_cart, R.id.tv_more, R.id.layout_search,
            R.id.btn_pay_sure, R.id.rl_btn_back, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                // Sharing needs the WeChat client installed; otherwise only a toast is shown.
                if (!CommonUtil.isWeixinAvilible(this)) {
                    showToast("您还没有安装微信，请先安装微信客户端");
                    return;
                }
                // The shared page is addressed by the store id as a query parameter.
                String url = "https://www.shop-share.example/user/share?store_id=" + storeBean.getStore_id();

                WechatShareManager.ShareContentWebpage shareToWeChatContentByWebp = wechatShareManager.getShareContentWebpag(storeBean.getStore_name(), storeBean.getStore_address(),
                        url, R.mipmap.icon, storeBean.getStore_logo());
                // Sent to the chat-session scene, so it goes to a single conversation, not to
                // Moments.
                wechatShareManager.shareByWebchat(shareToWeChatContentByWebp, SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.iv_cart:
                layout_cart.setVisibility(layout_cart.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
            case R.id.layout_cart:
                layout_cart.setVisibility(View.GONE);
                break;
            case R.id.tv_more:
                Intent intent = new Intent(this, ShopCommentActivity.class);
                intent.putExtra("store", storeBean);
                startActivity(intent);
                break;
            case R.id.layout_search:
                Intent intent1 = new Intent(this, SearchHomeActivity.class);

                intent1.putExtra("type", 3);
                // The cart list travels as a Serializable extra together with the store, under
                // type 3.
                intent1.putExtra("carts", (Serializable) cartBeanList);
                intent1.putExtra("store", storeBean);
                startActivity(intent1);
                break;
            case R.id.btn_pay_sure:
                // Ordering needs a non-empty cart and allPrice at least the minimum order;
                // allPrice includes the fee and ignores discounts. Example: minimum 20, goods 15,
                // fee 5 gives allPrice 20.0 and passes.
                if (cartBeanList.size() == 0) {
                    showToast("请先选择商品");
                    return;
                }

                if (allPrice < Double.parseDouble(storeBean.getBegin_delivery_price())) {
                    showToast("商品总价未到起送价格");
                    return;
                }

                ConfirmOrderActivity.enterConfirmOrderActivity(this, cartBeanList, storeBean);
                break;
            case R.id.rl_btn_back:
                finish();
                break;
        }
    }

    /**
     * categoryIndex and goodsIndex are those passed to updateCart and returned here.
     * The model list is always updated; the visible row is refreshed only if that category is the
     * one currently shown.
     */
    private void setMallNumber(int categoryIndex, int goodsIndex, int type, CartBean cartBean) {
        // The model entry is set first so totals and later reloads see the new count even when
        // another category is on screen.
        mallCategoryList.get(categoryIndex).getMallGoodsList().get(goodsIndex).setChooseCount(cartBean.getGoods_num());
        if (categoryIndex == allParentIndex) {
            // For the shown category, goodsIndex is also the row position, so that row is
            // refreshed in place.
            MallGoods mallGoods = shopChooseAdapter.getItem(goodsIndex);
            mallGoods.setChooseCount(cartBean.getGoods_num());
            shopChooseAdapter.setData(goodsIndex, mallGoods);
        }
        setTvTotalPrice();
    }


    /**
     * Sums chooseCount × goods_price over every category, not only the displayed one. Only the
     * single largest reduce_price among tiers whose discount_price is reached applies; tiers never
     * add up. Example: tiers 30 minus 5 and 50 minus 10, goods 55 and fee 3 give allPrice 58.0 and
     * realPrice 48.0. Reads storeBean, which is only set in onStoreSuccess: until then no tier
     * applies, and the fee that follows the store runs this again.
     */
    private void setTvTotalPrice() {
        double allprice = 0;
        double cutprice = 0;
        for (int i = 0; i < mallCategoryList.size(); i++) {
            MallCategory mallCategory = mallCategoryList.get(i);
            for (int j = 0; j < mallCategory.getMallGoodsList().size(); j++) {
                MallGoods mallGoods = mallCategory.getMallGoodsList().get(j);
                // Each price string is parsed here, so a goods without a numeric price fails the
                // whole total.
                allprice += mallGoods.getChooseCount() * Double.parseDouble(mallGoods.getGoods_price());
            }
        }

        if (storeBean != null && storeBean.getDiscount() != null) {
            for (int i = 0; i < storeBean.getDiscount().size(); i++) {
                DiscountBean discountBean = storeBean.getDiscount().get(i);
                if (allprice >= discountBean.getDiscount_price()) {
                    if (cutprice < discountBean.getReduce_price()) {
                        cutprice = discountBean.getReduce_price();
                    }
                }
            }
        }
        // deliveryfee is added before discounts are checked? No: tiers are tested on goods alone,
        // then the fee joins allPrice.
        double sendprice = Double.parseDouble(deliveryfee);

        allPrice = new BigDecimal(allprice + sendprice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double realPrice = new BigDecimal(allPrice - cutprice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        tvTotalPrice.setText(String.format("合计：¥%s", realPrice));
        tvFreePrice.setText(String.format("¥%s", allPrice));
        // Equal text means no tier applied, so the struck-out price is hidden; with goods 20 and
        // no tier reached both read the same.
        if (String.valueOf(allPrice).equals(String.valueOf(realPrice))) {
            tvFreePrice.setVisibility(View.GONE);
        } else {
            tvFreePrice.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Listeners are set again on each open so that Sure and Cancel act on the goods last passed in.
     */
    private void showNumberDialog(MallGoods mallGoods1, int categoryIndex, int goodsIndex) {
        dialogNumberEdit.setVisibility(View.VISIBLE);
        // The editor starts from the goods' current chosen count.
        etNumber.setText("" + mallGoods1.getChooseCount());

        tvCancel.setOnClickListener(v -> dialogNumberEdit.setVisibility(View.GONE));

        etNumber.setFocusable(true);
        etNumber.setFocusableInTouchMode(true);
        // Focus is enabled before the keyboard is requested so the field can receive the input.
        CommonUtil.showKeyboard(etNumber, this);

        tvSure.setOnClickListener(v -> {
            // The keyboard closes on Sure even when the input is then rejected.
            CommonUtil.closeKeybord(etNumber, this);
            String text = etNumber.getText().toString();
            // nothing to submit while the number field is empty
            if (text.isEmpty()) {
                return;
            }
            long number;
            try {
                number = Long.parseLong(text);
            } catch (NumberFormatException e) {
                // nor while it is too long for a number
                return;
            }
            int resetType;
            String count;
            // Only the difference is sent. Example: count 3, entered 5 gives type 1 and "2";
            // entered 1 gives type 2 and "-2"; entered 3 just closes the editor.
            if (number > mallGoods1.getChooseCount()) {
                resetType = 1;
                count = String.valueOf(number - mallGoods1.getChooseCount());
            } else if (number < mallGoods1.getChooseCount()) {
                resetType = 2;
                count = "-" + (mallGoods1.getChooseCount() - number);
            } else {
                dialogNumberEdit.setVisibility(View.GONE);
                return;
            }
            // Indexes pass through updateCart unchanged and come back to onUpdateSuccess for
            // setMallNumber.
            mPresenter.updateCart(categoryIndex, goodsIndex, resetType, mallGoods1.getGoods_id(), count);
        });
    }
}
