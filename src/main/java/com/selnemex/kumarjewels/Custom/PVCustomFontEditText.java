/*
 * Loads a font file from the app's assets into an EditText, taking the file name from a layout
 * attribute. Only the constructors given an AttributeSet do this, so an instance built from a
 * Context alone keeps the default typeface.
 */
package com.selnemex.kumarjewels.Custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.selnemex.kumarjewels.R;

public class PVCustomFontEditText extends EditText {
    public PVCustomFontEditText(Context context) {
        super(context);
    }

    public PVCustomFontEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        pvCustomFont(context, attributeSet);
    }

    public PVCustomFontEditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        pvCustomFont(context, attributeSet);
    }

    private void pvCustomFont(Context context, AttributeSet attributeSet) {
        // Index 0 is the first attribute of the PVCustomFontTextView styleable, and getString
        // yields null when the layout does not set it.
        TypedArray pTypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PVCustomFontTextView);
        String fontName = pTypedArray.getString(0);
        pvCustomTypeFace(fontName);
        pTypedArray.recycle();
    }

    private boolean pvCustomTypeFace(String fontName) {
        try {
            // In the layout editor the asset font is skipped. Any exception, such as a missing
            // file, returns false and keeps the current typeface.
            if (!isInEditMode()) {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontName);
                setTypeface(typeface);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
