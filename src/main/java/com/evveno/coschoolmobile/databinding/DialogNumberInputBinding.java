/*
 * Declares the binding type for the dialog_number_input layout. It exposes an EditText, six
 * numbered TextViews and cancel and OK TextViews as public final fields for dialog code to wire
 * up. The constructor stores the views handed in by the concrete subclass. The inflate and bind
 * overloads delegate to DataBindingUtil and use the default component when none is given, so
 * callers never name the subclass.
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
import android.widget.EditText;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

public abstract class DialogNumberInputBinding extends ViewDataBinding {

    @NonNull
    public final EditText etInput;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvNumber1;

    @NonNull
    public final TextView tvNumber2;

    @NonNull
    public final TextView tvNumber3;

    @NonNull
    public final TextView tvNumber4;

    @NonNull
    public final TextView tvNumber5;

    @NonNull
    public final TextView tvNumber6;

    @NonNull
    public final TextView tvOk;

    /**
     * The nine views arrive in field name order, input first and OK last, which differs from the
     * subclass's slot order.
     */
    protected DialogNumberInputBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText etInput
        , TextView tvCancel
        , TextView tvNumber1
        , TextView tvNumber2
        , TextView tvNumber3
        , TextView tvNumber4
        , TextView tvNumber5
        , TextView tvNumber6
        , TextView tvOk
        ) {
        // Stores the view and local field count in ViewDataBinding before the fields are set.
        super(bindingComponent, root, localFieldCount);
        this.etInput = etInput;
        this.tvCancel = tvCancel;
        this.tvNumber1 = tvNumber1;
        this.tvNumber2 = tvNumber2;
        this.tvNumber3 = tvNumber3;
        this.tvNumber4 = tvNumber4;
        this.tvNumber5 = tvNumber5;
        this.tvNumber6 = tvNumber6;
        this.tvOk = tvOk;
    }

    @NonNull
    public static DialogNumberInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component when no component is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogNumberInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the view comes back
        // detached.
        return DataBindingUtil.<DialogNumberInputBinding>inflate(inflater, R.layout.dialog_number_input, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogNumberInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand that inflates with no parent and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogNumberInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent layout parameters, ready to become a dialog's content.
        return DataBindingUtil.<DialogNumberInputBinding>inflate(inflater, R.layout.dialog_number_input, null, false, bindingComponent);
    }
    @NonNull
    public static DialogNumberInputBinding bind(@NonNull View view) {
        // bind wraps an already inflated view instead of creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogNumberInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated dialog_number_input layout.
        return (DialogNumberInputBinding)bind(bindingComponent, view, R.layout.dialog_number_input);
    }
}
