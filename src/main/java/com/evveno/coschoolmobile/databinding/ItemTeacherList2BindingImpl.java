/*
 * Implements the teacher row binding. setData or setVariable stores the TeacherVo and sets dirty
 * bit 0x1, invalidateAll sets 0x2, and each requests a rebind. executeBindings then swaps out the
 * mask, reads userName when either bit is set and writes it to the name TextView, leaving the
 * avatar ImageView untouched. The mask is shared by setters and the binding pass and is only read
 * or written inside synchronized blocks.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolbase.vo.TeacherVo;
import com.evveno.coschoolmobile.R;

/**
 * Binds one TeacherVo's name; the avatar is loaded by the holder.
 */
public class ItemTeacherList2BindingImpl extends ItemTeacherList2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // iv_header has an id but no bound expression, so it is mapped by id into slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_header, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemTeacherList2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 holds the LinearLayout root, 1 the name TextView found by its binding
        // tag, and 2 iv_header found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTeacherList2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to the parent as ivHeader before this class assigns its own view fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the mapping tag so the name view's tag is free.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the name view is written once even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough, since executeBindings tests 0x3 and refreshes the name
                // for either bit.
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
        // 12 is the id setData reports through notifyPropertyChanged. A value of another type
        // makes the cast throw, while null is passed on.
        if (12 == variableId) {
            setData((com.evveno.coschoolbase.vo.TeacherVo) variable);
        }
        else {
            // Ids for other variables are reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable TeacherVo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        // Schedules the pass instead of running it, so repeated setData calls before it runs give
        // one update.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // TeacherVo is not tracked as an observable, so its own changes never reach this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step lets a setData during the pass set a fresh
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evveno.coschoolbase.vo.TeacherVo data = mData;
        java.lang.String dataUserName = null;

        // For example, after setData alone the mask is 0x1, and 0x1 & 0x3 is nonzero, so userName
        // is read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null TeacherVo leaves dataUserName null, so the name view is emptied without
                // any call on a null object.
                if (data != null) {
                    // read data.userName
                    dataUserName = data.getUserName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals what is
            // already shown.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
