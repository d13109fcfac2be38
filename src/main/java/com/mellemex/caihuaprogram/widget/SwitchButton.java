/*
 * Draws an on/off state as a pill-shaped track with a white round thumb, and flips it on each
 * click through performClick. setChecked redraws only when the value actually changes, so repeated
 * calls with the same value cost nothing. The default size is 48 by 28 dp, which the parent's
 * measure specs may override.
 */
package com.mellemex.caihuaprogram.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track with a round thumb, orange and thumb on the right when on,
 * gray and thumb on the left when off. A tap toggles it.
 */
public class SwitchButton extends View {

    private static final int COLOR_ON = Color.parseColor("#F2771F");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The state flips before super runs, so click listeners already read the new value from
        // isChecked.
        setChecked(!checked);
        return super.performClick();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the dp default unless the spec is exact, or caps it at an AT_MOST
        // limit that is smaller.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // A radius of half the height makes the track's ends full semicircles.
        float r = h / 2;

        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, r, r, paint);

        // The thumb is inset so a ring of track color shows around it. For example, h = 84 px
        // gives r = 42, gap = 6 and a thumb radius of 36.
        float gap = h / 14;
        // The thumb centre sits one radius in from the chosen end, so it fills that end's rounded
        // cap.
        float cx = checked ? left + w - r : left + r;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + r, r - gap, paint);
    }
}
