/*
 * Binds a CacheItem to a swipe-menu row showing a file type icon, name, size, state text and an
 * operate button. setCacheItem registers the item in local field slot 0, so property changes on it
 * arrive through onFieldChange and set individual dirty bits. executeBindings then uses bit masks
 * to re-read only the properties, and update only the views, that those bits cover: 0x11 for icon,
 * name and size, 0x13 for the operate button drawable, and 0x1d for the state text. deleteBtn and
 * guideline are located by id and never written here.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolbase.domain.cache.entity.CacheItem;
import com.evveno.coschoolmobile.R;

public class ItemCachingBindingImpl extends ItemCachingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // guideline and delete_btn are found by view id and placed in slots 6 and 7 of the
        // bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.delete_btn, 7);
    }
    // views
    @NonNull
    private final com.mcxtzhang.swipemenulib.SwipeMenuLayout mboundView0;

    public ItemCachingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 is the root SwipeMenuLayout, slots 1 to 5 are the bound views, and
        // slots 6 and 7 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCachingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the observed CacheItem.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.support.constraint.Guideline) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.fileTypeIv.setTag(null);
        this.mboundView0 = (com.mcxtzhang.swipemenulib.SwipeMenuLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv.setTag(null);
        this.opIb.setTag(null);
        this.sizeTv.setTag(null);
        this.stateTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the invalidate bit; every mask in executeBindings includes it, so it
                // forces a full refresh.
                mDirtyFlags = 0x10L;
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
        if (5 == variableId) {
            setCacheItem((CacheItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCacheItem(@Nullable CacheItem CacheItem) {
        // Registers before assigning, so that observation moves from the previous item to the new
        // one.
        updateRegistration(0, CacheItem);
        this.mCacheItem = CacheItem;
        synchronized(this) {
            // Bit 0x1 stands for a replaced item and is in every mask, so all views are rebound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other localFieldId is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCacheItem((CacheItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCacheItem(CacheItem CacheItem, int fieldId) {
        // Each property id sets its own bit, and returning true tells the base class a rebind is
        // needed. Field id 0 sets 0x1, the same bit as a new item, so everything is re-read. Ids
        // 43, 45 and 61 map to 0x2, 0x4 and 0x8; unknown ids return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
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
        long cacheItemPercentPos = 0; // read cacheItem.percentPos
        java.lang.String contentFormat = null; // read attachInfo.contentFormat
        Drawable opIbDrawable = null;
        com.evveno.coschoolbase.vo.AttachInfo attachInfo = null; // read cacheItem.attachInfo
        boolean cacheItemPausedOrFailed = false; // read cacheItem.pausedOrFailed
        int cacheItemState = 0; // read cacheItem.state
        com.evveno.coschoolbase.domain.cache.entity.CacheItem cacheItem = mCacheItem;
        java.lang.String name = null; // read cacheItem.name

        // Example: if only field id 43 fired, dirtyFlags is 0x2. It passes 0x1f and 0x13 but not
        // 0x1d or 0x11, so only pausedOrFailed is read and only opIb gets a new drawable. Bit 0x4
        // or 0x8 alone passes only 0x1d and refreshes just the state text.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x1dL) != 0) {

                    // A null item leaves state and percentPos at 0, pausedOrFailed false, and name
                    // and contentFormat null; these defaults are still pushed into the views.
                    if (cacheItem != null) {
                        // read cacheItem.percentPos
                        cacheItemPercentPos = cacheItem.getPercentPos();
                        // read cacheItem.state
                        cacheItemState = cacheItem.getState();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (cacheItem != null) {
                        // read cacheItem.pausedOrFailed
                        cacheItemPausedOrFailed = cacheItem.isPausedOrFailed();
                    }
                if((dirtyFlags & 0x13L) != 0) {
                    if(cacheItemPausedOrFailed) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read cacheItem.pausedOrFailed ? @drawable/ic_start_download : @drawable/ic_pause_download
                    opIbDrawable = getDrawableFromResource(opIb, cacheItemPausedOrFailed ? R.drawable.ic_start_download : R.drawable.ic_pause_download);
            }
            if ((dirtyFlags & 0x11L) != 0) {

                    if (cacheItem != null) {
                        // read cacheItem.attachInfo
                        attachInfo = cacheItem.getAttachInfo();
                        // read cacheItem.name
                        name = cacheItem.getName();
                    }


                    // attachInfo may be null even for a non-null item; contentFormat then stays
                    // null and fileMark receives null.
                    if (attachInfo != null) {
                        // read attachInfo.contentFormat
                        contentFormat = attachInfo.getContentFormat();
                    }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            com.evveno.coschoolmobile.ui.common.MobileBindingAdapters.fileMark(this.fileTypeIv, contentFormat);
            TextViewBindingAdapter.setText(this.nameTv, name);
            // cacheSizeOrDuration receives the whole item, possibly null, rather than a single
            // property, and is re-run only when a 0x11 bit is set.
            com.evveno.coschoolbase.domain.binding.BindingAdapters.cacheSizeOrDuration(this.sizeTv, cacheItem);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.opIb, opIbDrawable);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Either bit 0x4 or bit 0x8 re-reads both state and percentPos together, since this
            // adapter takes both.
            com.evveno.coschoolbase.domain.binding.BindingAdapters.downloadState(this.stateTv, cacheItemState, cacheItemPercentPos);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
