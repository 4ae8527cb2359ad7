/*
 * Shows a live class's teacher video in a top panel and an optional speaker in a bottom panel, and
 * moves itself between portrait small-window, portrait large and landscape layouts. initView finds
 * the child views and initLayoutParams builds every layout variant once, so both must run before
 * any setter that touches a view. Callers store the teacher and speaker ids, the living flag and
 * the speaking state, then call startPlayTeacher or startPlaySpeaker, which hand the FrameLayouts
 * to the AgoraClient given in initAgora for rendering. setVideoLayout reads those shared flags and
 * videoPosition to set which panels show and which prebuilt params apply. Clicks, touches and zoom
 * commands only change videoPosition and call setVideoLayout again.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetUserListRes;
import com.evveno.coschoolmobile.newpackage.utils.DpUtils;
import com.midanex.utils.AgoraClient;

/**
 * 视频控件
 **/
public class VideoView extends BaseConstraintLayout implements View.OnClickListener {
    /**
     * Child views found in initView; they are null until it has run.
     */
    public ImageView ivCloseVideo;
    public ImageView ivFullVideo;
    public ImageView ivVoiceSpeaker;
    public RelativeLayout rlVideoBottom;
    public RelativeLayout rlVideoTop;
    public FrameLayout frVideoBottom;
    public FrameLayout frVideoTop;
    public TextView tvVideoBottom;
    public TextView tvVideoTop;
    public TextView tvVoiceSpeakerName;
    public RelativeLayout rlVoiceSpeaking;
    public ImageView ivLoadingHead;


    /**
     * Background container passed in by setLandVideoBg; the LANDSCAPE_RIGHT layout makes it
     * visible, so it must be set before that position is used.
     */
    LinearLayout lrLandVideoBg;
    /**
     * 宽高比
     */
    int aspectRatio;

    //4.3
    ConstraintLayout.LayoutParams layoutParamsLandscapeRight43;
    //4.6
    ConstraintLayout.LayoutParams layoutParamsLandscapeRight46;
    /**
     * Fills from the parent's start, top and bottom up to the start of lr_landscape, so the video
     * takes the space left of the landscape side column.
     */
    ConstraintLayout.LayoutParams layoutParamsLandscapeFullScreen;
    //4.3
    ConstraintLayout.LayoutParams layoutParamsPortraitSmallRightBottom43;
    //4.6
    ConstraintLayout.LayoutParams layoutParamsPortraitSmallRightBottom46;
    /**
     * Every ConstraintLayout params object here is built as 0 by 0, which means MATCH_CONSTRAINT,
     * so its size comes from its constraints, a fixed height or a dimension ratio.
     */
    ConstraintLayout.LayoutParams layoutParamsPortraitBigTop;
    ConstraintLayout.LayoutParams layoutParamsPortraitBigBottom;
    ConstraintLayout.LayoutParams rlVideoTeacherOrSpeakerLayoutParamsSingle;
    ConstraintLayout.LayoutParams rlVideoTeacherLayoutParamsSmallRightBottom;
    ConstraintLayout.LayoutParams rlVideoSpeakerLayoutParamsSmallRightBottom;
    /**
     * Sized 0 by 0 with only one vertical anchor, so the bottom panel sits just under the teacher
     * panel while the teacher fills the view.
     */
    ConstraintLayout.LayoutParams rlVideoSpeakerHideBigBottomLayoutParams;
    /**
     * Mirror of the params above, anchoring the teacher panel above the speaker panel while the
     * speaker fills the view.
     */
    ConstraintLayout.LayoutParams rlVideoTeacherHideBigBottomLayoutParams;
    ConstraintLayout.LayoutParams rlVideoTeacherPraitBigTopLayoutParams;
    ConstraintLayout.LayoutParams rlVideoSpeakerPraitBigTopLayoutParams;
    ConstraintLayout.LayoutParams rlVideoTeacherLandscapeFullScreenLayoutParams;
    ConstraintLayout.LayoutParams rlVideoSpeakerLandscapeFullScreenLayoutParams;
    /**
     * Original params of the voice-speaking icon from the layout XML, kept so the small-window
     * voice mode can put them back after the large params replaced them.
     */
    RelativeLayout.LayoutParams layoutParamsIvSpeaker;
    /**
     * Larger 100 by 80 dp icon, centred horizontally, used for voice speaking in the large and
     * full-screen layouts.
     */
    RelativeLayout.LayoutParams layoutParamsIvSpeakerBig;
    ConstraintLayout.LayoutParams ivFullScreenLayoutParams;
    ConstraintLayout.LayoutParams ivCloseVideoLayoutParams;
    ConstraintLayout.LayoutParams layoutParamsVideoLandScapeSlideOpen;


