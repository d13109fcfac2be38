/*
 * Binds each CommentData to a comment row. It fills in the user, time and text, a shop reply line,
 * an optional shop link, a grid of photo tiles, nested reply lines and an optional score. Views
 * are added by hand into two FlexboxLayouts and cleared on each bind, so recycled rows do not keep
 * old children. Taps on the shop name and the reply button go through the adapter's child-click
 * listener. Taps on a nested reply go to the SecondCommentItemClick callback, which must be set
 * first.
 */
package com.mellemex.caihuaprogram.view.home.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.entiy.home.CommentData;
import com.mellemex.caihuaprogram.utils.CommonUtil;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.mellemex.caihuaprogram.view.shop.activity.PhotoViewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

public class CommentAdapter extends BaseQuickAdapter<CommentData, BaseViewHolder> {

    /**
     * Decides whether the reply button shows: it is visible only when type is 1.
     */
    private int type;

    public CommentAdapter(int type) {
        super(R.layout.item_comment);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentData item) {
        helper.setText(R.id.tv_name, item.getUser().getUser_nickname())
                .setText(R.id.tv_time, item.getGmt_create())
                .setText(R.id.tv_content, item.getComment_content());
        ImageView imageView = helper.getView(R.id.iv_avatar);
        GlideUtils.showImage(imageView, item.getUser().getUser_avatar());
        //商家回复
        helper.setText(R.id.tv_shop_reply, item.getComment_reply() != null &&
                item.getComment_reply().length() != 0 ? "商家回复：" + item.getComment_reply() : "商家暂未回复");
        // The shop-reply block shows only for comments whose store id is neither -1 nor 0.
        helper.setGone(R.id.layout_shop_reply, item.getStore_id() != -1 && item.getStore_id() != 0);

        //商家信息
        helper.setGone(R.id.tv_shop_name, item.getStore_id() != 0 && item.getStore() != null);
        // With no store the text becomes empty, so a recycled row never shows the previous item's
        // shop name.
        helper.setText(R.id.tv_shop_name, item.getStore() != null ? "店铺：" + item.getStore().getStore_name() + " >" : "");
        // Registers the shop name so its taps reach the adapter's item-child-click listener.
        helper.addOnClickListener(R.id.tv_shop_name);
        //回复
        helper.addOnClickListener(R.id.tv_user_reply);
        //添加图片
        FlexboxLayout imgFl = helper.getView(R.id.imageFlexLayout);
        // comment_photo holds URLs separated by semicolons. For example "a.jpg;b.jpg" gives two
        // tiles, and a trailing ";" adds no empty tile because split drops trailing empty strings.
        // Old tiles are removed before adding, because the row may be recycled.
        if (item.getComment_photo() != null && item.getComment_photo().length() > 0) {
            imgFl.setVisibility(View.VISIBLE);
            imgFl.removeAllViews();
            String[] pictures = item.getComment_photo().split(";");
            for (String picture : pictures) {
                addImageViewItem(picture, imgFl);
            }
        } else {
            imgFl.setVisibility(View.GONE);
        }

        //添加二级评论
        // Recycled rows still hold the previous item's replies, so they are cleared first.
        FlexboxLayout commentFl = helper.getView(R.id.flexCommentLayout);
        commentFl.removeAllViews();
        // A null reply list leaves the layout empty, because it was already cleared above.
        if (item.getSecondComment() != null) {
            for (int i = 0; i < item.getSecondComment().size(); i++) {
                addCommentItem(item.getSecondComment().get(i), commentFl, item);
            }
        }

        RatingBar ratingBar = helper.getView(R.id.rider_score);
        // A comment_type of -1 marks a comment without a score, so the rating bar is hidden.
        if (item.getComment_type() != -1) {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(item.getComment_score());
        } else {
            ratingBar.setVisibility(View.GONE);
        }
        //回复按钮，只在type为1时显示
        helper.setGone(R.id.tv_user_reply, type == 1);
    }

    /**
     * Callback for taps on a nested reply line. It receives the top-level comment that owns the
     * reply, not the reply itself.
     */
    public interface SecondCommentItemClick {
        void onSecondCommentItemClick(CommentData commentItem);
    }

    /**
     * Must be set before any nested reply is tapped, because the click handler calls it without a
     * null check.
     */
    private SecondCommentItemClick secondCommentItemClick;

    public void setSecondCommentItemClick(SecondCommentItemClick secondCommentItemClick) {
        this.secondCommentItemClick = secondCommentItemClick;
    }

    /**
     * Inflates one square photo tile that opens the full image when tapped. Two tiles and three
     * margins fill the screen width. For example, a screen 1080 px wide with a 45 px margin gives
     * (1080 − 135) / 2 = 472 px per side.
     */
    private void addImageViewItem(String imgUrl, ViewGroup root) {
        View imageViewItem = LayoutInflater.from(mContext).inflate(R.layout.item_comment_photo, root, false);
        RelativeLayout item_container = imageViewItem.findViewById(R.id.item_container);
        final ImageView imageView = imageViewItem.findViewById(R.id.iv_report_pic);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped URL is passed to PhotoViewActivity under the extra key "url".
                mContext.startActivity(new Intent(mContext, PhotoViewActivity.class)
                        .putExtra("url", imgUrl));
            }
        });
        GlideUtils.showImage(imageView, imgUrl);

        int margin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_15);
        int size = (CommonUtil.getScreenWidth(mContext) - margin * 3) / 2;
        item_container.getLayoutParams().width = size;
        item_container.getLayoutParams().height = size;
        item_container.requestLayout();
        // Appending at getChildCount() keeps the tiles in the same order as the split string.
        root.addView(imageViewItem, root.getChildCount());
    }

    /**
     * Adds one nested reply line in the form "nickname：content". A tap on the line reports the
     * parent comment given as source.
     */
    private void addCommentItem(CommentData commentDataSource, ViewGroup root, CommentData source) {
        String content = commentDataSource.getUser().getUser_nickname() + "：" + commentDataSource.getComment_content();
        final View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_second, root, false);
        TextView tv_content = itemView.findViewById(R.id.tv_comment_content);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                secondCommentItemClick.onSecondCommentItemClick(source);
            }
        });
        tv_content.setText(content);
        root.addView(itemView, root.getChildCount());
    }
}
