package com.mellemex.caihuaprogram.utils;

import android.app.AlertDialog;

/**
 * The pay way chosen in {@link DialogUtil#showPay}: "1" Alipay, "2" WeChat, "3" balance.
 */
public interface OnPayWay {
    void onClick(AlertDialog alertDialog, String payWay);
}
