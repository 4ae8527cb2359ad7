/*
 * Groups a live screen's video, title and bottom-button views with flags for title visibility and
 * whether the show and hide animations have ended, plus a video position and a living flag.
 * isShowTitle and both animation flags start true, so at first nothing reads as mid-animation.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import com.evveno.coschoolmobile.newpackage.ui.LiveBottomButtonView;
import com.evveno.coschoolmobile.newpackage.ui.LiveTitleView;
import com.evveno.coschoolmobile.newpackage.ui.VideoView;

public class HideOrShowView {
    public VideoView videoView;

    public LiveTitleView liveTitleView;

    public LiveBottomButtonView liveBottomButtonView;

    public int videoPosition;

    public boolean isShowTitle = true;

    public boolean animationShowEnd = true;

    public boolean animationHideEnd = true;

    public boolean isLiving;
}
