/*
 * Holds typed references to the four views of the dialog_comment_edit_large layout: a text field,
 * a rating bar and two text views. It creates instances by inflating that layout, or by wrapping a
 * view already inflated from it, through DataBindingUtil. The layout has no bound variables, so
 * callers read the entered text and score and attach listeners through these fields. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

public abstract class DialogCommentEditLargeBinding extends ViewDataBinding {
    @NonNull
    public final EditText etContent;
    @NonNull
    public final RatingBar rbScore;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvSubmit;

    /**
     * Stores each view in its same-named field; callers must pass them in this order, and the
     * subclass fills it from slots 4, 3, 1 and 2.
     */
    protected DialogCommentEditLargeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , EditText etContent
            , RatingBar rbScore
            , TextView tvCancel
            , TextView tvSubmit
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etContent = etContent;
        this.rbScore = rbScore;
        this.tvCancel = tvCancel;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    public static DialogCommentEditLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogCommentEditLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.dialog_comment_edit_large; with attachToRoot true the view is added to
        // root, otherwise root only gives layout parameters.
        return (DialogCommentEditLargeBinding)DataBindingUtil.<DialogCommentEditLargeBinding>inflate(inflater, R.layout.dialog_comment_edit_large, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static DialogCommentEditLargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogCommentEditLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false; the caller has to place the returned
        // root view, for example into a dialog.
        return (DialogCommentEditLargeBinding)DataBindingUtil.<DialogCommentEditLargeBinding>inflate(inflater, R.layout.dialog_comment_edit_large, null, false, bindingComponent);
    }
    @NonNull
    public static DialogCommentEditLargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogCommentEditLargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from dialog_comment_edit_large rather than inflating
        // again.
        return (DialogCommentEditLargeBinding)bind(bindingComponent, view, R.layout.dialog_comment_edit_large);
    }
}
