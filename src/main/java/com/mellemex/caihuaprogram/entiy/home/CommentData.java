/*
 * One comment as sent by the server, with its author, its store and nested replies of the same
 * type, so a thread forms a tree of CommentData.
 */
package com.mellemex.caihuaprogram.entiy.home;

import com.mellemex.caihuaprogram.bean.StoreBean;
import com.mellemex.caihuaprogram.entiy.UserData;

import java.util.List;

public class CommentData {
    private String comment_id;
    private String comment_content;
    private String comment_reply;  // 商家回复
    private String comment_photo;  // 多张图片以 ; 分隔
    private int comment_type;
    private float comment_score;
    /**
     * An int here, while ShareBean and MallGoods keep store_id as a string, so convert before
     * comparing.
     */
    private int store_id;
    private String gmt_create;
    private UserData user;
    private StoreBean store;
    /**
     * Each reply may carry its own secondComment list, so walking a whole thread needs recursion.
     */
    private List<CommentData> secondComment;  // 回复

    public String getComment_id() {
        return comment_id;
    }

    public String getComment_content() {
        return comment_content;
    }

    public String getComment_reply() {
        return comment_reply;
    }

    public String getComment_photo() {
        return comment_photo;
    }

    public int getComment_type() {
        return comment_type;
    }

    public float getComment_score() {
        return comment_score;
    }

    public int getStore_id() {
        return store_id;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public UserData getUser() {
        return user;
    }

    public StoreBean getStore() {
        return store;
    }

    public List<CommentData> getSecondComment() {
        return secondComment;
    }
}
