/*
 * Drives the activity_cached screen from two flags. editing shows or hides dv1 and optsLl and
 * switches the title button text between the cancel and edit strings. selectAll switches
 * selectAllTv's text between the select_all and unselect_all strings. Each setter sets its own bit
 * in mDirtyFlags, and invalidateAll sets a third bit that stands for both. executeBindings takes
 * and clears the bits and recomputes only the strings and views whose masks match. The constructor
 * maps the views and then calls invalidateAll, so the first pass applies everything.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class ActivityCachedBindingImpl extends ActivityCachedBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only delete_tv and rv are found by id, in slots 5 and 6. Slots 0 to 4 hold the root,
        // titleView, optsLl, selectAllTv and dv1.
        sViewsWithIds.put(R.id.delete_tv, 5);
        sViewsWithIds.put(R.id.rv, 6);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityCachedBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, matching the highest index, 6, that the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCachedBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.widget.Button) bindings[3]
            , (com.evveno.coschoolmobile.widget.TitleView) bindings[1]
            );
        // Clears the tags on the bound views once they are mapped, then links this binding to
        // root.
        this.dv1.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optsLl.setTag(null);
        this.selectAllTv.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. Both masks in executeBindings include it, so a
                // full rebind recomputes both the editing and the selectAll outputs.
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
        // Id 14 is editing and id 51 is selectAll. Any other id returns false, telling the caller
        // this layout has no such variable. A null value throws when it is unboxed.
        if (14 == variableId) {
            setEditing((java.lang.Boolean) variable);
        }
        else if (51 == variableId) {
            setSelectAll((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditing(boolean Editing) {
        this.mEditing = Editing;
        synchronized(this) {
            // Bit 0x1 is editing. Only the 0x5 mask checks it, so changing editing leaves
            // selectAllTv's text untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setSelectAll(boolean SelectAll) {
        this.mSelectAll = SelectAll;
        synchronized(this) {
            // Bit 0x2 is selectAll, and only the 0x6 mask checks it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked block, so a setter that runs during the
        // pass is not lost: its bit stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean editing = mEditing;
        android.content.res.Resources selectAllTvResources = null;
        boolean selectAll = mSelectAll;
        java.lang.String titleViewBtnTextString = null;
        java.lang.String selectAllTvAndroidStringSelectAllSelectAllTvResourcesGetString = null;
        android.content.res.Resources titleViewResources = null;

        // 0x5 is editing's bit plus the invalidate bit. Example: setEditing(true) leaves 0x1, and
        // 0x1 & 0x5 is nonzero, so the cancel string is loaded from titleView's resources.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(editing) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // editing ? R.string.cancel : R.string.edit
                if (editing) {
                    // Each string is resolved from the resources of the view that will display it.
                    titleViewResources = titleView.getResources();
                    titleViewBtnTextString = titleViewResources.getString(com.evveno.coschoolmobile.R.string.cancel);
                } else {
                    titleViewResources = titleView.getResources();
                    titleViewBtnTextString = titleViewResources.getString(com.evveno.coschoolmobile.R.string.edit);
                }
        }
        // 0x6 is selectAll's bit plus the invalidate bit. Example: setSelectAll(false) leaves 0x2,
        // which fails the 0x5 test but passes this one, so only the unselect_all string is
        // fetched.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(selectAll) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // selectAll ? R.string.select_all : R.string.unselect_all
                if (selectAll) {
                    selectAllTvResources = selectAllTv.getResources();
                    selectAllTvAndroidStringSelectAllSelectAllTvResourcesGetString = selectAllTvResources.getString(com.evveno.coschoolmobile.R.string.select_all);
                } else {
                    selectAllTvResources = selectAllTv.getResources();
                    selectAllTvAndroidStringSelectAllSelectAllTvResourcesGetString = selectAllTvResources.getString(com.evveno.coschoolmobile.R.string.unselect_all);
                }
        }
        // The writes are gated by the same mask as the lookup, so titleViewBtnTextString is never
        // applied while it is still null from a skipped lookup. Both dv1 and optsLl receive the
        // same editing value.
        if ((dirtyFlags & 0x5L) != 0) {
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.dv1, editing);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.optsLl, editing);
            this.titleView.setBtnText(titleViewBtnTextString);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.selectAllTv, selectAllTvAndroidStringSelectAllSelectAllTvResourcesGetString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this binding never reacts to field changes.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editing
        flag 1 (0x2L): selectAll
        flag 2 (0x4L): null
        flag 3 (0x8L): editing ? R.string.cancel : R.string.edit == false
        flag 4 (0x10L): editing ? R.string.cancel : R.string.edit == true
        flag 5 (0x20L): selectAll ? R.string.select_all : R.string.unselect_all == false
        flag 6 (0x40L): selectAll ? R.string.select_all : R.string.unselect_all == true
    flag mapping end*/
}
