// Stand-in for cn.qqtheme.framework.picker.SinglePicker of AndroidPicker (not served): a bottom
// dialog that lists the items (by toString()) under a bar with 取消 and 确定. A tap selects an item;
// 确定 hands the selected index and item to the OnItemPickListener and closes the dialog.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SinglePicker<T> {

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    private final Activity mActivity;
    private final List<T> mItems;
    private boolean mCanceledOnTouchOutside = true;
    private float mDividerRatio;
    private int mTextColor = Color.BLACK;
    private int mDividerColor = Color.LTGRAY;
    private int mSelectedIndex;
    private int mCancelTextColor = Color.BLACK;
    private int mSubmitTextColor = Color.BLACK;
    private int mTopBackgroundColor = Color.WHITE;
    private int mTopHeightDp = 40;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mTopLineVisible = true;
    private OnItemPickListener<T> mOnItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        mActivity = activity;
        mItems = items == null ? new ArrayList<>() : items;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
    }

    /**
     * Share of the width the row dividers take, from 0 (full width) up; 0.1 insets 5% per side.
     */
    public void setDividerRatio(float ratio) {
        mDividerRatio = ratio;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    public void setCancelTextColor(int color) {
        mCancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        mSubmitTextColor = color;
    }

    public void setTopBackgroundColor(int color) {
        mTopBackgroundColor = color;
    }

    /**
     * Height of the top bar, in dp.
     */
    public void setTopHeight(int heightDp) {
        mTopHeightDp = heightDp;
    }

    /**
     * Height of the whole picker, in pixels.
     */
    public void setHeight(int height) {
        mHeight = height;
    }

    public void setTopLineVisible(boolean visible) {
        mTopLineVisible = visible;
    }

    /**
     * A wheel would wrap from the last item to the first; the list does not wrap either way.
     */
    public void setCycleDisable(boolean disable) {
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        mOnItemPickListener = listener;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mActivity.getResources().getDisplayMetrics());
    }

    private TextView barButton(String text, int color) {
        TextView tv = new TextView(mActivity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        return tv;
    }

    public void show() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);

        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(mActivity);
        top.setBackgroundColor(mTopBackgroundColor);
        TextView cancel = barButton("取消", mCancelTextColor);
        TextView submit = barButton("确定", mSubmitTextColor);
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        top.addView(new View(mActivity), new LinearLayout.LayoutParams(0, 1, 1));
        top.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(mTopHeightDp)));
        if (mTopLineVisible) {
            View line = new View(mActivity);
            line.setBackgroundColor(mDividerColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        // The library's SinglePicker scrolls the items on a wheel with the pick centred; this stub
        // shows a single-choice list instead, so only a tap, never scrolling, changes the selected
        // index.
        final ListView list = new ListView(mActivity);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<T>(mActivity, android.R.layout.simple_list_item_single_choice, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setTextColor(mTextColor);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                return tv;
            }
        });
        int inset = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * mDividerRatio / 2);
        list.setDivider(new android.graphics.drawable.InsetDrawable(new ColorDrawable(mDividerColor), inset, 0, inset, 0));
        list.setDividerHeight(1);
        if (mSelectedIndex >= 0 && mSelectedIndex < mItems.size()) {
            list.setItemChecked(mSelectedIndex, true);
            list.setSelection(mSelectedIndex);
        }
        list.setOnItemClickListener((parent, view, position, id) -> mSelectedIndex = position);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (mOnItemPickListener != null && mSelectedIndex >= 0 && mSelectedIndex < mItems.size()) {
                mOnItemPickListener.onItemPicked(mSelectedIndex, mItems.get(mSelectedIndex));
            }
        });

        dialog.setContentView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, mHeight);
        }
        dialog.show();
    }
}
