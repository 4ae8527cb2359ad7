/*
 * Binds two boolean variables to a layout made of a frame root, a text view, a refresh layout and
 * a recycler view. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock, then updates only the views
 * whose bits are set. Bit 0x4 stands for a full refresh and is the only bit set at construction,
 * so the first pass runs every branch.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class FragmentReplayBindingImpl extends FragmentReplayBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentReplayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 is the root frame and 1 to 3 are the bound child views, matched by
        // position in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentReplayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[2]
            );
        // Clears the tags used by the mapping step, which frees each view's tag slot.
        this.emptyIv.setTag(null);
        this.itemsRv.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Must come last, after every view field is assigned, because it queues a pass that
        // touches those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any pending isEmpty or loading bits fold into one
                // full refresh; 0x4 matches both the 0x5 and 0x6 masks in executeBindings.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 24 and 33 are the same ids the setters pass to notifyPropertyChanged; a null or
        // non-Boolean value fails at the cast before anything is stored.
        if (24 == variableId) {
            setIsEmpty((boolean) variable);
        }
        else if (33 == variableId) {
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsEmpty(boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            // OR keeps other pending bits: calling setIsEmpty and then setLoading before a pass
            // leaves 0x3, and one pass handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock means a setter that runs during the view updates
            // sets a fresh bit and gets its own later pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean isEmptyBoolean = false;
        boolean loading = false;
        boolean isEmpty = mIsEmpty;
        boolean loading1 = mLoading;

        // 0x5 is isEmpty's bit plus the full-refresh bit. Example: after only setIsEmpty(true) the
        // flags are 0x1, so this branch runs, while the 0x4 and 0x6 checks below fail and the gap
        // height and refresh layout are left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            // read isEmpty ? false : true
            isEmptyBoolean = !(isEmpty);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read loading
                loading = loading1;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // showHide receives isEmpty for the empty view and its negation for the list, so
            // inside this branch the two views always get opposite values.
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.emptyIv, isEmpty);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.itemsRv, isEmptyBoolean);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full refresh, so the gap is applied at construction and again only
            // after another invalidateAll, not on each setter call.
            com.evveno.coschoolbase.domain.binding.BindingAdapters.addGapHeight(this.itemsRv, this.itemsRv.getResources().getDimension(R.dimen.gap_height));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.evveno.coschoolbase.domain.binding.BindingAdapters.setRefreshing(this.refreshLayout, loading);
        }
    }
    /* flag mapping
        flag 0 (0x1L): isEmpty
        flag 1 (0x2L): loading
        flag 2 (0x4L): null
    flag mapping end*/
}
