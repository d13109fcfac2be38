/*
 * ImageView that measures its height against the width constraint instead of its own, so that with
 * an exact width the view comes out square.
 */
package com.mellemex.caihuaprogram.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Description:   宽度等于高度的 ImageView
 */
public class WEqualsHImageView extends AppCompatImageView {

    public WEqualsHImageView(Context context) {
        super(context);
    }

    public WEqualsHImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WEqualsHImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width of 300px, both dimensions resolve to 300px and layout_height is
        // ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
