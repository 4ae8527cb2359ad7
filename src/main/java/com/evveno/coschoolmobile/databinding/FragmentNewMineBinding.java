/*
 * Declares the view references and two int bindable variables, a message count and a homework
 * number, for the fragment_new_mine layout. The setters are abstract, so a subclass decides how
 * each value reaches the views. The protected constructor takes every view already located and
 * keeps each in a public final field that callers use directly. The static inflate and bind
 * overloads route to the data binding library with this layout and cast the result. They fall back
 * to the default binding component when none is passed.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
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

public abstract class FragmentNewMineBinding extends android.databinding.ViewDataBinding {
  // views
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivMsg;
    @NonNull
    public final RelativeLayout rlCache;
    @NonNull
    public final RelativeLayout rlModifyPassword;
    @NonNull
    public final RelativeLayout rlMsg;
    @NonNull
    public final RelativeLayout rlMycollect;
    @NonNull
    public final RelativeLayout rlMyorder;
    @NonNull
    public final RelativeLayout rlMyreport;
    @NonNull
    public final RelativeLayout rlMywork;
    @NonNull
    public final RelativeLayout rlPoints;
    @NonNull
    public final RelativeLayout rlSetting;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvEditProfile;
    @NonNull
    public final TextView tvHomework;
    @NonNull
    public final TextView tvHomeworkCount;
    @NonNull
    public final TextView tvMsgCount;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPoints;
    @NonNull
    public final TextView tvPonitsDetail;
  // variables
    @Bindable
    protected int mMsgCount;
    /**
     * Both ints hold Java's default of 0 until a subclass setter stores a value, so the getters on
     * a fresh binding report 0.
     */
    @Bindable
    protected int mHomeworkNum;

    /**
     * The twenty view arguments must arrive in exactly this order. Eighteen of them share the type
     * RelativeLayout or TextView, so a misordered pair still compiles but assigns the wrong view
     * to a field.
     */
    protected FragmentNewMineBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivAvatar
        , ImageView ivMsg
        , RelativeLayout rlCache
        , RelativeLayout rlModifyPassword
        , RelativeLayout rlMsg
        , RelativeLayout rlMycollect
        , RelativeLayout rlMyorder
        , RelativeLayout rlMyreport
        , RelativeLayout rlMywork
        , RelativeLayout rlPoints
        , RelativeLayout rlSetting
        , TextView tv1
        , TextView tvDesc
        , TextView tvEditProfile
        , TextView tvHomework
        , TextView tvHomeworkCount
        , TextView tvMsgCount
        , TextView tvName
        , TextView tvPoints
        , TextView tvPonitsDetail
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivMsg = ivMsg;
        this.rlCache = rlCache;
        this.rlModifyPassword = rlModifyPassword;
        this.rlMsg = rlMsg;
        this.rlMycollect = rlMycollect;
        this.rlMyorder = rlMyorder;
        this.rlMyreport = rlMyreport;
        this.rlMywork = rlMywork;
        this.rlPoints = rlPoints;
        this.rlSetting = rlSetting;
        this.tv1 = tv1;
        this.tvDesc = tvDesc;
        this.tvEditProfile = tvEditProfile;
        this.tvHomework = tvHomework;
        this.tvHomeworkCount = tvHomeworkCount;
        this.tvMsgCount = tvMsgCount;
        this.tvName = tvName;
        this.tvPoints = tvPoints;
        this.tvPonitsDetail = tvPonitsDetail;
    }
    /**
     * getMsgCount returns only what a subclass setter stored in mMsgCount. It reads nothing back
     * from tvMsgCount.
     */
    public abstract void setMsgCount(int MsgCount);
    public int getMsgCount() {
        return mMsgCount;
    }
    /**
     * Same contract as the message count: getHomeworkNum returns the stored field, not any view
     * text.
     */
    public abstract void setHomeworkNum(int HomeworkNum);
    public int getHomeworkNum() {
        return mHomeworkNum;
    }
    /**
     * Uses the library's default component. When attachToRoot is true, the inflated views are
     * added to root.
     */
    @NonNull
    public static FragmentNewMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentNewMineBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evveno.coschoolmobile.R.layout.fragment_new_mine, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, the same as passing null and false to the form below, so the
     * layout's root params are not resolved against a container.
     */
    @Nullable
    public static FragmentNewMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentNewMineBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evveno.coschoolmobile.R.layout.fragment_new_mine, null, false, bindingComponent);
    }
    /**
     * Wraps a view that already exists, using the default component.
     */
    @NonNull
    public static FragmentNewMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewMineBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the view having been inflated from fragment_new_mine, since that
        // layout decides which binding class is created.
        return (FragmentNewMineBinding)bind(bindingComponent, view, com.evveno.coschoolmobile.R.layout.fragment_new_mine);
    }
}
