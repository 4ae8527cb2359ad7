/*
 * Data binding for the activity_my_institute layout. It holds the layout's named views as public
 * final fields and two bindable variables: the institute detail data and a no-comment flag. Static
 * factories either inflate the layout or attach to a view that is already inflated. Each factory
 * goes through DataBindingUtil with the same layout id, so the object that comes back is the
 * concrete subclass, which implements the setters and the actual view updates. Overloads that take
 * no component use the default component.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.coschoolbase.vo.InstituteDetailVo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.ExpandableTextLayout;
import com.evveno.coschoolmobile.widget.NoScrollRecyclerView;

/**
 * Abstract because the variable setters and the binding logic come from a subclass. This class
 * only fixes the view fields and the getters that layout users and callers read.
 */
public abstract class ActivityMyInstituteBinding extends ViewDataBinding {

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
    public final NoScrollRecyclerView rcvCommentStu;

    @NonNull
    public final RecyclerView rcvLivingRecent;

    @NonNull
    public final RecyclerView rcvRecordHot;

    @NonNull
    public final RecyclerView rcvTeacher;

    @NonNull
    public final TextView tvIntroduceInstitute;

    @NonNull
    public final TextView tvLiveMore;

    @NonNull
    public final TextView tvRecordMore;

    @NonNull
    public final TextView tvTeaMore;

    /**
     * Backing field for the data variable, read by getData. Subclasses write it only inside
     * setData, which also marks it dirty and schedules a rebind. Assigning it directly would leave
     * the views showing old values.
     */
    @Bindable
    protected InstituteDetailVo mData;

    /**
     * Starts false until setNoComment is called. Like mData, it has to change through its setter
     * for the views to update.
     */
    @Bindable
    protected boolean mNoComment;

    /**
     * The subclass finds every view first and passes each one in already cast. localFieldCount is
     * the number of observable local fields the base binding tracks for this layout.
     */
    protected ActivityMyInstituteBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                         ExpandableTextLayout expandLayout,
                                         ImageButton ibExpandCollapseToggle,
                                         ImageView ivLogo,
                                         TextView ivNoLiveRecent,
                                         TextView ivNoRecordHot,
                                         TextView ivNoTeacher,
                                         NoScrollRecyclerView rcvCommentStu,
                                         RecyclerView rcvLivingRecent,
                                         RecyclerView rcvRecordHot,
                                         RecyclerView rcvTeacher,
                                         TextView tvIntroduceInstitute,
                                         TextView tvLiveMore,
                                         TextView tvRecordMore,
                                         TextView tvTeaMore) {
        super(bindingComponent, root, localFieldCount);
        this.expandLayout = expandLayout;
        this.ibExpandCollapseToggle = ibExpandCollapseToggle;
        this.ivLogo = ivLogo;
        this.ivNoLiveRecent = ivNoLiveRecent;
        this.ivNoRecordHot = ivNoRecordHot;
        this.ivNoTeacher = ivNoTeacher;
        this.rcvCommentStu = rcvCommentStu;
        this.rcvLivingRecent = rcvLivingRecent;
        this.rcvRecordHot = rcvRecordHot;
        this.rcvTeacher = rcvTeacher;
        this.tvIntroduceInstitute = tvIntroduceInstitute;
        this.tvLiveMore = tvLiveMore;
        this.tvRecordMore = tvRecordMore;
        this.tvTeaMore = tvTeaMore;
    }

    /**
     * Contract for subclasses: store the value, mark it dirty and request a rebind, so that views
     * update on the next binding pass rather than right away.
     */
    public abstract void setData(@Nullable InstituteDetailVo data);

    public abstract void setNoComment(boolean noComment);

    @Nullable
    public InstituteDetailVo getData() {
        return mData;
    }

    public boolean getNoComment() {
        return mNoComment;
    }

    /**
     * Inflates under root. With attachToRoot false, root only supplies layout parameters and the
     * view is not added to it.
     */
    @NonNull
    public static ActivityMyInstituteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyInstituteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil builds the binding class that belongs to
        // R.layout.activity_my_institute.
        return (ActivityMyInstituteBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_institute, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root view carries no parent layout parameters until it is
     * added somewhere.
     */
    @Nullable
    public static ActivityMyInstituteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyInstituteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyInstituteBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_institute, null, false, bindingComponent);
    }

    /**
     * Use this when the view has already been inflated from this layout. It wraps the existing
     * hierarchy instead of creating a new one.
     */
    @NonNull
    public static ActivityMyInstituteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyInstituteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Uses ViewDataBinding's static bind with this layout id to look up and build the matching
        // binding for the view.
        return (ActivityMyInstituteBinding) bind(bindingComponent, view, R.layout.activity_my_institute);
    }
}
