/*
 * Lets the user rate an order's shop and, when the rider section is shown, its rider, write a
 * comment and attach up to nine uploaded photos, then submits it all through
 * CommentOrderPresenter. initData reads the OrderBean extra and wires the title-bar submit action,
 * the photo picker and both rating bars. A picked image goes from onActivityResult to
 * mPresenter.upload, and its URL comes back in onUploadSuccess. photoList and imgUrl hold the same
 * URLs as a list and as a ';'-joined string, and every add or delete updates both before the tiles
 * are redrawn.
 */
package com.mellemex.caihuaprogram.view.order.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.bean.OrderBean;
import com.mellemex.caihuaprogram.presenter.order.CommentOrderContract;
import com.mellemex.caihuaprogram.presenter.order.CommentOrderPresenter;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.google.android.flexbox.FlexboxLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class OrderEvaluationActivity extends BaseMvpActivity<CommentOrderPresenter> implements CommentOrderContract.View {


    @BindView(R.id.tv_rider_name)
    TextView tvRiderName;
    @BindView(R.id.rider_score)
    RatingBar riderScore;
    @BindView(R.id.layout_rider)
    LinearLayout layoutRider;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.shop_score)
    RatingBar shopScore;
    @BindView(R.id.et_comment_content)
    EditText etCommentContent;
    @BindView(R.id.layout_shop)
    LinearLayout layoutShop;
    @BindView(R.id.layout_photo_container)
    FlexboxLayout layoutPhotoContainer;
    @BindView(R.id.image_add_photo)
    ImageView imageAddPhoto;
    OrderBean orderBean;
    /**
     * Uploaded photo URLs in display order. initPhoto replaces this list outright, so any earlier
     * reference to it goes stale after a delete.
     */
    List<String> photoList = new ArrayList<>();
    private static final int REQUEST_IMAGE = 1;
    /**
     * imgUrl is null until the first upload succeeds, is "" after the last photo is deleted, and
     * is sent as it stands.
     */
    private String imgUrl;
    /**
     * Ratings come from String.valueOf(float), so a 4-star choice gives "4.0". null means the bar
     * was never changed, and that blocks submission.
     */
    private String chooseShopScore;
    private String chooseRiderScore;

    @Override
    protected void initData() {
        orderBean= (OrderBean) getIntent().getSerializableExtra("orderBean");
        // Only a pick code of "0" shows the rider section. Otherwise the rider score is preset to
        // "0" so that the null check on submit cannot block an order that has no visible rider
        // bar.
        if ("0".equals(orderBean.getPick_code())) {
            layoutRider.setVisibility(View.VISIBLE);
        }else{
            layoutRider.setVisibility(View.GONE);
            chooseRiderScore="0";
        }
                tvShopName.setText(orderBean.getStore().getStore_name());
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("订单评价");
        titleBar.getRight().setText("提交评价");
        titleBar.getRight().setTextColor(Color.parseColor("#F2771F"));
        titleBar.getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: content, then rider score, then shop score. The
                // first one that fails shows its toast and returns, so nothing is sent until all
                // three pass.
                if(etCommentContent.getText().toString().length()<1){
                    showToast("请输入内容");
                    return;
                }
                if(chooseRiderScore==null){
                    showToast("请对骑手评价");
                    return;
                }
                if(chooseShopScore==null){
                    showToast("请对商家评价");
                    return;
                }
                mPresenter.orderComment(orderBean.getOrder_id(),etCommentContent.getText().toString(), imgUrl,  chooseShopScore, chooseRiderScore);
            }
        });
        imageAddPhoto.setOnClickListener(v -> MultiImageSelector.create()
                .showCamera(true) // 显示相机
                .single() // 单选模式
                .start(OrderEvaluationActivity.this, REQUEST_IMAGE));
        // The listener fires only on a change, so an untouched bar keeps its score null. Dragging
        // back to zero gives "0.0", which passes the check.
        shopScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                chooseShopScore = String.valueOf(rating);
            }
        });
        riderScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                chooseRiderScore = String.valueOf(rating);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_evaluation;
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected CommentOrderPresenter getPresenter() {
        return new CommentOrderPresenter();
    }

    @Override
    public void onSuccess() {
        showToast("评价成功");
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes only reach super. In single mode only the first
        // returned path is uploaded.
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {
            if (data == null) {
                return;
            }
            List<String> paths=data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            mPresenter.upload(new File(paths.get(0)));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

        @Override
    public void onUploadSuccess(String url) {
        photoList.add(url);
        imgUrl = listToString(photoList);
        addImageViewItem(url, layoutPhotoContainer);
        // The add button hides once the ninth photo is in: 8 photos plus one upload gives size 9,
        // so it becomes GONE.
        imageAddPhoto.setVisibility(photoList.size() < 9 ? View.VISIBLE : View.GONE);
    }

    /**
     * Inflates one tile that shows url through Glide. Its delete button drops every entry equal to
     * url, rejoins imgUrl and redraws all tiles through initPhoto.
     */
    private void addImageViewItem(String url, ViewGroup viewGroup) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_photo, viewGroup, false);
        ImageView ivPhoto = view.findViewById(R.id.iv_report_pic);
        GlideUtils.showImage(ivPhoto, url);
        ImageView ivDelete = view.findViewById(R.id.iv_delete);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeItemFromList(photoList, url);
                imgUrl = listToString(photoList);
                initPhoto();
            }
        });
        // Inserting at childCount - 1 puts the tile before the container's current last child, so
        // that child stays at the end.
        viewGroup.addView(view, viewGroup.getChildCount() - 1);
    }

    /**
     * Children are collected first and removed afterwards, because removing inside the index loop
     * would shift later children down and skip them.
     */
    private void clearMediaItemExcludedPicAdd(ViewGroup layoutPhotoContainer, int picAddId) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < layoutPhotoContainer.getChildCount(); i++) {
            View child = layoutPhotoContainer.getChildAt(i);
            if (child.getId() != picAddId) {
                views.add(child);
            }
        }
        for (View view : views) {
            layoutPhotoContainer.removeView(view);
        }
    }

    private void initPhoto() {
        clearMediaItemExcludedPicAdd(layoutPhotoContainer, R.id.image_add_photo);
        // The length check matters because "".split(";") yields one empty element, which would
        // become a blank tile. For example, "a;b" rebuilds [a, b].
        photoList = imgUrl.length() > 0 ? new ArrayList<>(Arrays.asList(imgUrl.split(";"))) : new ArrayList<String>();
        for (int i = 0; i < photoList.size(); i++) {
            addImageViewItem(photoList.get(i), layoutPhotoContainer);
        }
        imageAddPhoto.setVisibility(photoList.size() >= 9 ? View.GONE : View.VISIBLE);
    }

    public void removeItemFromList(List<String> lstString, String matchStr) {
        // Removing through the iterator lets the list shrink while it is walked without a
        // ConcurrentModificationException. Every equal entry goes, not only the first.
        Iterator<String> it = lstString.iterator();
        while (it.hasNext()) {
            String str = it.next();
            if (str.equals(matchStr)) {
                it.remove();
            }
        }
    }

    /**
     * Puts ';' only between items: [a, b, c] gives "a;b;c", an empty list gives "", and null gives
     * null.
     */
    public static String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        //第一个前面不拼接";"
        for (String string : list) {
            if (first) {
                first = false;
            } else {
                result.append(";");
            }
            result.append(string);
        }
        return result.toString();
    }
}
