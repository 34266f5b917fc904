package com.selnemex.kumarjewels.Custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that forwards scroll changes and reports when scrolling has stopped.
 */
public class PVObservableHorizontalScrollView extends HorizontalScrollView {

    public PVObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public PVObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PVObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int lastScrollPosition = 0;
    /**
     * The stop check runs this many milliseconds after a scroll event, longer than the frames
     * between the steps of a fling or drag, so a stop is a real pause.
     */
    private int delay = 100;

    public interface ScrollViewListener {
        void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollStopped();
    }

    private ScrollViewListener scrollViewListener = null;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollViewListener != null) {
            // Each scroll event posts its own check with the position captured at that moment; a
            // stop is reported only when the position has not moved by the time the check runs.
            lastScrollPosition = getScrollX();
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
            // Report a stop once the position no longer changes after the delay
            postDelayed(new ScrollStoppedTask(lastScrollPosition), delay);
        }
    }

    private class ScrollStoppedTask implements Runnable {

        private int lastPosition;

        public ScrollStoppedTask(int lastPosition) {
            this.lastPosition = lastPosition;
        }

        public void run() {
            int newPosition = getScrollX();
            if (lastPosition == newPosition) {
                // This can fire more than once for a single stop, because several posted checks
                // may each find the position unchanged.
                scrollViewListener.onScrollStopped();
            }
        }
    }
}
