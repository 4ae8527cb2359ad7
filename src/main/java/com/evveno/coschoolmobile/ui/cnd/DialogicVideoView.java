/*
 * Builds the interactive-speaking panel: a teacher name label, a container for the main teacher's
 * video, a TextureView for the user's own video, and a voice-only panel with an animated speaking
 * icon. setInteractingModel makes the view visible and, based on the role, shows either the voice
 * panel or the self-video panel, filling in names from shared preferences. The child views are
 * public fields, and two getters return the main container and the self-video view. A Handler
 * copies CDNVideoView's timer, but only SHOW is handled and onClick is empty, so the overlay never
 * changes here.
 */
package com.evveno.coschoolmobile.ui.cnd;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolmobile.MobileApplication;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.course.live.LiveActivity;
import com.alberio.wsrtcsdk.sdk.common.WSTextureView;

public class DialogicVideoView extends AbsWSVideoViewLayout
        implements View.OnClickListener, Handler.Callback {
    /**展示show类型的消息*/
    public static final int MESSAGE_WHAT_SHOW = 1;
    /**展示hide类型的消息*/
    public static final int MESSAGE_WHAT_HIDE = 2;
    /**操作界面默认显示的时间为3s*/
    public static final int BAR_SHOW_TIME = 3000;
    public View mRootView;
    private Handler mHandler;
    private boolean isFullScreen;

    public RelativeLayout rlVoiceSpeaker;
    public TextView tvVoiceSpeaker;
    public ImageView ivVoiceSpeaker;
    public LinearLayout mMainTeaLl; //主讲
    public WSTextureView mSpeakerSfv; //自己发言使用
    public ConstraintLayout clVideoSelf;
    public TextView tvSpeakerName; //视频发言者用户名
    public TextView tvTeaName; //老师名称

    private PlayVideoViewClickListener mPlayVideoViewClickListener;
    public interface PlayVideoViewClickListener{
        void zoomListener(boolean isFullScreen);
    }
    public void setPlayVideoViewClickListener(PlayVideoViewClickListener listener){
        this.mPlayVideoViewClickListener = listener;
    }
    public DialogicVideoView(Context context) {
        this(context, null);
    }

    public DialogicVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogicVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot true adds the inflated children to this layout and returns this layout, so
        // mRootView is this view and each lookup below searches its subtree.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialogic_video_view_chore, this, true);
        rlVoiceSpeaker = (RelativeLayout) mRootView.findViewById(R.id.rl_vocie_speaker);
        tvVoiceSpeaker = (TextView) mRootView.findViewById(R.id.tv_voice_speaker);
        ivVoiceSpeaker = (ImageView) mRootView.findViewById(R.id.iv_voice_speaker);
        mMainTeaLl = (LinearLayout) mRootView.findViewById(R.id.video_main);
        mSpeakerSfv = (WSTextureView) mRootView.findViewById(R.id.video_self);
        clVideoSelf = (ConstraintLayout) mRootView.findViewById(R.id.cl_video_self);
        tvSpeakerName = (TextView) mRootView.findViewById(R.id.tv_speaker_name);
        tvTeaName = (TextView) mRootView.findViewById(R.id.tv_tea_name);

        // The queued HIDE reaches handleMessage, which has no HIDE case, so it changes nothing.
        mHandler = new Handler(this);
        mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_HIDE, BAR_SHOW_TIME);
    }

    /**
     * Any role other than exactly "audio", null included, takes the video branch. Both branches
     * read the username with an empty-string default, so a missing name shows a blank label, and
     * they always give the voice panel and the self-video panel opposite visibility.
     */
    public void setInteractingModel(String role){
        setVisibility(View.VISIBLE);
        tvTeaName.setText(SpUtils.getString(MobileApplication.getInstance(), "teaName"));
        Log.e("selfSpeaka",SpUtils.userInfo(MobileApplication.getInstance()).getString("username",""));
        if("audio".equals(role)){
            //纯语音
            tvVoiceSpeaker.setText(SpUtils.userInfo(MobileApplication.getInstance()).getString("username",""));
            // Glide.with(this) ties the GIF load to the lifecycle of the screen that holds this
            // view.
            Glide.with(this).asGif().load(R.drawable.voice_speaking).into(ivVoiceSpeaker);
            rlVoiceSpeaker.setVisibility(View.VISIBLE);
            clVideoSelf.setVisibility(View.GONE);
        }else{
            //视频
            tvSpeakerName.setText(SpUtils.userInfo(MobileApplication.getInstance()).getString("username",""));
            rlVoiceSpeaker.setVisibility(View.GONE);
            clVideoSelf.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 此视图中不做处理
     */
    public void setDefaultIvVisible(boolean visible) {
    }

    /**
     * 此视图中不做处理
     */
    public void setVideoClosed(int visibility, LiveActivity.VideoSize size) {
    }



    /**
     * SHOW only pushes any pending HIDE out by BAR_SHOW_TIME; returning false lets Handler's own
     * handleMessage run too.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_WHAT_SHOW:
                mHandler.removeMessages(MESSAGE_WHAT_HIDE);
                mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_HIDE, BAR_SHOW_TIME);
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Returns the container found in init, the same instance each time.
     */
    public LinearLayout getMainTeaLl() {
        return mMainTeaLl;
    }

    public WSTextureView getSpeakerSfv() {
        return mSpeakerSfv;
    }

}