    AgoraClient agoraClient;
    OnVideoClickListener onVideoClickListener;
    GetUserListRes.ResultBean.AttributesBean attributesBean = new GetUserListRes.ResultBean.AttributesBean();

    /**
     * 固定宽高比 4:3
     */
    public static final int AspectRatio43 = 1;
    /**
     * 固定宽高比 4:6
     */
    public static final int AspectRatio46 = 2;

    //是否正处于直播
    boolean isLiving;
    //是否是自己处于发言状态
    boolean isInSelfSpeaking;
    /**
     * True while another participant is speaking; if both speaking flags are true,
     * startPlaySpeaker follows the self branch.
     */
    boolean isInOthersSpeaking;
    /**
     * Derived in setSpeakingState; it decides between the video frame and the voice indicator in
     * every speaking layout.
     */
    boolean isVideoType;
    String speakingType = "";
    String teacherName;
    String speakerName;
    /**
     * Speaker id passed to AgoraClient for local or remote playback and for stopping it.
     */
    private int speakerId;
    /**
     * Teacher id used to start the remote video and to stop remote audio and video in rest.
     */
    int teacherLinkId;
    //视频布局 3表示上大下小 7 表示下大上小
    public static final int VIDEO_POSITION_PROTRAIT_SMALL_RIGHT_BOTTOM43 = 1;
    public static final int VIDEO_POSITION_PROTRAIT_SMALL_RIGHT_BOTTOM46 = 2;
    public static final int VIDEO_POSITION_PROTRAIT_BIG_TOP = 3;
    public static final int VIDEO_POSITION_PROTRAIT_BIG_BOTTOM_TEACHER = 4;
    public static final int VIDEO_POSITION_PROTRAIT_BIG_BOTTOM_SPEAKER = 5;
    public static final int VIDEO_POSITION_LANDSCAPE_FULL_SCREEN = 6;
    public static final int VIDEO_POSITION_PROTRAIT_BIG_BOTTOM = 7;
    //竖屏小窗
    public static final int VIDEO_POSITION_PROTRAIT_SMALL_RIGHT_BOTTOM = 8;
    //横屏右侧小窗
    public static final int VIDEO_POSITION_LANDSCAPE_RIGHT = 9;
    /**
     * Last position passed to setVideoLayout; positions it doesn't handle are still stored here.
     */
    public int videoPosition;
    /**
     * Receives taps from onTouchEvent and must be set before the first touch ends.
     */
    VideoClickListener videoClickListener;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Writes tvVideoTop at once, so initView must have run; startPlayTeacher writes the name again
     * each time it plays.
     */
    public void setTeacherInfo(int teacherLinkId, String teacherName) {
        this.teacherLinkId = teacherLinkId;
        this.teacherName = teacherName;
        tvVideoTop.setText(teacherName);
    }

    /**
     * The name goes both to the bottom video label and to the voice-speaking label, so it shows in
     * either speaking mode.
     */
    public void setSpeakerInfo(String speakerName, int speakerId) {
        this.speakerName = speakerName;
        this.speakerId = speakerId;
        tvVideoBottom.setText(speakerName);
        tvVoiceSpeakerName.setText(speakerName);
    }

    public void setIsLiving(boolean isLiving) {
        this.isLiving = isLiving;
    }

    /**
     * Only stores state and lays out nothing; startPlaySpeaker or setVideoLayout must follow.
     * speakingType must be non-null, and isVideoType is true only for an exact, case-sensitive
     * match of "video"; any other value counts as voice.
     */
    public void setSpeakingState(boolean isInSelfSpeaking, boolean isInOthersSpeaking,
                                 String speakingType) {
        this.isInSelfSpeaking = isInSelfSpeaking;
        this.isInOthersSpeaking = isInOthersSpeaking;
        this.speakingType = speakingType;
        isVideoType = this.speakingType.equals("video") ? true : false;
    }

    public void setAspectRatio(int aspectRatio) {

    }

