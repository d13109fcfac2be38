package com.mellemex.caihuaprogram.view.home.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.entiy.home.VideoData;
import com.mellemex.caihuaprogram.utils.CommonUtil;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds each VideoData to a video list row: the cover image, the duration formatted by CommonUtil
 * and a description. Taps on the play button go through the adapter's child-click listener. A type
 * of "0" turns the row into a live-stream entry.
 */
public class VideoListAdapter extends BaseQuickAdapter<VideoData, BaseViewHolder> {

    public VideoListAdapter() {
        super(R.layout.activity_video_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoData item) {
        ImageView imageView = helper.getView(R.id.iv_video);
        GlideUtils.showImage(imageView, item.getVideo_cover());
        helper.setText(R.id.tv_duration, CommonUtil.getVideoTimeByDuration(item.getVideo_duration()));
        helper.addOnClickListener(R.id.iv_play);
        // Type "0" means a live stream. The title gets a live prefix and a red colour, and the
        // duration is hidden. Other types use dark text and show the duration.
        if (item.getType().equals("0")) {
            helper.setText(R.id.tv_description, "正在直播中————" + item.getVideo_title());
            helper.setTextColor(R.id.tv_description, Color.parseColor("#FF3300"));
            helper.setGone(R.id.tv_duration, false);
        } else {
            // The colour and visibility are set in both branches, so a recycled row never keeps
            // the live styling of a previous item.
            helper.setTextColor(R.id.tv_description, Color.parseColor("#282828"));
            helper.setText(R.id.tv_description, item.getVideo_title());
            helper.setGone(R.id.tv_duration, true);
        }

    }

}
