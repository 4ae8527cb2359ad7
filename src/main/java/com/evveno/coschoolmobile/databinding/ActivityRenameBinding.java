/*
 * Holds the rename screen's two views, a name input and a title bar, with no bindable variables.
 * The inflate overloads all reach DataBindingUtil.inflate with R.layout.activity_rename. Where not
 * given, they fill in a null parent, no attach and the default component. The bind overloads wrap
 * a view already inflated from that layout.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evveno.coschoolmobile.widget.TitleView;

public abstract class ActivityRenameBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final EditText nameEt;
    @NonNull
    public final TitleView renameTlv;

    /**
     * The subclass passes the views already cast from its slot array. localFieldCount, the number
     * of observable objects it tracks, goes straight to the base class.
     */
    protected ActivityRenameBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText nameEt
        , TitleView renameTlv
        ) {
        super(bindingComponent, root, localFieldCount);
        this.nameEt = nameEt;
        this.renameTlv = renameTlv;
    }



    @Nullable
    public static ActivityRenameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRenameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRenameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
            // A null parent with attachToRoot false returns the inflated view unattached.
            return inflate(inflater, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityRenameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
            // Casts the binding that DataBindingUtil returns for R.layout.activity_rename.
            return (ActivityRenameBinding)DataBindingUtil.<ActivityRenameBinding>inflate(inflater, com.evveno.coschoolmobile.R.layout.activity_rename, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRenameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRenameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRenameBinding)bind(bindingComponent, view, com.evveno.coschoolmobile.R.layout.activity_rename);
    }
}
