/*
 * A dialog that collects a star rating and comment text: the submit button hands both to the
 * listener, and the cancel button hands back the type the caller passed to newInstance. The type
 * is kept in the arguments so it survives recreation; the listener is a field set after creation
 * and is checked for null before each use. onStart stretches the window across the full width and
 * pins it to the bottom.
 */
package com.evveno.coschoolmobile.widget;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.DialogCommentEditLargeBinding;

/**
 * 评论输入框：评分加评论内容。type 由调用者给出并在取消时原样带回，例如
 * "TYPE_LARGE_DIALOG_BACK"（退出课堂前的评价，取消即退出）、"TYPE_LARGE_DIALOG_TITLE"、
 * "TYPE_MIDDLE_DIALOG"（课程详情页）。
 */
public class CommentEditDialog extends BaseDialog {

    private static final String ARG_TYPE = "ARG_TYPE";

    private DialogCommentEditLargeBinding mBinding;
    private String mType;
    /**
     * Set through setOnSureBtnClickListener rather than the arguments, so after a recreation it
     * stays null until the host sets it again, and until then both buttons only close the dialog.
     */
    private onSureBtnClickListener mOnSureBtnClickListener;

    public static CommentEditDialog newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        CommentEditDialog fragment = new CommentEditDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Theme_AppCompat_Dialog);
        // Returned unchanged by cancelClick, null included, so the host can tell which screen
        // opened the dialog.
        mType = getArguments().getString(ARG_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_comment_edit_large, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both buttons close the dialog first; the listener then sends the comment or leaves.
        mBinding.tvSubmit.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mOnSureBtnClickListener != null) {
                // getRating returns a float and the cast truncates toward zero, so 3.5 stars send
                // 3 and an untouched bar sends its starting rating.
                mOnSureBtnClickListener.sureClick(v, mBinding.etContent.getText().toString(),
                        (int) mBinding.rbScore.getRating());
            }
        });
        mBinding.tvCancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mOnSureBtnClickListener != null) {
                // The type from newInstance goes back with the cancel, so a host that used
                // "TYPE_LARGE_DIALOG_BACK" can leave the class here.
                mOnSureBtnClickListener.cancelClick(v, mType);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // The window is laid out here, once the dialog exists: full width, at the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setOnSureBtnClickListener(onSureBtnClickListener onSureBtnClickListener) {
        // Can be set before or after show, since both click handlers read the field only at click
        // time.
        mOnSureBtnClickListener = onSureBtnClickListener;
    }

    public interface onSureBtnClickListener {
        /**
         * @param score 评分，星数
         */
        void sureClick(View view, String content, int score);

        /**
         * @param type 打开时给出的 type
         */
        void cancelClick(View view, String type);
    }
}
