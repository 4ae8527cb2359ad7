/*
 * Implements the institute-list binding. It maps the inflated views into six slots, keeps a bit
 * mask of pending changes, and on each rebind writes the institute's orgName into tvName. Both
 * setInstitute and invalidateAll set a bit and request a rebind. executeBindings later takes and
 * clears the mask under the object lock, then reads the model outside it. Only tvName gets a value
 * from this class; the other views are exposed for callers to fill.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolbase.vo.InstituteVo;
import com.evveno.coschoolmobile.R;

public class ItemInstituteListBindingImpl extends ItemInstituteListBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for views found by id. Slots 0 and 1 (the root and tvName) are not listed here,
     * and their tags are the ones the constructor clears. That gives the array size of six passed
     * to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.tv_course_count, 3);
        sViewsWithIds.put(R.id.tv_tea_count, 4);
        sViewsWithIds.put(R.id.tv_score, 5);
    }

    public ItemInstituteListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match its slot above. A view of another type at that slot in the layout fails
     * here with ClassCastException.
     */
    private ItemInstituteListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the marker tags mapBindings read on the two tag-bound views, freeing the tag slot
        // for other code.
        this.llItem.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind sets tvName even before setInstitute is
        // called, leaving it with null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 on its own forces every binding, because
                // executeBindings tests the combined mask 0x3.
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
        // Only variable id 23 is accepted. Any other id returns false, which tells the caller this
        // layout has no such variable.
        if (23 == variableId) {
            setInstitute((InstituteVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInstitute(@Nullable InstituteVo Institute) {
        // The field is written before the flag, so the rebind that follows reads the new value.
        this.mInstitute = Institute;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id setVariable accepts, then schedules the
        // rebind.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so field changes never trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A setter running after this sets a fresh bit and
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orgNameInstitute = null;
        com.evveno.coschoolbase.vo.InstituteVo InstituteValue = mInstitute;

        // Example: right after construction dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so orgName is
        // read. If mInstitute is still null, orgNameInstitute stays null and tvName gets null
        // text.
        if ((dirtyFlags & 0x3L) != 0) {
            if(InstituteValue != null) {
                // read institute.orgName
                orgNameInstitute = InstituteValue.getOrgName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, orgNameInstitute);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): institute
        flag 1 (0x2L): null
    flag mapping end*/
}
