/*
 * Asks for a star rating and a written comment before the user leaves a class, in a frameless
 * dialog four fifths of the screen wide. The caller sets the type and the listener before the view
 * is created. Both buttons close the dialog first and then report to the listener. The exit button
 * asks it to finish the page, and the submit button hands over the text and the star count.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.BaseDialog;

/**
 * 离开课堂前的评价框：提交评价（评价成功后由调用者关闭页面），或直接退出
 */
public class VideoCommentBackDialog extends BaseDialog {

    /**
     * 1：离开直播课堂
     */
    private int type;
    /**
     * May stay null, in which case both buttons only close the dialog.
     */
    private VideoBackDialogCommentClicListener videoBackDialogCommentClicListener;

    public static VideoCommentBackDialog newInstance() {
        return new VideoCommentBackDialog();
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoBackDialogCommentClicListener(VideoBackDialogCommentClicListener listener) {
        this.videoBackDialogCommentClicListener = listener;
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
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvExit = view.findViewById(R.id.tv_exit);
        TextView tvSubmit = view.findViewById(R.id.tv_submit);
        RatingBar rbScore = view.findViewById(R.id.rb_score);
        EditText etContent = view.findViewById(R.id.et_content);
        // Only type 1 replaces the title; any other value keeps the layout's own title text, so
        // setType has to be called before the view is created.
        if (type == 1) {
            tvTitle.setText("退出课堂前，请对本节课进行评价");
        }
        tvExit.setText("直接退出");
        tvSubmit.setText("提交并退出");
        tvExit.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (videoBackDialogCommentClicListener != null) {
                videoBackDialogCommentClicListener.finishCurrentActivity();
            }
        });
        tvSubmit.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (videoBackDialogCommentClicListener != null) {
                // The rating is truncated to a whole number, so 3.5 stars arrive as 3; the text
                // may be empty if the user typed nothing.
                videoBackDialogCommentClicListener.sureClick(etContent.getText().toString(), (int) rbScore.getRating());
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog().getWindow() != null) {
            // Width is four fifths of the screen, e.g. 1080 px becomes 864 px, and the height
            // follows the content.
            getDialog().getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface VideoBackDialogCommentClicListener {
        /**
         * @param level 评分（星数）
         */
        void sureClick(String text, int level);

        void finishCurrentActivity();
    }
}
