package com.selnemex.kumarjewels.Custom;

import android.app.Activity;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a listener when the soft keyboard opens or closes, judged from the layout changes of the
 * activity's root view.
 */
public class PVKeyboardVisibleGoneEvent {

    /**
     * A visible frame shorter than the root view by more than this many dp means the keyboard is
     * up; status and navigation bars alone stay below it.
     */
    private static final int KEYBOARD_MIN_HEIGHT_DP = 100;

    public interface KeyboardVisibilityEventListener {
        void onVisibilityChanged(boolean isOpen);
    }

    /**
     * The listener hears only changes, the first one when the keyboard first opens. Call
     * unregister on the returned object to stop listening.
     */
    public static Unregistrar registerEventListener(Activity activity, final KeyboardVisibilityEventListener listener) {
        final View rootView = activity.findViewById(android.R.id.content).getRootView();
        final int minKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, KEYBOARD_MIN_HEIGHT_DP, activity.getResources().getDisplayMetrics());

        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect rect = new Rect();
            private boolean wasOpened = false;

            @Override
            public void onGlobalLayout() {
                rootView.getWindowVisibleDisplayFrame(rect);
                boolean isOpen = rootView.getHeight() - rect.height() > minKeyboardHeight;
                if (isOpen != wasOpened) {
                    wasOpened = isOpen;
                    listener.onVisibilityChanged(isOpen);
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return new Unregistrar(rootView, layoutListener);
    }

    public static class Unregistrar {
        private View rootView;
        private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

        private Unregistrar(View rootView, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
            this.rootView = rootView;
            this.layoutListener = layoutListener;
        }

        public void unregister() {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
