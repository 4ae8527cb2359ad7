/*
 * Scrolling picker that keeps its position in mScrollY, where item i is centred at i ×
 * mItemHeight, and derives mCurrentItem from it only when the wheel settles. A drag moves mScrollY
 * directly. On release, a fast swipe starts an OverScroller fling and a slow one starts a snap;
 * computeScroll drives both, turning a finished fling into a snap and a finished snap into
 * onSettled. setAdapter and setCurrentItem stop any motion and jump straight to the item, so they
 * never notify the listener. onDraw paints the rows near the centre and two divider lines around
 * the selected row.
 */
package com.evveno.coschoolbase.widget.wheelview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

/**
 * 滚轮选择器：上下拖动或快速滑动，停下时对齐到最近的条目，中间两条分隔线之间的条目为选中项。
 * 选中项确定后（设置数据、设置当前项、手指滑动停下）把该条目交给适配器的 indexOf；
 * 手指滑动使选中项改变时通知 {@link OnItemSelectedListener}。滚轮不循环。
 */
public class WheelView extends View {

    /**
     * 可见条目数，奇数，中间一条为选中项
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Snap animation length in milliseconds, as OverScroller.startScroll expects.
     */
    private static final int SNAP_DURATION = 200;

    /**
     * In STATE_IDLE, computeScroll does nothing; FLING and SNAP tell it what to do once the
     * scroller finishes.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_FLING = 1;
    private static final int STATE_SNAP = 2;

    private WheelAdapter mAdapter;
    /**
     * Changed only by setCurrentItem, setAdapter's reset and onSettled, so during a drag or fling
     * it still holds the last settled item.
     */
    private int mCurrentItem;
    private boolean mTouchable = true;
    /**
     * A row is this many text heights tall; 2.0 leaves one text height of space around each label.
     */
    private float mLineSpacingMultiplier = 2.0f;
    private OnItemSelectedListener mOnItemSelectedListener;