    /**
     * The speaker icon's XML params are read before anything replaces them, and initLayoutParams
     * runs last because it reads the params of the full-screen and close buttons found above.
     */
    @Override
    public void initView() {
        ivCloseVideo = (ImageView) view.findViewById(R.id.iv_close_video);
        ivCloseVideo.setOnClickListener(this);
        ivFullVideo = (ImageView) view.findViewById(R.id.iv_full_screen);
        ivFullVideo.setOnClickListener(this);
        frVideoBottom = (FrameLayout) view.findViewById(R.id.fl_videobottom);
        rlVideoBottom = (RelativeLayout) view.findViewById(R.id.rl_video_bottom);
        tvVideoBottom = (TextView) view.findViewById(R.id.tv_video_bottom);
        frVideoTop = (FrameLayout) view.findViewById(R.id.fl_videotop);
        rlVideoTop = (RelativeLayout) view.findViewById(R.id.rl_video_top);
        tvVideoTop = (TextView) view.findViewById(R.id.tv_video_top);
        //语音发言
        rlVoiceSpeaking = (RelativeLayout) view.findViewById(R.id.rl_vocie_speaking);
        tvVoiceSpeakerName = (TextView) view.findViewById(R.id.tv_voice_speaker_name);
        ivVoiceSpeaker = (ImageView) view.findViewById(R.id.iv_voice_speaking);
        layoutParamsIvSpeaker = (RelativeLayout.LayoutParams) ivVoiceSpeaker.getLayoutParams();
        layoutParamsIvSpeakerBig = new RelativeLayout.LayoutParams(DpUtils.dip2px(100), DpUtils.dip2px(80));
        layoutParamsIvSpeakerBig.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Glide plays the speaking animation as a GIF, tied to this view's lifecycle.
        Glide.with(this).asGif().load(R.drawable.voice_speaking).into(ivVoiceSpeaker);
        ivLoadingHead = (ImageView) view.findViewById(R.id.iv_loading_head);
        initLayoutParams();
    }

