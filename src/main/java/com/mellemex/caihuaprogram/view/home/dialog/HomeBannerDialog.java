/*
 * Shows a centered image popup built from either a banner or a red-packet record, and turns a tap
 * on the image into navigation. Each factory stores exactly one of the two records in the
 * arguments, so the other key reads back as null in onViewCreated and the banner branch wins
 * whenever it is present. Every click on the image or the close button first notifies the optional
 * listener, then may open a screen, then dismisses. onStart sizes and centers the window each time
 * the dialog starts.
 */
package com.mellemex.caihuaprogram.view.home.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.fragment.BaseMvpDialogFragment;
import com.mellemex.caihuaprogram.entiy.home.BannerData;
import com.mellemex.caihuaprogram.entiy.home.VideoData;
import com.mellemex.caihuaprogram.entiy.my.RedpacketData;
import com.mellemex.caihuaprogram.presenter.login.BrowseContract;
import com.mellemex.caihuaprogram.presenter.login.BrowsePresenter;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.mellemex.caihuaprogram.view.home.activity.VideoDetailActivity;
import com.mellemex.caihuaprogram.view.my.activity.IntegralTaskActivity;
import com.mellemex.caihuaprogram.view.my.activity.RedpacketActivity;
import com.mellemex.caihuaprogram.view.shop.activity.GoodsListActivity;
import com.mellemex.caihuaprogram.view.shop.activity.PinGoodsDetailActivity;

import java.util.Objects;

public class HomeBannerDialog extends BaseMvpDialogFragment<BrowsePresenter> implements BrowseContract.View {

    @BindView(R.id.iv_banner)
    ImageView ivBanner;

    /**
     * Set from the arguments in onViewCreated; at most one of this and redpacketData is non-null
     * when built through a factory.
     */
    private BannerData bannerData;
    private RedpacketData redpacketData;
    /**
     * Optional; when null, clicks still navigate and dismiss but nobody is told.
     */
    private BannerClickListener bannerClickListener;

    public static HomeBannerDialog newInstance(BannerData bannerData) {
        Bundle args = new Bundle();
        HomeBannerDialog fragment = new HomeBannerDialog();
        args.putSerializable("bannerData", bannerData);
        fragment.setArguments(args);
        return fragment;
    }

    public static HomeBannerDialog newInstance(RedpacketData redpacketData) {
        Bundle args = new Bundle();
        HomeBannerDialog fragment = new HomeBannerDialog();
        args.putSerializable("redpacketData", redpacketData);
        fragment.setArguments(args);
        return fragment;
    }

    public void setBannerClickListener(BannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_home_banner, container, false);
    }

    @Override
    protected BrowsePresenter getPresenter() {
        return new BrowsePresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments from one of the newInstance factories; a dialog created without them
        // has null arguments and this call throws.
        bannerData = (BannerData) getArguments().getSerializable("bannerData");
        redpacketData = (RedpacketData) getArguments().getSerializable("redpacketData");
        // Banner data takes precedence; if neither record is present the image is left unloaded.
        if (bannerData != null) {
            GlideUtils.showImage(ivBanner, bannerData.getBanner_cover());
        } else if (redpacketData != null) {
            GlideUtils.showImage(ivBanner, redpacketData.getRedpacket_cover());
        }
    }


    @OnClick({R.id.iv_banner, R.id.iv_close})
    public void onViewClicked(View view) {
        // Runs for both the image and the close button, before any navigation or dismissal.
        if (bannerClickListener != null) {
            bannerClickListener.onDialogDismiss();
        }
        switch (view.getId()) {
            case R.id.iv_banner:
                if (bannerData != null) {
                    // Detail type picks the target, e.g. "2" with target id "abc" builds a
                    // VideoData of type "0" whose video URL is "abc" and opens the video detail
                    // screen; types "4" and "5" ignore the target id.
                    if ("2".equals(bannerData.getDetail_type())) {
                        // The dialog reports browsing with "2", while the banner page reports "1";
                        // only the video and goods-list branches report at all.
                        mPresenter.userbrowse("2");
                        VideoData videoData = new VideoData();
                        videoData.setType("0");
                        videoData.setVideo_url(bannerData.getTarget_id());
                        VideoDetailActivity.enterVideoDetailActivity(getActivity(), videoData);
                    } else if ("1".equals(bannerData.getDetail_type())) {
                        mPresenter.userbrowse("2");
                        GoodsListActivity.enterGoodsListActivity(getActivity(), bannerData.getTarget_id());
                    } else if ("4".equals(bannerData.getDetail_type())) {
                        mActivity.startActivity(new Intent(mActivity, IntegralTaskActivity.class));
                    } else if ("5".equals(bannerData.getDetail_type())) {
                        RedpacketActivity.enterRedpacketActivity(mActivity);
                    } else if ("0".equals(bannerData.getDetail_type())) {
                        PinGoodsDetailActivity.enterPinGoodsDetailActivity(mActivity, bannerData.getTarget_id());
                    }
                } else if (redpacketData != null) {
                    RedpacketActivity.enterRedpacketActivity(mActivity);
                }
                // Dismisses even when the detail type matches none of the branches, so an unknown
                // type just closes the popup.
                dismiss();
                break;

            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Throws a NullPointerException if no dialog exists, for example when the fragment is not
        // shown as a dialog.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        // A transparent window background lets only the inflated layout show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.CenterDialog);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // getDimension returns pixels as a float; the cast truncates any fraction.
        attributes.width = (int) getResources().getDimension(R.dimen.dimen_375);
        window.setAttributes(attributes);
    }

    /**
     * Callback through which the host learns that the popup is being closed by a click.
     */
    public interface BannerClickListener {
        void onDialogDismiss();
    }
}
