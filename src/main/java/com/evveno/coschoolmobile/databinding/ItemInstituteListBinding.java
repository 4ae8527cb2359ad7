/*
 * Gives typed access to the views of the item_institute_list layout and holds the InstituteVo
 * shown in it. The static inflate and bind methods all end in DataBindingUtil with this layout id.
 * When no binding component is passed, they use the default one. DataBindingUtil creates the
 * concrete subclass and returns it typed as this class. Callers pass an institute through
 * setInstitute, which the subclass implements, and read it back with getInstitute.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveno.coschoolbase.vo.InstituteVo;
import com.evveno.coschoolmobile.R;

public abstract class ItemInstituteListBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final LinearLayout llItem;
    @NonNull
    public final TextView tvCourseCount;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvTeaCount;
    /**
     * Only the subclass's setInstitute writes this field, so getInstitute returns null until that
     * has been called.
     */
    @Bindable
    protected InstituteVo mInstitute;

    /**
     * Subclasses pass in every view already looked up from the inflated tree. localFieldCount goes
     * straight to the base class, and this class does not use it.
     */
    protected ItemInstituteListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivLogo
        , LinearLayout llItem
        , TextView tvCourseCount
        , TextView tvName
        , TextView tvScore
        , TextView tvTeaCount
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivLogo = ivLogo;
        this.llItem = llItem;
        this.tvCourseCount = tvCourseCount;
        this.tvName = tvName;
        this.tvScore = tvScore;
        this.tvTeaCount = tvTeaCount;
    }
    /**
     * Implementations store the value and schedule a rebind; null is allowed.
     */
    public abstract void setInstitute(@Nullable InstituteVo Institute);

    @Nullable
    public InstituteVo getInstitute() {
        return mInstitute;
    }

    @NonNull
    public static ItemInstituteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemInstituteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemInstituteListBinding>inflate(inflater, R.layout.item_institute_list, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemInstituteListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemInstituteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container until the caller adds it to one.
        return DataBindingUtil.<ItemInstituteListBinding>inflate(inflater, R.layout.item_institute_list, null, false, component);
    }
    @NonNull
    public static ItemInstituteListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemInstituteListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that was already inflated from item_institute_list. The cast holds because
        // the layout id decides which binding type is created.
        return (ItemInstituteListBinding)bind(bindingComponent, view, R.layout.item_institute_list);
    }
}
