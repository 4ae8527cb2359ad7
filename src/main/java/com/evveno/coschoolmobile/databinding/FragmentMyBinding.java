/*
 * Declares the binding for the fragment_my layout. It has thirteen final views, seven of them
 * ProfileStrip rows, plus one bound int, msgCount. The constructor stores the views handed in by a
 * subclass, which also implements setMsgCount, and getMsgCount just reads the field. The static
 * factories inflate or bind R.layout.fragment_my through DataBindingUtil, with or without an
 * explicit component.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.ProfileStrip;

public abstract class FragmentMyBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarIv;

    @NonNull
    public final ProfileStrip changePasswordPs;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final TextView msgCountTv;

    @NonNull
    public final ProfileStrip myCollectionPs;

    @NonNull
    public final ImageView myMsgArrowIv;

    @NonNull
    public final ProfileStrip myOrdersPs;

    @NonNull
    public final ProfileStrip myReportPs;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final ProfileStrip offlineCachePs;

    @NonNull
    public final ProfileStrip profilePs;

    @NonNull
    public final RelativeLayout rlMessage;

    @NonNull
    public final ProfileStrip settingPs;

    /**
     * This bound value is 0 until it is set. Any int is accepted, including negatives, because
     * nothing here checks it.
     */
    @Bindable
    protected int mMsgCount;

    /**
     * The parameters are in alphabetical order of field name, not layout order. A subclass must
     * pass each view in exactly this order, because several share a type and a swap would still
     * compile.
     */
    protected FragmentMyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView avatarIv
        , ProfileStrip changePasswordPs
        , TextView descTv
        , TextView msgCountTv
        , ProfileStrip myCollectionPs
        , ImageView myMsgArrowIv
        , ProfileStrip myOrdersPs
        , ProfileStrip myReportPs
        , TextView nameTv
        , ProfileStrip offlineCachePs
        , ProfileStrip profilePs
        , RelativeLayout rlMessage
        , ProfileStrip settingPs
        ) {
        // localFieldCount is the number of observed fields the base class tracks.
        super(bindingComponent, root, localFieldCount);
        this.avatarIv = avatarIv;
        this.changePasswordPs = changePasswordPs;
        this.descTv = descTv;
        this.msgCountTv = msgCountTv;
        this.myCollectionPs = myCollectionPs;
        this.myMsgArrowIv = myMsgArrowIv;
        this.myOrdersPs = myOrdersPs;
        this.myReportPs = myReportPs;
        this.nameTv = nameTv;
        this.offlineCachePs = offlineCachePs;
        this.profilePs = profilePs;
        this.rlMessage = rlMessage;
        this.settingPs = settingPs;
    }

    /**
     * Left to the subclass, which must store the value in mMsgCount for getMsgCount to return it.
     */
    public abstract void setMsgCount(int MsgCount);

    public int getMsgCount() {
        return mMsgCount;
    }

    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A null root means nothing is attached, whatever attachToRoot says.
        return DataBindingUtil.<FragmentMyBinding>inflate(inflater, R.layout.fragment_my, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root layout parameters from the XML are not applied.
        return DataBindingUtil.<FragmentMyBinding>inflate(inflater, R.layout.fragment_my, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of a fragment_my layout for the cast to hold.
        return (FragmentMyBinding)bind(bindingComponent, view, R.layout.fragment_my);
    }
}
