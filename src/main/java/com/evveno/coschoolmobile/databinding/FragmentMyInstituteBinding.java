/*
 * Declares typed view references and two bindable variables, an institute detail object and a
 * no-comment flag, for the institute page layout. The setters are left abstract for a subclass
 * that turns them into view updates. The protected constructor receives every view already located
 * and stores each in a public final field. Static inflate and bind overloads all pass the
 * fragment_my_institute layout to the data binding library and cast the result to this type. They
 * use the default binding component when none is given.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.coschoolbase.vo.InstituteDetailVo;
import com.evveno.coschoolmobile.widget.CustomScrollView;
import com.evveno.coschoolmobile.widget.ExpandableTextLayout;

public abstract class FragmentMyInstituteBinding extends android.databinding.ViewDataBinding {
  // views
    @NonNull
    public final ExpandableTextLayout expandLayout;
    @NonNull
    public final ImageButton ibExpandCollapseToggle;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView ivNoLiveRecent;
    @NonNull
    public final TextView ivNoRecordHot;
    @NonNull
    public final TextView ivNoTeacher;
    @NonNull
    public final ImageView ivToggle;
    @NonNull
    public final RecyclerView rcvCommentStu;
    @NonNull
    public final RecyclerView rcvLivingRecent;
    @NonNull
    public final RecyclerView rcvRecordHot;
    @NonNull
    public final RecyclerView rcvTeacher;
    @NonNull
    public final CustomScrollView scrollView;
    @NonNull
    public final SwipeRefreshLayout srlFresh;
    @NonNull
    public final TextView tvIntroduceInstitute;
    @NonNull
    public final TextView tvLiveMore;
    @NonNull
    public final TextView tvLoading;
    @NonNull
    public final TextView tvRecordMore;
    @NonNull
    public final TextView tvTeaMore;
  // variables
    @Bindable
    protected InstituteDetailVo mData;
    /**
     * Like mData, this only holds the last value handed to the setter. The getters return these
     * fields and never read anything back from the views.
     */
    @Bindable
    protected boolean mNoComment;

    /**
     * localFieldCount goes straight to the superclass. The view parameters must arrive in exactly
     * this order; several share the type TextView or RecyclerView, so a swapped pair still
     * compiles and wires the wrong view.
     */
    protected FragmentMyInstituteBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ExpandableTextLayout expandLayout
        , ImageButton ibExpandCollapseToggle
        , ImageView ivLogo
        , TextView ivNoLiveRecent
        , TextView ivNoRecordHot
        , TextView ivNoTeacher
        , ImageView ivToggle
        , RecyclerView rcvCommentStu
        , RecyclerView rcvLivingRecent
        , RecyclerView rcvRecordHot
        , RecyclerView rcvTeacher
        , CustomScrollView scrollView
        , SwipeRefreshLayout srlFresh
        , TextView tvIntroduceInstitute
        , TextView tvLiveMore
        , TextView tvLoading
        , TextView tvRecordMore
        , TextView tvTeaMore
    ) {
        super(bindingComponent, root, localFieldCount);
        this.expandLayout = expandLayout;
        this.ibExpandCollapseToggle = ibExpandCollapseToggle;
        this.ivLogo = ivLogo;
        this.ivNoLiveRecent = ivNoLiveRecent;
        this.ivNoRecordHot = ivNoRecordHot;
        this.ivNoTeacher = ivNoTeacher;
        this.ivToggle = ivToggle;
        this.rcvCommentStu = rcvCommentStu;
        this.rcvLivingRecent = rcvLivingRecent;
        this.rcvRecordHot = rcvRecordHot;
        this.rcvTeacher = rcvTeacher;
        this.scrollView = scrollView;
        this.srlFresh = srlFresh;
        this.tvIntroduceInstitute = tvIntroduceInstitute;
        this.tvLiveMore = tvLiveMore;
        this.tvLoading = tvLoading;
        this.tvRecordMore = tvRecordMore;
        this.tvTeaMore = tvTeaMore;
    }
    /**
     * A subclass must store the value in mData for getData to return it. The value may be null.
     */
    public abstract void setData(@Nullable InstituteDetailVo Data);
    @Nullable
    public InstituteDetailVo getData() {
        return mData;
    }
    /**
     * getNoComment returns false until a subclass setter stores a value, as that is the field's
     * default.
     */
    public abstract void setNoComment(boolean NoComment);
    public boolean getNoComment() {
        return mNoComment;
    }
    /**
     * Resolves the binding component from DataBindingUtil's default. With attachToRoot true, the
     * inflated views are added to root.
     */
    @NonNull
    public static FragmentMyInstituteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyInstituteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentMyInstituteBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evveno.coschoolmobile.R.layout.fragment_my_institute, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, the same as the four-argument form with a null root and false.
     */
    @Nullable
    public static FragmentMyInstituteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyInstituteBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentMyInstituteBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evveno.coschoolmobile.R.layout.fragment_my_institute, null, false, bindingComponent);
    }
    /**
     * Wraps a view that already exists, using the default component.
     */
    @NonNull
    public static FragmentMyInstituteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyInstituteBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the view having been inflated from fragment_my_institute, since that
        // layout decides which binding class is created.
        return (FragmentMyInstituteBinding)bind(bindingComponent, view, com.evveno.coschoolmobile.R.layout.fragment_my_institute);
    }
}
