/*
 * Clips everything the image view draws to a rounded rectangle covering the whole view. The radius
 * is turned from dp to px once, in the constructor, and the clip path is rebuilt from the current
 * size on every draw.
 */
package com.lormetix.anyebrowser.myCommon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose content is clipped to rounded corners (6dp).
 */
public class AppRoundedView extends AppCompatImageView {

    private static final float RADIUS_DP = 6f;

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public AppRoundedView(Context context) {
        this(context, null);
    }

    public AppRoundedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppRoundedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // For example, density 3 gives 18 px corners.
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Save and restore confine the clip to this view's own drawing, so later drawing on the
        // canvas is not clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
