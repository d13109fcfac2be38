/*
 * Lets the user write a dish review with up to nine photos and submit it through
 * TodayCommentPresenter. The add-photo button opens a single-image picker, and the chosen file is
 * uploaded by the presenter. onUploadSuccess then appends the returned URL to photoList, rebuilds
 * imgUrl as a semicolon-joined string and adds a thumbnail ahead of the add button. Deleting a
 * thumbnail removes its URL from photoList and rebuilds imgUrl, and initPhoto then re-splits
 * imgUrl and redraws every thumbnail. Submitting sends the text and imgUrl; onCommentSuccess
 * returns RESULT_OK to the caller and closes.
 */
package com.mellemex.caihuaprogram.view.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.entiy.home.CommentData;
import com.mellemex.caihuaprogram.presenter.home.TodayCommentContract;
import com.mellemex.caihuaprogram.presenter.home.TodayCommentPresenter;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.google.android.flexbox.FlexboxLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class CommentActivity extends BaseMvpActivity<TodayCommentPresenter> implements TodayCommentContract.View {
    /**
     * Request code that ties the picker started in onClick to the branch handled in
     * onActivityResult.
     */
    private static final int REQUEST_IMAGE = 101;

    @BindView(R.id.et_feed_beack)
    EditText etFeedBeack;
    @BindView(R.id.image_add_photo)
    ImageView imageAddPhoto;
    @BindView(R.id.btn_feed_back)
    TextView btnFeedBack;
    @BindView(R.id.layout_photo_container)
    FlexboxLayout layoutPhotoContainer;
    /**
     * Semicolon-joined URLs of the uploaded photos, kept in step with photoList; it is null until
     * the first upload succeeds, so a text-only review is sent with a null image argument.
     */
    private String imgUrl;

    @Override
    protected void initData() {
        new TitleBar(this).setTitle( "发布菜评");
    }

    @Override
    protected void onClick() {
        // single() limits each pick to one image, which is why onActivityResult only reads the
        // first path.
        imageAddPhoto.setOnClickListener(v -> {
            // 打开图片选择器
            MultiImageSelector.create().showCamera(true).single().start(CommentActivity.this, REQUEST_IMAGE);

        });

        btnFeedBack.setOnClickListener(v -> {
            // Blocks empty submissions; whitespace-only text still passes because isEmpty does not
            // trim.
            if (TextUtils.isEmpty(etFeedBeack.getText().toString())){
                showToast("请输入内容");
                return;
            }
            mPresenter.comment(etFeedBeack.getText().toString(), imgUrl, null);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Receive the selected image path and upload it
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {
            // Without a result intent there is no selected path to upload.
            if (data == null) {
                return;
            }
            List<String> path = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            // The upload is asynchronous: the thumbnail appears only when the presenter calls
            // onUploadSuccess with the server URL.
            mPresenter.upload(new File(path.get(0)));
        }
        // super runs for every result, so results for other request codes still reach the base
        // class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCommentSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUploadSuccess(String url) {
        photoList.add(url);
        imgUrl = listToString(photoList);
        addImageViewItem(url, layoutPhotoContainer);
        // Hides the add button once nine photos are held, e.g. the ninth successful upload makes
        // the size 9 and hides it.
        imageAddPhoto.setVisibility(photoList.size() < 9 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected TodayCommentPresenter getPresenter() {
        return new TodayCommentPresenter();
    }

    /**
     * Removes every child except the one whose id is exclusionResId (the add-photo button).
     * Children are collected first and removed afterwards, because removing while indexing up to
     * getChildCount would shift later children down and skip some of them.
     */
    private void clearMediaItemExcludedPicAdd(ViewGroup container, int exclusionResId) {
        // get all media views
        List<View> removeViews = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // clear all item excluded pic add
            if (child.getId() != exclusionResId) {
                removeViews.add(child);
            }
        }
        for (View removeView : removeViews) {
            container.removeView(removeView);
        }
    }


    /**
     * 添加图片的 Item
     */
    private void addImageViewItem(String url, ViewGroup container) {
        // attachToRoot is false so the container supplies layout params, while the item is added
        // by hand at the index chosen below.
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_photo, container, false);
        ImageView contentIv = itemView.findViewById(R.id.iv_report_pic);
        GlideUtils.showImage(contentIv, url);
        ImageView deleteView = itemView.findViewById(R.id.iv_delete);
        // The listener captures this item's url, removes every equal entry from photoList, then
        // redraws everything from the rebuilt imgUrl.
        deleteView.setOnClickListener(v -> {
            removeItemFromList(photoList, url);
            imgUrl = listToString(photoList);
            initPhoto();
        });
        // Inserts before the last child, the add button, so thumbnails stay in upload order ahead
        // of it; with two thumbnails plus the button (3 children) the new item goes to index 2.
        container.addView(itemView, container.getChildCount() - 1); // 最后一个是图片上传按钮
    }

    /**
     * 初始化图片 item
     */
    private void initPhoto() {
        // photoList
        clearMediaItemExcludedPicAdd(layoutPhotoContainer, R.id.image_add_photo);
        // Rebuilds photoList from imgUrl: "a;b" becomes [a, b], while an empty string gives an
        // empty list instead of the [""] that split would return. Wrapping Arrays.asList in
        // ArrayList keeps the list resizable for later add and remove.
        photoList = imgUrl.length() > 0 ? new ArrayList<>(Arrays.asList(imgUrl.split(";"))) : new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            addImageViewItem(photoList.get(i), layoutPhotoContainer);
        }
        // the count of photos is limit to 9, if exceed, hide the add button.
        imageAddPhoto.setVisibility(photoList.size() < 9 ? View.VISIBLE : View.GONE);
    }

    /**
     * Removes every occurrence, not just the first, so duplicate URLs disappear together;
     * Iterator.remove avoids a ConcurrentModificationException during the loop.
     */
    public void removeItemFromList(List<String> list, String name) {
        Iterator<String> it = list.iterator();
        while(it.hasNext()){
            String x = it.next();
            if (x.equals(name)) {
                it.remove();
            }
        }
    }

    /**
     * Joins with ";" and no trailing separator: [a, b, c] gives "a;b;c", an empty list gives "",
     * and null gives null.
     */
    public static String listToString(List<String> list){
        if(list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        //第一个前面不拼接";"
        for(String string :list) {
            if(first) {
                first=false;
            }else{
                result.append(";");
            }
            result.append(string);
        }
        return result.toString();
    }

    /**
     * URLs of the shown thumbnails in display order; initPhoto replaces it with a new list.
     */
    List<String> photoList = new ArrayList<>();

    @Override
    public void onListSuccess(List<CommentData> data) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }
}
