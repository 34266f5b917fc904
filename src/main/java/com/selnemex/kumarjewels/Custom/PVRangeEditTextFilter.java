/*
 * Limits numeric input to a set count of digits before and after the decimal point. Input first
 * passes the signed-decimal checks of DigitsKeyListener. The later steps measure where the edit
 * lands relative to any point, then return the accepted text, or an empty string to reject it. A
 * leading minus raises the whole-part limit by one.
 */
package com.selnemex.kumarjewels.Custom;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class PVRangeEditTextFilter extends DigitsKeyListener{

    private int beforePoint = 2;
    private int beforePointTemp = 2;
    private int afterPoint = 8;

    public PVRangeEditTextFilter(int beforePoint, int afterPoint) {
        // Both flags are true, so the base listener accepts a sign and a decimal point.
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
            // An empty field takes the decimals as given (setText passes an empty dest), but not
            // more whole digits than allowed.
            String typed = source.subSequence(start, end).toString();
            return (typed.contains(".") ? typed.indexOf('.') : typed.length()) > (typed.startsWith("-") ? beforePoint + 1 : beforePoint) ? "" : new SpannableStringBuilder(source, start, end);
        } else if (dest.toString().startsWith("-")) {
            // The minus counts as a whole-part character, hence the extra one.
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
                    // The edit lands after an existing point. With afterPoint 2 and "12.3", typing
                    // "4" at the end gives 4 - 3 - 0 + 1 = 2, so it is kept. A further digit gives
                    // 3 and is rejected.
                    return (dlen - (i + 1) - (dend - dstart) + len <= afterPoint) ? new SpannableStringBuilder(source, start, end) : "";
                }
            }
            for (int i = start; i < end; ++i) {
                if (source.charAt(i) == '.') {
                    int afterDest = dlen - dend;
                    int len2 = end - (i + 1);
                    // The inserted text carries the point. Digits after it plus those already
                    // after the cursor must fit afterPoint, and the characters before it must fit
                    // beforePointTemp.
                    return (afterDest + len2 > afterPoint || dstart + i - start > beforePointTemp) ? "" : new SpannableStringBuilder(source, start, end);
                }
            }
        }
        // Digits put before the point, or where there is none, count against the whole part.
        int point = dest.toString().indexOf('.', dend);
        if ((point < 0 ? dlen : point) - (dend - dstart) + len > beforePointTemp) {
            return "";
        }
        return new SpannableStringBuilder(source, start, end);
    }
}
