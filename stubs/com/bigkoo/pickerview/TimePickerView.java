// Stand-in for com.bigkoo.pickerview.TimePickerView of Android-PickerView (not served): a bottom
// dialog for picking a date/time. It shows the caller's custom layout (its top bar) above one
// number wheel per field switched on by setType (year, month, day, hour, minute, second), each with
// its label. The wheels start at setDate and stay within setRangDate. returnData() hands the picked
// time to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public interface CustomListener {
        void customLayout(View v);
    }

    /**
     * Calendar fields of the six wheels, in setType order.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder mBuilder;
    private final Dialog mDialog;
    private final View mRootView;
    private final NumberPicker[] mWheels = new NumberPicker[6];
    private final Calendar mCurrent = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        mBuilder = builder;
        Context context = builder.context;
        if (builder.date != null) {
            mCurrent.setTimeInMillis(builder.date.getTimeInMillis());
        }
        clampToRange();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            final int index = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(index, newVal));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            lp.leftMargin = builder.textXOffset[i];
            wheels.addView(wheel, lp);
            mWheels[i] = wheel;
            if (builder.labels[i] != null && builder.labels[i].length() > 0) {
                TextView label = new TextView(context);
                label.setText(builder.labels[i]);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentSize);
                wheels.addView(label);
            }
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRootView = root;
        updateWheels();

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void clampToRange() {
        if (mBuilder.startDate != null && mCurrent.before(mBuilder.startDate)) {
            mCurrent.setTimeInMillis(mBuilder.startDate.getTimeInMillis());
        }
        if (mBuilder.endDate != null && mCurrent.after(mBuilder.endDate)) {
            mCurrent.setTimeInMillis(mBuilder.endDate.getTimeInMillis());
        }
    }

    private void onWheelChanged(int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.MONTH) {
            value -= 1;
        }
        // A shorter month keeps the day within it (31 January to February gives the 28th or 29th).
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = mCurrent.get(Calendar.DAY_OF_MONTH);
            mCurrent.set(Calendar.DAY_OF_MONTH, 1);
            mCurrent.set(field, value);
            mCurrent.set(Calendar.DAY_OF_MONTH, Math.min(day, mCurrent.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            mCurrent.set(field, value);
        }
        clampToRange();
        updateWheels();
    }

    /**
     * Sets each wheel's bounds from the range and the fields above it, then its value.
     */
    private void updateWheels() {
        Calendar start = mBuilder.startDate;
        Calendar end = mBuilder.endDate;
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int min = mCurrent.getActualMinimum(field);
            int max = mCurrent.getActualMaximum(field);
            if (start != null && atStart) {
                min = Math.max(min, start.get(field));
            }
            if (end != null && atEnd) {
                max = Math.min(max, end.get(field));
            }
            if (field == Calendar.YEAR) {
                if (start == null) {
                    min = 1900;
                }
                if (end == null) {
                    max = 2100;
                }
            }
            int value = mCurrent.get(field);
            atStart = atStart && start != null && value == start.get(field);
            atEnd = atEnd && end != null && value == end.get(field);
            NumberPicker wheel = mWheels[i];
            if (wheel == null) {
                continue;
            }
            int shift = field == Calendar.MONTH ? 1 : 0;
            wheel.setMinValue(0);
            wheel.setMaxValue(max + shift);
            wheel.setMinValue(min + shift);
            wheel.setValue(value + shift);
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Hands the time on the wheels to the listener.
     */
    public void returnData() {
        if (mBuilder.timeSelectListener != null) {
            mBuilder.timeSelectListener.onTimeSelect(mCurrent.getTime(), mRootView);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int layoutRes;
        private CustomListener customListener;
        private int contentSize = 18;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private int[] textXOffset = new int[6];

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /**
         * Text size of the labels, in sp.
         */
        public Builder setContentSize(int sizeSp) {
            this.contentSize = sizeSp;
            return this;
        }

        /**
         * Which of year, month, day, hour, minute, second get a wheel.
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hour, String minute, String second) {
            this.labels = new String[]{year, month, day, hour, minute, second};
            return this;
        }

        /**
         * The wheels are platform NumberPickers, which keep their own spacing.
         */
        public Builder setLineSpacingMultiplier(float multiplier) {
            // The multiplier is ignored in this stub, unlike Android-PickerView, where it sets the
            // spacing between the items of each wheel.
            return this;
        }

        /**
         * Shift of each wheel along the row, in pixels.
         */
        public Builder setTextXOffset(int year, int month, int day, int hour, int minute, int second) {
            this.textXOffset = new int[]{year, month, day, hour, minute, second};
            return this;
        }

        /**
         * Each label stands beside its wheel.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            // The flag is ignored in this stub, unlike Android-PickerView, where true puts each
            // label only beside the selected item and false repeats it on every item of the wheel.
            return this;
        }

        /**
         * The wheels keep the platform's divider.
         */
        public Builder setDividerColor(int color) {
            // The color is ignored in this stub, unlike Android-PickerView, where it colors the
            // divider lines around the selected item.
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
