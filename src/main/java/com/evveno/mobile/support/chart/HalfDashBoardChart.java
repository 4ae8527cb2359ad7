/*
 * Draws a half-ring gauge. A track arc covers the top half of a circle, and a progress arc starts
 * at its left end with a sweep that follows the percent. A large text sits above the centre and a
 * small one below. Setters only store a value and invalidate; onDraw derives every size from the
 * current view size, padding and density, so nothing is cached between frames.
 */
package com.evveno.mobile.support.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 半圆仪表盘：底色半圆弧上按百分比画进度弧，圆心上方为大字（topText），下方为小字（bottomText）
 */
public class HalfDashBoardChart extends View {

    private static final int COLOR_TRACK = 0xFFE8EBF0;
    private static final int COLOR_PROGRESS = 0xFF2F86F6;
    private static final int COLOR_TOP_TEXT = 0xFF333333;
    private static final int COLOR_BOTTOM_TEXT = 0xFF999999;

    /**
     * Shared by the track and progress arcs; colour and width are set again before each draw.
     */
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    private String mTopText = "";
    private String mBottomText = "";
    /**
     * Values outside 0 to 100 are clamped when drawn, not when set.
     */
    private int mPercent;

    public HalfDashBoardChart(Context context) {
        this(context, null);
    }

    public HalfDashBoardChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mArcPaint.setStyle(Paint.Style.STROKE);
        // Round caps give both ends of each arc rounded tips.
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTopText(String topText) {
        mTopText = topText;
        invalidate();
    }

    public void setBottomText(String bottomText) {
        mBottomText = bottomText;
        invalidate();
    }

    /**
     * @param percent 0 - 100
     */
    public void setPercent(int percent) {
        mPercent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        // A 12dp ring and 14dp bottom text, converted to pixels.
        float stroke = 12 * density;
        float bottomTextSize = 14 * density;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The half circle stands on its centre line, with room for the bottom text below it.
        float radius = Math.min(width / 2f, height - bottomTextSize * 2) - stroke / 2;
        // A view too small for any ring draws nothing.
        if (radius <= 0) return;
        float cx = getPaddingLeft() + width / 2f;
        // The centre sits half a stroke plus one radius below the top padding, so the arc's outer
        // edge touches it.
        float cy = getPaddingTop() + stroke / 2 + radius;
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setColor(COLOR_TRACK);
        // A start of 180 is the left end; sweeping 180 clockwise runs over the top to the right
        // end.
        canvas.drawArc(mArcRect, 180, 180, false, mArcPaint);
        mArcPaint.setColor(COLOR_PROGRESS);
        // Example: 75 sweeps 135 degrees; -10 gives 0 and 120 gives the full 180.
        canvas.drawArc(mArcRect, 180, 180 * Math.max(0, Math.min(100, mPercent)) / 100f, false, mArcPaint);

        mTextPaint.setColor(COLOR_TOP_TEXT);
        // The top text scales with the ring: radius 188 gives 75.2px, with the baseline a fifth of
        // the radius above the centre.
        mTextPaint.setTextSize(radius / 2.5f);
        canvas.drawText(mTopText, cx, cy - radius / 5, mTextPaint);
        mTextPaint.setColor(COLOR_BOTTOM_TEXT);
        mTextPaint.setTextSize(bottomTextSize);
        // The baseline sits 1.5 text sizes below the centre, inside the two text sizes reserved
        // for it under the ring.
        canvas.drawText(mBottomText, cx, cy + bottomTextSize * 1.5f, mTextPaint);
    }
}
