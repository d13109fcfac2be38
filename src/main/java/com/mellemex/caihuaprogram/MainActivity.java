/*
 * Runs the app's four-tab main screen and sends entry links on to detail screens. A user who is
 * not signed in goes to the login screen, and the activity finishes before any tab is set up. The
 * radio group calls setCurrentItem, which picks a fragment index and the cart icon's visibility;
 * showFragment then hides every fragment in the single frame and shows or adds the chosen one.
 * Banner extras in the launch intent, and OpenInstall wake-up data (at launch and through
 * onNewIntent), open goods, video, task or red-packet screens on top of the tabs. Results with
 * request code 100 switch the selected tab.
 */
package com.mellemex.caihuaprogram;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.bean.ShareBean;
import com.mellemex.caihuaprogram.entiy.home.BannerData;
import com.mellemex.caihuaprogram.entiy.home.VideoData;
import com.mellemex.caihuaprogram.presenter.login.BrowseContract;
import com.mellemex.caihuaprogram.presenter.login.BrowsePresenter;
import com.mellemex.caihuaprogram.utils.LocationBaiduUtils;
import com.mellemex.caihuaprogram.utils.SpManager;
import com.mellemex.caihuaprogram.view.home.activity.VideoDetailActivity;
import com.mellemex.caihuaprogram.view.home.fragment.HomeFragment;
import com.mellemex.caihuaprogram.view.login.activity.LoginActivity;
import com.mellemex.caihuaprogram.view.my.activity.IntegralTaskActivity;
import com.mellemex.caihuaprogram.view.my.activity.RedpacketActivity;
import com.mellemex.caihuaprogram.view.my.fragment.MyFragment;
import com.mellemex.caihuaprogram.view.order.activity.CartActivity;
import com.mellemex.caihuaprogram.view.order.fragment.OrderFragment;
import com.mellemex.caihuaprogram.view.shop.activity.GoodsDetailActivity;
import com.mellemex.caihuaprogram.view.shop.activity.GoodsListActivity;
import com.mellemex.caihuaprogram.view.shop.activity.PinGoodsDetailActivity;
import com.mellemex.caihuaprogram.view.shop.fragment.ShopFragment;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class MainActivity extends BaseMvpActivity<BrowsePresenter> implements BrowseContract.View {

    @BindView(R.id.iv_cart)
    ImageView ivCart;

    @BindView(R.id.main_radioGroup)
    RadioGroup mainRadioGroup;
    @BindView(R.id.frame)
    FrameLayout frame;

    private FragmentManager fragmentManager;

    /**
     * The four tab fragments are created lazily on first selection, or recovered by tag, so each
     * one stays null until then.
     */
    private HomeFragment homeFragment;
    private MyFragment myFragment;
    private OrderFragment orderFragment;
    private ShopFragment shopFragment;

    @Override
    protected BrowsePresenter getPresenter() {
        return new BrowsePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        // A shared link can start this screen while nobody is signed in: such a user signs in
        // first, as the splash sends one.
        if (!MyApplication.getInstance().isLogin() || MyApplication.getInstance().getUserData() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // The rest of setup runs only for a signed-in user with user data, because the early
        // return above skips it.
        mPresenter.getkefuMobile();

        RxPermissions permissions = new RxPermissions(this);
        // Refusal only shows a toast: the screen keeps working, and nothing below waits for the
        // result.
        permissions.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE").subscribe(granted -> {
            if (!granted) {
                showToast("请打开存储，拍照，录音等权限");
            }
        });

        fragmentManager = getSupportFragmentManager();
        // Every check change, including the programmatic checks in onActivityResult, goes through
        // setCurrentItem.
        mainRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                setCurrentItem(checkedId);
            }
        });

        ivCart.setOnClickListener(v->startActivity(new Intent(this, CartActivity.class)));

        // Handles wake-up data that arrives with the launching intent; onNewIntent does the same
        // for a screen that is already running.
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);

        getLocation();

        // The banner's detail_type picks the target screen, and target_id is passed to it. For
        // example, type "1" with target_id "17" opens the goods list for "17". Only types "2" and
        // "1" record a browse with userbrowse("0"). Any other type opens nothing.
        final BannerData bannerData = (BannerData) getIntent().getSerializableExtra("bannerData");
        if(bannerData!=null){
            if("2".equals(bannerData.getDetail_type())){
                mPresenter.userbrowse("0");
                VideoData videoData = new VideoData();
                videoData.setType("0");
                // For a type "2" banner, target_id is used as the video URL itself.
                videoData.setVideo_url(bannerData.getTarget_id());
                VideoDetailActivity.enterVideoDetailActivity(this, videoData);
            } else if("1".equals(bannerData.getDetail_type())){
                mPresenter.userbrowse("0");
                GoodsListActivity.enterGoodsListActivity(this, bannerData.getTarget_id());
            } else if("4".equals(bannerData.getDetail_type())){
                startActivity(new Intent(this, IntegralTaskActivity.class));
            } else if("5".equals(bannerData.getDetail_type())){
                RedpacketActivity.enterRedpacketActivity(this);
            } else if("0".equals(bannerData.getDetail_type())){
                PinGoodsDetailActivity.enterPinGoodsDetailActivity(this, bannerData.getTarget_id());
            }
        }

        MyApplication.getInstance().initPush();
        // The stored cid is bound only when it is non-empty; with no stored value, no bind call is
        // made.
        if(!TextUtils.isEmpty(SpManager.getInstance().get("cid", null))){
            mPresenter.cidbind(SpManager.getInstance().get("cid", null));
        }

    }

    /**
     * Location tracking starts only after the fine-location permission is granted; refusal shows a
     * toast and leaves it off.
     */
    private void getLocation(){
        RxPermissions permissions = new RxPermissions(this);
        permissions.request("android.permission.ACCESS_FINE_LOCATION").subscribe(granted -> {
            if (granted) {
                LocationBaiduUtils.getInstance().onCreate();
                LocationBaiduUtils.getInstance().onStart();
            } else {
                showToast("请打开定位权限");
            }
        });
    }

    @Override
    protected void initData() {
        // initView finishes the activity for a user who is not signed in, so this guard keeps a
        // tab fragment from being added to a closing screen.
        if (isFinishing()) {
            return;
        }
        setCurrentItem(R.id.tab_home);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field that holds the wake-up listener once the activity is destroyed.
        wakeUpAdapter = null;
    }

    //app由已启动到唤醒的方式
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }


    // 获取被唤醒时携带的信息和通道编号
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            Log.d("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());
            appData.getChannel();//获取渠道编号
            String bindData = appData.getData();//获取自定义数据

            Log.d("OpenInstall", "bindData = " + bindData);
            Gson gson = new Gson();
            final ShareBean shareBean = gson.fromJson(bindData, ShareBean.class);
            // 唤醒时可能没有携带自定义数据
            if(shareBean==null){
                return;
            }

            if(shareBean.getGoods_id()!=null){
                GoodsDetailActivity.enterGoodsDetailActivity(MainActivity.this, shareBean.getGoods_id(), null);
            } else if(shareBean.getStore_id()!=null){
                GoodsListActivity.enterGoodsListActivity(MainActivity.this, shareBean.getStore_id());
            } else if(shareBean.getGroup_goods_id()!=null){
                PinGoodsDetailActivity.enterPinGoodsDetailActivity(MainActivity.this, shareBean.getGroup_goods_id(), shareBean.getTarget_cart_id());
            }

        }
    };

    /**
     * Maps a tab id to a fragment index from 0 to 3. The cart icon is shown on the home and shop
     * tabs and hidden on the order and my tabs. An unknown id changes nothing.
     */
    private void setCurrentItem(int checkId) {
        switch (checkId) {
            case R.id.tab_home:
                showFragment(0);

                ivCart.setVisibility(View.VISIBLE);
                break;
            case R.id.tab_shop:
                showFragment(1);

                ivCart.setVisibility(View.VISIBLE);
                break;
            case R.id.tab_order:
                showFragment(2);

                ivCart.setVisibility(View.GONE);
                break;
            case R.id.tab_my:
                showFragment(3);

                ivCart.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs in one transaction: first hide every existing fragment, then show the chosen one, or
     * create it once and add it under its tag. Adding under a tag is what lets findFragments
     * recover it later.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (homeFragment == null) {
            // When the field is null but the manager already restored fragments, for example after
            // the activity is recreated, recovering them by tag keeps a second copy from being
            // added to the frame.
            findFragments();
        }
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (homeFragment != null) {
                    transaction.show(homeFragment);
                } else {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.frame, homeFragment, "home");
                }
                break;
            case 1:
                if (shopFragment != null) {
                    transaction.show(shopFragment);
                } else {
                    shopFragment = new ShopFragment();
                    transaction.add(R.id.frame, shopFragment, "shop");
                }
                break;
            case 2:
                if (orderFragment != null) {
                    transaction.show(orderFragment);
                } else {
                    orderFragment = new OrderFragment();
                    transaction.add(R.id.frame, orderFragment, "order");
                }
                break;
            case 3:
                if (myFragment != null) {
                    // The my tab is refreshed on every return to it; the other tabs are only shown
                    // again.
                    myFragment.refresh();
                    transaction.show(myFragment);
                } else {
                    myFragment = new MyFragment();
                    transaction.add(R.id.frame, myFragment, "my");
                }
                break;
            default:
                break;
        }
        // Commits even after the activity's state has been saved, instead of throwing; such a
        // change can be lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Null checks let this run before every fragment exists; only the fragments created so far are
     * hidden.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (shopFragment != null) {
            transaction.hide(shopFragment);
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }

    /**
     * Fills each field that is still null from the fragment manager's tags; a tag with no fragment
     * leaves that field null.
     */
    private void findFragments() {
        if (homeFragment == null) {
            homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");
        }
        if (shopFragment == null) {
            shopFragment = (ShopFragment) fragmentManager.findFragmentByTag("shop");
        }
        if (orderFragment == null) {
            orderFragment = (OrderFragment) fragmentManager.findFragmentByTag("order");
        }
        if (myFragment == null) {
            myFragment = (MyFragment) fragmentManager.findFragmentByTag("my");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled. The "type" extra defaults to 0, and
        // types 0, 2 and any other unlisted value change nothing.
        if(requestCode == 100 && resultCode == RESULT_OK){
            int type = data.getIntExtra("type", 0);
            switch (type){
                case 1:
                    mainRadioGroup.check(R.id.tab_home);
                    break;
                case 3:
                    mainRadioGroup.check(R.id.tab_shop);
                    break;
                case 4:
                    // The home tab is checked first so that its fragment is shown, or created,
                    // before the video list is opened. The null check covers the case where it is
                    // still missing.
                    mainRadioGroup.check(R.id.tab_home);
                    if(homeFragment!=null){
                        homeFragment.goToVideoList();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onClick() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background, so the activity stays alive and is never
        // finished by this key.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
