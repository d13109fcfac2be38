/*
 * Builds the feedback screen, where the user types a problem and attaches photos before
 * submitting. Photos picked with MultiImageSelector are uploaded one file at a time through the
 * presenter. Each URL passed to onUploadSuccess is appended to photoList, and imgUrl is rebuilt as
 * the ";"-joined text of that list. A thumbnail for the URL is inserted before the add button, and
 * the add button is hidden once there are 9 photos. Deleting a thumbnail removes its URL, rebuilds
 * imgUrl, and initPhoto redraws every thumbnail from imgUrl. Submit sends the text and imgUrl
 * together to the presenter.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.presenter.my.FeedbackContract;
import com.mellemex.caihuaprogram.presenter.my.FeedbackPresenter;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.google.android.flexbox.FlexboxLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class FeedBackActivity extends BaseMvpActivity<FeedbackPresenter> implements FeedbackContract.View {
    @BindView(R.id.et_feed_beack)
    EditText etFeedBeack;
    @BindView(R.id.btn_feed_back)
    TextView btnFeedBack;
    @BindView(R.id.layout_photo_container)
    FlexboxLayout layoutPhotoContainer;
    @BindView(R.id.image_add_photo)
    ImageView imageAddPhoto;
    /**
     * Request code that onActivityResult matches to recognise a result from the image picker.
     */
    private static final int REQUEST_IMAGE = 101;
    /**
     * Uploaded URLs in the order they are shown; imgUrl must always equal listToString of this
     * list, because initPhoto rebuilds the list from imgUrl.
     */
    List<String> photoList = new ArrayList<>();//图片的集合
    /**
     * Stays null until the first upload, so a submit without photos passes null to feedback.
     */
    private String imgUrl;
    @Override
    protected FeedbackPresenter getPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initData() {
        TitleBar bar=new TitleBar(this);
        bar.setTitle("意见反馈");
    }

    /**
     * Both storage permissions are requested together whenever read access is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code passed with the permission request.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    @Override
    protected void onClick() {
        imageAddPhoto.setOnClickListener(v -> {
            try {
                // Only read access is checked before opening the picker. If it is missing, this
                // tap only requests it, and the user must tap again to reach the picker in the
                // else branch.
                int permission = ActivityCompat.checkSelfPermission(FeedBackActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    ActivityCompat.requestPermissions(
                            FeedBackActivity.this,
                            PERMISSIONS_STORAGE,
                            REQUEST_EXTERNAL_STORAGE
                    );
                } else {
                    MultiImageSelector.create()
                            .showCamera(true) // 是否显示相机. 默认为显示
                            .multi() // 多选模式, 默认模式;
                            .start(FeedBackActivity.this, REQUEST_IMAGE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        btnFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected; the text is not trimmed, so text of only spaces
                // is submitted.
                if (TextUtils.isEmpty(etFeedBeack.getText().toString())){
                    showToast("请输入问题");
                    return;
                }
                // imgUrl is null if nothing was uploaded, or "" if every uploaded photo was
                // deleted again.
                mPresenter.feedback(etFeedBeack.getText().toString(),imgUrl);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick is ignored, and super is still called below for every request
        // code.
        if (resultCode == RESULT_OK) {
            // 获取图片路径列表
            if (requestCode == REQUEST_IMAGE) {
                if (data == null){
                    return;
                }
                // Each selected path is uploaded separately, so one pick of three images means
                // three upload calls.
                List<String> mSelectPath = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                // Each upload result adds one photo.
                for (String path : mSelectPath) {
                    mPresenter.upload(new File(path));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFeedbackSuccess() {
        finish();
    }

    @Override
    public void onUploadSuccess(String imgUrl) {
        // For example, uploads returning "u1" and then "u2" leave imgUrl as "u1;u2" and two
        // thumbnails in front of the add button.
        photoList.add(imgUrl);
        this.imgUrl=listToString(photoList);
        addImageViewItem(imgUrl, layoutPhotoContainer);
        imageAddPhoto.setVisibility(photoList.size() < 9 ? View.VISIBLE : View.GONE);
    }
    /**
     * Inflates one thumbnail, loads imageUrl into it, and wires its delete button to remove that
     * same URL.
     */
    private void addImageViewItem(String imageUrl,ViewGroup rootView){
        View view = LayoutInflater.from(this).inflate(R.layout.item_photo,rootView,false);
        ImageView ivImg = view.findViewById(R.id.iv_report_pic);
        GlideUtils.showImage(ivImg, imageUrl);
        ImageView iv_delete = view.findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every entry equal to imageUrl is removed, so duplicate URLs all disappear with
                // one tap.
                removeItemFromList(photoList,imageUrl);
                imgUrl=listToString(photoList);
                initPhoto();
            }
        });
        // Index childCount - 1 puts the thumbnail before the last child, so the add button must
        // stay last. With only the add button present, the index is 0.
        rootView.addView(view, rootView.getChildCount() - 1); //添加到容器childView的前面，所以根据childView的数量决定放到指定位置
    }

    /**
     * 清除 媒体item，排除选择图片的Button
     * @param rootView 容器
     * @param pictureBtnId 选择图片Button的id
     */
    private void clearMediaItemExcludedPicAdd(ViewGroup rootView, int pictureBtnId){
        // Views are collected first and removed afterwards, because removing while indexing would
        // shift later children down and skip some of them.
        List<View> deleteViews = new ArrayList<>();
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View childView = rootView.getChildAt(i);
            if (childView.getId() == pictureBtnId) {//排除imageSelectButtonId
                continue;
            }
            deleteViews.add(childView);
        }
        for (View childView : deleteViews) {
            rootView.removeView(childView);
        }
    }
    /**
     * Clears every thumbnail, then rebuilds photoList and the thumbnails from imgUrl, so both
     * always match the joined text.
     */
    private void initPhoto() {
        //可以先全部删除，再重新添加，减少循环判断
        clearMediaItemExcludedPicAdd(layoutPhotoContainer, R.id.image_add_photo);
        // The empty case is handled separately because "".split(";") yields one empty string,
        // which would add a blank thumbnail.
        if (imgUrl.length() > 0){
            photoList = new ArrayList<>(Arrays.asList(imgUrl.split(";")));
        } else {
            photoList=new ArrayList<>();
        }
        for (int i=0;i<photoList.size();i++){
            addImageViewItem(photoList.get(i), layoutPhotoContainer);
        }
        imageAddPhoto.setVisibility(photoList.size() < 9 ? View.VISIBLE : View.GONE);
    }
    //从集合里面移除指定图片
    public void removeItemFromList(List<String> all, String picName) {
        // Removing through the iterator allows deletion during the loop without a
        // ConcurrentModificationException.
        Iterator<String> i = all.iterator();
        while (i.hasNext()) {
            String currentPic = i.next();
            if (currentPic.equals(picName)) {
                i.remove();
            }
        }
    }
    public static String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        // The flag becomes true after the first item, so ";" goes only between items: ["a","b"]
        // gives "a;b", an empty list gives "", and null gives null.
        boolean afterFirst = false;
        for (String string : list) {
            if (afterFirst)
                result.append(";");
            else
                afterFirst = true;
            result.append(string);
        }
        return result.toString();
    }
}
