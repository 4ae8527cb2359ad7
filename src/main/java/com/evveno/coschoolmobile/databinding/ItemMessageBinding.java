package com.evveno.coschoolmobile.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;

/**
 * Holds no bound data, so callers set text, listeners and visibility on these views themselves.
 */
public abstract class ItemMessageBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.Button btnDelete;

  @NonNull
  public final android.widget.ImageView ivArrowRight;

  @NonNull
  public final android.widget.RelativeLayout rlContent;

  @NonNull
  public final com.mcxtzhang.swipemenulib.SwipeMenuLayout swipeLayout;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvTime;

    /**
     * Subclasses pass in views they have already located; the fields are final, so each reference
     * is fixed for the binding's lifetime.
     */
    protected ItemMessageBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnDelete
        , android.widget.ImageView ivArrowRight
        , android.widget.RelativeLayout rlContent
        , com.mcxtzhang.swipemenulib.SwipeMenuLayout swipeLayout
        , android.widget.TextView tvContent
        , android.widget.TextView tvTime
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.ivArrowRight = ivArrowRight;
        this.rlContent = rlContent;
        this.swipeLayout = swipeLayout;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    //  Public APIs

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload only adds the default binding component and then delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root is used only for layout parameters and the item is not
        // added to it.
        return (ItemMessageBinding) DataBindingUtil.<ItemMessageBinding>inflate(inflater, R.layout.item_message, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes no parent and false, so the returned view has no layout parameters from a parent
        // until it is attached somewhere.
        return (ItemMessageBinding) DataBindingUtil.<ItemMessageBinding>inflate(inflater, R.layout.item_message, null, false, bindingComponent);
    }
    @NonNull
    public static ItemMessageBinding bind(@NonNull View view) {
        // Binds an existing view that was inflated from item_message, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the view having come from R.layout.item_message.
        return (ItemMessageBinding)bind(bindingComponent, view, R.layout.item_message);
    }

}
