/*
 * Serializable user profile sent by the server, including the login token. Only the nickname and
 * avatar have setters, so those are the two fields edited locally after parsing.
 */
package com.mellemex.caihuaprogram.entiy;

import java.io.Serializable;

public class UserData implements Serializable {
    private String user_id;
    private String token;
    private String user_nickname;
    private String user_mobile;
    private String user_avatar;
    /**
     * Integral and balance arrive as strings, so parse them before any arithmetic.
     */
    private String user_integral;  // 积分
    private String user_balance;  // 余额
    private String gmt_create;  // 注册时间 yyyy-MM-dd HH:mm:ss

    /**
     * Leaves all fields null until deserialization fills them.
     */
    public UserData() {
    }

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_integral() {
        return user_integral;
    }

    public String getUser_balance() {
        return user_balance;
    }

    public String getGmt_create() {
        return gmt_create;
    }
}
