/*
 * A goods' comment list with its overall score, which arrives as a string and needs parsing before
 * numeric use.
 */
package com.mellemex.caihuaprogram.entiy.store;

import com.mellemex.caihuaprogram.entiy.home.CommentData;

import java.util.List;

public class GoodsCommentData {
    private String comment_score;
    private List<CommentData> comments;

    public String getComment_score() {
        return comment_score;
    }

    public List<CommentData> getComments() {
        return comments;
    }
}
