/*
 * Runs a search screen in one of three modes read from the launching intent. Mode 1 searches group
 * goods, stores and goods together, mode 2 searches stores only, and mode 3 searches goods inside
 * one store while showing and changing cart quantities. initData builds only the adapters the
 * current mode needs. The search button, the keyboard action and the history chips each send the
 * entered term to the presenter, whose success callbacks fill the matching lists. History is read
 * from and written back to the application object and shown as chips. In mode 3 the cart list
 * passed in is kept in step with every successful cart update.
 */
package com.mellemex.caihuaprogram.view.home.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.bean.MallGoods;
import com.mellemex.caihuaprogram.bean.StoreBean;
import com.mellemex.caihuaprogram.entiy.home.GoodsData;
import com.mellemex.caihuaprogram.event.ShopCartEvent;
import com.mellemex.caihuaprogram.presenter.home.SearchContract;
import com.mellemex.caihuaprogram.presenter.home.SearchPresenter;
import com.mellemex.caihuaprogram.utils.CommonUtil;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.view.home.adapter.HomeAdapter;
import com.mellemex.caihuaprogram.view.shop.activity.GoodsDetailActivity;
import com.mellemex.caihuaprogram.view.shop.activity.GoodsListActivity;
import com.mellemex.caihuaprogram.view.shop.activity.PinGoodsDetailActivity;
import com.mellemex.caihuaprogram.view.shop.adapter.ShopAdapter;
import com.mellemex.caihuaprogram.view.shop.adapter.ShopChooseAdapter;
import com.mellemex.caihuaprogram.widget.MaxRecyclerView;
import com.google.android.flexbox.FlexboxLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Each search request goes through mPresenter, and its result comes back through one of the
 * on...Success methods below.
 */
public class SearchHomeActivity extends BaseMvpActivity<SearchPresenter> implements SearchContract.View{

    @BindView(R.id.tv_search) EditText tvSearch;
    @BindView(R.id.goods_recycleView) MaxRecyclerView goodsRecycleView;
    @BindView(R.id.shop_recycleView) MaxRecyclerView shopRecycleView;
    @BindView(R.id.shop_goods_recycleView) MaxRecyclerView shop_goods_recycleView;
    @BindView(R.id.iv_clear) ImageView ivClear;
    @BindView(R.id.tv_delete) TextView tvDelete;
    @BindView(R.id.flexBoxLayout) FlexboxLayout flexboxLayout;
    @BindView(R.id.layout_search) LinearLayout layoutSearch;
    @BindView(R.id.tv_search_button) TextView tv_search_button;


    /**
     * Each adapter is created only by the modes that use it, so it stays null in the other modes;
     * every later use is guarded by the same mode check or by a request only that mode sends.
     */
    private HomeAdapter homeAdapter;
    private ShopAdapter shopAdapter;
    private ShopChooseAdapter shopChooseAdapter;
    //商品数量
    private List<CartBean> cartBeanList = new ArrayList<>();
    // 1: group goods, stores and goods; 2: stores; 3: goods of one store
    private int type;

    /**
     * Set only in mode 3, from the "store" extra; its store id limits goods searches, and the
     * object is passed on to the goods detail page.
     */
    private StoreBean storeBean;

