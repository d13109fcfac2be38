/*
 * One line of a live comment feed: the sender's nickname and the text, both read-only.
 */
package com.mellemex.caihuaprogram.entiy.home;

public class LiveCommentData {
    private String user_nickname;
    private String comment_content;

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getComment_content() {
        return comment_content;
    }
}
