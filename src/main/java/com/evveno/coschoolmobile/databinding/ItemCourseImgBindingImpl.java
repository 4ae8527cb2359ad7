/*
 * Concrete binding for item_course_img that maps the root LinearLayout and five id-located child
 * views into the base class fields. executeBindings only takes and clears the dirty bits and
 * writes no views. setHotRecord stores the record in mHotRecord so that getHotRecord can return
 * it.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolbase.vo.HotRecordCourseVo;
import com.evveno.coschoolmobile.R;

public class ItemCourseImgBindingImpl extends ItemCourseImgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 of the six-slot bindings array are found by these ids. Slot 0 is the root
        // LinearLayout, whose tag the constructor clears.
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.ongoing_tv, 2);
        sViewsWithIds.put(R.id.tv_combination, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_learning_count, 5);
    }

    public ItemCourseImgBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCourseImgBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evveno.coschoolbase.widget.AspectRatioImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.llItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces any pending bits, and hasPendingBindings reports true until
                // executeBindings clears it.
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
        // 22 is the only variable id accepted. Any other id returns false and leaves mHotRecord
        // unchanged.
        if (22 == variableId) {
            setHotRecord((com.evveno.coschoolbase.vo.HotRecordCourseVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHotRecord(@Nullable HotRecordCourseVo HotRecord) {
        this.mHotRecord = HotRecord;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /**
     * The all-ones start value is overwritten with 0x2 by invalidateAll in the constructor, before
     * any bind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
