/*
 * Base binding for item_cached_period. It exposes the tvName text view and a CachedPeriod model
 * held in mCp. A subclass implements setCp to store and apply the model. The static inflate and
 * bind overloads all go through DataBindingUtil with R.layout.item_cached_period, and use the
 * default component when none is passed.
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
import android.widget.TextView;

import com.evveno.coschoolbase.domain.cache.entity.CachedPeriod;
import com.evveno.coschoolmobile.R;

public abstract class ItemCachedPeriodBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvName;
    /**
     * Protected so the subclass can write it in setCp. It stays null until a period is set, and
     * getCp returns that null.
     */
    @Bindable
    protected CachedPeriod mCp;

    /**
     * localFieldCount is the number of observable slots the subclass tracks. tvName is already
     * found in the inflated root.
     */
    protected ItemCachedPeriodBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView tvName
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
    }

    /**
     * The parameter is named CachedPeriod, so inside an implementation that name refers to the
     * argument, not the type.
     */
    public abstract void setCp(@Nullable CachedPeriod CachedPeriod);

    @Nullable
    public CachedPeriod getCp() {
        return mCp;
    }

    @NonNull
    public static ItemCachedPeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the overload that takes a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCachedPeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemCachedPeriodBinding)DataBindingUtil.<ItemCachedPeriodBinding>inflate(inflater, R.layout.item_cached_period, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemCachedPeriodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCachedPeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the returned root is not attached to any parent.
        return (ItemCachedPeriodBinding)DataBindingUtil.<ItemCachedPeriodBinding>inflate(inflater, R.layout.item_cached_period, null, false, bindingComponent);
    }
    @NonNull
    public static ItemCachedPeriodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCachedPeriodBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds an already inflated view. The layout id lets DataBindingUtil pick the matching
        // binding class.
        return (ItemCachedPeriodBinding)bind(bindingComponent, view, R.layout.item_cached_period);
    }
}
