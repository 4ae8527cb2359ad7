/*
 * Concrete binding for activity_bing_account. mapBindings fills eight slots: the root at 0, a
 * linear layout found by its binding tag at 1, and the six id views at 2 to 7, which the
 * constructor hands to the base class. showVerify is the only bound value. setShowVerify or
 * setVariable marks bit 0x1L, and executeBindings then shows or hides the slot 1 layout through
 * BindingAdapters.showHide. invalidateAll marks bit 0x2L, which also triggers that update.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class ActivityBingAccountBindingImpl extends ActivityBingAccountBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.register_name_et, 3);
        sViewsWithIds.put(R.id.password_et, 4);
        sViewsWithIds.put(R.id.verify_code_et, 5);
        sViewsWithIds.put(R.id.verify_code_iv, 6);
        sViewsWithIds.put(R.id.login_btn, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables

    public ActivityBingAccountBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, the tagged linear layout and the six views with ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBingAccountBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (com.evveno.coschoolmobile.widget.TitleView) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // mboundView1 is the container whose visibility follows showVerify in executeBindings.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2L stands for a full rebind. The 0x3L test in executeBindings includes it,
                // so the first pass applies showVerify even if it was never set.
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
        // 58 is the id that setShowVerify passes to notifyPropertyChanged; any other id returns
        // false and changes nothing. The cast unboxes, so the value must be a non-null Boolean.
        if (58 == variableId) {
            setShowVerify((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowVerify(boolean ShowVerify) {
        this.mShowVerify = ShowVerify;
        synchronized(this) {
            // OR-ing keeps a pending full-rebind bit 0x2L set until executeBindings consumes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showVerify = mShowVerify;

        // For example, after only setShowVerify the flags are 0x1, and after invalidateAll they
        // are 0x2. Both pass the 0x3 mask, while a pass with flags 0 skips the update.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.mboundView1, showVerify);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showVerify
        flag 1 (0x2L): null
    flag mapping end*/
}
