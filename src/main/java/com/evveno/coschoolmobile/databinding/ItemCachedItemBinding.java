/*
 * Base binding for item_cached_item, a swipeable row with a checkbox, a file-type icon, name and
 * size texts and a delete button. It holds a CacheItem model and an editing flag. A subclass
 * implements setCacheItem and setEditing to store the values and schedule updates, and the getters
 * return what was stored last. The static inflate and bind overloads all go through
 * DataBindingUtil with R.layout.item_cached_item, and use the default component when none is
 * passed.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.coschoolbase.domain.cache.entity.CacheItem;
import com.evveno.coschoolmobile.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public abstract class ItemCachedItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cb;
    @NonNull
    public final ConstraintLayout cl;
    /**
     * cl and deleteBtn are id-only views. They get no values from the binding pass and are exposed
     * only for caller code.
     */
    @NonNull
    public final Button deleteBtn;
    @NonNull
    public final ImageView fileTypeIv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView sizeTv;
    /**
     * The subclass passes bindings[0], the layout's root view, here.
     */
    @NonNull
    public final SwipeMenuLayout swipeLayout;
    @Bindable
    protected CacheItem mCacheItem;
    /**
     * A primitive, so it reads false until setEditing is called. It cannot be observed for changes
     * the way the CacheItem is.
     */
    @Bindable
    protected boolean mEditing;

    /**
     * The views must be passed in this order, matching the positions the subclass takes them from
     * in its bindings array.
     */
    protected ItemCachedItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CheckBox cb
        , ConstraintLayout cl
        , Button deleteBtn
        , ImageView fileTypeIv
        , TextView nameTv
        , TextView sizeTv
        , SwipeMenuLayout swipeLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cb = cb;
        this.cl = cl;
        this.deleteBtn = deleteBtn;
        this.fileTypeIv = fileTypeIv;
        this.nameTv = nameTv;
        this.sizeTv = sizeTv;
        this.swipeLayout = swipeLayout;
    }

    public abstract void setCacheItem(@Nullable CacheItem CacheItem);

    @Nullable
    public CacheItem getCacheItem() {
        return mCacheItem;
    }

    public abstract void setEditing(boolean editing);

    public boolean getEditing() {
        return mEditing;
    }

    @NonNull
    public static ItemCachedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCachedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemCachedItemBinding)DataBindingUtil.<ItemCachedItemBinding>inflate(inflater, R.layout.item_cached_item, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemCachedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCachedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the caller attaches the returned root itself.
        return (ItemCachedItemBinding)DataBindingUtil.<ItemCachedItemBinding>inflate(inflater, R.layout.item_cached_item, null, false, bindingComponent);
    }
    @NonNull
    public static ItemCachedItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCachedItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds an existing view. The layout id lets DataBindingUtil choose the matching binding
        // class.
        return (ItemCachedItemBinding)bind(bindingComponent, view, R.layout.item_cached_item);
    }
}
