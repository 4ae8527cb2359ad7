/*
 * Side panel of three buttons whose taps reach a VideoSelectedListener as 0 for the instructor, 1
 * for the speaker and 2 for close all, with the chosen one of the first two highlighted green.
 * initView binds the buttons from the base class's view, and setTeacherName and setSpeakerName
 * fill in their labels. Speaking state from setSpeakingState, startSpeaking or cancleSpeaking
 * decides whether the speaker button shows, while showOrHide hides the whole panel unless video is
 * playing and the teacher may start video.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.evveno.coschoolmobile.R;

public class SlideLandscapeRightView extends BaseConstraintLayout implements View.OnClickListener {
    public TextView tvCloseAll, tvInstructor, tvSpeaker;
    /**
     * Holds the last position sent to the listener: 0, 1 or 2.
     */
    int bottomPosition;
    public String teacherName, speakerName;
    boolean isSlideOpen;
    boolean isSelfSpeaking, isOthersSpeaking;
    VideoSelectedListener videoSelectedListener;

    public SlideLandscapeRightView(Context context) {
        super(context);
    }

    public SlideLandscapeRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideLandscapeRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        tvCloseAll = view.findViewById(R.id.tv_close_all);
        tvInstructor = view.findViewById(R.id.tv_instructor);
        tvSpeaker = view.findViewById(R.id.tv_speaker);
        tvCloseAll.setOnClickListener(this);
        tvInstructor.setOnClickListener(this);
        tvSpeaker.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.slide_right_view;
    }

    public void showOrHide(boolean isVideoPlay, boolean isTeacherCanStartVideo) {
        if(isVideoPlay && isTeacherCanStartVideo) {
            setVisibility(VISIBLE);
            // The speaker button appears if either the local user or someone else is speaking.
            if(isOthersSpeaking || isSelfSpeaking) {
                tvSpeaker.setVisibility(VISIBLE);
            } else {
                tvSpeaker.setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
        tvInstructor.setText(teacherName);
    }

    public void setSpeakerName(String speakerName) {
        this.speakerName = speakerName;
        tvSpeaker.setText(speakerName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close_all:
                // Close all leaves both backgrounds untouched, so the last green highlight
                // remains.
                bottomPosition = 2;
                // videoSelectedListener must be set before any button is tapped.
                videoSelectedListener.select(bottomPosition);
                break;
            case R.id.tv_instructor:
                tvInstructor.setBackgroundColor(ColorUtils.getColor(R.color.color_green));
                tvSpeaker.setBackgroundColor(ColorUtils.getColor(R.color.color_3c));
                bottomPosition = 0;
                videoSelectedListener.select(bottomPosition);
                break;
            case R.id.tv_speaker:
                tvInstructor.setBackgroundColor(ColorUtils.getColor(R.color.color_3c));
                tvSpeaker.setBackgroundColor(ColorUtils.getColor(R.color.color_green));
                bottomPosition = 1;
                videoSelectedListener.select(bottomPosition);
                break;
        }
    }

    /**
     * Only stores the flags; the speaker button's visibility follows on the next showOrHide call.
     */
    public void setSpeakingState(boolean isSelfSpeaking, boolean isOthersSpeaking) {
        this.isSelfSpeaking = isSelfSpeaking;
        this.isOthersSpeaking = isOthersSpeaking;
    }

    public void cancleSpeaking() {
        // Clears only the self flag; if isOthersSpeaking is still true, the next showOrHide brings
        // the speaker button back.
        isSelfSpeaking = false;
        tvSpeaker.setVisibility(GONE);
    }

    public void startSpeaking() {
        isSelfSpeaking = true;
        tvSpeaker.setVisibility(VISIBLE);
    }

    public void setVideoSelectedListener(VideoSelectedListener videoSelectedListener) {
        this.videoSelectedListener = videoSelectedListener;
    }

    public interface VideoSelectedListener {
        void select(int position);
    }
}
