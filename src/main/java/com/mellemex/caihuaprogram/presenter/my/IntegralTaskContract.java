package com.mellemex.caihuaprogram.presenter.my;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.entiy.my.MissionData;
import com.mellemex.caihuaprogram.entiy.my.SignResult;

import java.util.List;

public interface IntegralTaskContract {

    interface View extends BaseView {
        /** Today's sign-in (its sign is null while not signed) and the points it gives. */
        void onSignResult(SignResult data);

        void onSignSuccess();

        void onMissionSuccess(List<MissionData> data);

        /** The mission id is the one given to addmissionrecord. */
        void onRecordSuccess(String missionId);
    }
}
