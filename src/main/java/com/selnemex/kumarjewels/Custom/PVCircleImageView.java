/*
 * Clips the image to a centred circle before the normal draw, rebuilding the clip path on every
 * draw.
 */
package com.selnemex.kumarjewels.Custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside the largest circle that fits its bounds; everything outside is clipped.
 */
public class PVCircleImageView extends ImageView {

    private final Path path = new Path();

    public PVCircleImageView(Context context) {
        super(context);
    }

    public PVCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // For a 200 by 100 view the circle is centred at (100, 50) with radius 50, so both sides
        // are cut off.
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
