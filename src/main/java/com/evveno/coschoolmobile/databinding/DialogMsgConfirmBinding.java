/*
 * Declares the binding type for the dialog_msg_confirm layout. It exposes the message TextView and
 * the confirm Button as public final fields that dialog code can fill and wire. The inflate and
 * bind overloads route through DataBindingUtil and supply the default component when the caller
 * passes none, so the concrete subclass is created behind this type.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

public abstract class DialogMsgConfirmBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmBtn;

    @NonNull
    public final TextView textTv;

    /**
     * The parameters follow field name order, button first; the subclass maps each one from its
     * own slot.
     */
    protected DialogMsgConfirmBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button confirmBtn
        , TextView textTv
        ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmBtn = confirmBtn;
        this.textTv = textTv;
    }

    @NonNull
    public static DialogMsgConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component when no component is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogMsgConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only provides layout parameters and the view is returned
        // unattached.
        return DataBindingUtil.<DialogMsgConfirmBinding>inflate(inflater, R.layout.dialog_msg_confirm, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogMsgConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout parameters apply.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogMsgConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The null root and false flag produce a detached view, which a dialog can then set as its
        // content.
        return DataBindingUtil.<DialogMsgConfirmBinding>inflate(inflater, R.layout.dialog_msg_confirm, null, false, bindingComponent);
    }
    @NonNull
    public static DialogMsgConfirmBinding bind(@NonNull View view) {
        // bind wraps a view that is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogMsgConfirmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated dialog_msg_confirm layout.
        return (DialogMsgConfirmBinding)bind(bindingComponent, view, R.layout.dialog_msg_confirm);
    }
}
