package com.ixvovo.tsmall.edm.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose page is chosen only by its radio buttons: the screens switch pages with
 * setCurrentItem from their RadioGroup, and swiping does not change the page.
 */
public class UniRadioViewPager extends ViewPager {

    public UniRadioViewPager(Context context) {
        super(context);
    }

    public UniRadioViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
