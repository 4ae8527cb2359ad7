// Stand-in for the StateLayout library's view switch animation type (not served): the animations
// for the view that shows and the one that hides when StateLayout switches state.
package com.pribevia.statelayout.anim;

import android.view.animation.Animation;

public interface ViewAnimProvider {

    Animation showAnimation();

    Animation hideAnimation();
}
