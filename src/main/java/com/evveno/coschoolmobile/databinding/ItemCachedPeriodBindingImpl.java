/*
 * Binds one CachedPeriod, held in mCp of the base ItemCachedPeriodBinding, to a LinearLayout row
 * and its child views. setCp or invalidateAll set bits in mDirtyFlags under the object lock and
 * ask the binding library for a rebind. executeBindings later takes and clears those bits. When
 * either bit is set, it re-reads count, periodName and periodSort and pushes text and show/hide
 * flags into the views. Nothing inside the CachedPeriod is observed, so edits to the same object
 * appear only after setCp is called again or invalidateAll runs.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolbase.domain.binding.BindingAdapters;
import com.evveno.coschoolbase.domain.cache.entity.CachedPeriod;
import com.evveno.coschoolmobile.R;

public class ItemCachedPeriodBindingImpl extends ItemCachedPeriodBinding  {

    /**
     * Both are null: this layout has no included layouts and no views mapped by id into the
     * bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemCachedPeriodBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: slot 0 is the root LinearLayout, slots 1 to 3 are
        // the private views, and slot 4 is the TextView handed to the base class as tvName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCachedPeriodBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is registered, which is why onFieldChange can
        // only return false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first executeBindings fills every view even before setCp
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: it replaces any pending bits with 0x2, which
                // the 0x3 mask in executeBindings still covers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted; any other id returns false so the caller knows this
        // binding has no such variable.
        if (11 == variableId) {
            setCp((com.evveno.coschoolbase.domain.cache.entity.CachedPeriod) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCp(@Nullable com.evveno.coschoolbase.domain.cache.entity.CachedPeriod Cp) {
        this.mCp = Cp;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no local field was registered, so there is nothing to re-read.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared in one locked step; a setCp racing with this pass sets
            // new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int cpCount = 0;
        java.lang.String cpPeriodName = null;
        int cpPeriodSort = 0;
        boolean cpCountLessThan0 = false;
        boolean cpCountGreaterThan0 = false;
        java.lang.String mboundView1GetResourcesGetStringR_string_total_d_dataCpCount = null;
        java.lang.String tvNameGetResourcesGetStringR_string_cache_period_name = null;
        CachedPeriod cp = mCp;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null cp, count and sort stay 0 and periodName stays null, and the strings
                // below are still formatted from those defaults.
                if (cp != null) {
                    // read cp.count
                    cpCount = cp.getCount();
                    // read cp.periodName
                    cpPeriodName = cp.getPeriodName();
                    // read cp.periodSort
                    cpPeriodSort = cp.getPeriodSort();
                }

                // read cp.count < 0
                cpCountLessThan0 = (cpCount) < (0);
                // read getResources().getString(R.string.total_d_data, cp.count)
                mboundView1GetResourcesGetStringR_string_total_d_dataCpCount = mboundView1.getResources().getString(R.string.total_d_data, cpCount);
                // read cp.count > 0
                cpCountGreaterThan0 = (cpCount) > (0);
                // read getResources().getString(R.string.cache_period_name, cp.periodSort + 1, cp.periodName)
                tvNameGetResourcesGetStringR_string_cache_period_name = tvName.getResources().getString(R.string.cache_period_name, (cpPeriodSort) + (1), cpPeriodName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // count drives the flags. With count 3, mboundView1 gets true and mboundView2 and
            // mboundView3 get false; with count -1 it is the reverse. With count 0, all three get
            // false.
            BindingAdapters.showHide(this.mboundView1, cpCountGreaterThan0);
            TextViewBindingAdapter.setText(this.mboundView1, mboundView1GetResourcesGetStringR_string_total_d_dataCpCount);
            BindingAdapters.showHide(this.mboundView2, cpCountLessThan0);
            BindingAdapters.showHide(this.mboundView3, cpCountLessThan0);
            TextViewBindingAdapter.setText(this.tvName, tvNameGetResourcesGetStringR_string_cache_period_name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cp
        flag 1 (0x2L): null
    flag mapping end*/
}
