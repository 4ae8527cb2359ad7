// Stand-in for com.pribevia.statelayout.anim.FadeViewAnimProvider of the StateLayout library (not
// served): switches state views by fading them in and out.
package com.pribevia.statelayout.anim;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class FadeViewAnimProvider implements ViewAnimProvider {
    private static final long DURATION_MS = 200;

    @Override
    public Animation showAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION_MS);
        return animation;
    }

    @Override
    public Animation hideAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION_MS);
        return animation;
    }
}
