/*
 * Sends the level, user and packet requests through load, which counts the calls in flight so the
 * refresh spinner stops only after the last one ends.
 */
package com.mellemex.caihuaprogram.presenter.my;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;
import com.mellemex.caihuaprogram.entiy.BaseData;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class RedpacketPresenter extends BasePresenter<RedpacketContract.View> {

    /**
     * May stay null; in that case finished only keeps count.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /** Calls still running; the spinner stops when the last one ends. */
    private int mRunning;

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        mSwipeRefreshLayout = swipeRefreshLayout;
    }

    public void getuserlevel() {
        load(mDataModel.userlevel(), level -> mView.onUserLevel(level));
    }

    public void getuserinfo() {
        load(mDataModel.getUserinfo(), data -> mView.onUserSuccess(data));
    }

    public void getredpackets() {
        load(mDataModel.getRedpackets(), data -> mView.onListSuccess(data));
    }

    private <T> void load(Observable<BaseData<T>> call, Consumer<T> onSuccess) {
        // Counted before the request starts: three calls made together give 3, and their endings
        // take it to 2, 1 and then 0, where the spinner stops.
        mRunning++;
        request(call, data -> {
            finished();
            onSuccess.accept(data);
        }, msg -> {
            // A failure also ends the call, so the spinner still stops; its message is shown and
            // the view callback does not run.
            finished();
            mView.showToast(msg);
        });
    }

    private void finished() {
        if (--mRunning == 0 && mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
