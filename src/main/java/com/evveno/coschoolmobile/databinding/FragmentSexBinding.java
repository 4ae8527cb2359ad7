/*
 * Declares the binding for the fragment_sex layout. It has two text views and two radio buttons,
 * set once by the constructor, and static inflate and bind factories for R.layout.fragment_sex.
 * There are no bound variables, so callers reach the views directly through the public fields.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

public abstract class FragmentSexBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final RadioButton femaleRb;

    @NonNull
    public final RadioButton maleRb;

    /**
     * A subclass passes the views in this order: cancel, confirm, female, male. Both radio buttons
     * share a type, so swapping them would compile but bind the wrong views.
     */
    protected FragmentSexBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView cancelTv
        , TextView confirmTv
        , RadioButton femaleRb
        , RadioButton maleRb
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelTv = cancelTv;
        this.confirmTv = confirmTv;
        this.femaleRb = femaleRb;
        this.maleRb = maleRb;
    }

    @NonNull
    public static FragmentSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A null root attaches nothing, whatever attachToRoot says.
        return DataBindingUtil.<FragmentSexBinding>inflate(inflater, R.layout.fragment_sex, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached.
        return DataBindingUtil.<FragmentSexBinding>inflate(inflater, R.layout.fragment_sex, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentSexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSexBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of fragment_sex for the cast to hold.
        return (FragmentSexBinding)bind(bindingComponent, view, R.layout.fragment_sex);
    }
}
