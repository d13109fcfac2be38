/*
 * Lets the user pick a place by keyword, using Baidu POI search with a fixed city name, and
 * returns its address and coordinates to the caller. Each non-empty text change restarts the
 * search at page 0. Scrolling to the end of the list asks the adapter to load more, which reuses
 * pageNum, and each result advances it. Results arrive in an asynchronous listener that fills or
 * extends the adapter and decides whether more pages may exist. Tapping an item that has a
 * location sets the result and finishes.
 */
package com.mellemex.caihuaprogram.view.home.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseActivity;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.view.home.adapter.AddressAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private AddressAdapter addressAdapter;
    private PoiSearch mPoiSearch;
    /**
     * This is the zero-based page to request next. A text change resets it to 0. A result for page 0
     * replaces the list and later pages are appended to it, so results of earlier keywords that
     * arrive late replace each other instead of piling up.
     */
    private int pageNum = 0;
    private String lng;
    private String lat;

    private static final String TAG = "addressActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("选择地址");

        initAdapter();
        // initData uses this object, so initView must run first; it is released in onDestroy.
        mPoiSearch = PoiSearch.newInstance();

    }

    @Override
    protected void initData() {
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {

                // Guards a result that arrives when no adapter exists.
                if (addressAdapter == null) return;

                if (poiResult != null && poiResult.getAllPoi() != null && poiResult.getAllPoi().size() != 0) {
                    // The page number is read from the result rather than from pageNum, so
                    // replace-versus-append follows the page that actually arrived.
                    if (poiResult.getCurrentPageNum() == 0) {
                        addressAdapter.setNewData(poiResult.getAllPoi());
                    }else {
                        addressAdapter.addData(poiResult.getAllPoi());
                    }
                    // For example, a result for page 2 sets pageNum to 3, which the next load-more
                    // request sends.
                    pageNum = poiResult.getCurrentPageNum() + 1;
                    addressAdapter.loadMoreComplete();
                    // Any page without exactly 10 items ends loading. A page of 10 keeps load-more
                    // open, so a last page of exactly 10 needs one more, empty request to reach
                    // the else branch below.
                    if (poiResult.getAllPoi().size() != 10) {
                        addressAdapter.loadMoreEnd();
                    } else {
                        addressAdapter.loadMoreComplete();
                    }
                } else {
                    // A null result, or one with no POIs, stops further load-more.
                    addressAdapter.loadMoreEnd();
                }
                // The suggested-city list is only logged; it does not change the displayed
                // results.
                if (poiResult != null && poiResult.getSuggestCityList() != null)
                    Log.e(TAG, poiResult.getSuggestCityList().toString());
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                Log.e(TAG, "1");
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                Log.e(TAG, "2");
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                Log.e(TAG, "3");
            }
        });


        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field starts no search, so the list keeps the last results shown.
                if (s.length() != 0) {
                    pageNum = 0;
                    getLocationList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // The first search runs with whatever text the field holds when the screen starts.
        getLocationList();
    }

    @Override
    protected void onClick() {

    }

    private void getLocationList() {
        // Each query reads the field's current text and the current pageNum at the moment of the
        // call, with the city limit turned off.
        mPoiSearch.searchInCity((new PoiCitySearchOption()).cityLimit(false).city("舟山市").keyword(etAddress.getText().toString()).pageNum(pageNum));
    }

    private void initAdapter() {
        addressAdapter = new AddressAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(addressAdapter);
        // Load-more sends pageNum as last advanced by a result; if no result has arrived yet, it
        // repeats the same page.
        addressAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getLocationList();
            }
        }, recyclerView);

        addressAdapter.setOnItemClickListener((adapter, view, position) -> {
            PoiInfo poiInfo = (PoiInfo) adapter.getItem(position);
            // Only a POI with a location is accepted, since both coordinates come from it;
            // otherwise the user is asked to pick another entry.
            if (poiInfo != null && poiInfo.getLocation() != null) {
                Intent intent = new Intent();
                intent.putExtra("address", poiInfo.getAddress());
                intent.putExtra("lng", String.valueOf(poiInfo.getLocation().longitude));
                intent.putExtra("lat", String.valueOf(poiInfo.getLocation().latitude));

                // RESULT_OK with the "address", "lng" and "lat" extras is exactly what
                // AddAddressActivity's onActivityResult reads.
                setResult(RESULT_OK, intent);

                finish();
            } else {
                showToast("请选择具体地址");
            }


        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Releases the search object created in initView.
        mPoiSearch.destroy();
    }
}
