/*
 * Immutable message carrying an avatar and a nickname, both set once by the constructor and only
 * read afterwards.
 */
package com.mellemex.caihuaprogram.event;

public class InfoEvent {
    private String avatar;
    private String nickname;

    public InfoEvent(String avatar, String nickname) {
        this.avatar = avatar;
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
