/*
 * Binds each LiveCommentData to a row showing the commenter's nickname and the comment text, for
 * the comment list on the video detail screen.
 */
package com.mellemex.caihuaprogram.view.home.adapter;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.entiy.home.LiveCommentData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VideoDetailAdapter extends BaseQuickAdapter<LiveCommentData, BaseViewHolder> {

    public VideoDetailAdapter() {
        super(R.layout.activity_video_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCommentData item) {
        helper.setText(R.id.tv_name, item.getUser_nickname());
        helper.setText(R.id.tv_content, item.getComment_content());
    }

}