    /**
     * The constraint target 0 equals ConstraintLayout.LayoutParams.PARENT_ID, so fields set to 0
     * pin to this view's parent, while R.id targets pin to sibling views in the same parent.
     */
    private void initLayoutParams() {
        // These are the live params objects of the two buttons, so setVideoLayout can change their
        // margins in place and set them again.
        ivFullScreenLayoutParams = (ConstraintLayout.LayoutParams) ivFullVideo.getLayoutParams();
        ivCloseVideoLayoutParams = (ConstraintLayout.LayoutParams) ivCloseVideo.getLayoutParams();

        // Width stretches between lr_landscape's start and end, less 15 px each side; the height
        // is 70 dp and the top offset 50 px, so the margins are raw pixels, not dp.
        layoutParamsLandscapeRight43 = new ConstraintLayout.LayoutParams(0, 0);
        layoutParamsLandscapeRight43.endToEnd = R.id.lr_landscape;
        layoutParamsLandscapeRight43.startToStart = R.id.lr_landscape;
        layoutParamsLandscapeRight43.topToTop = R.id.lr_landscape;
        layoutParamsLandscapeRight43.height = DpUtils.dip2px(70);
        layoutParamsLandscapeRight43.topMargin = 50;
        layoutParamsLandscapeRight43.leftMargin = 15;
        layoutParamsLandscapeRight43.rightMargin = 15;

        layoutParamsLandscapeRight46 = new ConstraintLayout.LayoutParams(0, 0);
        layoutParamsLandscapeRight46.endToEnd = R.id.lr_landscape;
        layoutParamsLandscapeRight46.startToStart = R.id.lr_landscape;
        layoutParamsLandscapeRight46.topToTop = R.id.lr_landscape;
        // Twice the 4:3 height, so both panels fit stacked in the side column while someone
        // speaks.
        layoutParamsLandscapeRight46.height = DpUtils.dip2px(140);
        layoutParamsLandscapeRight46.topMargin = 50;
        layoutParamsLandscapeRight46.leftMargin = 15;
        layoutParamsLandscapeRight46.rightMargin = 15;

        // Height is a share of the screen and width comes from dimensionRatio. For a 1920 px tall
        // screen, 4:3 gives height 192 and width 192*4/3 = 256, and 4:6 gives height 384 and width
        // 384*4/6 = 256, so both windows share one width and the taller one holds two panels.
        layoutParamsPortraitSmallRightBottom43 = new ConstraintLayout.LayoutParams(0, 0);
        layoutParamsPortraitSmallRightBottom46 = new ConstraintLayout.LayoutParams(0, 0);
        layoutParamsPortraitSmallRightBottom43.bottomToBottom = R.id.live_content;
        layoutParamsPortraitSmallRightBottom43.dimensionRatio = "4:3";
        layoutParamsPortraitSmallRightBottom43.height = ScreenUtils.getScreenHeight() / 10;
        layoutParamsPortraitSmallRightBottom43.endToEnd = R.id.live_content;
        layoutParamsPortraitSmallRightBottom46.bottomToBottom = R.id.live_content;
        layoutParamsPortraitSmallRightBottom46.endToEnd = R.id.live_content;
        layoutParamsPortraitSmallRightBottom46.dimensionRatio = "4:6";
        layoutParamsPortraitSmallRightBottom46.height = ScreenUtils.getScreenHeight() / 5;

        // Spans live_content vertically and the parent horizontally.
        layoutParamsPortraitBigTop = new ConstraintLayout.LayoutParams(0, 0);
        layoutParamsPortraitBigTop.topToTop = R.id.live_content;
        layoutParamsPortraitBigTop.startToStart = 0;
        layoutParamsPortraitBigTop.endToEnd = 0;
        layoutParamsPortraitBigTop.bottomToBottom = R.id.live_content;

        layoutParamsLandscapeFullScreen = new ConstraintLayout.LayoutParams(0, 0);
        layoutParamsLandscapeFullScreen.topToTop = 0;
        layoutParamsLandscapeFullScreen.startToStart = 0;
        layoutParamsLandscapeFullScreen.bottomToBottom = 0;
        layoutParamsLandscapeFullScreen.endToStart = R.id.lr_landscape;

        // Fills from below live_middle_title down to the parent's bottom, across the full width.
        layoutParamsPortraitBigBottom = new ConstraintLayout.LayoutParams(0, 0);
        layoutParamsPortraitBigBottom.topToBottom = R.id.live_middle_title;
        layoutParamsPortraitBigBottom.startToStart = 0;
        layoutParamsPortraitBigBottom.endToEnd = 0;
        layoutParamsPortraitBigBottom.bottomToBottom = 0;
        //如果老师或者发言人是唯一显示的 应该是充满画面
        rlVideoTeacherOrSpeakerLayoutParamsSingle = new ConstraintLayout.LayoutParams(0, 0);
        rlVideoTeacherOrSpeakerLayoutParamsSingle.topToTop = 0;
        rlVideoTeacherOrSpeakerLayoutParamsSingle.endToEnd = 0;
        rlVideoTeacherOrSpeakerLayoutParamsSingle.startToStart = 0;
        rlVideoTeacherOrSpeakerLayoutParamsSingle.bottomToBottom = 0;

        // Teacher panel pinned to the top at 70 dp; the speaker variant below is pinned to the
        // bottom at the same height.
        rlVideoTeacherLayoutParamsSmallRightBottom = new ConstraintLayout.LayoutParams(0, 0);
        rlVideoTeacherLayoutParamsSmallRightBottom.topToTop = 0;
        rlVideoTeacherLayoutParamsSmallRightBottom.startToStart = 0;
        rlVideoTeacherLayoutParamsSmallRightBottom.endToEnd = 0;
        rlVideoTeacherLayoutParamsSmallRightBottom.height = DpUtils.dip2px(70);

        rlVideoSpeakerLayoutParamsSmallRightBottom = new ConstraintLayout.LayoutParams(0, 0);
        rlVideoSpeakerLayoutParamsSmallRightBottom.bottomToBottom = 0;
        rlVideoSpeakerLayoutParamsSmallRightBottom.startToStart = 0;
        rlVideoSpeakerLayoutParamsSmallRightBottom.endToEnd = 0;
        rlVideoSpeakerLayoutParamsSmallRightBottom.height = DpUtils.dip2px(70);

        rlVideoSpeakerHideBigBottomLayoutParams = new ConstraintLayout.LayoutParams(0, 0);
        rlVideoSpeakerHideBigBottomLayoutParams.topToBottom = R.id.rl_video_top;

        rlVideoTeacherHideBigBottomLayoutParams = new ConstraintLayout.LayoutParams(0, 0);
        rlVideoTeacherHideBigBottomLayoutParams.bottomToTop = R.id.rl_video_bottom;

        // Teacher at the top and speaker at the bottom, each 105 dp tall.
        rlVideoTeacherPraitBigTopLayoutParams = new ConstraintLayout.LayoutParams(0, 0);
        rlVideoTeacherPraitBigTopLayoutParams.topToTop = 0;
        rlVideoTeacherPraitBigTopLayoutParams.startToStart = 0;
        rlVideoTeacherPraitBigTopLayoutParams.endToEnd = 0;
        rlVideoTeacherPraitBigTopLayoutParams.height = DpUtils.dip2px(105);

        rlVideoSpeakerPraitBigTopLayoutParams = new ConstraintLayout.LayoutParams(0, 0);
        rlVideoSpeakerPraitBigTopLayoutParams.bottomToBottom = 0;
        rlVideoSpeakerPraitBigTopLayoutParams.startToStart = 0;
        rlVideoSpeakerPraitBigTopLayoutParams.endToEnd = 0;
        rlVideoSpeakerPraitBigTopLayoutParams.height = DpUtils.dip2px(105);

        // Half of screen width minus status bar height, one half for each stacked panel; for a
        // width of 1080 and a 63 px bar this is (1080-63)/2 = 508 px, with integer division
        // dropping the remainder.
        int height = (ScreenUtils.getScreenWidth() - BarUtils.getStatusBarHeight()) / 2;

        rlVideoTeacherLandscapeFullScreenLayoutParams = new ConstraintLayout.LayoutParams(0, 0);
        rlVideoTeacherLandscapeFullScreenLayoutParams.startToStart = 0;
        rlVideoTeacherLandscapeFullScreenLayoutParams.endToEnd = 0;
        rlVideoTeacherLandscapeFullScreenLayoutParams.topToTop = 0;
        rlVideoTeacherLandscapeFullScreenLayoutParams.height = height;

        rlVideoSpeakerLandscapeFullScreenLayoutParams = new ConstraintLayout.LayoutParams(0, 0);
        rlVideoSpeakerLandscapeFullScreenLayoutParams.bottomToBottom = 0;
        rlVideoSpeakerLandscapeFullScreenLayoutParams.endToEnd = 0;
        rlVideoSpeakerLandscapeFullScreenLayoutParams.startToStart = 0;
        rlVideoSpeakerLandscapeFullScreenLayoutParams.height = height;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_view;
    }

