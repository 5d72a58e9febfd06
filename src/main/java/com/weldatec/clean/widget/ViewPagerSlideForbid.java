/*
 * Blocks swipes by answering both touch callbacks with false unless slide is set.
 */
package com.weldatec.clean.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off; it is off until setSlide(true).
 */
public class ViewPagerSlideForbid extends ViewPager {

    public boolean slide;

    public ViewPagerSlideForbid(Context context) {
        super(context);
    }

    public ViewPagerSlideForbid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When slide is false the parent's handling is skipped entirely, so a drag neither turns
        // pages nor is consumed; pages can still be changed from code.
        return slide && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting also leaves child views free to receive the touch.
        return slide && super.onInterceptTouchEvent(ev);
    }
}
