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
 * Has no bindable fields, so images and click handling are set on the views by the caller.
 */
public abstract class ItemPhotoListBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivDelete;

  @NonNull
  public final android.widget.ImageView ivPhoto;

    /**
     * The local field count and views are supplied by the concrete subclass after it locates them.
     */
    protected ItemPhotoListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivDelete
        , android.widget.ImageView ivPhoto
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.ivPhoto = ivPhoto;
    }

    //  Public APIs

    @NonNull
    public static ItemPhotoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates, adding only the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPhotoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters.
        return (ItemPhotoListBinding) DataBindingUtil.<ItemPhotoListBinding>inflate(inflater, R.layout.item_photo_list, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPhotoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout parameters apply.
        return (ItemPhotoListBinding) DataBindingUtil.<ItemPhotoListBinding>inflate(inflater, R.layout.item_photo_list, null, false, bindingComponent);
    }
    @NonNull
    public static ItemPhotoListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPhotoListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the view having been inflated from R.layout.item_photo_list.
        return (ItemPhotoListBinding)bind(bindingComponent, view, R.layout.item_photo_list);
    }

}
