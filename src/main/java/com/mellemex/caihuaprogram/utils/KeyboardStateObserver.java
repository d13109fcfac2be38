package com.mellemex.caihuaprogram.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard opens or closes on a screen: the keyboard is taken as open while
 * the visible part of the window is more than a quarter shorter than the whole window.
 */
public class KeyboardStateObserver {

    private final View mChildOfContent;
    private OnKeyboardVisibilityListener listener;
    private boolean keyboardVisible;

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        mChildOfContent = activity.findViewById(android.R.id.content);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int fullHeight = mChildOfContent.getRootView().getHeight();
        boolean visible = fullHeight - (r.bottom - r.top) > fullHeight / 4;
        if (visible != keyboardVisible) {
            keyboardVisible = visible;
            if (listener != null) {
                if (visible) {
                    listener.onKeyboardShow();
                } else {
                    listener.onKeyboardHide();
                }
            }
        }
    }
}
