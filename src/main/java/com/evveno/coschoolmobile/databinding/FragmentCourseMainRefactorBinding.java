/*
 * Declares the typed binding for the main course screen layout. It exposes sixteen named views,
 * among them a banner, a notice switcher, two lists with an empty-state text and a swipe refresh
 * container, plus four boolean state flags. The flags are plain fields returned by getters and set
 * through abstract setters, so the subclass decides which changes trigger a rebind. The static
 * inflate and bind overloads all go through DataBindingUtil with the fragment_course_main_refactor
 * layout, using the default DataBindingComponent when none is passed.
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

public abstract class FragmentCourseMainRefactorBinding extends ViewDataBinding {

    @Bindable
    protected boolean mLoading;
    @Bindable
    protected boolean mIsInstituteEmpty;
    @Bindable
    protected boolean mIsLiveRecentEmpty;
    @Bindable
    protected boolean mIsRecordEmpty;

    /**
     * Views arrive already located by the subclass, in the same order as the final fields below;
     * _localFieldCount goes straight to ViewDataBinding.
     */
    protected FragmentCourseMainRefactorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.constraint.Barrier barrier
        , android.widget.ImageView ivNotice
        , android.widget.ImageView ivSearch
        , android.widget.TextView liveRecentEmptyTv
        , android.widget.TextView moreLiveTv
        , android.widget.RelativeLayout moreReplayRl
        , android.widget.TextView moreReplayTv
        , android.support.v7.widget.RecyclerView rcvLivingRecent
        , android.support.v7.widget.RecyclerView rcvRecordHot
        , android.support.v4.widget.SwipeRefreshLayout refreshLayout
        , android.widget.RelativeLayout rlLive
        , android.widget.RelativeLayout rlNotice
        , com.youth.banner.Banner slideView
        , com.evveno.coschoolmobile.newpackage.ui.TextSwitchView tsvNotice
        , android.widget.TextView tvNotice
        , android.widget.TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.ivNotice = ivNotice;
        this.ivSearch = ivSearch;
        this.liveRecentEmptyTv = liveRecentEmptyTv;
        this.moreLiveTv = moreLiveTv;
        this.moreReplayRl = moreReplayRl;
        this.moreReplayTv = moreReplayTv;
        this.rcvLivingRecent = rcvLivingRecent;
        this.rcvRecordHot = rcvRecordHot;
        this.refreshLayout = refreshLayout;
        this.rlLive = rlLive;
        this.rlNotice = rlNotice;
        this.slideView = slideView;
        this.tsvNotice = tsvNotice;
        this.tvNotice = tvNotice;
        this.tvTitle = tvTitle;
    }
    /**
     * Abstract so each implementation chooses whether a change sets a dirty bit and schedules a
     * rebind.
     */
    public abstract void setLoading(boolean loading);
    public abstract void setIsInstituteEmpty(boolean isInstituteEmpty);
    public abstract void setIsLiveRecentEmpty(boolean isLiveRecentEmpty);
    public abstract void setIsRecordEmpty(boolean isRecordEmpty);

    /**
     * Returns the last value given to the setter, not anything read back from the views.
     */
    public boolean getLoading() {
        return mLoading;
    }

    public boolean getIsInstituteEmpty() {
        return mIsInstituteEmpty;
    }

    public boolean getIsLiveRecentEmpty() {
        return mIsLiveRecentEmpty;
    }

    public boolean getIsRecordEmpty() {
        return mIsRecordEmpty;
    }

    @NonNull
    public final android.support.constraint.Barrier barrier;
    @NonNull
    public final android.widget.ImageView ivNotice;
    @NonNull
    public final android.widget.ImageView ivSearch;
    /**
     * Its visibility is switched by the binding pass, always with the opposite argument to
     * rcvLivingRecent.
     */
    @NonNull
    public final android.widget.TextView liveRecentEmptyTv;
    @NonNull
    public final android.widget.TextView moreLiveTv;
    @NonNull
    public final android.widget.RelativeLayout moreReplayRl;
    @NonNull
    public final android.widget.TextView moreReplayTv;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcvLivingRecent;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcvRecordHot;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.RelativeLayout rlLive;
    @NonNull
    public final android.widget.RelativeLayout rlNotice;
    @NonNull
    public final com.youth.banner.Banner slideView;
    @NonNull
    public final com.evveno.coschoolmobile.newpackage.ui.TextSwitchView tsvNotice;
    @NonNull
    public final android.widget.TextView tvNotice;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public static FragmentCourseMainRefactorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseMainRefactorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCourseMainRefactorBinding>inflate(inflater, com.evveno.coschoolmobile.R.layout.fragment_course_main_refactor, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static FragmentCourseMainRefactorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseMainRefactorBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCourseMainRefactorBinding>inflate(inflater, com.evveno.coschoolmobile.R.layout.fragment_course_main_refactor, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentCourseMainRefactorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseMainRefactorBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentCourseMainRefactorBinding)bind(bindingComponent, view, com.evveno.coschoolmobile.R.layout.fragment_course_main_refactor);
    }
}
