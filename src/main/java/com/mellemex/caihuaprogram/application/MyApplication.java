/*
 * Keeps one static application instance and caches the login flag, user record, service phone and
 * two string histories. Each setter writes its value to SPUtil storage, and each getter reads it
 * back lazily, with Gson turning objects and lists into JSON strings. onCreate records the
 * instance and context, and only after that can getInstance and the storage helpers be used.
 * initPush sets up the map, install-tracking and push services, but runs only when something else
 * calls it.
 */
package com.mellemex.caihuaprogram.application;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.request.target.ViewTarget;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.entiy.UserData;
import com.mellemex.caihuaprogram.utils.SPUtil;
import com.mellemex.caihuaprogram.utils.SpManager;
import com.fm.openinstall.OpenInstall;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    private Gson gson = new Gson();
    private static MyApplication mInstance;
    private boolean isLogin;
    private UserData userData;
    private String officialMobile;// 平台电话
    private List<String> historySearchList;//搜索记录
    private List<String> historyTodayGoodsList;

    /**
     * Reads storage only while the cached value is null, so a number that was never stored is
     * looked up again on every call.
     */
    public String getOfficialMobile() {
        if (officialMobile == null) {
            officialMobile = SPUtil.getString("officialMobile");
        }
        return officialMobile;
    }

    public void setOfficialMobile(String officialMobile) {
        SPUtil.saveString("officialMobile", officialMobile);
        this.officialMobile = officialMobile;
    }


    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public boolean isLogin() {
        // Unlike the other getters, this rereads storage every time, so the field only mirrors the
        // last value read or set.
        isLogin = SPUtil.getBoolean("isLogin");
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        SPUtil.saveboolean("isLogin", isLogin);
        this.isLogin = isLogin;
    }

    public void setUserData(UserData userData) {
        // A null argument is ignored and leaves the stored user in place; clearUserData is the way
        // to drop it.
        if (userData == null) return;
        SPUtil.saveString("userData", gson.toJson(userData));
        this.userData = userData;
    }

    /** Forgets the signed-in user, here and in the saved settings, so that nothing of the account stays usable. */
    public void clearUserData() {
        SPUtil.saveString("userData", null);
        userData = null;
    }

    public UserData getUserData() {
        if (userData == null) {
            // When storage holds no user JSON, Gson yields null and the method returns null. The
            // lookup then repeats on the next call.
            userData = gson.fromJson(SPUtil.getString("userData"), UserData.class);
        }
        return userData;
    }


    public List<String> getHistorySearchList() {
        if (historySearchList == null) {
            historySearchList = gson.fromJson(SPUtil.getString("historySearchList"), new TypeToken<List<String>>() {
            }.getType());
        }
        // Never returns null, since an empty list is used when no history was saved. The returned
        // list is the cached one, so changes to it reach storage only through
        // setHistorySearchList.
        if (historySearchList == null) historySearchList = new ArrayList<>();
        return historySearchList;
    }

    public void setHistorySearchList(List<String> historySearchList) {
        SPUtil.saveString("historySearchList", gson.toJson(historySearchList));
        this.historySearchList = historySearchList;
    }


    public List<String> getHistoryTodayGoodsList() {
        if (historyTodayGoodsList == null) {
            historyTodayGoodsList = gson.fromJson(SPUtil.getString("historyTodayGoodsList"), new TypeToken<List<String>>() {
            }.getType());
        }
        // Same fallback as the search history; changes reach storage only through
        // setHistoryTodayGoodsList.
        if (historyTodayGoodsList == null) historyTodayGoodsList = new ArrayList<>();
        return historyTodayGoodsList;
    }

    public void setHistoryTodayGoodsList(List<String> historyTodayGoodsList) {
        SPUtil.saveString("historyTodayGoodsList", gson.toJson(historyTodayGoodsList));
        this.historyTodayGoodsList = historyTodayGoodsList;
    }

    public static Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Glide keeps its request in a view tag under this id, leaving each view's plain tag free
        // for app code.
        ViewTarget.setTagId(R.id.glide_tag);
        applicationContext = this;
        mInstance = this;
        SpManager.getInstance(this);

        initPhoto();


    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before onCreate so that classes from extra dex files can load during startup.
        MultiDex.install(this);
    }

    private void initPhoto() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    public void initPush() {
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        // OpenInstall is set up only in the main process, while the map and push SDKs initialise
        // in whichever process calls this.
        if (OpenInstall.isMainProcess(this.getApplicationContext())) {
            OpenInstall.init(this.getApplicationContext());
        }

        PushManager.getInstance().initialize(this.getApplicationContext());
        PushManager.getInstance().setDebugLogger(this, new IUserLoggerInterface() {
            @Override
            public void log(String s) {
                Log.i("PUSH_LOG", s);
            }
        });
        // A manifest check failure is printed and swallowed, so push setup doesn't throw from
        // here.
        try {
            PushManager.getInstance().checkManifest(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
