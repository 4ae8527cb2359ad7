/*
 * Gives typed access to the views of the item_live_recent layout and holds the LiveRecentCourseVo
 * shown in it. All static inflate and bind overloads end in DataBindingUtil with this layout id,
 * using the default binding component when none is given. The concrete subclass is returned as
 * this type. A value is passed in through the abstract setLiveRecent and read back with
 * getLiveRecent.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.coschoolbase.vo.LiveRecentCourseVo;
import com.evveno.coschoolmobile.R;

public abstract class ItemLiveRecentBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;
    /**
     * Only setLiveRecent in a subclass writes this field, so getLiveRecent is null until then.
     */
    @Bindable
    protected LiveRecentCourseVo mLiveRecent;

    /**
     * The three views arrive already looked up by the subclass. localFieldCount is passed through
     * to the base class.
     */
    protected ItemLiveRecentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivImg
        , TextView tvName
        , TextView tvTime
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivImg = ivImg;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }
    /**
     * Implementations store the value, which may be null, and schedule a rebind.
     */
    public abstract void setLiveRecent(@Nullable LiveRecentCourseVo LiveRecent);

    @Nullable
    public LiveRecentCourseVo getLiveRecent() {
        return mLiveRecent;
    }

    @NonNull
    public static ItemLiveRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_live_recent and attaches it to root only when attachToRoot is true.
        return DataBindingUtil.<ItemLiveRecentBinding>inflate(inflater, R.layout.item_live_recent, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemLiveRecentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and no attach, so the caller adds the returned root to a container.
        return DataBindingUtil.<ItemLiveRecentBinding>inflate(inflater, R.layout.item_live_recent, null, false, component);
    }
    @NonNull
    public static ItemLiveRecentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveRecentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from item_live_recent. The cast relies on the layout id
        // selecting this binding type.
        return (ItemLiveRecentBinding)bind(bindingComponent, view, R.layout.item_live_recent);
    }
}
