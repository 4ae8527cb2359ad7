/*
 * Binds the video player layout to its views. The static table gives the video view slot 1 and the
 * media controller slot 2. mapBindings fills a three-slot array from the inflated root, and the
 * private constructor casts each slot and hands it to the parent. The layout has no variables, so
 * the dirty flag only records that a rebind was asked for: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.evveno.coschoolbase.cdn.CNCVideoViewEx;
import com.evveno.coschoolbase.cdn.controller.CNCMediaController;
import com.evveno.coschoolmobile.R;

public class FragmentVideoPlayerBindingImpl extends FragmentVideoPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are indices into the array from mapBindings. Slot 0 is not listed because
        // the constructor reads it as the FrameLayout videoLayout, so the array needs 3 slots.
        sViewsWithIds.put(R.id.video_view, 1);
        sViewsWithIds.put(R.id.media_controller, 2);
    }

    public FragmentVideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the controller, the layout and the video view in that order, so slots
        // 2, 0 and 1 are passed in that sequence. Passing them in another order would make the
        // casts fail.
        super(bindingComponent, root, 0
            , (CNCMediaController) bindings[2]
            , (FrameLayout) bindings[0]
            , (CNCVideoViewEx) bindings[1]
            );
        // The tag on videoLayout is cleared, then setRootTag links the root view back to this
        // binding.
        this.videoLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
