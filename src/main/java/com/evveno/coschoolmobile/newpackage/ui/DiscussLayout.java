/*
 * Hosts a NewDiscussFragment inside fr_content and moves this container between a portrait slot, a
 * full-parent landscape overlay and a hidden position by swapping ConstraintLayout.LayoutParams.
 * One of the init overloads must run before showDiscuss or any forwarding method, because those
 * use fragmentManager and newDiscussFragment. Permission and channel state are passed straight
 * through to the fragment. Only showLandDiscuss shows the title bar and the right-side area, and
 * tapping the right-side area or the back icon hides the whole layout along with the soft
 * keyboard.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.event.HideInputEvent;
import com.evveno.coschoolmobile.newpackage.fragment.NewDiscussFragment;

public class DiscussLayout extends BaseConstraintLayout implements View.OnClickListener {
    NewDiscussFragment newDiscussFragment;
    FragmentManager fragmentManager;
    long myUserId;
    int liveclasId;
    LinearLayout llRight;
    RelativeLayout rlTitle;
    FrameLayout frameLayout;
    ImageView ivBack;
    /**
     * Every params object uses size 0, which ConstraintLayout treats as match-constraint, and
     * constraint id 0, which is ConstraintLayout's parent id.
     */
    ConstraintLayout.LayoutParams layoutParamsDiscussPortrait;
    ConstraintLayout.LayoutParams layoutParamsDiscussLandscape;
    RelativeLayout.LayoutParams singleLayoutParamsDiscussLandscape;
    public ConstraintLayout.LayoutParams layoutParamsHide;
    public ConstraintLayout.LayoutParams layoutParamsPoritalBottom;
    boolean isJoinChannelSuccess;
    LayoutTouchListener layoutTouchListener;

    public DiscussLayout(Context context) {
        super(context);
    }

    public DiscussLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscussLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initView() {
        // Puts the top edge on the parent's bottom with no other constraints, which moves the
        // layout out of the visible area.
        layoutParamsHide = new ConstraintLayout.LayoutParams(0, 0);
        layoutParamsHide.topToBottom = 0;

        // Spans the full width, from below live_middle_title down to the parent's bottom. The
        // long-id init overload can replace this object.
        layoutParamsDiscussPortrait = new ConstraintLayout.LayoutParams(0, 0);
        layoutParamsDiscussPortrait.topToBottom = R.id.live_middle_title;
        layoutParamsDiscussPortrait.startToStart = 0;
        layoutParamsDiscussPortrait.endToEnd = 0;
        layoutParamsDiscussPortrait.bottomToBottom = 0;

        // Constrained to all four parent edges, so the layout covers the whole parent.
        layoutParamsDiscussLandscape = new ConstraintLayout.LayoutParams(0, 0);
        layoutParamsDiscussLandscape.topToTop = 0;
        layoutParamsDiscussLandscape.startToStart = 0;
        layoutParamsDiscussLandscape.bottomToBottom = 0;
        layoutParamsDiscussLandscape.endToEnd = 0;
        llRight = view.findViewById(R.id.ll_right);
        llRight.setOnClickListener(this);
        rlTitle = view.findViewById(R.id.rl_title);
        ivBack = view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        frameLayout = view.findViewById(R.id.fr_content);
    }

    /**
     * Replaces the portrait params built in initView with the caller's. Later calls to
     * showPortraitDiscuss and setVideoPoratialNotBotoom use the replacement.
     */
    public void init(long myUserId, int liveclasId, FragmentManager fragmentManager, ConstraintLayout.LayoutParams layoutParamsDiscussPortrait) {
        this.myUserId = myUserId;
        this.liveclasId = liveclasId;
        this.fragmentManager = fragmentManager;
        newDiscussFragment = newDiscussFragment.newInstance(liveclasId, myUserId);
        this.layoutParamsDiscussPortrait = layoutParamsDiscussPortrait;
    }

    /**
     * Widens the int user id into the long field and, unlike the other overload, keeps the default
     * portrait params.
     */
    public void init(int myUserId, int liveclasId, FragmentManager fragmentManager, boolean isLive) {
        this.myUserId = myUserId;
        this.liveclasId = liveclasId;
        this.fragmentManager = fragmentManager;
        newDiscussFragment = newDiscussFragment.newInstance(liveclasId, this.myUserId, isLive);
    }

    /**
     * Hides the landscape-only header parts and puts the fragment into fr_content.
     * commitAllowingStateLoss lets the replace go through even after the host's state has been
     * saved, but then the change is not restored.
     */
    public void showDiscuss() {
        llRight.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);
        setVisibility(VISIBLE);
        fragmentManager.beginTransaction().replace(R.id.fr_content, newDiscussFragment).commitAllowingStateLoss();
    }

    /**
     * Only changes params and visibility; the fragment is put into fr_content only by showDiscuss.
     */
    public void showPortraitDiscuss() {
        llRight.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);
        setVisibility(VISIBLE);
        setLayoutParams(layoutParamsDiscussPortrait);
    }

    public void hideLandscapeDiscuss() {
        setVisibility(GONE);
    }

    public void showLandDiscuss() {
        llRight.setVisibility(View.VISIBLE);
        rlTitle.setVisibility(View.VISIBLE);
        setVisibility(VISIBLE);
        setLayoutParams(layoutParamsDiscussLandscape);
    }

    /**
     * Moves the layout off-screen with layoutParamsHide instead of changing visibility, so it
     * stays VISIBLE.
     */
    public void setVideoPoratialBotoom() {
        setLayoutParams(layoutParamsHide);
    }

    public void setVideoPoratialNotBotoom() {
        setLayoutParams(layoutParamsDiscussPortrait);
    }

    public void setSpeakeGanted(boolean isSpeakGranted) {
        newDiscussFragment.setSpeakGranted(isSpeakGranted);
    }

    public void setIsJoinChannelSuccess(boolean isJoinChannelSuccess) {
        this.isJoinChannelSuccess = isJoinChannelSuccess;
        newDiscussFragment.setIsJoinChannelSuccess(isJoinChannelSuccess);
    }

    public void setSpeakGrantedAndAll(boolean isSpeakGranted, boolean isSpeakAllGrante) {
        newDiscussFragment.setSpeakGrantedAndAll(isSpeakGranted, isSpeakAllGrante);
    }


    public void setLayoutTouchListener(LayoutTouchListener layoutTouchListener) {
        this.layoutTouchListener = layoutTouchListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.discuss;
    }


    /**
     * Only llRight and ivBack register this listener, and both hide the layout and the keyboard.
     */
    @Override
    public void onClick(View v) {
        setVisibility(GONE);
        KeyboardUtils.hideSoftInput(view);
    }

    /**
     * Only makes the layout visible and does no scrolling itself.
     */
    public void scrolToBottom() {
        setVisibility(VISIBLE);
    }

    public void hideInput() {
        newDiscussFragment.onMessageEvent(new HideInputEvent());
    }

    /**
     * Overrides View.clearFocus without calling super, so focus is cleared only inside the
     * fragment.
     */
    @Override
    public void clearFocus() {
        newDiscussFragment.clearFocus();
    }

    /**
     * A ready-made callback that hides the layout, to hand to code that expects a BackListener.
     */
    public BackListener backListener = new BackListener() {
        @Override
        public void back() {
            hideLandscapeDiscuss();
        }
    };

    public interface BackListener {
        public void back();
    }

    public interface LayoutTouchListener {
        public void touch();
    }

}
