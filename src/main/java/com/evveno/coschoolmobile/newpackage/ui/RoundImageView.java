/*
 * Clips an image view's drawing to a rectangle with rounded corners of fixed 20-pixel reach.
 * onLayout caches the view size, and onDraw builds the clip path from those cached values before
 * the image draws inside it.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class RoundImageView extends AppCompatImageView{
    float width, height;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Path clipping is not supported on hardware-accelerated canvases below API 18, so older
        // devices draw this view in software.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Views 20 pixels or less on either side skip clipping; for a 100 by 60 view the straight
        // edges run from 20 to 80 across and 20 to 40 down.
        if(width > 20 && height > 20) {
            Path path = new Path();
            path.moveTo(20, 0);
            path.lineTo(width - 20, 0);
            // Each quadTo uses the true corner as its control point, so the curve bends toward the
            // corner without touching it.
            path.quadTo(width, 0, width, 20);
            path.lineTo(width, height-20);
            path.quadTo(width, height, width-20, height);
            path.lineTo(20, height);
            path.quadTo(0, height, 0, height-20);
            path.lineTo(0, 20);
            path.quadTo(0, 0, 20, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
