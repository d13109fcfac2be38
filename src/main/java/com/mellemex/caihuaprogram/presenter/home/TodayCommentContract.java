/*
 * Callbacks for the daily comment screen: the comment list, a posted comment, and an uploaded
 * photo's url.
 */
package com.mellemex.caihuaprogram.presenter.home;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.entiy.home.CommentData;

import java.util.List;

public interface TodayCommentContract {

    interface View extends BaseView {
        void onListSuccess(List<CommentData> list);

        void onCommentSuccess();

        void onUploadSuccess(String url);
    }
}
