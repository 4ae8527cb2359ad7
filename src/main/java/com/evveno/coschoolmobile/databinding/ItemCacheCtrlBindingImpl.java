/*
 * Shows a CacheCtrl in a row layout: the addOptTv text is set to the all_download string when
 * downloadAll is true and to all_pause otherwise. Setters and change callbacks from the observed
 * CacheCtrl only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes a
 * snapshot of those bits, clears them, reads the model and writes the text. Each method reads or
 * writes mDirtyFlags inside synchronized(this), because setters and the binding pass can run on
 * different threads.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class ItemCacheCtrlBindingImpl extends ItemCacheCtrlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // clean_all_tv has only an id and no bound value, so it is placed in bindings[2] through
        // this map and passed as the second TextView to the super constructor.
        sViewsWithIds.put(R.id.clean_all_tv, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCacheCtrlBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array: the root LinearLayout at 0, addOptTv at 1 and
        // clean_all_tv at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCacheCtrlBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the CacheCtrl registered in
        // setCacheCtrl.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.addOptTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass before any model is set. With mCacheCtrl null, downloadAll stays
        // false and the all_pause text is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit is assigned, not ORed. No bits are lost, because 0x4 lies
                // inside the 0x7 mask that executeBindings tests.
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
        // Any id other than 3 returns false, which tells the caller this layout has no such
        // variable.
        if (3 == variableId) {
            setCacheCtrl((com.evveno.coschoolbase.domain.cache.entity.CacheCtrl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCacheCtrl(@Nullable com.evveno.coschoolbase.domain.cache.entity.CacheCtrl CacheCtrl) {
        // Registers the object in slot 0, so its later property changes come back through
        // onFieldChange with localFieldId 0. Passing null drops the old registration.
        updateRegistration(0, CacheCtrl);
        this.mCacheCtrl = CacheCtrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCacheCtrl((com.evveno.coschoolbase.domain.cache.entity.CacheCtrl) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCacheCtrl(com.evveno.coschoolbase.domain.cache.entity.CacheCtrl CacheCtrl, int fieldId) {
        // fieldId 0 means the whole object changed and is treated like a new model. fieldId 13
        // sets 0x2. Both bits fall in the 0x7 mask. Returning true makes the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and clearing them under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another rebind, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean cacheCtrlDownloadAll = false;
        java.lang.String addOptTvAndroidStringAllDownloadAddOptTvAndroidStringAllPause = null;
        com.evveno.coschoolbase.domain.cache.entity.CacheCtrl cacheCtrl = mCacheCtrl;

        // The 0x7 mask covers the model bit, the 0x2 property bit and invalidate-all. For example,
        // a property change with fieldId 13 leaves dirty at 0x2, 0x2 & 0x7 is not zero, so the
        // text is recomputed.
        if ((dirtyFlags & 0x7L) != 0) {



                if (cacheCtrl != null) {
                    // read cacheCtrl.downloadAll
                    cacheCtrlDownloadAll = cacheCtrl.isDownloadAll();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(cacheCtrlDownloadAll) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read cacheCtrl.downloadAll ? addOptTv.getResources().getString(R.string.all_download) : addOptTv.getResources().getString(R.string.all_pause)
                addOptTvAndroidStringAllDownloadAddOptTvAndroidStringAllPause = ((cacheCtrlDownloadAll) ? (addOptTv.getResources().getString(R.string.all_download)) : (addOptTv.getResources().getString(R.string.all_pause)));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs only after the text was computed under the same mask, so the string handed to
            // setText is never a stale null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addOptTv, addOptTvAndroidStringAllDownloadAddOptTvAndroidStringAllPause);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cacheCtrl
        flag 1 (0x2L): cacheCtrl.downloadAll
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): cacheCtrl.downloadAll ? addOptTv.getResources().getString(R.string.all_download) : addOptTv.getResources().getString(R.string.all_pause)
        flag 4 (0x10L): cacheCtrl.downloadAll ? addOptTv.getResources().getString(R.string.all_download) : addOptTv.getResources().getString(R.string.all_pause)
    flag mapping end*/
}
