/*
 * Declares the views and the two bindable flags, editing and selectAll, of the activity_cached
 * layout, together with the static entry points that produce a concrete binding. Each inflate or
 * bind overload without a component passes DataBindingUtil's default component to the overload
 * that takes one. Those overloads call DataBindingUtil with R.layout.activity_cached and cast the
 * result to this type. Subclasses implement setEditing and setSelectAll; the getters only read the
 * protected fields those setters write.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.TitleView;

public abstract class ActivityCachedBinding extends ViewDataBinding {
    @NonNull
    public final Button deleteTv;
    @NonNull
    public final View dv1;
    @NonNull
    public final LinearLayout optsLl;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final Button selectAllTv;
    /**
     * Only the subclass setter writes this field, and that setter also flags the dependent
     * bindings for rebinding.
     */
    @Bindable
    protected boolean mEditing;
    @Bindable
    protected boolean mSelectAll;
    @NonNull
    public final TitleView titleView;
    /**
     * The subclass unpacks the view arguments from the mapped layout; this constructor only stores
     * them.
     */
    protected ActivityCachedBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Button deleteTv, View dv1, LinearLayout optsLl, RecyclerView rv, Button selectAllTv, TitleView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteTv = deleteTv;
        this.dv1 = dv1;
        this.optsLl = optsLl;
        this.rv = rv;
        this.selectAllTv = selectAllTv;
        this.titleView = titleView;
    }
    /**
     * An implementation stores the value, marks it dirty and requests a rebind; the getter returns
     * the last value stored.
     */
    public abstract void setEditing(boolean Editing);
    public boolean getEditing() {
        return mEditing;
    }
    public abstract void setSelectAll(boolean SelectAll);
    public boolean getSelectAll() {
        return mSelectAll;
    }
    @NonNull
    public static ActivityCachedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil for this process.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCachedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityCachedBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_cached, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityCachedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCachedBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the inflated root is returned detached, and
        // the layout params on its root element are not applied.
        return (ActivityCachedBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_cached, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCachedBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCachedBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated; the cast succeeds only if the view came from the
        // activity_cached layout.
        return (ActivityCachedBinding)bind(bindingComponent, view, R.layout.activity_cached);
    }
}
