/*
 * Lets the user file an after-sales request for the order whose id arrives as the order_id extra.
 * The request needs a text description and can carry up to nine uploaded photos, and
 * RefundPresenter.refundOrder submits it. Clicks on the add-photo image and the submit button
 * reach onViewClicked through the generated binding. A picked image goes from onActivityResult to
 * mPresenter.upload, and its URL returns in onUploadSuccess, which keeps photoList and the
 * ';'-joined imgUrl in step. onSuccess closes the screen.
 */
package com.mellemex.caihuaprogram.view.order.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.presenter.order.RefundContract;
import com.mellemex.caihuaprogram.presenter.order.RefundPresenter;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.google.android.flexbox.FlexboxLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class RefundActivity extends BaseMvpActivity<RefundPresenter> implements RefundContract.View {


    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_deal)
    TextView btnDeal;
    @BindView(R.id.layout_photo_container)
    FlexboxLayout layoutPhotoContainer;
    @BindView(R.id.image_add_photo)
    ImageView imageAddPhoto;
    List<String> photoList = new ArrayList<>();
    /**
     * Request code for the picker; onActivityResult ignores results that carry any other code.
     */
    private static final int REQUEST_IMAGE = 101;
    /**
     * imgUrl stays null until the first upload succeeds and is passed to refundOrder as it stands,
     * so a request with no photos sends null.
     */
    private String imgUrl;
    private String order_id;


    @Override
    protected void initData() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("申请售后");
        // Read once here. getStringExtra gives null when the extra is absent, and refundOrder
        // sends whatever this holds.
        order_id = getIntent().getStringExtra("order_id");
    }

    @Override

    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected RefundPresenter getPresenter() {
        return new RefundPresenter();
    }

    @Override
    public void onSuccess() {
        showToast("提交成功");

        finish();
    }

    @Override
    public void onUploadSuccess(String url) {
        photoList.add(url);
        imgUrl = listToString(photoList);
        addImageViewItem(url, layoutPhotoContainer);
        // Same nine-photo cap as initPhoto: the add button shows only while fewer than nine URLs
        // are held.
        imageAddPhoto.setVisibility(photoList.size() < 9 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first path is uploaded, which matches the picker's single mode. Cancelled picks
        // and other codes only reach super.
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {
            if (data == null) {
                return;
            }
            List<String> paths=data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            mPresenter.upload(new File(paths.get(0)));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.image_add_photo, R.id.btn_deal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_add_photo:
                MultiImageSelector.create()
                        .showCamera(true) // 显示相机
                        .single() // 单选模式
                        .start(RefundActivity.this, REQUEST_IMAGE);
                break;
            case R.id.btn_deal:
                // An empty description stops submission with a toast, while photos stay optional.
                // The last argument is always "1".
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    showToast("请输入内容");
                    return;
                }
                mPresenter.refundOrder(order_id,etContent.getText().toString(),imgUrl,"1");

                break;
        }
    }

    /**
     * The tile's delete handler removes every copy of url, rejoins imgUrl and rebuilds everything
     * from it, so the list, the string and the tiles agree again.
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
        // The tile goes before the container's current last child, which keeps that child last.
        viewGroup.addView(view, viewGroup.getChildCount() - 1);
    }

    /**
     * Uses two passes, because removing inside the index loop would shift later children down and
     * skip every other one.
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
        // The guard is needed because splitting "" gives one empty string, which would add a blank
        // tile; "x;y" becomes [x, y].
        photoList = imgUrl.length() > 0 ? new ArrayList<>(Arrays.asList(imgUrl.split(";"))) : new ArrayList<String>();
        for (int i = 0; i < photoList.size(); i++) {
            addImageViewItem(photoList.get(i), layoutPhotoContainer);
        }
        imageAddPhoto.setVisibility(photoList.size() >= 9 ? View.GONE : View.VISIBLE);
    }

    public void removeItemFromList(List<String> lstString, String matchStr) {
        // Iterator removal lets the list shrink mid-walk without a
        // ConcurrentModificationException.
        Iterator<String> it = lstString.iterator();
        while (it.hasNext()) {
            String str = it.next();
            if (str.equals(matchStr)) {
                it.remove();
            }
        }
    }

    /**
     * [a, b] gives "a;b", an empty list gives "", and null gives null.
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
