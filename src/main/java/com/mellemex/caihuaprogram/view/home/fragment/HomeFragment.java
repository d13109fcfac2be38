/*
 * Drives a home screen whose scrolling list carries a header with a banner carousel, entry tiles,
 * a horizontal group-buy strip and category tabs, while the list body shows paged group-buy goods.
 * initView builds the list and header and wires pull-to-refresh; loadData then sets up the strip,
 * chooses between a one-off new-user red packet and the home banner popup, and asks the presenter
 * for banners, categories, today's goods and the first goods page. Presenter results come back
 * through the HomeContract.View callbacks, which fill the matching views. The shared fields page
 * and categoryId tie tab clicks, refresh and load-more together, so each goods request targets the
 * selected category and the next page. The city label is updated both from a LocationEvent on
 * EventBus and from the result of the location picker.
 */
package com.mellemex.caihuaprogram.view.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.base.fragment.BaseMvpFragment;
import com.mellemex.caihuaprogram.bean.LocationEvent;
import com.mellemex.caihuaprogram.entiy.UserData;
import com.mellemex.caihuaprogram.entiy.home.BannerData;
import com.mellemex.caihuaprogram.entiy.home.CategoryData;
import com.mellemex.caihuaprogram.entiy.home.GoodsData;
import com.mellemex.caihuaprogram.entiy.home.VideoData;
import com.mellemex.caihuaprogram.entiy.my.RedpacketData;
import com.mellemex.caihuaprogram.presenter.home.HomeContract;
import com.mellemex.caihuaprogram.presenter.home.HomePresenter;
import com.mellemex.caihuaprogram.utils.CommonUtil;
import com.mellemex.caihuaprogram.utils.SPUtil;
import com.mellemex.caihuaprogram.view.home.activity.LocationActivity;
import com.mellemex.caihuaprogram.view.home.activity.SearchHomeActivity;
import com.mellemex.caihuaprogram.view.home.activity.TodayCommentActivity;
import com.mellemex.caihuaprogram.view.home.activity.TodayGoodsActivity;
import com.mellemex.caihuaprogram.view.home.activity.VideoDetailActivity;
import com.mellemex.caihuaprogram.view.home.activity.VideoListActivity;
import com.mellemex.caihuaprogram.view.home.adapter.CollageAdapter;
import com.mellemex.caihuaprogram.view.home.adapter.HomeAdapter;
import com.mellemex.caihuaprogram.view.home.dialog.HomeBannerDialog;
import com.mellemex.caihuaprogram.view.my.activity.IntegralTaskActivity;
import com.mellemex.caihuaprogram.view.my.activity.RedpacketActivity;
import com.mellemex.caihuaprogram.view.shop.activity.GoodsListActivity;
import com.mellemex.caihuaprogram.view.shop.activity.PinGoodsDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, the click listener for the header tiles, and the adapter's
 * load-more listener.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.View, View.OnClickListener , BaseQuickAdapter.RequestLoadMoreListener{

    private Banner viewPager;
    private LinearLayout tab1;
    private TextView tvTab1Name;
    private TextView tab2;
    private TextView tab3;
    private TextView tab4;
    private TextView tab5;
    private LinearLayout layoutTodayComment;
    private LinearLayout layoutOneGoods;
    private LinearLayout ivTodayGoods;
    private LinearLayout layoutCategory;
    private TextView tvSearch;
    private RecyclerView collageRecycleView;
    private TextView tvGroupHour,tvGroupMin,tvGroupSec;

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private boolean isLocation;
    HomeAdapter adapter;
    private View headerView;
    /**
     * Index of the next goods page to request. Refresh and tab clicks reset it to 0, and it rises
     * by one after each non-empty page arrives, so after pages 0 and 1 have loaded it holds 2 for
     * the next load-more.
     */
    private int page =0;
    /**
     * Category used for every goods request; null is what the fixed first tab passes.
     */
    private String categoryId=null;
    CollageAdapter collageAdapter;

    public HomeFragment() {
        // Required empty public constructor
    }
    /**
     * The two strings travel in the arguments bundle and are read back in initView.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected HomePresenter getPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers for the LocationEvent handler below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        adapter = new HomeAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setAdapter(adapter);
        // Inflated against recycleView without attaching it, so its layout params suit the list,
        // then handed to the adapter as a header.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_head_view, recycleView, false);
        adapter.addHeaderView(headerView);
        // Keeps the header visible alongside the adapter's empty view when there are no goods.
        adapter.setHeaderAndEmpty(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsData item = (GoodsData) adapter.getItem(position);
                PinGoodsDetailActivity.enterPinGoodsDetailActivity(mActivity,item.getGoods_id());
            }
        });
        // The adapter calls onLoadMoreRequested when the list is scrolled near its end.
        adapter.setOnLoadMoreListener(this,recycleView);
        initHeadView();
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes onGroupgoodsSucess replace the list rather than
                // append, while the selected categoryId is kept. The popup request in loadData is
                // not repeated here.
                page = 0;
                //刷新接口
                mPresenter.getbanner();
                mPresenter.getcategorys("0");
                mPresenter.gettodaygroupgoods();
                mPresenter.getgroupgoods(categoryId,page);
            }
        });

    }
    @Override
    protected void loadData() {

        // Depends on collageRecycleView, which initHeadView finds in the header during initView,
        // so initView must run before this.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);//设置水平布局
        collageRecycleView.setLayoutManager(linearLayoutManager);
        collageAdapter = new CollageAdapter();
        collageRecycleView.setAdapter(collageAdapter);

        collageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsData item = (GoodsData) adapter.getItem(position);
                PinGoodsDetailActivity.enterPinGoodsDetailActivity(mActivity,item.getGoods_id());
            }
        });
        UserData userData = MyApplication.getInstance().getUserData();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If parsing fails, createDate stays 0, the ten-minute test below fails, and the home
        // banner path is taken.
        long createDate=0;
        try {
            createDate = simpleDateFormat.parse(userData.getGmt_create()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The red packet is requested only once, since the flag is saved before the request, and
        // only within 10 * 60 * 1000 = 600000 ms of account creation. For example, an account
        // created three minutes ago with the flag unset gets the red packet; otherwise the home
        // banner popup is requested. In the red-packet case, the home banner is requested later,
        // when that dialog is dismissed.
        if (!SPUtil.getBoolean("first_show_redpacket") &&(new Date().getTime() - createDate) < (10 * 60 * 1000)) {
            SPUtil.saveboolean("first_show_redpacket", true);
            mPresenter.getNewuserredpacket();
        } else {
            mPresenter.gethomebanner();
        }
        mPresenter.getbanner();
        mPresenter.getcategorys("0");
        mPresenter.gettodaygroupgoods();
        mPresenter.getgroupgoods(categoryId,page);

    }

    /**
     * Both ids are bound, but only tv_left acts. Request code 1 is matched in onActivityResult.
     */
    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_left) {
            // 城市切换
            startActivityForResult(new Intent(mActivity, LocationActivity.class), 1);
        }
    }
    private void initHeadView() {
        tvSearch = headerView.findViewById(R.id.tv_search);
        viewPager = headerView.findViewById(R.id.viewPager);
        ivTodayGoods = headerView.findViewById(R.id.iv_today_goods);
        layoutTodayComment = headerView.findViewById(R.id.layout_today_comment);
        layoutOneGoods = headerView.findViewById(R.id.layout_one_goods);
        //倒计时控件
        tvGroupHour = headerView.findViewById(R.id.tv_group_hour);
        tvGroupMin = headerView.findViewById(R.id.tv_group_min);
        tvGroupSec = headerView.findViewById(R.id.tv_group_sec);
        //拼团控件
        collageRecycleView = headerView.findViewById(R.id.collageRecycleView);
        layoutCategory = headerView.findViewById(R.id.layout_category);
        tab1 = headerView.findViewById(R.id.tab1);
        tvTab1Name = headerView.findViewById(R.id.tv_tab1_name);

        tvSearch.setOnClickListener(this);
        ivTodayGoods.setOnClickListener(this);
        layoutOneGoods.setOnClickListener(this);
        layoutTodayComment.setOnClickListener(this);
        tab1.setOnClickListener(this);

        // Banner width is the screen width minus a dimen_15 margin on each side. With a 1080 px
        // screen and 45 px margins that gives 990.
        int imageWidth = CommonUtil.getScreenWidth(getActivity()) - getActivity().getResources().getDimensionPixelOffset(R.dimen.dimen_15) * 2;//屏幕宽度减去左右边距

        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // Sets the height to a 345:150 ratio using integer division, so 990 * 150 / 345 = 430. The
        // existing params object is changed in place.
        layoutParams.height=imageWidth*150/345;
        viewPager.setBannerRound(getResources().getDimensionPixelOffset(R.dimen.dimen_12));

    }
    @Override
    public void onClick(View view) {
        // Each entry tile records a browse type code through userbrowse before opening its screen;
        // the search tile passes type 1 to the search screen.
        switch (view.getId()) {
            case R.id.tv_search:
                Intent intent = new Intent(mActivity, SearchHomeActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.iv_today_goods:
                //今日推荐
                mPresenter.userbrowse("5");
                startActivity(new Intent(mActivity, TodayGoodsActivity.class));
                break;
            case R.id.layout_today_comment:
                //今日点评
                mPresenter.userbrowse("4");
                startActivity(new Intent(mActivity, TodayCommentActivity.class));
                break;
            case R.id.layout_one_goods:
                //美食影视
                mPresenter.userbrowse("3");
                startActivity(new Intent(mActivity, VideoListActivity.class));
                break;
            case R.id.tab1:
                // tab1 is the fixed first tab; it highlights itself and loads goods with a null
                // category.
                resetAllTab();
                tvTab1Name.setTextColor(Color.parseColor("#F2771F"));
                tabClick(null);
                break;
                default:break;
        }
    }
    @Override
    public void onBannerSuccess(List<BannerData> data){
        // Only this callback stops the refresh spinner, so the spinner keeps turning until banner
        // data arrives.
        if (swipeLayout.isRefreshing())
            swipeLayout.setRefreshing(false);
        // A new adapter is built on each call, replacing whatever banners were shown before.
        viewPager.setAdapter(new BannerImageAdapter<BannerData>(data) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerData data, int position, int size) {
                // The corner radius of 24 is in pixels, independent of the dimen_12 rounding set
                // on the banner itself.
                Glide.with(holder.itemView)
                        .load(data.getBanner_cover())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(24)))
                        .into(holder.imageView);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // detail_type picks the destination: "2" plays a video using target_id as
                        // its URL, "1" opens the goods list for target_id, "4" opens points tasks,
                        // "5" opens red packets, and "0" opens the group-buy detail. Any other
                        // value does nothing, and only "1" and "2" record a browse.
                        if ("2".equals(data.getDetail_type())) {
                            mPresenter.userbrowse("1");
                            //跳转到视频详情
                            VideoData videoData = new VideoData();
                            videoData.setType("0");
                            videoData.setVideo_url(data.getTarget_id());
                            VideoDetailActivity.enterVideoDetailActivity(mActivity, videoData);
                        } else if ("1".equals(data.getDetail_type())) {
                            mPresenter.userbrowse("1");
                            GoodsListActivity.enterGoodsListActivity(getActivity(), data.getTarget_id());

                        } else if ("4".equals(data.getDetail_type())) {
                            //赚积分
                            mActivity.startActivity(new Intent(mActivity, IntegralTaskActivity.class));

                        } else if ("5".equals(data.getDetail_type())) {
                            //红包
                            RedpacketActivity.enterRedpacketActivity(mActivity);
                        }else if ("0".equals(data.getDetail_type())) {
                            //拼团详情页面
                            PinGoodsDetailActivity.enterPinGoodsDetailActivity(mActivity,data.getTarget_id());

                        }
                    }
                });
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(mActivity));
    }

    @Override
    public void onHomebannerSuccess(BannerData data) {
        // A null banner shows no dialog.
        if (data != null) {
            HomeBannerDialog.newInstance(data).show(getChildFragmentManager(), "HomeBannerDialog");
        }
    }

    @Override
    public void onNewuserredpacket(RedpacketData data) {
        if (data != null) {
            HomeBannerDialog dialog = HomeBannerDialog.newInstance(data);
            // Requesting the home banner only after this dialog closes makes the two popups appear
            // one after the other instead of together.
            dialog.setBannerClickListener(new HomeBannerDialog.BannerClickListener() {
                @Override
                public void onDialogDismiss() {
                    mPresenter.gethomebanner();
                }
            });
            dialog.show(getChildFragmentManager(), "HomeBannerDialog");
        }
    }

    @Override
    public void onCategorySuccess(List<CategoryData> data) {
        // Keeps child 0, the fixed tab1, and removes the rest, so a reload from refresh does not
        // duplicate tabs. With only tab1 present, removeViews(1, 0) removes nothing.
        layoutCategory.removeViews(1, layoutCategory.getChildCount() - 1);
        for (int i = 0; i < data.size(); i++) {
            View layoutView = LayoutInflater.from(mActivity).inflate(R.layout.item_category, layoutCategory, false);
            TextView tvName = layoutView.findViewById(R.id.tv_tab_name);
            tvName.setText(data.get(i).getCategory_content());
            layoutCategory.addView(layoutView);
            // The tag carries the category id, which the click handler reads back for tabClick.
            layoutView.setTag(data.get(i).getCategory_id());
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetAllTab();
                    TextView tvName = view.findViewById(R.id.tv_tab_name);
                    tvName.setTextColor(Color.parseColor("#F2771F"));
                    tabClick((String) view.getTag());
                }
            });

        }
    }
    /**
     * Resets tab1 and every dynamic tab from child index 1 onward to the default colour, so only
     * the tab highlighted afterwards stands out.
     */
    public void resetAllTab() {
        tvTab1Name.setTextColor(Color.parseColor("#282828"));
        for (int i=1;i<layoutCategory.getChildCount();i++){
            View itemView = layoutCategory.getChildAt(i);
            TextView tv= itemView.findViewById(R.id.tv_tab_name);
            tv.setTextColor(Color.parseColor("#282828"));
        }
    }
    @Override
    public void onTodaygroupgoodsSucess(List<GoodsData> data) {
        // Replaces the whole horizontal strip with the new list.
        collageAdapter.setNewData(data);
    }
    @Override
    public void onGroupgoodsSucess(List<GoodsData> data) {
        // Page 0 replaces the list, and any later page is appended.
        if (page == 0) {
            adapter.setNewData(data);
        } else {
        adapter.addData(data);
        }
        // An empty page ends load-more and leaves page unchanged. A non-empty page completes the
        // load and moves page on by one.
        if (data.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            page++;
        }
    }
    /**
     * Stores the category for later load-more calls and restarts from page 0, so the response
     * replaces the list.
     */
    private void tabClick(String categoryId) {
        this.categoryId = categoryId;
        page = 0;
        mPresenter.getgroupgoods(categoryId,page);
    }
    //加载更多调用该方法
    @Override
    public void onLoadMoreRequested() {
        // Requests the page after the last one that returned goods, in the current category.
        mPresenter.getgroupgoods(categoryId,page);

    }

    /**
     * Runs on the main thread because it writes to tvLeft.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationListener(LocationEvent event){
        tvLeft.setText(event.getAddressDetail());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner, then unregisters only if still registered, so a second call does
        // not fail on EventBus.
        viewPager.destroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the city picker started with request code 1, and only when it returns
        // RESULT_OK.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String addressName = data.getStringExtra("addressName");
            tvLeft.setText(addressName);
        }
    }

    /**
     * Opens the video list without recording a browse, unlike the layout_one_goods tile.
     */
    public void goToVideoList() {
        startActivity(new Intent(mActivity, VideoListActivity.class));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts banner autoplay while the fragment is visible; onStop pauses it.
        viewPager.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewPager.stop();
    }

}
