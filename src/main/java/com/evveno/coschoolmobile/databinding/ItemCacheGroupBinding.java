/*
 * Base binding for the item_cache_group layout. It holds the album image view, the name text view
 * and the CacheGroup model. A subclass implements setCacheGroup to store the model and schedule a
 * view update, and getCacheGroup returns whatever was stored last. The static inflate and bind
 * overloads all go through DataBindingUtil with R.layout.item_cache_group, and use
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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

import com.evveno.coschoolbase.widget.AspectRatioImageView;
import com.evveno.coschoolmobile.R;

public abstract class ItemCacheGroupBinding extends ViewDataBinding {
    @NonNull
    public final AspectRatioImageView albumIv;
    @NonNull
    public final TextView nameTv;
    /**
     * Protected so the subclass can write it in setCacheGroup. It stays null until a model is set.
     */
    @Bindable
    protected com.evveno.coschoolbase.vo.CacheGroup mCacheGroup;

    /**
     * localFieldCount is the number of observable slots the subclass uses for change tracking. The
     * views arrive already found in the inflated root.
     */
    protected ItemCacheGroupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AspectRatioImageView albumIv
        , TextView nameTv
        ) {
        super(bindingComponent, root, localFieldCount);
        this.albumIv = albumIv;
        this.nameTv = nameTv;
    }

    public abstract void setCacheGroup(@Nullable com.evveno.coschoolbase.vo.CacheGroup CacheGroup);

    @Nullable
    public com.evveno.coschoolbase.vo.CacheGroup getCacheGroup() {
        return mCacheGroup;
    }

    @NonNull
    public static ItemCacheGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so any binding adapters set up as the app default take part.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCacheGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemCacheGroupBinding)DataBindingUtil.<ItemCacheGroupBinding>inflate(inflater, R.layout.item_cache_group, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemCacheGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCacheGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root is not attached and
        // the caller must add it to a parent.
        return (ItemCacheGroupBinding)DataBindingUtil.<ItemCacheGroupBinding>inflate(inflater, R.layout.item_cache_group, null, false, bindingComponent);
    }
    @NonNull
    public static ItemCacheGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCacheGroupBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds an already inflated view instead of inflating one. The layout id tells
        // DataBindingUtil which binding class to build.
        return (ItemCacheGroupBinding)bind(bindingComponent, view, R.layout.item_cache_group);
    }
}
