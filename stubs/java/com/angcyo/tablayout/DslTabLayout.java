/*
 * Stand-in for DslTabLayout: a ViewGroup that lays out its child views (the tabs, declared in XML)
 * as equal-width tabs in one row. The selected child gets setSelected(true) and an orange line
 * under it; tapping a tab selects it and moves the pager through the ViewPagerDelegate. Written
 * from this app's callers.
 */
package com.angcyo.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class DslTabLayout extends ViewGroup {

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private ViewPagerDelegate delegate;
    private int currentIndex = 0;

    /**
     * Where the indicator is drawn, in tabs: follows the pager while it scrolls.
     */
    private float indicatorPosition = 0;

    /**
     * The indicator colour and its 2dp height are fixed here, and attrs only go to ViewGroup, so
     * no tab attributes from XML are read, unlike DslTabLayout, which takes its indicator and item
     * settings from its XML attributes.
     */
    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint.setColor(Color.parseColor("#F2771F"));
        indicatorHeight = Math.round(2 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public void setupViewPager(ViewPagerDelegate delegate) {
        this.delegate = delegate;
        selectTab(delegate.onGetCurrentItem());
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicatorPosition = position + positionOffset;
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
        if (state == 0) { // idle: the indicator rests on the selected tab
            indicatorPosition = currentIndex;
            invalidate();
        }
    }

    public void onPageSelected(int position) {
        selectTab(position);
    }

    private void selectTab(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        currentIndex = index;
        indicatorPosition = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        invalidate();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setSelected(indexOfChild(child) == currentIndex);
        child.setOnClickListener(v -> {
            int from = currentIndex;
            int to = indexOfChild(v);
            selectTab(to);
            if (delegate != null && to != from) {
                delegate.onSetCurrentItem(from, to);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int tabWidth = count == 0 ? 0 : Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / count);
        int childHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int heightSpec = getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom(), child.getLayoutParams().height);
            child.measure(MeasureSpec.makeMeasureSpec(tabWidth, MeasureSpec.EXACTLY), heightSpec);
            childHeight = Math.max(childHeight, child.getMeasuredHeight());
        }
        int height = resolveSize(childHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int space = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int top = getPaddingTop() + (space - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
            left += childWidth;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int tabWidth = getChildAt(0).getWidth();
        // The line covers the middle half of a tab.
        float left = getPaddingLeft() + indicatorPosition * tabWidth + tabWidth / 4f;
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - indicatorHeight, left + tabWidth / 2f, bottom, indicatorPaint);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
}
