/*
 * Declares the search screen's binding, with public references to the title bar, keyword input,
 * cancel and clear controls, two lists, a container and two status texts. It also holds two
 * bindable values, a searching flag and an int state. Subclasses implement the setters, and the
 * getters return the fields as they stand. The static inflate and bind overloads route through
 * DataBindingUtil with R.layout.activity_search. Where left out, they supply a null parent, no
 * attach and the default component.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ActivitySearchBinding extends android.databinding.ViewDataBinding {

    // io variables
    @Bindable
    protected boolean mIsSearching;
    @Bindable
    protected int mState;

    // views
    @NonNull
    public final TextView cancelTv;
    @NonNull
    public final ImageButton cleanInputIb;
    @NonNull
    public final FrameLayout containerFl;
    @NonNull
    public final RecyclerView coursesRv;
    @NonNull
    public final TextView emptyIv;
    @NonNull
    public final EditText keywordsEt;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final RelativeLayout searchTitleRl;
    @NonNull
    public final TextView searchingTv;

    /**
     * Views arrive cast from the subclass's slot array in this parameter order. localFieldCount is
     * forwarded to the base class unchanged.
     */
    protected ActivitySearchBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView cancelTv
        , ImageButton cleanInputIb
        , FrameLayout containerFl
        , RecyclerView coursesRv
        , TextView emptyIv
        , EditText keywordsEt
        , RecyclerView rv
        , RelativeLayout searchTitleRl
        , TextView searchingTv
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelTv = cancelTv;
        this.cleanInputIb = cleanInputIb;
        this.containerFl = containerFl;
        this.coursesRv = coursesRv;
        this.emptyIv = emptyIv;
        this.keywordsEt = keywordsEt;
        this.rv = rv;
        this.searchTitleRl = searchTitleRl;
        this.searchingTv = searchingTv;
    }


    // getters
    public boolean getIsSearching() {
        // Returns the stored flag, which is false until a value is stored.
        return mIsSearching;
    }

    public int getState() {
        // Returns the stored state, which is 0 until a value is stored.
        return mState;
    }



    // setters
    public abstract void setIsSearching(boolean isSearching);
    /**
     * Both setters are abstract, so the concrete subclass decides how a new value reaches the
     * views.
     */
    public abstract void setState(int state);


    @Nullable
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
            // Inflates with a null parent and no attach, so the view comes back unattached.
            return inflate(inflater, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
            // Inflates R.layout.activity_search and casts the binding DataBindingUtil returns.
            // With attachToRoot true, the view is also added to root.
            return (ActivitySearchBinding)DataBindingUtil.<ActivitySearchBinding>inflate(inflater, com.evveno.coschoolmobile.R.layout.activity_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an existing view of R.layout.activity_search instead of inflating a new one.
        return (ActivitySearchBinding)bind(bindingComponent, view, com.evveno.coschoolmobile.R.layout.activity_search);
    }
}
