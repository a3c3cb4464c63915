/*
 * A ViewPager that keeps one page on each side alive, sizes its height to its tallest visible
 * child, and passes mostly vertical drags to its parent. After the pages draw, dispatchDraw paints
 * a mask strip and a centred row of dot indicators on top, with the current page's dot tinted by
 * the select color. The draw methods offset by the scroll position so the overlay stays in place
 * while pages slide.
 */
package com.ixvovo.tsmall.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvovo.tsmall.R;

public class TsViewPager extends ViewPager {

    private final static String TAG = "TsViewPager";

    /**
     * One page on each side of the current one stays attached.
     */
    private final static int sOffScreenPageLimit = 1;
    private Drawable mMask;
    private Drawable mIndicator;
    private int mMaskHeight;
    private int mSpacesBetweenIndicator;
    private int mIndicatorUnSelectColor;
    private boolean mIsSelectionIndicatorEnabled = true;
    private int mMaskBottomOffset = 0;
    /**
     * Stays 0 until setIndicatorColor is called; the unselected color comes from resources in
     * init.
     */
    private int mIndicatorSelectColor = 0;
    private int mIndicatorYOffset = 0;

    private float mLastX;
    private float mLastY;
    private float mXDistance;
    private float mYDistance;

    public TsViewPager(Context context) {
        super(context);
        init();
    }

    public TsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOffscreenPageLimit(sOffScreenPageLimit);
        Resources res = getContext().getResources();
        mMask = res.getDrawable(R.drawable.pager_indicator_mask);
        mIndicator = res.getDrawable(R.drawable.pager_indicator);
        // With a height of 0 the mask's bounds have equal top and bottom.
        mMaskHeight = 0;
        mSpacesBetweenIndicator = res.getDimensionPixelOffset(R.dimen.image_pager_indicator_spaces);
        mIndicatorUnSelectColor = res.getColor(R.color.pager_indicator_unselect_color);
        mIndicatorYOffset = res.getDimensionPixelOffset(R.dimen.home_page_margin);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts from zero distances and a new reference point.
                mXDistance = mYDistance = 0f;
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = event.getX();
                final float curY = event.getY();
                // Distances are deltas since the previous event, not since the down, so a
                // direction is judged per move.
                mXDistance = Math.abs(curX - mLastX);
                mYDistance = Math.abs(curY - mLastY);
                mLastX = curX;
                mLastY = curY;
                //如果左右滑动，禁止父View拦截事件，否则相反，不做操作
                if (mXDistance < mYDistance) {
                    this.requestDisallowInterceptTouchEvent(false);
                    return false;
                }
        }
        // Down, horizontal moves and all other actions block the parent from intercepting and go
        // to the normal ViewPager handling.
        this.requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so the pager's measured width exists and its own measurement is
        // complete before the height is replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        int childCount = getChildCount();
        View maxChild = null;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null && child.getVisibility() != GONE) {
                // Each child is measured again with the pager's own specs so their heights can be
                // compared.
                child.measure(widthMeasureSpec, heightMeasureSpec);
                if (maxChild == null ||
                        child.getMeasuredHeight() > maxChild.getMeasuredHeight()) {
                    maxChild = child;
                }
            }
        }
        // With no visible child, super's measurement is kept.
        if (maxChild != null) {
            height = measureHeight(heightMeasureSpec, maxChild);
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    private int measureHeight(int heightMeasureSpec, View maxChild) {
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        // With a height spec of 400 EXACTLY the result is 400; with AT_MOST 500 and a 300 px
        // tallest child it is 300; UNSPECIFIED also gives 300.
        if (specHeightMode == MeasureSpec.EXACTLY) {
            height = specHeightSize;
        } else {
            int contentHeight = 0;
            if (maxChild != null) {
                contentHeight = maxChild.getMeasuredHeight();
            }
            height = contentHeight;
            if (specHeightMode == MeasureSpec.AT_MOST) {
                height = Math.min(contentHeight, specHeightSize);
            }
        }
        return height;
    }

    private void drawableMask(Canvas canvas) {

        int bottom = getHeight() - mMaskBottomOffset;
        // The canvas is in scrolled coordinates, so adding the scroll offset keeps the mask fixed
        // on screen across pages.
        int left = getScrollX();
        int right = left + getWidth();

        mMask.setBounds(left, bottom - mMaskHeight, right, bottom);
        mMask.draw(canvas);
    }

    private void drawIndicators(Canvas canvas) {

        PagerAdapter adapter = getAdapter();
        int count = 0;
        int current = 0;
        if (adapter != null) {
            count = adapter.getCount();
            current = getCurrentItem();
        }

        // Dots are drawn only for two or more pages; a missing adapter counts as none.
        if (count > 1) {
            int indicatorSize = mIndicator.getIntrinsicWidth();
            int canvasWidth = getWidth();
            // Dots of 10 px for 3 pages with 6 px gaps span 42 px; on a 360 px wide view the first
            // dot starts 159 px from the visible left edge.
            int width = indicatorSize * count + mSpacesBetweenIndicator * (count - 1);
            int left = getScrollX() + (canvasWidth - width) / 2;
            int bottom = getHeight() - mIndicatorYOffset;

            for (int i = 0; i < count; i++) {
                int right = left + indicatorSize;
                int top = bottom - indicatorSize;
                mIndicator.setBounds(left, top, right, bottom);
                // One drawable is reused for every dot, so the filter is set on each pass;
                // SRC_ATOP tints only the drawable's non-transparent pixels.
                if (i == current) {
                    mIndicator.setColorFilter(mIndicatorSelectColor, PorterDuff.Mode.SRC_ATOP);
                } else {
                    mIndicator.setColorFilter(mIndicatorUnSelectColor, PorterDuff.Mode.SRC_ATOP);
                }
                mIndicator.draw(canvas);
                left = right + mSpacesBetweenIndicator;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The overlay is drawn after the pages so it sits on top of them.
        super.dispatchDraw(canvas);
        if (mIsSelectionIndicatorEnabled) {
            drawableMask(canvas);
            drawIndicators(canvas);
        }
    }

    public void enableSelectionIndicator(boolean enabled) {
        mIsSelectionIndicatorEnabled = enabled;
        // Redraws so the overlay appears or disappears at once; the flag is read only in
        // dispatchDraw.
        invalidate();
    }

    public void setMaskBottomOffset(int maskBottomOffset) {
        mMaskBottomOffset = maskBottomOffset;
        // The offset raises the mask's bottom edge by this many pixels above the pager's bottom.
        invalidate();
    }

    public void setIndicatorColor(int color) {
        // Only the current page's dot uses this color.
        mIndicatorSelectColor = color;
        invalidate();
    }
}
