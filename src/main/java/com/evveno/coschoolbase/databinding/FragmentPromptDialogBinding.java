/*
 * Declares the typed binding for the fragment_prompt_dialog layout: it holds that layout's confirm
 * button and text view as final fields and offers static factories that inflate or bind the
 * layout. The overloads that take no DataBindingComponent forward to the ones that do, passing
 * DataBindingUtil.getDefaultComponent(). Every path ends in a DataBindingUtil or ViewDataBinding
 * call keyed by R.layout.fragment_prompt_dialog. A subclass looks up the views and hands them to
 * the constructor.
 */
package com.evveno.coschoolbase.databinding;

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

import com.evveno.coschoolbase.R;

public abstract class FragmentPromptDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmBtn;

    @NonNull
    public final TextView textTv;

    /**
     * The views arrive already looked up. _localFieldCount tells ViewDataBinding how many
     * observable fields this binding tracks.
     */
    protected FragmentPromptDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                          Button confirmBtn, TextView textTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmBtn = confirmBtn;
        this.textTv = textTv;
    }

    @NonNull
    public static FragmentPromptDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPromptDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout params and the inflated view is
        // not added to it, which is LayoutInflater's usual rule.
        return DataBindingUtil.<FragmentPromptDialogBinding>inflate(inflater, R.layout.fragment_prompt_dialog, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static FragmentPromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPromptDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root view gets no layout params
        // from a container.
        return DataBindingUtil.<FragmentPromptDialogBinding>inflate(inflater, R.layout.fragment_prompt_dialog, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentPromptDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPromptDialogBinding bind(@NonNull View view,
                                                   @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only if the view was inflated from fragment_prompt_dialog, because bind
        // looks the binding up by that layout id.
        return (FragmentPromptDialogBinding)bind(bindingComponent, view, R.layout.fragment_prompt_dialog);
    }
}
