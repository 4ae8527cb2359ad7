/*
 * Binds the cache screen's layout to a single isEmpty flag and uses it to show or hide the emptyIv
 * view. The constructor locates the views through mapBindings, then forces a first full bind with
 * invalidateAll. Setters and invalidation record pending work as bits in mDirtyFlags and call
 * requestRebind. executeBindings later takes and clears those bits under the instance lock and
 * reapplies only the bindings whose bits are set.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class ActivityCacheBindingImpl extends ActivityCacheBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found by id land in slots 2 to 4 of the bindings array; slots 0 and 1 hold the
        // root ConstraintLayout and emptyIv.
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.container_fl, 3);
        sViewsWithIds.put(R.id.rv, 4);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityCacheBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings builds a five-slot array of the layout's views, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCacheBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (com.evveno.coschoolmobile.widget.TitleView) bindings[2]
            );
        // The tags on emptyIv and the root child are cleared once the views are mapped; setRootTag
        // then links this binding to root.
        this.emptyIv.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x2 is the invalidate-all bit, and the 0x3 mask in
                // executeBindings treats it like an isEmpty change.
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
        // Id 24 is the isEmpty variable. A null value throws when unboxed into setIsEmpty, and a
        // non-Boolean fails the cast.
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
        // Setting bit 0x1 under the lock means a concurrent executeBindings either sees it or runs
        // again after requestRebind.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed together, so a setter that runs after this block sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean isEmpty = mIsEmpty;

        // Example: after setIsEmpty(true) the flags are 0x1, and 0x1 & 0x3 is nonzero, so showHide
        // runs with true. Right after construction the flags are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
                    com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.emptyIv, isEmpty);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and a field change never
        // triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEmpty
        flag 1 (0x2L): null
    flag mapping end*/
}
