/*
 * Shows one group-buy cart's status and a paged list of group-buy goods, and lets the user share
 * the group to WeChat. initData reads the cart id from the intent, sets up the list, and asks the
 * presenter for the group detail and for the first goods page. The presenter answers through
 * onGroupDetail and onGroupgoodsSucess. onGroupDetail stores the cart for sharing and fills either
 * the completed panel or the pending panel, which holds a remaining-member count, a 24-hour
 * countdown and avatar slots. page advances only on non-empty results and is reused by load-more
 * requests, and onDestroy cancels the countdown.
 */
package com.mellemex.caihuaprogram.view.order.activity;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.entiy.home.GoodsData;
import com.mellemex.caihuaprogram.presenter.home.GroupDetailContract;
import com.mellemex.caihuaprogram.presenter.home.GroupDetailPresenter;
import com.mellemex.caihuaprogram.utils.CommonUtil;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.mellemex.caihuaprogram.utils.TimeUtil;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.utils.WechatShareManager;
import com.mellemex.caihuaprogram.view.home.adapter.HomeAdapter;
import com.mellemex.caihuaprogram.view.shop.activity.PinGoodsDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.Date;
import java.util.List;

public class GroupDetailActivity extends BaseMvpActivity<GroupDetailPresenter>  implements GroupDetailContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_group_remain_count)
    TextView tvGroupRemainCount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.layout_avatar)
    LinearLayout layoutAvatar;
    @BindView(R.id.layout_no_group)
    LinearLayout layoutNoGroup;
    @BindView(R.id.layout_success_avatar)
    LinearLayout layoutSuccessAvatar;
    @BindView(R.id.tv_success_des)
    TextView tvSuccessDes;
    @BindView(R.id.layout_success_group)
    LinearLayout layoutSuccessGroup;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Next page index to request. It starts at 0 and goes up by one for each non-empty page, so
     * the first request and the load-more requests share it.
     */
    private int page = 0;
    private HomeAdapter adapter;
    /**
     * Created only when the group is still pending; onDestroy cancels and clears it.
     */
    private CountDownTimer timer;

    /**
     * Comes from the "cart_id" extra and is null if that extra is absent. It is passed unchanged
     * to the presenter and into the share link.
     */
    String groupCartId;
    /**
     * Null until onGroupDetail runs; while it is null, the share click returns early.
     */
    CartBean cartBean;

    private WechatShareManager wechatShareManager;

    @Override
    protected void initData() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("团购详情");

        groupCartId = getIntent().getStringExtra("cart_id");

        wechatShareManager = WechatShareManager.getInstance(this);

        adapter = new HomeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Each list item is a GoodsData; tapping one opens the goods detail screen for that item's
        // goods id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsData data = (GoodsData) adapter.getItem(position);
                PinGoodsDetailActivity.enterPinGoodsDetailActivity(GroupDetailActivity.this, data.getGoods_id());
            }
        });
        adapter.setOnLoadMoreListener(this, recyclerView);

        mPresenter.getGroupDetail(groupCartId);
        // The goods list starts from page 0 with a null first argument; later pages are requested
        // through onLoadMoreRequested.
        mPresenter.getgroupgoods(null, page);
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls that would write to tvTime after the screen is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected GroupDetailPresenter getPresenter() {
        return new GroupDetailPresenter();
    }


    @Override
    public void onGroupgoodsSucess(List<GoodsData> result) {
        // Page 0 replaces the list and later pages append. For example, a first call with 10 items
        // sets them and moves page to 1; a later call with 0 items ends load-more and leaves page
        // at 1.
        if (page == 0) {
            adapter.setNewData(result);
        } else {
            adapter.addData(result);
        }
        if (result.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public void onGroupDetail(CartBean cartBean) {
        this.cartBean = cartBean;
        // Only the string "1" counts as grouped; any other value, including null, shows the
        // pending panel.
        if ("1".equals(cartBean.getIs_grouped())) {
            layoutSuccessGroup.setVisibility(View.VISIBLE);
            layoutNoGroup.setVisibility(View.GONE);
            tvSuccessDes.setText(String.format("恭喜您！拼团成功，请耐心等待商家发货\n确认收货后可返还%s积分", cartBean.getGroup_integral()));

            // Adds one avatar slot per required member, and slots past the end of user_list get no
            // loaded image. getGroup_count must parse as an int, or this throws
            // NumberFormatException.
            for (int i = 0; i < Integer.parseInt(cartBean.getGroup_count()); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_group_avatar, layoutSuccessAvatar, false);
                ImageView ivAvatar = view.findViewById(R.id.iv_avatar);

                if (i < cartBean.getUser_list().size()) {
                    GlideUtils.showImage(ivAvatar, cartBean.getUser_list().get(i).getUser_avatar(), R.mipmap.pic_user_head);
                }
                layoutSuccessAvatar.addView(view);
            }
        } else {
            layoutSuccessGroup.setVisibility(View.GONE);
            layoutNoGroup.setVisibility(View.VISIBLE);
            tvDescription.setText(String.format("拼团须知：好友参团，拼团成功，可返还%s积分", cartBean.getGroup_integral()));
            // Remaining members are the group count minus the joined users. For example, a count
            // of "3" with 1 user gives 2. With no user list, the code assumes one member has
            // joined.
            int diff = Integer.parseInt(cartBean.getGroup_count()) - 1;
            if (cartBean.getUser_list() != null) {
                diff = Integer.parseInt(cartBean.getGroup_count()) - cartBean.getUser_list().size();
            }
            tvGroupRemainCount.setText(String.format("还差%s人成团", diff));

            // 24小时后的时间毫秒数
            final long endTime = new Date().getTime() + 24 * 60 * 60 * 1000;

            tvTime.setText(String.format("距结束还剩 %s", TimeUtil.getGroupRemainTimeUntilEndTime(endTime)));

            // Ticks every second for 24 hours. Each tick recomputes the text from endTime rather
            // than from millisUntilFinished, and onFinish replaces it with the expired label.
            timer = new CountDownTimer(24 * 60 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTime.setText(String.format("距结束还剩 %s", TimeUtil.getGroupRemainTimeUntilEndTime(endTime)));
                }

                @Override
                public void onFinish() {
                    tvTime.setText("已过期");
                }
            };
            timer.start();

            for (int i = 0; i < Integer.parseInt(cartBean.getGroup_count()); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_group_avatar, layoutAvatar, false);
                ImageView ivAvatar = view.findViewById(R.id.iv_avatar);

                if (cartBean.getUser_list() != null && i < cartBean.getUser_list().size()) {
                    GlideUtils.showImage(ivAvatar, cartBean.getUser_list().get(i).getUser_avatar(), R.mipmap.pic_user_head);
                }

                layoutAvatar.addView(view);
            }
        }

    }

    @OnClick(R.id.tv_share)
    public void onViewClicked() {
        // WeChat must be installed. This check comes before the cart check, so the user is told
        // why nothing happens.
        if (!CommonUtil.isWeixinAvilible(this)) {
            showToast("您还没有安装微信，请先安装微信客户端");
            return;
        }

        if (cartBean == null) {
            return;
        }
        // goods_photo is a ';'-separated list, and only the first entry is used as the share
        // thumbnail; a value with no ';' gives the whole string.
        String[] images = cartBean.getGoods_photo().split(";");
        // The link carries the goods id and this screen's cart id as query parameters.
        String url = String.format("https://www.share-site.example/user/share?group_goods_id=%s&target_cart_id=%s", cartBean.getGoods_id(), groupCartId);
        WechatShareManager.ShareContentWebpage content = wechatShareManager.getShareContentWebpag(
                cartBean.getGoods_name(), "", url, R.mipmap.icon, images[0]);
        // WXSceneSession sends the page to a WeChat chat rather than to Moments.
        wechatShareManager.shareByWebchat(content, SendMessageToWX.Req.WXSceneSession);

    }

    @Override
    public void onLoadMoreRequested() {
        // Requests whichever page onGroupgoodsSucess last advanced to; page is not incremented
        // here.
        mPresenter.getgroupgoods(null, page);
    }
}