    /**
     * The close button has no action here, and the full-screen button toggles the size. Any other
     * clicked view goes to onVideoClickListener, which must be set before such a click.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //关闭按钮不做处理
            case R.id.iv_close_video:
                break;
            case R.id.iv_full_screen:
                switchFullScreen();
                break;
            default:
                setVideoClickPosition();
                break;


        }
    }

    /**
     * 设置视频点击方式
     */
    private void setVideoClickPosition() {
        onVideoClickListener.onClick();
    }

    /**
     * 设置横屏视频背景布局
     */
    public void setLandVideoBg(LinearLayout lrLandVideoBg) {
        this.lrLandVideoBg = lrLandVideoBg;
    }

    /**
     * 根据视频位置设置老师和发言人的布局
     */
    public void setVideoLayout(int videoPosition) {
        // Each case shows the teacher panel. When anyone is speaking it also shows the speaker
        // panel and picks the video frame or the voice indicator by isVideoType; when no one is,
        // it hides the speaker panel. Not every case sets the full-screen button's visibility, so
        // it keeps whatever an earlier call left.
        switch (videoPosition) {

            case VIDEO_POSITION_LANDSCAPE_FULL_SCREEN:
                if (isInSelfSpeaking || isInOthersSpeaking) {
                    rlVideoTop.setVisibility(VISIBLE);
                    rlVideoBottom.setVisibility(VISIBLE);
                    //视频发言
                    if (isVideoType) {
                        rlVoiceSpeaking.setVisibility(GONE);
                        frVideoBottom.setVisibility(VISIBLE);
                    } else {
                        rlVoiceSpeaking.setVisibility(VISIBLE);
                        // Large icon and larger name text for the full-screen voice view; the
                        // small window goes back to the XML icon params and the 3 dp-based size.
                        ivVoiceSpeaker.setLayoutParams(layoutParamsIvSpeakerBig);
                        tvVoiceSpeakerName.setTextSize(DpUtils.dip2px(6));
                        frVideoBottom.setVisibility(GONE);
                    }
                } else {
                    rlVideoTop.setVisibility(VISIBLE);
                    rlVideoBottom.setVisibility(GONE);
                }
                // Hidden here, and showTitleView also keeps it hidden in this position.
                ivFullVideo.setVisibility(GONE);
                setLayoutParams(layoutParamsLandscapeFullScreen);
                break;
            //竖屏发言人在下老师在上
            case VIDEO_POSITION_PROTRAIT_BIG_TOP:
                // The large-top layout moves the button 60 dp down and shows the shrink icon, and
                // setting the params again makes the new margins apply.
                ivFullScreenLayoutParams.topMargin = DpUtils.dip2px(60);
                ivFullScreenLayoutParams.leftMargin =DpUtils.dip2px(10);
                ivFullVideo.setImageResource(R.drawable.ic_video_small);
                ivFullVideo.setLayoutParams(ivFullScreenLayoutParams);
                if (isInSelfSpeaking || isInOthersSpeaking) {
                    rlVideoTop.setVisibility(VISIBLE);
                    rlVideoBottom.setVisibility(VISIBLE);
                    //视频发言
                    if (isVideoType) {
                        rlVoiceSpeaking.setVisibility(GONE);
                        frVideoBottom.setVisibility(VISIBLE);
                    } else {
                        rlVoiceSpeaking.setVisibility(VISIBLE);
                        ivVoiceSpeaker.setLayoutParams(layoutParamsIvSpeakerBig);
                        tvVoiceSpeakerName.setTextSize(DpUtils.dip2px(6));
                        frVideoBottom.setVisibility(GONE);
                    }
                } else {
                    rlVideoTop.setVisibility(VISIBLE);
                    rlVideoBottom.setVisibility(GONE);
                }
               setLayoutParams(layoutParamsPortraitBigTop);
                break;
            //横屏模式右侧小窗
            case VIDEO_POSITION_LANDSCAPE_RIGHT:
                // Dereferences lrLandVideoBg, so setLandVideoBg must have been called first.
                lrLandVideoBg.setVisibility(VISIBLE);
                if (isInSelfSpeaking || isInOthersSpeaking) {
                    rlVideoTop.setVisibility(VISIBLE);
                    rlVideoBottom.setVisibility(VISIBLE);
                    // The 140 dp side window while someone speaks; the 70 dp one when only the
                    // teacher shows.
                    setLayoutParams(layoutParamsLandscapeRight46);
                    if (isVideoType) {
                        rlVoiceSpeaking.setVisibility(GONE);
                        frVideoBottom.setVisibility(VISIBLE);
                    } else {
                        rlVoiceSpeaking.setVisibility(VISIBLE);
                        frVideoBottom.setVisibility(GONE);
                        // Voice mode here also hides the bottom name label, leaving only the voice
                        // indicator; showTitleView makes the label visible again.
                        tvVideoBottom.setVisibility(GONE);
                    }
                } else {
                    rlVideoTop.setVisibility(VISIBLE);
                    rlVideoBottom.setVisibility(GONE);
                    setLayoutParams(layoutParamsLandscapeRight43);
                }
                break;

            //竖屏 如果处于发言状态 按照4:6 的宽高比 显示
            case VIDEO_POSITION_PROTRAIT_SMALL_RIGHT_BOTTOM:
                // The small window puts the button 10 dp from the corner with the expand icon, but
                // it doesn't change its visibility.
                ivFullScreenLayoutParams.topMargin = DpUtils.dip2px(10);
                ivFullScreenLayoutParams.leftMargin =DpUtils.dip2px(10);
                ivFullVideo.setImageResource(R.drawable.ic_video_full);
                ivFullVideo.setLayoutParams(ivFullScreenLayoutParams);
                if (isInSelfSpeaking || isInOthersSpeaking) {
                    // Someone speaking gets the taller 4:6 window so both panels fit; the teacher
                    // alone gets 4:3.
                    setLayoutParams(layoutParamsPortraitSmallRightBottom46);
                    rlVideoTop.setVisibility(VISIBLE);
                    rlVideoBottom.setVisibility(VISIBLE);
                    //视频发言
                    if (isVideoType) {
                        rlVoiceSpeaking.setVisibility(GONE);
                        frVideoBottom.setVisibility(VISIBLE);
                    } else {
                        //展示语音发言
                        rlVoiceSpeaking.setVisibility(VISIBLE);
                        // Restores the XML icon params saved in initView, undoing the large params
                        // set by the other layouts.
                        ivVoiceSpeaker.setLayoutParams(layoutParamsIvSpeaker);
                        tvVoiceSpeakerName.setTextSize(DpUtils.dip2px(3));
                        frVideoBottom.setVisibility(GONE);
                    }
                } else {
                    rlVideoTop.setVisibility(VISIBLE);
                    rlVideoBottom.setVisibility(GONE);
                    setLayoutParams(layoutParamsPortraitSmallRightBottom43);
                }
                break;
            case VIDEO_POSITION_PROTRAIT_BIG_BOTTOM:
                if (isInSelfSpeaking || isInOthersSpeaking) {
                    rlVideoTop.setVisibility(VISIBLE);
                    rlVideoBottom.setVisibility(VISIBLE);
                    //视频发言
                    if (isVideoType) {
                        rlVoiceSpeaking.setVisibility(GONE);
                        frVideoBottom.setVisibility(VISIBLE);
                    } else {
                        rlVoiceSpeaking.setVisibility(VISIBLE);
                        ivVoiceSpeaker.setLayoutParams(layoutParamsIvSpeakerBig);
                        tvVoiceSpeakerName.setTextSize(DpUtils.dip2px(6));
                        frVideoBottom.setVisibility(GONE);
                    }
                } else {
                    rlVideoTop.setVisibility(VISIBLE);
                    rlVideoBottom.setVisibility(GONE);
                }
                // This layout hides the full-screen button, and showTitleView keeps it hidden
                // here.
                ivFullVideo.setVisibility(GONE);
                setLayoutParams(layoutParamsPortraitBigBottom);
                break;

            default:
                break;
        }
        // Stored after the switch, so calls such as unRest and cancelSpeak can apply the same
        // layout again.
        this.videoPosition = videoPosition;
    }

