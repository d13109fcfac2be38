/*
 * Callbacks for a video screen: the live comment list from a poll, and a signal that a posted
 * comment was accepted.
 */
package com.mellemex.caihuaprogram.presenter.home;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.entiy.home.LiveCommentData;

import java.util.List;

public interface VideoDetailContract {

    interface View extends BaseView {
        void onLiveCommentsSuccess(List<LiveCommentData> data);

        void onAddCommentSuccess();
    }
}
