/*
 * Updates a cached-item row from a CacheItem and an editing flag. It sets the name text, the
 * file-type icon from the attachment's content format, the size text through cacheSizeOrDuration
 * and the checkbox's checked state. In editing mode it also sets the checkbox's visibility and
 * removes the icon's start padding. The setters and callbacks from the observed CacheItem set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes a snapshot of the bits, clears
 * them and rewrites only the views whose bits are set. Only the CacheItem is observed; editing
 * changes only through setEditing.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class ItemCachedItemBindingImpl extends ItemCachedItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl, 5);
        // The id-only views go into slots 5 and 6, after the root and the four tagged views.
        sViewsWithIds.put(R.id.delete_btn, 6);
    }

    public ItemCachedItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the bindings array: swipeLayout at 0, cb at 1, fileTypeIv at 2,
        // nameTv at 3, sizeTv at 4, cl at 5 and delete_btn at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCachedItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.mcxtzhang.swipemenulib.SwipeMenuLayout) bindings[0]
            );
        this.cb.setTag(null);
        this.fileTypeIv.setTag(null);
        this.nameTv.setTag(null);
        this.sizeTv.setTag(null);
        this.swipeLayout.setTag(null);
        setRootTag(root);
        // On the first pass editing is false, so fileTypeIv gets the dp13 start padding, and the
        // name and size come from a null item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (14 == variableId) {
            // The cast unboxes to Boolean. A null value for id 14 therefore throws
            // NullPointerException, and a value that is not a Boolean throws ClassCastException.
            setEditing((boolean) variable);
        }
        else if (5 == variableId) {
            setCacheItem((com.evveno.coschoolbase.domain.cache.entity.CacheItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditing(boolean Editing) {
        // No updateRegistration call is made, because a primitive boolean cannot be observed.
        this.mEditing = Editing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setCacheItem(@Nullable com.evveno.coschoolbase.domain.cache.entity.CacheItem CacheItem) {
        updateRegistration(0, CacheItem);
        this.mCacheItem = CacheItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCacheItem((com.evveno.coschoolbase.domain.cache.entity.CacheItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCacheItem(com.evveno.coschoolbase.domain.cache.entity.CacheItem CacheItem, int fieldId) {
        // fieldId 0 sets the model bit. fieldId 52 sets 0x4, which falls only under the 0xd mask,
        // so it refreshes just the checkbox's checked state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        java.lang.String cacheItemName = null;
        float fileTypeIvAndroidDimenDp13 = 0f;
        boolean editing = mEditing;
        com.evveno.coschoolbase.vo.AttachInfo cacheItemAttachInfo = null;
        boolean cacheItemSelected = false;
        java.lang.String attachInfoContentFormat = null;
        com.evveno.coschoolbase.domain.cache.entity.CacheItem cacheItem = mCacheItem;

        // 0xa is the editing bit and invalidate-all. Example: with editing true the padding
        // becomes 0f; with editing false it becomes the pixel value of R.dimen.dp13.
        if ((dirtyFlags & 0xaL) != 0) {
                if(editing) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }


                // read editing ? 0 : fileTypeIv.getResources().getDimension(R.dimen.dp13)
                fileTypeIvAndroidDimenDp13 = ((editing) ? (0f) : (fileTypeIv.getResources().getDimension(R.dimen.dp13)));
        }
        // Example: after fieldId 52 the dirty value is 0x4. It passes the 0xd mask but not the
        // inner 0x9 mask, so the name and attachInfo are not read and only selected is read again.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {

                if (cacheItem != null) {
                    // read cacheItem.name
                    cacheItemName = cacheItem.getName();
                    // read cacheItem.attachInfo
                    cacheItemAttachInfo = cacheItem.getAttachInfo();
                }


                // An item without attachInfo leaves contentFormat null, and fileMark is called
                // with that null.
                if (cacheItemAttachInfo != null) {
                    // read cacheItem.attachInfo.contentFormat
                    attachInfoContentFormat = cacheItemAttachInfo.getContentFormat();
                }
            }

                // Read outside the 0x9 block so the 0x4 bit alone can update it.
                if (cacheItem != null) {
                    // read cacheItem.selected
                    cacheItemSelected = cacheItem.isSelected();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.evveno.coschoolmobile.ui.common.MobileBindingAdapters.fileMark(this.fileTypeIv, attachInfoContentFormat);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, cacheItemName);
            // Receives the whole item, which can be null, rather than a single field.
            com.evveno.coschoolbase.domain.binding.BindingAdapters.cacheSizeOrDuration(this.sizeTv, cacheItem);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.cb, editing);
            android.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.fileTypeIv, fileTypeIvAndroidDimenDp13);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Written in a separate pass under the 0xd mask, after the 0xa block has set the
            // checkbox's visibility with showHide.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cb, cacheItemSelected);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cacheItem
        flag 1 (0x2L): editing
        flag 2 (0x4L): cacheItem.attachInfo
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): editing ? 0 : fileTypeIv.getResources().getDimension(R.dimen.dp13)
        flag 5 (0x20L): editing ? 0 : fileTypeIv.getResources().getDimension(R.dimen.dp13)
    flag mapping end*/
}
