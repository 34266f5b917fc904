/*
 * A CheckBox whose font comes from an asset path in its XML attributes, taken from the first entry
 * of the PVCustomFontTextView styleable. The single-argument constructor skips this, so a check
 * box made in code uses the default font.
 */
package com.selnemex.kumarjewels.Custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.selnemex.kumarjewels.R;

public class PVCustomFontCheckBox extends CheckBox {

    public PVCustomFontCheckBox(Context context) {
        super(context);
    }

    public PVCustomFontCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        pvCustomFont(context, attrs);
    }

    public PVCustomFontCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pvCustomFont(context, attrs);
    }

    private void pvCustomFont(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs,R.styleable.PVCustomFontTextView);
        String customFont = arr.getString(0);
        pvCustomTypeFace(customFont);
        arr.recycle();
    }

    /**
     * Returns true when the typeface was set or the layout editor skipped loading, and false when
     * an exception, such as an unknown asset path, left the font unchanged.
     */
    private boolean pvCustomTypeFace(String assetPath) {
        try {
            if (!isInEditMode()) {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), assetPath);
                setTypeface(typeface);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
