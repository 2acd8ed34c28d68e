/*
 * Extends ViewPager so that swipe paging can be switched off and so that its height wraps the
 * tallest page instead of filling the parent.
 */
package com.dratalix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {


    /**
     * False unless set through the boolean constructor or setScroll, so the attribute constructors
     * start with paging disabled.
     */
    private boolean scroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context, boolean isScroll) {
        super(context);
        this.scroll = isScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while paging is disabled leaves touches to the pages' own children.
        if (scroll) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scroll) {
            return super.onTouchEvent(ev);
        }
        // Consumes the event without paging while paging is disabled.
        return true;
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs the pager's own measure pass before its children are read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with an unspecified height to get its natural height; for
            // example, pages of 120 and 300 px give a height of 300.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        // Measures again with that exact height, so the pager wraps its tallest page.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
