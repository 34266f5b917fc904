package com.selnemex.kumarjewels.Custom;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Gives a view a plain colour background with rounded corners. Each call replaces the view's
 * background, so a second call on the same view undoes the first.
 */
public class PVViewCorner {

    public enum CornerTypeEnum {
        C_ALL, C_TOP, C_BOTTOM
    }

    public void setCorner(View view, int color, float radius, CornerTypeEnum cornerType) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // Radii go top-left, top-right, bottom-right, bottom-left, two values (x, y) each.
        switch (cornerType) {
            case C_TOP:
                drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
                break;
            case C_BOTTOM:
                drawable.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
                break;
            case C_ALL:
                drawable.setCornerRadius(radius);
                break;
        }
        view.setBackground(drawable);
    }
}
