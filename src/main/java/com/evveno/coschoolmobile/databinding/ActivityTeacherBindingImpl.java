/*
 * Concrete binding for the teacher layout. It finds four views by tag and id, holds the loading
 * and noData values from its base class, and applies them in executeBindings through
 * BindingAdapters.setRefreshing and BindingAdapters.showHide. Each setter sets its own dirty bit
 * under the lock, notifies property observers and requests a rebind. Several changes made before
 * the next pass therefore collapse into one update. invalidateAll at the end of the constructor
 * makes the first pass apply both values.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

/**
 * loading drives the refresh spinner and noData shows the empty text.
 */
public class ActivityTeacherBindingImpl extends ActivityTeacherBinding {

    /**
     * No included layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // rcv_list has an id but no bound expression, so it is mapped by id into slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rcv_list, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityTeacherBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root FrameLayout in 0, the swipe layout in 1 and the TextView in 2 by their
        // tags, and the list in 3 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityTeacherBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the list before the swipe layout, so slot 3 is passed ahead
        // of slot 1.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The swipe layout is a tagged, bound view, so its lookup tag is cleared like the others.
        this.srlLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks, 0x5 and 0x6, so both adapters run on the next pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a null value fails when it is unboxed to boolean.
        if (33 == variableId) {
            setLoading((boolean) variable);
        }
        else if (40 == variableId) {
            setNoData((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            // Example: setLoading(true) leaves 0x1. Since 0x1 & 0x5 is non-zero and 0x1 & 0x6 is
            // 0, only setRefreshing runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setNoData(boolean NoData) {
        this.mNoData = NoData;
        synchronized(this) {
            // Bit 0x2 selects only the showHide update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setter that runs during the pass sets its bit
            // again and the next pass picks it up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = mLoading;
        boolean noData = mNoData;

        // 0x5 covers a loading change or a full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {
            com.evveno.coschoolbase.domain.binding.BindingAdapters.setRefreshing(this.srlLayout, loading);
        }
        // 0x6 covers a noData change or a full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.mboundView2, noData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): noData
        flag 2 (0x4L): null
    flag mapping end*/
}
