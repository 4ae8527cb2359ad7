/*
 * Shows a CacheGroup in a row. nameTv gets the course name, and albumIv is loaded through
 * ImageUtils with a placeholder drawable and a corner radius from resources. setCacheGroup and the
 * property callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes a
 * snapshot of the bits, clears them and updates only the views those bits select. Each of the two
 * observed property ids sets its own bit, so a change to one property redraws only one of the two
 * views.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class ItemCacheGroupBindingImpl extends ItemCacheGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, every entry in the bindings array is a tagged view that receives
        // a value.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemCacheGroupBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array: the root RelativeLayout at 0, albumIv at 1 and
        // nameTv at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCacheGroupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.evveno.coschoolbase.widget.AspectRatioImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.albumIv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv.setTag(null);
        setRootTag(root);
        // On the first pass with no model, nameTv gets null text and loadImage gets a null url
        // together with the ph_cache placeholder.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. It falls in both masks, 0xb and 0xd, so every
                // view is rewritten.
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
        if (4 == variableId) {
            setCacheGroup((com.evveno.coschoolbase.vo.CacheGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCacheGroup(@Nullable com.evveno.coschoolbase.vo.CacheGroup CacheGroup) {
        // Slot 0 is the only observable slot, which matches the localFieldCount of 1 passed in the
        // constructor.
        updateRegistration(0, CacheGroup);
        this.mCacheGroup = CacheGroup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCacheGroup((com.evveno.coschoolbase.vo.CacheGroup) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCacheGroup(com.evveno.coschoolbase.vo.CacheGroup CacheGroup, int fieldId) {
        // fieldId 9 sets 0x2, which falls under the 0xb mask and so reloads the album. fieldId 10
        // sets 0x4, which falls under the 0xd mask and so resets the name. fieldId 0 sets the
        // model bit, which refreshes both views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 10) {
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
        java.lang.String cacheGroupCourseName = null;
        java.lang.String cacheGroupCourseAlbum = null;
        com.evveno.coschoolbase.vo.CacheGroup cacheGroup = mCacheGroup;

        // 0xd is the model bit, 0x4 and invalidate-all; 0xb is the model bit, 0x2 and
        // invalidate-all. Each getter is called only when its view will be written.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (cacheGroup != null) {
                    // read cacheGroup.courseName
                    cacheGroupCourseName = cacheGroup.getCourseName();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                if (cacheGroup != null) {
                    // read cacheGroup.courseAlbum
                    cacheGroupCourseAlbum = cacheGroup.getCourseAlbum();
                }
            }
        }
        // Example: after fieldId 9 the dirty value is 0x2. 0x2 & 0xb is not zero, so the image is
        // loaded again. 0x2 & 0xd is zero, so nameTv keeps its text.
        if ((dirtyFlags & 0xbL) != 0) {

            // The radius is read from resources in pixels on each reload, and the placeholder
            // drawable comes from the view's own resources.
            com.evveno.coschoolbase.util.ImageUtils.loadImage(this.albumIv, cacheGroupCourseAlbum, getDrawableFromResource(albumIv, R.drawable.ph_cache), this.albumIv.getResources().getDimension(R.dimen.course_album_radius));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, cacheGroupCourseName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cacheGroup
        flag 1 (0x2L): cacheGroup.courseName
        flag 2 (0x4L): cacheGroup.courseAlbum
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