    /**
     * 0 picks the landscape side window and 1 the portrait small window; any other value keeps the
     * current position. Both buttons are hidden first, and the small-window branch of
     * setVideoLayout doesn't make them visible, so they stay hidden after this call.
     */
    public void setLandscapeClick(int position) {
        switch (position) {
            case 0:
                videoPosition = VIDEO_POSITION_LANDSCAPE_RIGHT;
                break;
            case 1:
                videoPosition = VIDEO_POSITION_PROTRAIT_SMALL_RIGHT_BOTTOM;
                break;

            default:
                break;
        }
        ivFullVideo.setVisibility(GONE);
        ivCloseVideo.setVisibility(GONE);
        setVideoLayout(videoPosition);
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }


    /**
     * onClick is called for clicks on views other than the two buttons.
     */
    public interface OnVideoClickListener {
        void onClick();

        void closeVideo();
    }

    /**
     * 切换访问 全屏与正常展示
     */
    public void switchFullScreen() {
        // Logs the position before the switch under the zoomVideoswitch tag.
        Log.e("zoomVideoswitch", videoPosition + "");
        // Only the portrait small window grows to the large top layout; any other position,
        // landscape included, drops to the small window. BIG_TOP becomes SMALL_RIGHT_BOTTOM, and
        // SMALL_RIGHT_BOTTOM becomes BIG_TOP.
        if (videoPosition == VIDEO_POSITION_PROTRAIT_SMALL_RIGHT_BOTTOM) {
            //如果当前是竖屏小窗口 则转成竖屏上方大屏
            videoPosition = VIDEO_POSITION_PROTRAIT_BIG_TOP;
        } else {
            //否则 转成竖屏小窗口
            ivFullVideo.setImageResource(R.drawable.ic_video_full);
            videoPosition = VIDEO_POSITION_PROTRAIT_SMALL_RIGHT_BOTTOM;
        }
        setVideoLayout(videoPosition);
    }


