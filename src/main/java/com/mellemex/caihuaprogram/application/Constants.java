/*
 * Holds app-wide flags, log tags, the cache data folder and the two agreement page URLs.
 */
package com.mellemex.caihuaprogram.application;

import java.io.File;

public class Constants {
    public static final boolean IS_OFFICIAL = true;
    public static final String TAG = "shaowufei";
    public static final String TAG_ERROR = "error";
    /**
     * Evaluated when Constants is first used, so MyApplication.onCreate must already have set the
     * instance.
     */
    public final static String PATH_DATA = MyApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "ClubProgram";
    static boolean DEBUG_MODE;

    //用户协议链接
    public static final String USER_AGREEMENT_URL = "https://www.vegmarket.example/user/useragreement";
    //隐私协议
    public static final String USER_SECRET_URL = "https://www.vegmarket.example/user/usersecret";

}
