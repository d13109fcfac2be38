/*
 * Shows one row per points mission: its text, its points and a button that reads done or to-do.
 * The done state comes only from whether the mission's record is empty. The button is registered
 * as a child click, so the hosting screen's child listener decides what the tap does. The host can
 * call isDone on its own to skip missions already done.
 */
package com.mellemex.caihuaprogram.view.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.entiy.my.MissionData;

/**
 * Points missions. A mission with a record is done, and its button is disabled; tv_go is a child
 * click.
 */
public class MissionAdapter extends BaseQuickAdapter<MissionData, BaseViewHolder> {

    public MissionAdapter() {
        super(R.layout.item_mission);
    }

    /**
     * A null or empty record means not done; any record counts as done, whatever it holds.
     */
    public static boolean isDone(MissionData item) {
        return item.getRecord() != null && !item.getRecord().isEmpty();
    }

    @Override
    protected void convert(BaseViewHolder helper, MissionData item) {
        boolean done = isDone(item);
        helper.setText(R.id.tv_content, item.getMission_content());
        // Example: mission_integral "5" shows "+5积分".
        helper.setText(R.id.tv_integral, String.format("+%s积分", item.getMission_integral()));
        helper.setText(R.id.tv_go, done ? "已完成" : "去完成");
        // Rows are recycled, so the enabled state is set in both directions each time, never only
        // for done rows.
        helper.getView(R.id.tv_go).setEnabled(!done);
        // Needed for the host's item child click listener to get tv_go taps; a disabled button
        // gets no taps, so done missions send none.
        helper.addOnClickListener(R.id.tv_go);
    }
}