    /**
     * Must be called before any start, stop, rest or cancel call, since those all dereference
     * agoraClient.
     */
    public void initAgora(AgoraClient agoraClient) {
        this.agoraClient = agoraClient;
    }

    /**
     * 开始播放老师
     */
    public void startPlayTeacher() {
        // When the class isn't live the whole view is hidden and no stream starts; when it is
        // live, the teacher's remote video renders into the top frame.
        if (isLiving) {
            setVisibility(VISIBLE);
            tvVideoTop.setText(teacherName);
            agoraClient.startPlayRemoteVideo(teacherLinkId, frVideoTop);
        } else {
            setVisibility(GONE);
        }

    }


    /**
     * Hides the speaker panel, stops the teacher's remote audio and video, and shows the loading
     * placeholder; speaker streams are not stopped here.
     */
    public void rest() {
        rlVideoBottom.setVisibility(GONE);
        agoraClient.stopPlayRemoteAudio(teacherLinkId);
        agoraClient.stopPlayRemoteVideo(teacherLinkId);
        ivLoadingHead.setVisibility(VISIBLE);
    }

    /**
     * 挂起后进行恢复
     */
    public void unRest() {
        // Restarts only the teacher stream, then lays out the current position again so the
        // speaker panel hidden by rest comes back if someone is still speaking.
        ivLoadingHead.setVisibility(GONE);
        startPlayTeacher();
        setVideoLayout(videoPosition);
    }

    /**
     * Only "zoom_in" from the small window and "zoom_out" from the large top layout change
     * anything; other strings or positions, landscape ones included, are no-ops, unlike
     * switchFullScreen. operation must be non-null.
     */
    public void zoomVideo(String operation) {
        if (operation.equals("zoom_in")) {
            //放大：处于小窗时切换为大屏
            if (videoPosition == VIDEO_POSITION_PROTRAIT_SMALL_RIGHT_BOTTOM) {
                videoPosition = VIDEO_POSITION_PROTRAIT_BIG_TOP;
                setVideoLayout(videoPosition);
            }
        } else if (operation.equals("zoom_out")) {
            //缩小：处于大屏时切换为小窗
            if (videoPosition == VIDEO_POSITION_PROTRAIT_BIG_TOP) {
                videoPosition = VIDEO_POSITION_PROTRAIT_SMALL_RIGHT_BOTTOM;
                setVideoLayout(videoPosition);
            }
        }
    }

