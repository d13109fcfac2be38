package com.mellemex.caihuaprogram.base.presenter;

/**
 * What every screen offers its presenter: a way to show the server's message.
 */
public interface BaseView {
    void showToast(String msg);
}