    @Override
    protected SearchPresenter getPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_home;
    }

    @Override
    protected void initData() {

        new TitleBar(this).setTitle("搜索");

        // A missing extra gives 0, which matches no branch, so no adapters are built and no search
        // request is ever sent.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            homeAdapter = new HomeAdapter();
            goodsRecycleView.setLayoutManager(new LinearLayoutManager(this));
            goodsRecycleView.setAdapter(homeAdapter);
            // Every result tap opens the target page and then finishes this activity, so going
            // back skips the search screen.
            homeAdapter.setOnItemClickListener((adapter, view, position) -> {
                GoodsData goodsData = (GoodsData) adapter.getItem(position);
                PinGoodsDetailActivity.enterPinGoodsDetailActivity(SearchHomeActivity.this, goodsData.getGoods_id());
                finish();
            });

            shopAdapter = new ShopAdapter();
            shopRecycleView.setLayoutManager(new LinearLayoutManager(this));
            shopRecycleView.setAdapter(shopAdapter);
            shopAdapter.setOnItemClickListener((adapter, view, position) -> {
                StoreBean storeBean = (StoreBean) adapter.getItem(position);
                GoodsListActivity.enterGoodsListActivity(this, storeBean.getStore_id());
                finish();
            });
            // In mode 1, a tapped goods row opens its store's goods list with both the store id
            // and the goods id.
            shopChooseAdapter = new ShopChooseAdapter(new ArrayList<>(), 1);
            shop_goods_recycleView.setLayoutManager(new LinearLayoutManager(this));
            shop_goods_recycleView.setAdapter(shopChooseAdapter);
            shopChooseAdapter.setOnItemClickListener((adapter, view, position) -> {
                MallGoods mallGoodsBean = (MallGoods) adapter.getItem(position);
                GoodsListActivity.enterGoodsListActivity(this, mallGoodsBean.getStore_id(), mallGoodsBean.getGoods_id());
                finish();
            });
        } else if (type == 2) {
            shopAdapter = new ShopAdapter();
            shopRecycleView.setLayoutManager(new LinearLayoutManager(this));
            shopRecycleView.setAdapter(shopAdapter);
            shopAdapter.setOnItemClickListener((adapter, view, position) -> {
                StoreBean storeBean = (StoreBean) adapter.getItem(position);
                GoodsListActivity.enterGoodsListActivity(this, storeBean.getStore_id());
                finish();
            });
        } else if (type == 3) {
            // Replaces the empty default list with the cart passed in, so onGoodsSuccess can show
            // the quantities already chosen.
            cartBeanList = (List<CartBean>) getIntent().getSerializableExtra("carts");
            storeBean = (StoreBean) getIntent().getSerializableExtra("store");

            shopChooseAdapter = new ShopChooseAdapter(new ArrayList<>(), 2);
            goodsRecycleView.setLayoutManager(new LinearLayoutManager(this));
            goodsRecycleView.setAdapter(shopChooseAdapter);
            shopChooseAdapter.setOnItemClickListener((adapter, view, position) -> {
                MallGoods mallGoodsBean = (MallGoods) adapter.getItem(position);
                GoodsDetailActivity.enterGoodsDetailActivity(SearchHomeActivity.this, mallGoodsBean.getGoods_id(), storeBean);
                finish();
            });
            // The plus and minus buttons on a row send a cart change; counts on screen change only
            // later, in onUpdateSuccess.
            shopChooseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                MallGoods mallGoodsBean = (MallGoods) adapter.getItem(position);
                if (mallGoodsBean == null) return;
                switch (view.getId()) {
                    case R.id.tv_add:
                        // Type 1 with "1" adds one unit and type 2 with "-1" removes one;
                        // onUpdateSuccess uses the same type to decide whether local counts go up
                        // or down.
                        mPresenter.updateCart(position, 1, mallGoodsBean.getGoods_id(), "1");
                        break;
                    case R.id.tv_minus:
                        mPresenter.updateCart(position, 2, mallGoodsBean.getGoods_id(), "-1");
                        break;
                    default:
                }
            });
        }
        // Each chip is inserted at the front, so a stored list [a, b, c] shows as c, b, a, newest
        // first.
        List<String> historyList = MyApplication.getInstance().getHistorySearchList();
        if (historyList != null) {
            flexboxLayout.removeAllViews();
            for (int i = 0; i < historyList.size(); i++) {
                addImageViewItem(historyList.get(i), flexboxLayout);
            }
        }
    }

    @Override
    protected void onClick() {

        // Returns false in every case, so the EditText still handles each key itself.
        tvSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (tvSearch.getText().toString().length() == 0) {
                        return false;
                    }
                }
                return false;
            }
        });

        //点击搜索
        tv_search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field sends no request and adds no history.
                if (tvSearch.getText().toString().length() == 0) {
                    return;
                }
                List<String> historyList = MyApplication.getInstance().getHistorySearchList();
                if (historyList != null) {
                    // A term already in history is not added again and gets no second chip; with a
                    // null list nothing is recorded.
                    if (!historyList.contains(tvSearch.getText().toString())) {
                        historyList.add(tvSearch.getText().toString());
                        MyApplication.getInstance().setHistorySearchList(historyList);
                        addImageViewItem(tvSearch.getText().toString(), flexboxLayout);
                    }
                }
                // Hides the layout_search panel while results are shown; emptying the field shows
                // it again.
                layoutSearch.setVisibility(View.GONE);

                // Mode 1 sends three separate requests, and each one fills its own list when its
                // callback arrives, in whatever order they return.
                if (SearchHomeActivity.this.type == 1) {
                    mPresenter.getgroupgoods(tvSearch.getText().toString());
                    mPresenter.getStores("0", "0", tvSearch.getText().toString());
                    mPresenter.getGoods("-2", tvSearch.getText().toString());
                } else if (SearchHomeActivity.this.type == 2) {
                    mPresenter.getStores("0", "0", tvSearch.getText().toString());
                } else if (type == 3) {
                    mPresenter.getGoods(SearchHomeActivity.this.storeBean.getStore_id(), tvSearch.getText().toString());
                }
                CommonUtil.closeKeybord(tvSearch, SearchHomeActivity.this);
            }
        });
        //监听输入框搜索
        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty text returns false, so the event is not consumed.
                if (tvSearch.getText().toString().length() == 0) {
                    return false;
                }
                // Only the Send action or an Enter key-down runs the search; the Enter key-up that
                // follows falls through and returns false.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    List<String> historyList = MyApplication.getInstance().getHistorySearchList();
                    if (historyList != null) {
                        if (!historyList.contains(tvSearch.getText().toString())) {
                            historyList.add(tvSearch.getText().toString());
                            MyApplication.getInstance().setHistorySearchList(historyList);
                            addImageViewItem(tvSearch.getText().toString(), flexboxLayout);
                        }
                    }
                    layoutSearch.setVisibility(View.GONE);

                    if (SearchHomeActivity.this.type == 1) {
                        mPresenter.getgroupgoods(tvSearch.getText().toString());
                        mPresenter.getStores("0", "0", tvSearch.getText().toString());
                        mPresenter.getGoods("-2", tvSearch.getText().toString());
                    } else if (SearchHomeActivity.this.type == 2) {
                        mPresenter.getStores("0", "0", tvSearch.getText().toString());
                    } else if (type == 3) {
                        mPresenter.getGoods(SearchHomeActivity.this.storeBean.getStore_id(), tvSearch.getText().toString());
                    }
                    CommonUtil.closeKeybord(tvSearch, SearchHomeActivity.this);
                    // Returning true consumes the action, so the keyboard does not handle it
                    // again.
                    return true;
                }
                return false;
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged, which empties the result lists of the
                // current mode.
                tvSearch.setText("");
                layoutSearch.setVisibility(View.VISIBLE);
            }
        });

        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a fully empty field resets; while text remains, the old results stay until
                // a new search replaces them.
                if (editable.toString().length() == 0) {
                    layoutSearch.setVisibility(View.VISIBLE);
                    if (SearchHomeActivity.this.type == 1) {
                        homeAdapter.setNewData(new ArrayList<>());
                        shopAdapter.setNewData(new ArrayList<>());
                        shopChooseAdapter.setNewData(new ArrayList<>());
                    } else if (SearchHomeActivity.this.type == 2) {
                        shopAdapter.setNewData(new ArrayList<>());
                    } else if (type == 3) {
                        shopChooseAdapter.setNewData(new ArrayList<>());
                    }
                }
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both the stored history and the chips; later searches record history only
                // if the application again returns a non-null list.
                MyApplication.getInstance().setHistorySearchList(null);
                flexboxLayout.removeAllViews();
            }
        });
    }

    @Override
    public void onGroupgoodsSucess(List<GoodsData> goodList) {
        homeAdapter.setNewData(goodList);
    }

    @Override
    public void onStoresSuccess(List<StoreBean> storeBeans) {
        shopAdapter.setNewData(storeBeans);
    }

    @Override
    public void onGoodsSuccess(List<MallGoods> mallGoodsBeans) {
        // Copies cart quantities onto the results by goods id, and the first match wins; for
        // example, a cart entry for goods 7 with 3 units makes goods 7 show a count of 3. Goods
        // not in the cart keep the count they arrived with.
        for (MallGoods mallGoodsBean : mallGoodsBeans) {
            for (CartBean cartBean : cartBeanList) {
                if (cartBean.getGoods_id().equals(mallGoodsBean.getGoods_id())) {
                    mallGoodsBean.setChooseCount(cartBean.getGoods_num());
                    break;
                }
            }
        }
        shopChooseAdapter.setNewData(mallGoodsBeans);
    }


    /**
     * The type parameter is the cart action and hides the mode field: 1 adds one, anything else
     * subtracts one, so a count of 2 becomes 3 or 1.
     */
    private void setMallNumber(int position, int type) {
        MallGoods item = shopChooseAdapter.getItem(position);
        int number = item.getChooseCount();
        if (type == 1) {
            number += 1;
        } else {
            number -= 1;
        }
        item.setChooseCount(number);
        // Writes the changed item back so the adapter redraws that row.
        shopChooseAdapter.setData(position, item);
    }


    @Override
    public void onUpdateSuccess(int position, int type, CartBean cartBean) {
        // The row on screen changes first; the cart list below is then brought into line with it.
        setMallNumber(position, type);
        boolean isExist = false;
        // Finds the cart entry by goods id and moves it by one, so an entry holding 4 becomes 5 on
        // add or 3 on subtract.
        for (int i = 0; i < cartBeanList.size(); i++) {
            if (cartBeanList.get(i).getGoods_id().equals(cartBean.getGoods_id())
            ) {
                int num = cartBeanList.get(i).getGoods_num();
                if (type == 1) {
                    num += 1;
                } else {
                    num -= 1;
                }
                cartBeanList.get(i).setGoods_num(num);
                isExist = true;
                break;
            }
        }
        // A goods item not yet in the cart is added as the CartBean the update returned, with
        // whatever quantity that object holds.
        if (!isExist) {
            cartBeanList.add(cartBean);
        }
        // The store page under this search reloads its cart, as after a change on a goods page.
        EventBus.getDefault().post(new ShopCartEvent());
    }

    private void addImageViewItem(String title, ViewGroup parent) {
        // Inflates with attachToRoot false so the chip can be inserted at a chosen index below.
        TextView item = (TextView) LayoutInflater.from(SearchHomeActivity.this).inflate(R.layout.item_search_history, parent, false);
        item.setText(title);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the text keeps the field non-empty, so the watcher does not clear
                // results before the new search runs.
                tvSearch.setText(title);
                layoutSearch.setVisibility(View.GONE);

                if (SearchHomeActivity.this.type == 1) {
                    mPresenter.getgroupgoods(tvSearch.getText().toString());
                    mPresenter.getStores("0", "0", tvSearch.getText().toString());
                    mPresenter.getGoods("-2", tvSearch.getText().toString());
                } else if (SearchHomeActivity.this.type == 2) {
                    mPresenter.getStores("0", "0", tvSearch.getText().toString());
                } else if (type == 3) {
                    mPresenter.getGoods(SearchHomeActivity.this.storeBean.getStore_id(), tvSearch.getText().toString());
                }
            }
        });
        // Index 0 puts the newest chip first, matching the order that initData uses.
        parent.addView(item, 0);
    }
}
