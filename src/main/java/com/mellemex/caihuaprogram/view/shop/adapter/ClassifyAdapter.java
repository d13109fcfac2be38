/*
 * Lists mall categories and highlights exactly one row as selected. The selected row index is kept
 * in position, which starts at 0 so the first row is highlighted. classifyChoose moves the
 * highlight by refreshing the old and new rows, and convert decides each row's state.
 */
package com.mellemex.caihuaprogram.view.shop.adapter;

import android.widget.TextView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.bean.MallCategory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassifyAdapter extends BaseQuickAdapter<MallCategory, BaseViewHolder> {

    private int position = 0;

    public ClassifyAdapter(List<MallCategory> data) {
        super(R.layout.item_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallCategory item) {
        TextView textView = helper.getView(R.id.tv_classify);
        // Rows are recycled, so the selected flag is reset before deciding; otherwise a reused
        // view could keep an old highlight.
        textView.setSelected(false);
        textView.setText(item.getCategory_content());
        if (helper.getLayoutPosition() == position) {
            textView.setSelected(true);
        }
    }

    public void classifyChoose(int position) {
        // Both rows are only marked for rebinding here, and the rebind runs after the field is
        // updated. Choosing 3 while 0 is selected redraws row 0 without the highlight and row 3
        // with it.
        notifyItemChanged(this.position);
        notifyItemChanged(position);
        this.position = position;
    }
}
