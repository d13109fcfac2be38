/*
 * Holds an openid and a userInfo value as plain Strings that stay null until set; userInfo is kept
 * as a single text value.
 */
package com.mellemex.caihuaprogram.entiy;

public class WechatData {
    private String openid;
    private String userInfo;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}
