package com.selnemex.kumarjewels.Custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that turns to the next page on a fixed interval once startAutoScroll is called. The
 * scrolling stops for good when the view leaves its window.
 */
public class PVAutoScrollViewPager extends ViewPager {

    private boolean isCycle = false;
    private int interval = 0;

    public PVAutoScrollViewPager(Context context) {
        super(context);
    }

    public PVAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves one page on and posts itself again. Without cycling it stops on the last page;
     * with cycling the last page goes back to the first.
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            int nextItem = getCurrentItem() + 1;
            if (nextItem >= getAdapter().getCount()) {
                if (!isCycle) {
                    return;
                }
                nextItem = 0;
            }
            setCurrentItem(nextItem, true);
            postDelayed(this, interval);
        }
    };

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    /**
     * The adapter must be set before the first turn, one interval after this call.
     */
    public void startAutoScroll(int interval) {
        this.interval = interval;
        removeCallbacks(scrollRunnable);
        postDelayed(scrollRunnable, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }
}
