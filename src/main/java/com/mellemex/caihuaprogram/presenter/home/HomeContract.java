/*
 * Callbacks the home screen gives its presenter, one per request: banners, a single home banner, a
 * red packet, categories, today's group goods and group goods pages. Stale group goods replies are
 * dropped before reaching the screen.
 */
package com.mellemex.caihuaprogram.presenter.home;

import com.mellemex.caihuaprogram.base.presenter.BaseView;
import com.mellemex.caihuaprogram.entiy.home.BannerData;
import com.mellemex.caihuaprogram.entiy.home.CategoryData;
import com.mellemex.caihuaprogram.entiy.home.GoodsData;
import com.mellemex.caihuaprogram.entiy.my.RedpacketData;

import java.util.List;

public interface HomeContract {

    interface View extends BaseView {
        void onBannerSuccess(List<BannerData> data);

        void onHomebannerSuccess(BannerData data);

        void onNewuserredpacket(RedpacketData data);

        void onCategorySuccess(List<CategoryData> data);

        void onTodaygroupgoodsSucess(List<GoodsData> data);

        void onGroupgoodsSucess(List<GoodsData> data);
    }
}