    /**
     * 开启播放发言人
     */
    public void startPlaySpeaker() {
        // Does nothing when not live. Self speaking plays the local camera into the bottom frame
        // or local audio; another speaker plays the remote video or audio for speakerId. With
        // neither flag set, it only lays out again.
        if (isLiving) {
            //自己发言播放本地音视频，他人发言播放远端音视频
            if (isInSelfSpeaking) {
                if (isVideoType) {
                    agoraClient.startPlayLocalVideo(speakerId, frVideoBottom);
                } else {
                    agoraClient.startPlayLocalAudio();
                }
            } else if (isInOthersSpeaking) {
                if (isVideoType) {
                    agoraClient.startPlayRemoteVideo(speakerId, frVideoBottom);
                } else {
                    agoraClient.startPlayRemoteAudio(speakerId);
                }
            }
            setVideoLayout(videoPosition);
        }
    }


    /**
     * Clears the rendered video from the bottom frame, stops the stream type set by isVideoType,
     * and then clears both speaking flags so the layout below hides the speaker panel. The else
     * branch stops remote playback even when isInOthersSpeaking was already false, and isVideoType
     * stays at its last value.
     */
    public void cancelSpeak() {
        frVideoBottom.removeAllViews();
        if (isInSelfSpeaking) {
            // The toast shows only to a user whose own speaking was cancelled.
            ToastUtils.showShort("您被取消发言人了!");
            if (isVideoType) {
                agoraClient.stopPlayLocalVideo();
            } else {
                agoraClient.stopPlayLocalAudio();
            }
        } else {
            if (isVideoType) {
                agoraClient.stopPlayRemoteVideo(speakerId);
            } else {
                agoraClient.stopPlayRemoteAudio(speakerId);
            }
        }
        isInSelfSpeaking = false;
        isInOthersSpeaking = false;
        setVideoLayout(videoPosition);
    }

    /**
     * 隐藏标题栏和全屏按钮
     */
    public void hideTitleView() {
        // Hides both buttons and both name labels; rlVoiceSpeaking and its name label stay as they
        // are.
        ivCloseVideo.setVisibility(GONE);
        ivFullVideo.setVisibility(GONE);
        tvVideoTop.setVisibility(GONE);
        tvVideoBottom.setVisibility(GONE);
    }
    public void showTitleView() {
        // The full-screen button comes back only in the portrait small and large-top positions,
        // where switching size is allowed.
        if (videoPosition == VIDEO_POSITION_PROTRAIT_BIG_BOTTOM || videoPosition == VIDEO_POSITION_LANDSCAPE_RIGHT || videoPosition == VIDEO_POSITION_LANDSCAPE_FULL_SCREEN) {
            ivFullVideo.setVisibility(GONE);
        } else {
            ivFullVideo.setVisibility(VISIBLE);
        }
        tvVideoTop.setVisibility(VISIBLE);
        tvVideoBottom.setVisibility(VISIBLE);
    }

    /**
     * 展示竖屏方式为PROTRAIT_BIG_BOTTOM的老师View
     */
    public void showPortraitBottomInstractor() {
        // Teacher fills the view while the speaker panel collapses under it.
        rlVideoTop.setLayoutParams(rlVideoTeacherOrSpeakerLayoutParamsSingle);
        rlVideoBottom.setLayoutParams(rlVideoSpeakerHideBigBottomLayoutParams);
    }

    /**
     * 展示竖屏方式为PROTRAIT_BIG_BOTTOM的发言人View
     */
    public void showPortraitBottomSpeaker() {
        // Speaker fills the view while the teacher panel collapses above it.
        rlVideoBottom.setLayoutParams(rlVideoTeacherOrSpeakerLayoutParamsSingle);
        rlVideoTop.setLayoutParams(rlVideoTeacherHideBigBottomLayoutParams);

    }


    /**
     * Always returns to the portrait small window, whatever the argument.
     */
    public void switchScreenOrention(boolean isShowAssistant) {
        videoPosition = VIDEO_POSITION_PROTRAIT_SMALL_RIGHT_BOTTOM;
        setVideoLayout(videoPosition);
    }


    public void setVideoClickListener(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    /**
     * clickVideo fires for taps on the landscape side window and videoClickShowTitle for taps in
     * any other position.
     */
    public interface VideoClickListener {
        void videoClickShowTitle();

        void clickVideo();
    }


    /**
     * Returning true consumes every event, including ACTION_DOWN, which keeps the gesture here so
     * ACTION_UP arrives; the listener is called only on ACTION_UP and must not be null.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (videoPosition == VIDEO_POSITION_LANDSCAPE_RIGHT) {
                videoClickListener.clickVideo();
            } else {
                videoClickListener.videoClickShowTitle();
            }
        }
        return true;
    }
}
