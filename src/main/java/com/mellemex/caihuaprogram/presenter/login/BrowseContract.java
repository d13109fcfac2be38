/*
 * Adds nothing to BaseView, since BrowsePresenter's calls report nothing back to the view.
 */
package com.mellemex.caihuaprogram.presenter.login;

import com.mellemex.caihuaprogram.base.presenter.BaseView;

public interface BrowseContract {

    interface View extends BaseView {
    }
}
