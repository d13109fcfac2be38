/*
 * Binds the title, the right-hand text and the right-hand area of the screen's title bar, and lets
 * the caller set them.
 */
package com.mellemex.caihuaprogram.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mellemex.caihuaprogram.R;

/**
 * The title bar (layout_title_bar) included at the top of a screen: back closes the screen.
 */
public class TitleBar {

    private final TextView tvTitle;
    private final TextView tvRight;
    private final View rightLayout;

    public TitleBar(Activity activity) {
        // findViewById returns null when the layout lacks the id, so the activity's layout must
        // already be set.
        tvTitle = activity.findViewById(R.id.title_bar_title);
        tvRight = activity.findViewById(R.id.title_bar_right);
        rightLayout = activity.findViewById(R.id.title_bar_right_layout);
        activity.findViewById(R.id.title_bar_back).setOnClickListener(v -> activity.finish());
    }

    /**
     * Returns this so calls can be chained after the constructor.
     */
    public TitleBar setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public TextView getRight() {
        return tvRight;
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }
}
