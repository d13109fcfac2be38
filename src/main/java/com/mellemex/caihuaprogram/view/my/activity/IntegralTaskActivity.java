package com.mellemex.caihuaprogram.view.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.entiy.my.MissionData;
import com.mellemex.caihuaprogram.entiy.my.SignResult;
import com.mellemex.caihuaprogram.event.ShareEvent;
import com.mellemex.caihuaprogram.presenter.my.IntegralTaskContract;
import com.mellemex.caihuaprogram.presenter.my.IntegralTaskPresenter;
import com.mellemex.caihuaprogram.utils.CommonUtil;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.utils.WechatShareManager;
import com.mellemex.caihuaprogram.view.my.adapter.MissionAdapter;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Daily sign-in and the points missions. A mission done elsewhere in the app is recorded, then this
 * screen closes with the int extra "type" that tells MainActivity where to go: 1 home tab, 3 shop
 * tab, 4 home tab and the video list. A sharing mission shares to WeChat here and is recorded once
 * WeChat reports the share (ShareEvent).
 */
public class IntegralTaskActivity extends BaseMvpActivity<IntegralTaskPresenter> implements IntegralTaskContract.View {

    /** Result "type" values read by MainActivity. */
    private static final int TYPE_HOME = 1;
    private static final int TYPE_SHOP = 3;
    private static final int TYPE_VIDEO = 4;

    @BindView(R.id.tv_day_integral)
    TextView tvDayIntegral;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private MissionAdapter adapter;
    private WechatShareManager wechatShareManager;
    private boolean signed;
    /** The sharing mission waiting for WeChat to report the share. */
    private String shareMissionId;

    @Override
    protected IntegralTaskPresenter getPresenter() {
        return new IntegralTaskPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_task;
    }

    @Override
    protected void initView() {
        super.initView();
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        new TitleBar(this).setTitle("做任务赚积分");
        wechatShareManager = WechatShareManager.getInstance(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MissionAdapter();
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mPresenter.getsign();
        mPresenter.mission();
    }

    @Override
    protected void onClick() {
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            MissionData mission = adapter.getItem(position);
            if (mission != null && view.getId() == R.id.tv_go) {
                doMission(mission);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.tv_sign})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_sign && !signed) {
            mPresenter.sign();
        }
    }

    private void doMission(MissionData mission) {
        if (MissionAdapter.isDone(mission)) {
            return;
        }
        String missionId = String.valueOf(mission.getMission_id());
        if (isShare(mission)) {
            // Sharing needs WeChat installed; otherwise only a toast is shown.
            if (!CommonUtil.isWeixinAvilible(this)) {
                showToast("您还没有安装微信，请先安装微信客户端");
                return;
            }
            shareMissionId = missionId;
            String url = "https://www.shop.example/user/invite?user_id=" + MyApplication.getInstance().getUserData().getUser_id();
            WechatShareManager.ShareContentWebpage shareContentWebpage = wechatShareManager.getShareContentWebpag("推荐有礼", "", url, R.mipmap.icon, null);
            wechatShareManager.shareByWebchat(shareContentWebpage, SendMessageToWX.Req.WXSceneSession);
            return;
        }
        mPresenter.addmissionrecord(missionId);
    }

    /** WeChat reported a successful share: the sharing mission that started it is recorded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShare(ShareEvent event) {
        if (shareMissionId != null) {
            mPresenter.addmissionrecord(shareMissionId);
            shareMissionId = null;
        }
    }

    private static boolean isShare(MissionData mission) {
        return mission.getMission_content() != null && mission.getMission_content().contains("分享");
    }

    /**
     * Where a mission is done, read from its text: videos are listed from the home tab, stores on
     * the shop tab, and everything else (group goods, today's prices, today's comments) is on the
     * home tab.
     */
    private static int missionType(MissionData mission) {
        String content = mission.getMission_content() != null ? mission.getMission_content() : "";
        if (content.contains("视频")) {
            return TYPE_VIDEO;
        }
        if (content.contains("店")) {
            return TYPE_SHOP;
        }
        return TYPE_HOME;
    }

    @Override
    public void onSignResult(SignResult data) {
        signed = data != null && data.getSign() != null;
        tvSign.setText(signed ? "已签到" : "签到");
        tvSign.setEnabled(!signed);
        tvDayIntegral.setText(String.format("每日签到可获得%s积分", data != null && data.getDay_integral() != null ? data.getDay_integral() : "0"));
    }

    @Override
    public void onSignSuccess() {
        showToast("签到成功");
        mPresenter.getsign();
    }

    @Override
    public void onMissionSuccess(List<MissionData> data) {
        adapter.setNewData(data);
    }

    @Override
    public void onRecordSuccess(String missionId) {
        MissionData mission = null;
        for (MissionData item : adapter.getData()) {
            if (missionId.equals(String.valueOf(item.getMission_id()))) {
                mission = item;
                break;
            }
        }
        // A shared mission is already done: the list shows it so.
        if (mission == null || isShare(mission)) {
            showToast("任务完成");
            mPresenter.mission();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type", missionType(mission));
        setResult(RESULT_OK, intent);
        finish();
    }
}
