/*
 * Shows one banner image as a page and opens a screen when it is tapped. loadData reads the banner
 * from the arguments, loads its cover, and attaches a click listener that routes on the banner's
 * detail type. Only types "1", "2", "4" and "5" lead anywhere; any other value makes the tap do
 * nothing.
 */
package com.mellemex.caihuaprogram.view.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.fragment.BaseMvpFragment;
import com.mellemex.caihuaprogram.entiy.home.BannerData;
import com.mellemex.caihuaprogram.entiy.home.VideoData;
import com.mellemex.caihuaprogram.presenter.login.BrowseContract;
import com.mellemex.caihuaprogram.presenter.login.BrowsePresenter;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.mellemex.caihuaprogram.view.home.activity.VideoDetailActivity;
import com.mellemex.caihuaprogram.view.my.activity.IntegralTaskActivity;
import com.mellemex.caihuaprogram.view.my.activity.RedpacketActivity;
import com.mellemex.caihuaprogram.view.shop.activity.GoodsListActivity;

public class BannerFragment extends BaseMvpFragment<BrowsePresenter> implements BrowseContract.View {

    @BindView(R.id.iv_banner)
    ImageView ivBanner;

    /**
     * Null until loadData finds a banner in the arguments; the click listener reads it later.
     */
    private BannerData bannerData;

    public static BannerFragment newInstance(BannerData bannerData) {
        Bundle args = new Bundle();
        BannerFragment fragment = new BannerFragment();
        args.putSerializable("bannerData", bannerData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BrowsePresenter getPresenter() {
        return new BrowsePresenter();
    }

    @Override
    protected void loadData() {
        // Missing arguments or a missing banner leave the image empty and without a click
        // listener.
        if (getArguments() == null) return;
        bannerData = (BannerData) getArguments().getSerializable("bannerData");
        if (bannerData == null) return;
        GlideUtils.showImage(ivBanner, bannerData.getBanner_cover());
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type "2" the target id becomes the video URL of a VideoData of type "0"; for
                // type "1" it is passed as the goods-list target.
                if ("2".equals(bannerData.getDetail_type())) {
                    // Reports browsing with "1" before opening the screen; the "4" and "5"
                    // branches report nothing.
                    mPresenter.userbrowse("1");
                    VideoData videoData = new VideoData();
                    videoData.setType("0");
                    videoData.setVideo_url(bannerData.getTarget_id());
                    VideoDetailActivity.enterVideoDetailActivity(mActivity, videoData);
                } else if ("1".equals(bannerData.getDetail_type())) {
                    mPresenter.userbrowse("1");
                    GoodsListActivity.enterGoodsListActivity(getActivity(), bannerData.getTarget_id());
                } else if ("4".equals(bannerData.getDetail_type())) {
                    mActivity.startActivity(new Intent(mActivity, IntegralTaskActivity.class));
                } else if ("5".equals(bannerData.getDetail_type())) {
                    RedpacketActivity.enterRedpacketActivity(mActivity);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_banner;
    }

    @OnClick(R.id.iv_banner)
    public void onViewClicked() {

    }
}