    /**
     * The centre paint draws the selected row and the outer paint the others; the divider stroke
     * is one dp converted to pixels through the density.
     */
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set by updateItemHeight from the centre paint's font; every settled scroll position is a
     * multiple of it.
     */
    private float mItemHeight;
    /**
     * 滚动位置（像素）：等于 i × mItemHeight 时第 i 项在正中
     */
    private float mScrollY;
    private final OverScroller mScroller;
    private int mState = STATE_IDLE;
    /**
     * Obtained on the first touch event of a gesture and recycled on up or cancel.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * Y of the previous touch event, so each move scrolls by the finger's change since then.
     */
    private float mLastY;
    /**
     * 手指按下时的选中项，用于判断手势后选中项是否改变
     */
    private int mItemAtDown;
    /**
     * Pixels per second scaled for the screen; a release slower than the minimum snaps instead of
     * flinging.
     */
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 17sp is converted to pixels, so the label size follows the user's font scale.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                getResources().getDisplayMetrics());
        mCenterPaint.setTextSize(textSize);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setColor(0xFF333333);
        mOuterPaint.setTextSize(textSize);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setColor(0xFFAAAAAA);
        mDividerPaint.setColor(0xFFDDDDDD);
        mDividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // Row height depends on the text size set above, so this must run after the paints are
        // configured.
        updateItemHeight();
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // Stopping the scroller and going idle keeps a fling that is still running from moving
        // over the new data.
        mScroller.forceFinished(true);
        mState = STATE_IDLE;
        // The current item is kept while the new data still has it; otherwise the wheel starts at
        // the first item.
        if (mCurrentItem >= getItemsCount()) {
            mCurrentItem = 0;
        }
        // Jumps to the row with no animation. Example: with item 7 selected and a new five-item
        // list, the wheel resets to item 0, and onSettled(false) does not notify the listener.
        mScrollY = mCurrentItem * mItemHeight;
        onSettled(false);
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int currentItem) {
        mScroller.forceFinished(true);
        mState = STATE_IDLE;
        // onSettled clamps the index into the adapter's range; with no items the value is kept as
        // given.
        mCurrentItem = currentItem;
        mScrollY = currentItem * mItemHeight;
        onSettled(false);
        invalidate();
    }

    /**
     * 调用方都传 false：滚轮不循环
     */
    public void setCyclic(boolean cyclic) {
    }

    /**
     * 为 false 时不响应触摸，例如数据加载中
     */
    public void setTouchable(boolean touchable) {
        mTouchable = touchable;
    }

    /**
     * 条目高度为文字高度的倍数
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mLineSpacingMultiplier = lineSpacingMultiplier;
        updateItemHeight();
        // mScrollY is rebuilt from mCurrentItem because the old value was a multiple of the old
        // row height; requestLayout is needed because the measured height is five rows.
        mScrollY = mCurrentItem * mItemHeight;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    private void updateItemHeight() {
        Paint.FontMetrics fm = mCenterPaint.getFontMetrics();
        // A renderer without font metrics reports 0; the text size stands in for the line height.
        float textHeight = Math.max(fm.descent - fm.ascent, mCenterPaint.getTextSize());
        // Example: a text height of 60 px with the default multiplier gives 120 px rows and a 600
        // px wheel plus padding.
        mItemHeight = textHeight * mLineSpacingMultiplier;
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is five rows plus padding. Width has no content size, so it is whatever the
        // layout gives, or the suggested minimum for wrap_content.
        int height = (int) Math.ceil(mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int count = getItemsCount();
        if (count > 0) {
            Paint.FontMetrics fm = mCenterPaint.getFontMetrics();
            float textWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            // first is the row at or just above the centre. half covers enough rows on either side
            // to fill the view, plus one partly visible row: a 600 px view with 120 px rows gives
            // ceil(2.5) + 1 = 4.
            int first = (int) Math.floor(mScrollY / mItemHeight);
            int half = (int) Math.ceil(getHeight() / mItemHeight / 2) + 1;
            for (int i = first - half; i <= first + half; i++) {
                // Indexes outside the data leave blank rows, since the wheel does not wrap.
                if (i < 0 || i >= count) {
                    continue;
                }
                // Example: with mScrollY 240 and 120 px rows, item 2 is centred and item 3 sits
                // 120 px below the centre.
                float itemCenter = centerY + i * mItemHeight - mScrollY;
                // Only the row within half a row of the centre gets the dark paint, so the colour
                // changes as a row crosses a divider line.
                Paint paint = Math.abs(itemCenter - centerY) < mItemHeight / 2 ? mCenterPaint : mOuterPaint;
                Object item = mAdapter.getItem(i);
                // Text wider than the padded width is cut with an ellipsis at the end; a null item
                // draws as empty.
                CharSequence text = TextUtils.ellipsize(item == null ? "" : item.toString(),
                        new android.text.TextPaint(paint), textWidth, TextUtils.TruncateAt.END);
                // The baseline that puts the text's middle on the item's middle.
                float baseline = itemCenter - (fm.ascent + fm.descent) / 2;
                canvas.drawText(text, 0, text.length(), centerX, baseline, paint);
            }
        }
        // The dividers sit half a row above and below the centre, framing the selection row.
        float half = mItemHeight / 2;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mDividerPaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mDividerPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for ACTION_DOWN means the rest of that gesture is not delivered to this
        // view.
        if (!mTouchable || getItemsCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any fling or snap where it is, so the finger picks the wheel up in
                // place.
                mScroller.forceFinished(true);
                mState = STATE_IDLE;
                mLastY = event.getY();
                mItemAtDown = mCurrentItem;
                // The wheel keeps a vertical drag even inside a scrolling parent or a bottom sheet.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers Y, which raises mScrollY and brings later items to the
                // centre; clamp keeps the position between the first and last item.
                mScrollY = clamp(mScrollY + mLastY - event.getY());
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second, capped at the system maximum. The scroller
                // must move opposite to the finger's Y velocity, hence the minus sign below.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                // Nulled after recycling, so the next gesture obtains a fresh tracker.
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    // The fling's range runs from 0 to the last item's position, so it stops at
                    // either end; it rarely stops on a row boundary, which is why a snap follows.
                    int max = (int) ((getItemsCount() - 1) * mItemHeight);
                    mScroller.fling(0, Math.round(mScrollY), 0, -(int) velocity, 0, 0, 0, max);
                    mState = STATE_FLING;
                    postInvalidateOnAnimation();
                } else {
                    // A slow release, or one with no movement, snaps to the nearest row.
                    snap();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        // The framework calls this on every draw; idle means there is no animation to advance.
        if (mState == STATE_IDLE) {
            return;
        }
        // While the scroller runs, each frame copies its position and asks for another frame.
        if (mScroller.computeScrollOffset()) {
            mScrollY = clamp(mScroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (mState == STATE_FLING) {
            snap();
        } else {
            mState = STATE_IDLE;
            onSettled(true);
        }
    }

    /**
     * 滚动到最近的条目
     */
    private void snap() {
        // Example: mScrollY 250 with 120 px rows rounds to item 2, so the target is 240 and the
        // distance is -10.
        float target = clamp(Math.round(mScrollY / mItemHeight) * mItemHeight);
        int distance = Math.round(target - mScrollY);
        // Already aligned: settle at once instead of starting an animation.
        if (distance == 0) {
            mScrollY = target;
            mState = STATE_IDLE;
            onSettled(true);
            invalidate();
            return;
        }
        mScroller.startScroll(0, Math.round(mScrollY), 0, distance, SNAP_DURATION);
        mState = STATE_SNAP;
        postInvalidateOnAnimation();
    }

    private float clamp(float scrollY) {
        // With no items max is 0, so the position is pinned to 0; with five items and 120 px rows
        // the range is 0 to 480.
        float max = Math.max(0, (getItemsCount() - 1) * mItemHeight);
        return Math.max(0, Math.min(scrollY, max));
    }

    /**
     * 选中项确定：byUser 为手指滑动停下
     */
    @SuppressWarnings("unchecked")
    private void onSettled(boolean byUser) {
        int count = getItemsCount();
        // With no data, mCurrentItem stays as it is and the listener is not called.
        if (count == 0) {
            return;
        }
        // Rounding picks the row closest to the centre, and the clamp covers positions past either
        // end.
        int position = Math.round(mScrollY / mItemHeight);
        mCurrentItem = Math.max(0, Math.min(position, count - 1));
        // The adapter is told which item now sits in the middle; its index for that item is what
        // the listener gets.
        int index = mAdapter.indexOf(mAdapter.getItem(mCurrentItem));
        // The listener hears only about gestures that end on a different item from the one
        // selected at ACTION_DOWN.
        if (byUser && mCurrentItem != mItemAtDown && mOnItemSelectedListener != null) {
            // A negative index from the adapter falls back to the wheel position.
            mOnItemSelectedListener.onItemSelected(index < 0 ? mCurrentItem : index);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
