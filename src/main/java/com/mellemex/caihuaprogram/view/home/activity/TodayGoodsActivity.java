/*
 * Lists the day's vegetables and offers a search box with a history of past queries shown as
 * chips. The screen switches between a search panel (layoutSearch, holding the chips) and a data
 * panel (layoutData, holding the list), driven by focus, keyboard visibility, text changes and
 * search actions. The history lives in MyApplication and is mirrored in flexboxLayout. initData
 * loads the full list and builds the chips, onClick wires the input listeners, and presenter
 * results arrive in onVegetablesSuccess.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.entiy.home.VegetablesData;
import com.mellemex.caihuaprogram.presenter.home.VegetablesContract;
import com.mellemex.caihuaprogram.presenter.home.VegetablesPresenter;
import com.mellemex.caihuaprogram.utils.CommonUtil;
import com.mellemex.caihuaprogram.utils.KeyboardStateObserver;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.view.home.adapter.TodayGoodsAdapter;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日菜品
 */
public class TodayGoodsActivity extends BaseMvpActivity<VegetablesPresenter> implements VegetablesContract.View {


    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.flexBoxLayout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R.id.layout_data)
    LinearLayout layoutData;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_all)
    TextView tvAll;

    /**
     * isFirst stays false until the first focus change, so that first event never opens the search
     * panel. isShowAll is true after the "all" tap until the user types again, and it keeps the
     * data panel showing.
     */
    private boolean isFirst,isClick,isShowAll;
    TodayGoodsAdapter adapter;

    @Override
    protected VegetablesPresenter getPresenter() {
        return new VegetablesPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_goods;
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBar titleBar=new TitleBar(this);
        titleBar.setTitle("今日菜讯");
    }

    @Override
    protected void initData() {
        // Both the first load and pull-to-refresh request the full list, which arrives through
        // onVegetablesSuccess.
        adapter=new TodayGoodsAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.todayVegetables();
            }
        });
        mPresenter.todayVegetables();

        // The history is null after it has been deleted. addImageViewItem inserts at index 0, so
        // the newest entry comes first: ["a","b"] gives chips b, a.
        List<String> historyTodayGoodsList =  MyApplication.getInstance().getHistoryTodayGoodsList();
        if (historyTodayGoodsList!=null){
            // Existing chips are removed first so rebuilding does not duplicate them.
            flexboxLayout.removeAllViews();
            for (int i=0;i<historyTodayGoodsList.size();i++){
                addImageViewItem(historyTodayGoodsList.get(i),flexboxLayout);
            }
        }

        tvSearch.clearFocus();
    }

    @Override
    protected void onClick() {
        // The search panel opens on focus only when this is not the first focus change, show-all
        // mode is off and the box is empty.
        tvSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && isFirst && !isShowAll && tvSearch.getText().toString().length() == 0) {
                    layoutSearch.setVisibility(View.VISIBLE);
                    layoutData.setVisibility(View.GONE);
                }
                isFirst = true;
            }
        });
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {
                // When the keyboard shows, the search panel opens unless show-all mode is on; when
                // it hides, the data panel always returns.
                if (!isShowAll) {
                    layoutSearch.setVisibility(View.VISIBLE);
                    layoutData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onKeyboardHide() {
                layoutSearch.setVisibility(View.GONE);
                layoutData.setVisibility(View.VISIBLE);

            }
        });

        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box outside show-all mode opens the search panel and blanks the
                // list. Any typed text ends show-all mode: after "all", typing "x" sets isShowAll
                // to false.
                if (s.toString().length() == 0 && !isShowAll) {
                    layoutSearch.setVisibility(View.VISIBLE);
                    layoutData.setVisibility(View.GONE);
                    adapter.setNewData(new ArrayList<>());
                } else if (s.length() != 0) {
                    isShowAll = false;
                }
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSearch.setText("");
            }
        });
        tvSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty box leaves the action unhandled, so empty queries are never searched or
                // stored.
                if (tvSearch.getText().toString().length() == 0) {
                    return false;
                }
                // Either the IME send action or a hardware Enter key-down starts the search.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    List<String> historyTodayGoodsList =  MyApplication.getInstance().getHistoryTodayGoodsList();
                    if (historyTodayGoodsList!=null){
                        // A query is stored only when the history list exists and does not already
                        // hold it, so each chip appears once; after a delete the list is null and
                        // nothing is recorded.
                        if (!historyTodayGoodsList.contains(tvSearch.getText().toString())){
                            historyTodayGoodsList.add(tvSearch.getText().toString());
                            MyApplication.getInstance().setHistoryTodayGoodsList(historyTodayGoodsList);
                            addImageViewItem(tvSearch.getText().toString(), flexboxLayout);
                        }
                    }
                    tvSearch.clearFocus();
                    layoutSearch.setVisibility(View.GONE);
                    layoutData.setVisibility(View.VISIBLE);
                    isClick = true;
                    if (tvSearch.getText().toString().length() != 0) {
                        mPresenter.searchvegetables(tvSearch.getText().toString());
                    }else {
                        mPresenter.todayVegetables();
                    }
                    // Closing the keyboard also fires onKeyboardHide, which keeps the data panel
                    // visible.
                    CommonUtil.closeKeybord(tvSearch,TodayGoodsActivity.this);
                    return true;
                }
                return false;
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored history becomes null rather than an empty list, and initData then
                // skips rebuilding the chips.
                MyApplication.getInstance().setHistoryTodayGoodsList(null);
                flexboxLayout.removeAllViews();
            }
        });
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before setText(""), so afterTextChanged sees show-all mode and
                // does not blank the list the presenter is loading.
                isShowAll = true;
                mPresenter.todayVegetables();
                tvSearch.clearFocus();
                CommonUtil.closeKeybord(tvSearch,TodayGoodsActivity.this);
                tvSearch.setText("");
            }
        });
    }

    @Override
    public void onVegetablesSuccess(List<VegetablesData> list) {
        // Runs for full-list and search results alike, so the spinner is stopped either way.
        swipeLayout.setRefreshing(false);
        adapter.setNewData(list);
    }
    /**
     * Inflates a chip whose root is a TextView. Tapping it fills the box, which also ends show-all
     * mode through afterTextChanged, then switches to the data panel and searches that text. The
     * chip is inserted at index 0, so the newest one sits first.
     */
    private  void  addImageViewItem(final String text, ViewGroup viewGroup) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_search_history, viewGroup, false);
        ((TextView) view).setText(text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSearch.setText(text);
                layoutSearch.setVisibility(View.GONE);
                layoutData.setVisibility(View.VISIBLE);
                mPresenter.searchvegetables(text);
            }
        });
        viewGroup.addView(view, 0);
    }
}
