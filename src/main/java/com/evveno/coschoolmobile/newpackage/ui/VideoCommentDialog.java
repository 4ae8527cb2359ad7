/*
 * Collects a star rating and comment text for a class and passes them to a listener, together with
 * the flag that says whether the back key opened the dialog. The setters only store values, which
 * are read later: the flag and the listener when submit is clicked, and the orientation in onStart
 * when the window is sized. Cancel only closes; submit closes and then reports.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.BaseDialog;

/**
 * 课堂评价框：评分（星数）和评价内容。提交和取消都先关闭对话框。
 */
public class VideoCommentDialog extends BaseDialog {

    /**
     * 课堂页可能是横屏：为 true 时对话框居中显示为窗口宽度的一部分，否则铺满宽度显示在底部
     */
    private boolean isLandscape;
    /**
     * 是否由返回键打开，提交时原样交给监听器
     */
    private boolean isClickBack;
    /**
     * May stay null, in which case submit only closes the dialog.
     */
    private OnSureBtnClickListener onSureBtnClickListener;

    public static VideoCommentDialog newInstance() {
        return new VideoCommentDialog();
    }

    public void setScreenOrention(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }

    public void setIsClickBack(boolean isClickBack) {
        this.isClickBack = isClickBack;
    }

    public void setOnSureBtnClickListener(OnSureBtnClickListener onSureBtnClickListener) {
        this.onSureBtnClickListener = onSureBtnClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.TransDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_video_comment, container, false);
        RatingBar rbScore = view.findViewById(R.id.rb_score);
        EditText etContent = view.findViewById(R.id.et_content);
        // The exit button only closes; it makes no callback.
        view.findViewById(R.id.tv_exit).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (onSureBtnClickListener != null) {
                // The rating is cut to an int, so 4.5 stars become 4; isClickBack is read at click
                // time, so a setIsClickBack call made after the dialog is shown still counts.
                onSureBtnClickListener.sureClick(etContent.getText().toString(), (int) rbScore.getRating(), isClickBack);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // On a 2400 px wide landscape screen the window is 1440 px wide and centred; in
            // portrait it spans the full width at the bottom, and in both cases the height wraps
            // the content.
            if (isLandscape) {
                window.setLayout(getResources().getDisplayMetrics().widthPixels * 3 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
            } else {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    public interface OnSureBtnClickListener {
        /**
         * @param checkedType 评分（星数）
         * @param isShowDialog 是否由返回键打开
         */
        void sureClick(String content, int checkedType, boolean isShowDialog);
    }
}
