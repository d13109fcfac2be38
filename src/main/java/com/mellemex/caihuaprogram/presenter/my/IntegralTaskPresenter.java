/*
 * Reads today's sign-in state, signs in, lists missions and records a finished mission, each with
 * its own callback.
 */
package com.mellemex.caihuaprogram.presenter.my;

import com.mellemex.caihuaprogram.base.presenter.BasePresenter;

public class IntegralTaskPresenter extends BasePresenter<IntegralTaskContract.View> {

    public void getsign() {
        request(mDataModel.getsign(), data -> mView.onSignResult(data));
    }

    public void sign() {
        request(mDataModel.sign(), () -> mView.onSignSuccess());
    }

    public void mission() {
        request(mDataModel.mission(), data -> mView.onMissionSuccess(data));
    }

    public void addmissionrecord(String missionId) {
        // missionId comes from the argument, not from the reply, so the view knows which mission
        // to mark.
        request(mDataModel.addmissionrecord(missionId), () -> mView.onRecordSuccess(missionId));
    }
}
