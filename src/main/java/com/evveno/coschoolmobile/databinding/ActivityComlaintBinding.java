/*
 * Declares the binding type for the activity_comlaint layout. It holds final references to six
 * views from that layout: a title bar with a back icon and a title, a submit label, a text input
 * and a photo RecyclerView. Static factories either inflate the layout or bind a view tree that is
 * already inflated. Each factory without a DataBindingComponent argument forwards to its
 * counterpart using DataBindingUtil.getDefaultComponent(). The concrete subclass fills the view
 * fields through the protected constructor.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

public abstract class ActivityComlaintBinding extends ViewDataBinding {
    @NonNull
    public final EditText etContent;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rcvPhoto;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvComplaintSubmit;
    @NonNull
    public final TextView tvTitle;
    /**
     * Only stores the views it is handed and passes _localFieldCount straight to ViewDataBinding.
     * The subclass must supply the views in exactly this parameter order, because the two TextView
     * parameters would accept each other's view without a compile error.
     */
    protected ActivityComlaintBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        EditText etContent, ImageView ivBack, RecyclerView rcvPhoto, RelativeLayout rlTitle,
        TextView tvComplaintSubmit, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.ivBack = ivBack;
        this.rcvPhoto = rcvPhoto;
        this.rlTitle = rlTitle;
        this.tvComplaintSubmit = tvComplaintSubmit;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ActivityComlaintBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is the one registered process-wide through DataBindingUtil and may
        // be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityComlaintBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated hierarchy is added to root. When it is false,
        // root only supplies layout parameters. The cast holds because DataBindingUtil picks the
        // binding class registered for R.layout.activity_comlaint.
        return (ActivityComlaintBinding)DataBindingUtil.inflate(inflater, R.layout.activity_comlaint, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityComlaintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityComlaintBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view of
        // the returned binding to a container itself.
        return (ActivityComlaintBinding)DataBindingUtil.inflate(inflater, R.layout.activity_comlaint, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityComlaintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityComlaintBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // The view passed in must be the root of a hierarchy inflated from activity_comlaint, or
        // the mapping to this binding class does not apply.
        return (ActivityComlaintBinding)bind(bindingComponent, view, R.layout.activity_comlaint);
    }
}
