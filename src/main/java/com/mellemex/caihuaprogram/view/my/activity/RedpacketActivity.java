package com.mellemex.caihuaprogram.view.my.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.entiy.UserData;
import com.mellemex.caihuaprogram.entiy.my.RedpacketData;
import com.mellemex.caihuaprogram.presenter.my.RedpacketContract;
import com.mellemex.caihuaprogram.presenter.my.RedpacketPresenter;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.view.my.adapter.RedpacketAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's red packets. Opened for an order it lists only the packets that fit that order, and a
 * tap returns the packet as "redpacketData" (null when the packet already chosen is tapped again).
 */
public class RedpacketActivity extends BaseMvpActivity<RedpacketPresenter> implements RedpacketContract.View {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private RedpacketAdapter adapter;

    /** True when opened from an order to pick a packet. */
    private boolean choose;
    private String storeId;
    private String price;
    /** "1" group order, "2" store order. */
    private String orderType;
    /** The packet already chosen for the order, or null. */
    private String redpacketId;

    /** Lists the user's red packets. */
    public static void enterRedpacketActivity(Context context) {
        context.startActivity(new Intent(context, RedpacketActivity.class));
    }

    /**
     * Picks a red packet for an order (request code 2).
     *
     * @param storeId     the order's store, "0" for a group order
     * @param price       the amount the order still costs
     * @param orderType   "1" group order, "2" store order
     * @param redpacketId the packet already chosen, or null
     */
    public static void enterRedpacketActivity(Activity activity, String storeId, String price, String orderType, String redpacketId) {
        Intent intent = new Intent(activity, RedpacketActivity.class);
        intent.putExtra("choose", true);
        intent.putExtra("store_id", storeId);
        intent.putExtra("price", price);
        intent.putExtra("order_type", orderType);
        intent.putExtra("redpacket_id", redpacketId);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected RedpacketPresenter getPresenter() {
        return new RedpacketPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redpacket;
    }

    @Override
    protected void initView() {
        super.initView();
        choose = getIntent().getBooleanExtra("choose", false);
        storeId = getIntent().getStringExtra("store_id");
        price = getIntent().getStringExtra("price");
        orderType = getIntent().getStringExtra("order_type");
        redpacketId = getIntent().getStringExtra("redpacket_id");

        new TitleBar(this).setTitle(choose ? "选择红包" : "我的红包");
        tvEmpty.setText(choose ? "暂无可用红包" : "暂无红包");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RedpacketAdapter();
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mPresenter.getredpackets();
    }

    @Override
    protected void onClick() {
        if (!choose) {
            return;
        }
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            RedpacketData data = adapter.getItem(position);
            if (data == null) {
                return;
            }
            // Tapping the packet already chosen gives it up.
            RedpacketData chosen = data.isChoose() ? null : data;
            Intent intent = new Intent();
            intent.putExtra("redpacketData", chosen);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void onListSuccess(List<RedpacketData> data) {
        adapter.setNewData(choose ? fitting(data) : data);
        boolean empty = adapter.getData().isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        recycleView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * The packets this order may use, the chosen one marked. The price handed in already has the
     * chosen packet taken off, so it is added back before the thresholds are compared.
     */
    private List<RedpacketData> fitting(List<RedpacketData> data) {
        double orderPrice = toDouble(price);
        for (RedpacketData item : data) {
            if (item.getRedpacket_id() != null && item.getRedpacket_id().equals(redpacketId)) {
                orderPrice += toDouble(item.getRedpacket_reduceprice());
                break;
            }
        }
        List<RedpacketData> list = new ArrayList<>();
        for (RedpacketData item : data) {
            if (fits(item, orderPrice)) {
                item.setChoose(item.getRedpacket_id() != null && item.getRedpacket_id().equals(redpacketId));
                list.add(item);
            }
        }
        return list;
    }

    /**
     * redpacket_type: 1 group goods only, 2 the given store only, 3 any store, 4 anything, 5 group
     * goods or the given store; and the order must reach redpacket_fullprice.
     */
    private boolean fits(RedpacketData item, double orderPrice) {
        boolean group = "1".equals(orderType);
        boolean sameStore = storeId != null && storeId.equals(item.getStore_id());
        boolean reached = orderPrice >= toDouble(item.getRedpacket_fullprice());
        switch (item.getRedpacket_type()) {
            case 1:
                return group && reached;
            case 2:
                return !group && sameStore && reached;
            case 3:
                return !group && reached;
            case 4:
                return reached;
            case 5:
                return (group || sameStore) && reached;
            default:
                return false;
        }
    }

    private static double toDouble(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onUserSuccess(UserData data) {
    }

    @Override
    public void onUserLevel(String level) {
    }
}
