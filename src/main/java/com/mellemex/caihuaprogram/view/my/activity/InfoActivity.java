/*
 * Builds the profile edit screen. On start it shows the current avatar and nickname from the user
 * data held by MyApplication. Tapping the avatar picks one image, which is uploaded right away,
 * and the returned URL is shown. Save sends the current imgUrl and nickname to the presenter.
 * onEditSuccess then writes both values into the stored user data, posts an InfoEvent carrying
 * them, and closes the screen.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.entiy.UserData;
import com.mellemex.caihuaprogram.event.InfoEvent;
import com.mellemex.caihuaprogram.presenter.my.InfoContract;
import com.mellemex.caihuaprogram.presenter.my.InfoPresenter;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.widget.RoundRectImageView;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

public class InfoActivity extends BaseMvpActivity<InfoPresenter> implements InfoContract.View {
    @BindView(R.id.iv_avatar)
    RoundRectImageView ivAvatar;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    /**
     * Starts as the current avatar URL, so saving without picking a new photo sends the existing
     * avatar back unchanged.
     */
    private String imgUrl;
    /**
     * Request code matched in onActivityResult for the avatar picker.
     */
    private static final int REQUEST_IMAGE = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initData() {
        TitleBar bar=new TitleBar(this);
        bar.setTitle("修改资料");
        bar.getRight().setText("保存");
        bar.getRight().setTextColor(Color.parseColor("#F2771F"));
        bar.getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed length is checked, so a nickname of only spaces is rejected. The
                // untrimmed text is what gets sent.
                if (etNickname.getText().toString().trim().length()<1){
                    showToast("请输入昵称");
                    return;
                }
                mPresenter.edituser(imgUrl,etNickname.getText().toString());
            }
        });
        // imgUrl is filled here from stored data, before any upload can replace it.
        UserData userData=MyApplication.getInstance().getUserData();
        imgUrl=userData.getUser_avatar();
        GlideUtils.showImage(ivAvatar,userData.getUser_avatar());
        etNickname.setText(userData.getUser_nickname());
    }

    @Override
    protected void onClick() {
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single-select mode, so the result holds at most one path.
                MultiImageSelector.create()
                        .showCamera(true) // 是否显示相机. 默认为显示
                        .single() // 单选模式
                        .start(InfoActivity.this, REQUEST_IMAGE);
            }
        });
    }

    @Override
    protected InfoPresenter getPresenter() {
        return new InfoPresenter();
    }


    @Override
    public void onEditSuccess() {
        UserData userData=MyApplication.getInstance().getUserData();
        // The stored copy takes the same avatar and nickname values that were sent in edituser.
        userData.setUser_avatar(imgUrl);
        userData.setUser_nickname(etNickname.getText().toString());
        MyApplication.getInstance().setUserData(userData);
        // Listeners on the default EventBus get the new avatar and nickname directly in the event.
        EventBus.getDefault().post(new InfoEvent(imgUrl,etNickname.getText().toString()));
        finish();
    }

    @Override
    public void onUploadSuccess(String imgUrl) {
        // The new avatar is only kept locally. It reaches the stored user data only after Save and
        // a successful edit.
        this.imgUrl=imgUrl;
        GlideUtils.showImage(ivAvatar,this.imgUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 获取图片路径列表
            if (requestCode == REQUEST_IMAGE) {
                if (data == null){
                    return;
                }
                List<String> mSelectPath = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                // Only the first path is used, which matches the single-select mode set in
                // onClick.
                mPresenter.upload(new File(mSelectPath.get(0)));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
