/*
 * Holds typed references to the views of the activity_video layout and to the bound
 * statusBarVisible value. It creates instances by inflating that layout, or by wrapping a view
 * already inflated from it, through DataBindingUtil. A concrete subclass supplies the views to the
 * constructor and implements setStatusBarVisible. That setter writes the protected field that
 * getStatusBarVisible reads. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). Overloads without a parent inflate detached, with a null
 * root and attachToRoot false.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import com.evveno.coschoolbase.widget.IjkView;
import com.evveno.coschoolmobile.R;

public abstract class ActivityVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final View bottomView;
    @NonNull
    public final ImageButton cacheIb;
    @NonNull
    public final Space endBottomSpace;
    @NonNull
    public final Space endSpace;
    @NonNull
    public final ImageButton ibPlay;
    @NonNull
    public final RelativeLayout llMediaControlBar;
    @NonNull
    public final IjkView pvVideo;
    @NonNull
    public final SeekBar sbVideo;
    @NonNull
    public final View sysBarBg;
    @NonNull
    public final RelativeLayout titleBarRl;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView tvCurrent;
    @NonNull
    public final TextView tvEnd;
    @Bindable
    protected boolean mStatusBarVisible;

    /**
     * localFieldCount is handed to ViewDataBinding as the number of observable local fields it
     * tracks; the subclass shown passes 0. Each view argument lands in the field of the same name,
     * so callers must pass views in this parameter order.
     */
    protected ActivityVideoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView backIv
            , View bottomView
            , ImageButton cacheIb
            , Space endBottomSpace
            , Space endSpace
            , ImageButton ibPlay
            , RelativeLayout llMediaControlBar
            , IjkView pvVideo
            , SeekBar sbVideo
            , View sysBarBg
            , RelativeLayout titleBarRl
            , TextView titleTv
            , TextView tvCurrent
            , TextView tvEnd
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backIv = backIv;
        this.bottomView = bottomView;
        this.cacheIb = cacheIb;
        this.endBottomSpace = endBottomSpace;
        this.endSpace = endSpace;
        this.ibPlay = ibPlay;
        this.llMediaControlBar = llMediaControlBar;
        this.pvVideo = pvVideo;
        this.sbVideo = sbVideo;
        this.sysBarBg = sysBarBg;
        this.titleBarRl = titleBarRl;
        this.titleTv = titleTv;
        this.tvCurrent = tvCurrent;
        this.tvEnd = tvEnd;
    }

    /**
     * The implementation stores the value, marks it dirty and schedules a rebind, so the views
     * tied to it update on the next binding pass rather than immediately.
     */
    public abstract void setStatusBarVisible(boolean statusBarVisible);

    /**
     * Returns the last stored value, not the current visibility of any view.
     */
    public boolean getStatusBarVisible() {
        return mStatusBarVisible;
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.activity_video under root; when attachToRoot is true the inflated view
        // is added to root, otherwise root only supplies layout parameters.
        return (ActivityVideoBinding)DataBindingUtil.<ActivityVideoBinding>inflate(inflater, R.layout.activity_video, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the caller must add the returned
        // binding's root view to a hierarchy itself.
        return (ActivityVideoBinding)DataBindingUtil.<ActivityVideoBinding>inflate(inflater, R.layout.activity_video, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from activity_video instead of inflating a new one; the
        // layout id tells the binding machinery which layout the view must come from.
        return (ActivityVideoBinding)bind(bindingComponent, view, R.layout.activity_video);
    }
}
