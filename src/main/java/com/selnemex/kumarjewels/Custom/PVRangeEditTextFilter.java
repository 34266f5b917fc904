package com.selnemex.kumarjewels.Custom;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class PVRangeEditTextFilter extends DigitsKeyListener{

    private int beforePoint = 2;
    private int beforePointTemp = 2;
    private int afterPoint = 8;

    public PVRangeEditTextFilter(int beforePoint, int afterPoint) {
        super(true, true);
        this.beforePoint = beforePoint;
        this.afterPoint = afterPoint;
        beforePointTemp=beforePoint;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        if(out != null){
            source = out;
            start = 0;
            end = out.length();
        } else if (dest.toString().length() == 0) {
            return new SpannableStringBuilder(source, start, end);
        } else if (dest.toString().startsWith("-")) {
            beforePointTemp = beforePoint + 1;
        } else {
            beforePointTemp = beforePoint;
        }
        int len = end - start;
        if(len == 0)
        {
            return source;
        }
        int dlen = dest.length();
        if (dest.toString().contains(".") || source.toString().contains(".")) {
            for (int i = 0; i < dstart; i++) {
                if (dest.charAt(i) == '.') {
                    return (dlen - (i + 1) + len <= afterPoint) ? new SpannableStringBuilder(source, start, end) : "";
                }
            }
            for (int i = start; i < end; ++i) {
                if (source.charAt(i) == '.') {
                    int afterDest = dlen - dend;
                    int len2 = end - (i + 1);
                    return (afterDest + len2 > afterPoint) ? "" : new SpannableStringBuilder(source, start, end);
                }
            }
        } else if (dlen >= beforePointTemp) {
            return "";
        }
        return new SpannableStringBuilder(source, start, end);
    }
}
