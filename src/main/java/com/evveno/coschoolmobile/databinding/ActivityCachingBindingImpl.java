/*
 * Keeps the activity_caching screen's empty view and list in step with one isEmpty flag.
 * setIsEmpty marks bit 0x1 and invalidateAll sets bit 0x2. Either one makes executeBindings pass
 * isEmpty to emptyIv and its negation to rv, so the two views always receive opposite values. The
 * constructor maps the four views and calls invalidateAll, so the first pass runs with isEmpty at
 * its default of false.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class ActivityCachingBindingImpl extends ActivityCachingBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only title_view is looked up by id, into slot 3. Slots 0 to 2 hold the root
        // LinearLayout, rv and emptyIv.
        sViewsWithIds.put(R.id.title_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCachingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, covering indices 0 to 3 that the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCachingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (com.evveno.coschoolmobile.widget.TitleView) bindings[3]
            );
        // The tags on emptyIv, the root and rv are cleared after mapping.
        this.emptyIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything as stale and passes the 0x3 mask just as an isEmpty
                // change does.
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
        // Id 24 is isEmpty. A null value throws on unboxing, and any other id returns false.
        if (24 == variableId) {
            setIsEmpty((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmpty(boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under one lock, so a setIsEmpty during the pass sets a new
        // bit and requests another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean isEmpty = mIsEmpty;
        boolean isEmptyBooleanIsEmptyBooleanFalseBooleanTrue = false;

        // Example: setIsEmpty(true) leaves 0x1, and 0x1 & 0x3 is nonzero, so the negation is
        // false: emptyIv gets true and rv gets false.
        if ((dirtyFlags & 0x3L) != 0) {
                // read (isEmpty) ? false : true
                isEmptyBooleanIsEmptyBooleanFalseBooleanTrue = ((isEmpty) ? (false) : (true));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.emptyIv, isEmpty);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.rv, isEmptyBooleanIsEmptyBooleanFalseBooleanTrue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding has no observable fields, so there is nothing to rebind on a field change.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEmpty
        flag 1 (0x2L): null
    flag mapping end*/
}
