/*
 * Shows a loading overlay over the top region, the bottom region or both regions of a video area.
 * The overlay's content comes from a layout inflated into this view. showLoading makes the whole
 * view visible and picks which of its two panels appear. hideLoading with ALL hides the whole
 * view, while TOP or BOTTOM keeps the view visible and leaves only the other panel showing. Both
 * methods dereference the panels that init looks up, so they work only after construction has
 * finished.
 */
package com.evveno.coschoolmobile.ui.course.live;

import android.content.Context;
import android.support.annotation.StringDef;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.evveno.coschoolmobile.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LiveVideoLoadingView extends RelativeLayout {
    private RelativeLayout mTop;
    private RelativeLayout mBottom;
    /**
     * Region keys accepted by showLoading and hideLoading. SOURCE retention means the check exists
     * only for lint. A string outside these three matches no case in either switch, so neither
     * panel changes.
     */
    @StringDef(value = {VideoLoading.ALL, VideoLoading.TOP, VideoLoading.BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoLoading {
        String ALL = "All";
        String TOP = "top";
        String BOTTOM = "bottom";
    }

    public LiveVideoLoadingView(Context context) {
        this(context, null);
    }

    public LiveVideoLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVideoLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With attachToRoot set to true, the inflated children are added to this view and the
        // returned root is this view itself, so the lookups below search those children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_player_loading_view, this, true);
        mTop = (RelativeLayout) rootView.findViewById(R.id.rl_top);
        mBottom = (RelativeLayout) rootView.findViewById(R.id.rl_bottom);
    }

    /**
     * For example, showLoading(TOP) shows the outer view and the top panel, and sets the bottom
     * panel to GONE.
     */
    public void showLoading(@VideoLoading String style) {
        setVisibility(VISIBLE);
        switch (style) {
            case VideoLoading.ALL:
                mTop.setVisibility(VISIBLE);
                mBottom.setVisibility(VISIBLE);
                break;
            case VideoLoading.TOP:
                mTop.setVisibility(VISIBLE);
                mBottom.setVisibility(GONE);
                break;
            case VideoLoading.BOTTOM:
                mTop.setVisibility(GONE);
                mBottom.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Hiding one region is done by showing the other one. For example, hideLoading(TOP) leaves
     * exactly the bottom panel visible, whatever the panels' state was before.
     */
    public void hideLoading(@VideoLoading String style) {
        switch (style) {
            case VideoLoading.ALL:
                setVisibility(GONE);
                break;
            case VideoLoading.TOP:
                setVisibility(VISIBLE);
                mTop.setVisibility(GONE);
                mBottom.setVisibility(VISIBLE);
                break;
            case VideoLoading.BOTTOM:
                setVisibility(VISIBLE);
                mTop.setVisibility(VISIBLE);
                mBottom.setVisibility(GONE);
                break;
        }
    }
}
