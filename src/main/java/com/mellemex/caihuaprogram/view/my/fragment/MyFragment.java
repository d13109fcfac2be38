/*
 * Shows the signed-in user's profile tab and sends each of its entries to another screen. initView
 * first fills the views from the user data cached in MyApplication. loadData and pull-to-refresh
 * then ask RedpacketPresenter for level, user info and red packets, and onUserSuccess writes the
 * fresh user back to that cache. An InfoEvent on the EventBus updates avatar and nickname without
 * a reload, and onViewClicked maps each tapped view id to an activity, a WeChat share or a dial
 * dialog.
 */
package com.mellemex.caihuaprogram.view.my.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.base.fragment.BaseMvpFragment;
import com.mellemex.caihuaprogram.entiy.UserData;
import com.mellemex.caihuaprogram.entiy.my.RedpacketData;
import com.mellemex.caihuaprogram.event.InfoEvent;
import com.mellemex.caihuaprogram.presenter.my.RedpacketContract;
import com.mellemex.caihuaprogram.presenter.my.RedpacketPresenter;
import com.mellemex.caihuaprogram.utils.CommonUtil;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.mellemex.caihuaprogram.utils.WechatShareManager;
import com.mellemex.caihuaprogram.view.home.activity.ShopsInActivity;
import com.mellemex.caihuaprogram.view.my.activity.AccountBalancesActivity;
import com.mellemex.caihuaprogram.view.my.activity.AddressManageActivity;
import com.mellemex.caihuaprogram.view.my.activity.GroupBargainOrderActivity;
import com.mellemex.caihuaprogram.view.my.activity.InfoActivity;
import com.mellemex.caihuaprogram.view.my.activity.IntegralRecordsActivity;
import com.mellemex.caihuaprogram.view.my.activity.IntegralTaskActivity;
import com.mellemex.caihuaprogram.view.my.activity.RedpacketActivity;
import com.mellemex.caihuaprogram.view.my.activity.SetUpActivity;
import com.mellemex.caihuaprogram.view.order.activity.OrderActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseMvpFragment<RedpacketPresenter> implements RedpacketContract.View {


    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tv_asset)
    TextView tvAsset;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_redpacket)
    TextView tvRedpacket;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tv_shops_in)
    TextView tvShopsIn;
    @BindView(R.id.tv_wait_payment)
    TextView tvWaitPayment;
    @BindView(R.id.tv_all_order)
    TextView tvAllOrder;
    @BindView(R.id.tv_after_sale)
    TextView tvAfterSale;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_distribution_raise)
    TextView tvDistributionRaise;
    @BindView(R.id.tv_address_manage)
    TextView tvAddressManage;
    @BindView(R.id.tv_contact_customer_service)
    TextView tvContactCustomerService;
    @BindView(R.id.iv_integral_task)
    ImageView ivIntegralTask;
    @BindView(R.id.rl_account_balances)
    RelativeLayout rlAccountBalances;

    /**
     * User shown in the header; taken from the application cache in initView and replaced on each
     * onUserSuccess.
     */
    private UserData userData;
    /**
     * Obtained in initView and used by the invite share.
     */
    private WechatShareManager wechatShareManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs the host context to be an Activity and throws ClassCastException
        // otherwise. Navigation and the share manager use this reference.
        this.mActivity = (Activity) context;
    }

    @Override
    protected RedpacketPresenter getPresenter() {
        return new RedpacketPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        wechatShareManager = WechatShareManager.getInstance(mActivity);
        // setUserData dereferences this value, so the application must already hold user data when
        // the tab is built, or this throws.
        userData = MyApplication.getInstance().getUserData();
        setUserData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {
        mPresenter.setSwipeRefreshLayout(swipeRefreshLayout);
        mPresenter.getuserlevel();
        mPresenter.getuserinfo();
        mPresenter.getredpackets();
        // The listener is attached in loadData rather than initView, and pulling down repeats the
        // same three requests.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getuserlevel();
                mPresenter.getuserinfo();
                mPresenter.getredpackets();
            }
        });
    }

    /**
     * Reloads only the user info, leaving level and red packets as they are.
     */
    public void refresh() {
        mPresenter.getuserinfo();
    }

    @Override
    public void onListSuccess(List<RedpacketData> data) {
        // Shows how many red packets the list holds, not their total value; an empty list shows 0.
        tvRedpacket.setText(String.valueOf(data.size()));
    }


    @Override
    public void onUserSuccess(UserData data) {
        this.userData = data;
        setUserData();
        // Writing back keeps the application cache current; a new instance's initView and the
        // invite link both read from it.
        MyApplication.getInstance().setUserData(data);
    }

    @Override
    public void onUserLevel(String level) {
        tvLevel.setText(String.format("积分等级：%s", level));
    }

    @OnClick({R.id.tv_wait_payment, R.id.tv_all_order, R.id.tv_after_sale, R.id.tv_complete, R.id.iv_setting,
            R.id.layout_edit, R.id.layout_redpacket,
            R.id.layout_integral, R.id.tv_shops_in,
            R.id.tv_distribution_raise, R.id.tv_address_manage,
            R.id.tv_contact_customer_service, R.id.tv_group_bargain_order,
            R.id.iv_integral_task, R.id.tv_invite, R.id.rl_account_balances})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each order entry opens OrderActivity with its own int (1, 0, 5, 4, and 2 further
            // down). These values have to stay in step with how OrderActivity reads them.
            case R.id.tv_wait_payment:
                OrderActivity.enterOrderActivity(mActivity, 1);
                break;
            case R.id.tv_all_order:
                OrderActivity.enterOrderActivity(mActivity, 0);
                break;
            case R.id.tv_after_sale:
                OrderActivity.enterOrderActivity(mActivity, 5);
                break;
            case R.id.tv_complete:
                OrderActivity.enterOrderActivity(mActivity, 4);
                break;
            case R.id.tv_address_manage:
                startActivity(new Intent(mActivity, AddressManageActivity.class));
                break;
            case R.id.iv_setting:
                startActivity(new Intent(mActivity, SetUpActivity.class));
                break;
            case R.id.layout_edit:
                startActivity(new Intent(mActivity, InfoActivity.class));
                break;
            case R.id.layout_redpacket:
                RedpacketActivity.enterRedpacketActivity(mActivity);
                break;
            case R.id.iv_integral_task:
                // Started from the host Activity with request code 100, so the result goes to that
                // Activity's onActivityResult, not this fragment's.
                mActivity.startActivityForResult(new Intent(mActivity, IntegralTaskActivity.class), 100);
                break;
            case R.id.tv_shops_in:
                startActivity(new Intent(mActivity, ShopsInActivity.class));
                break;
            case R.id.tv_distribution_raise:
                OrderActivity.enterOrderActivity(mActivity, 2);
                break;
            case R.id.layout_integral:
                startActivity(new Intent(mActivity, IntegralRecordsActivity.class));
                break;
            case R.id.tv_invite:
                // Sharing needs the WeChat client; without it only a toast appears.
                if (CommonUtil.isWeixinAvilible(mActivity)) {
                    // The user id comes from the application cache, not the userData field, so the
                    // link uses the value last stored there.
                    String url = "https://www.shop.example/user/invite?user_id=" + MyApplication.getInstance().getUserData().getUser_id();
                    WechatShareManager.ShareContentWebpage shareContentWebpage = wechatShareManager.getShareContentWebpag("推荐有礼", "", url, R.mipmap.icon, null);
                    // WXSceneSession sends the link to a chat rather than to the moments feed.
                    wechatShareManager.shareByWebchat(shareContentWebpage, SendMessageToWX.Req.WXSceneSession);
                } else {
                    showToast("您还没有安装微信，请先安装微信客户端");
                }
                break;
            case R.id.tv_contact_customer_service:
                // The dialog is kept in the alertDialog field, and the number is dialled only
                // after the user confirms.
                alertDialog = new AlertDialog.Builder(getContext()).setTitle("客服")
                        .setMessage("拨打电话：" + MyApplication.getInstance().getOfficialMobile())
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int i) {
                                callPhone(MyApplication.getInstance().getOfficialMobile());
                            }
                        }).create();
                alertDialog.show();
                break;
            case R.id.tv_group_bargain_order:
                startActivity(new Intent(mActivity, GroupBargainOrderActivity.class));
                break;
            case R.id.rl_account_balances:
                startActivity(new Intent(mActivity, AccountBalancesActivity.class));
                break;
        }
    }

    public void callPhone(String phone) {
        // ACTION_DIAL only fills in the dialer and needs no call permission. startActivity throws
        // ActivityNotFoundException when no dialer exists.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * Copies the user's strings straight into the views. The avatar view is hidden when there is
     * no avatar URL; otherwise it is shown, with the image loaded through GlideUtils.
     */
    private void setUserData() {
        tvName.setText(userData.getUser_nickname());
        tvMobile.setText(userData.getUser_mobile());
        tvIntegral.setText(userData.getUser_integral());
        tvAsset.setText(userData.getUser_balance());
        if (userData.getUser_avatar() != null) {
            ivAvatar.setVisibility(View.VISIBLE);
            GlideUtils.showImage(ivAvatar, userData.getUser_avatar());
        } else {
            ivAvatar.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editUser(InfoEvent event) {
        if (event.getAvatar() != null) {
            ivAvatar.setVisibility(View.VISIBLE);
        }
        GlideUtils.showImage(ivAvatar, event.getAvatar());
        tvName.setText(event.getNickname());
    }

    /**
     * Last customer-service dialog built in onViewClicked.
     */
    AlertDialog alertDialog;
}
