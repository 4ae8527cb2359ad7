/*
 * Draws a horizontal progress bar: a rounded background track across the whole view and, once
 * drawPercent has been called, a rounded fill from the left edge. The fill's width is that
 * percentage of the view width. drawPercent only stores the value and requests a redraw; onDraw
 * reads it.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.evveno.coschoolmobile.R;

public class ProgressView extends View {
    int mWidth, mHeight;
    private Paint iPaint, oPaint;
    /**
     * volatile because drawPercent may run off the UI thread while onDraw reads these fields on
     * it. drawProgress stays false until the first drawPercent call.
     */
    volatile Long progress;
    volatile boolean drawProgress;
    public ProgressView(Context context) {
        super(context);
        init(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        iPaint=new Paint();
        oPaint=new Paint();
        iPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        oPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        iPaint.setColor(ColorUtils.getColor(R.color.color_ececec));
        oPaint.setColor(ColorUtils.getColor(R.color.color_fc8f0e));
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the offered size under EXACTLY or AT_MOST, and falls back to 360 by 16 pixels when
        // the parent leaves a dimension UNSPECIFIED.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)//通过判断确定进度条的大小
            mWidth = widthSize;
        else
            mWidth = 360;
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.EXACTLY)
            mHeight = heightSize;
        else
            mHeight = 16;
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制进度条底色
        canvas.drawRoundRect(new RectF(0,0,mWidth,mHeight),mHeight/3,mHeight/3,iPaint);
        // The fill width is mWidth * progress / 100 in long arithmetic, so width 360 and progress
        // 25 give 90, and 100 fills the bar. Both shapes use a corner radius of mHeight/3 with
        // integer division, so height 16 gives 5. A progress of 0 skips the fill.
        if(drawProgress)//绘制已完成进度条
        {
            if(progress!=0)
            canvas.drawRoundRect(new RectF(0,0,mWidth * progress / 100,mHeight),mHeight/3,mHeight/3,oPaint);
        }

    }

    /**
     * postInvalidate schedules onDraw from any thread, unlike invalidate, which must be called on
     * the UI thread.
     */
    public void drawPercent(Long progress) {
        this.progress = progress;
        drawProgress=true;
        postInvalidate();
    }

    public void drawPercent(int progress) {
        this.progress = (long) progress;
        drawProgress=true;
        postInvalidate();
    }
}
