/*
 * Binds the settings layout's eight views and drives two of them, changeSpPs and the plain View in
 * slot 1, from the showChangePlatform flag. setShowChangePlatform stores the flag, sets dirty bit
 * 0x1, notifies observers and requests a rebind. executeBindings takes a snapshot of the flags and
 * clears them under the lock. If either the flag bit or the invalidate-all bit 0x2 is set, it
 * passes the same value to BindingAdapters.showHide for both views.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id take slots 3 to 7. Slots 0 to 2 hold the root, the plain View and
        // changeSpPs, the three whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 3);
        sViewsWithIds.put(R.id.clear_cache_ps, 4);
        sViewsWithIds.put(R.id.check_update_ps, 5);
        sViewsWithIds.put(R.id.invitation_code_active_ps, 6);
        sViewsWithIds.put(R.id.sign_out_btn, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evveno.coschoolmobile.widget.ProfileStrip) bindings[2]
            , (com.evveno.coschoolmobile.widget.ProfileStrip) bindings[5]
            , (com.evveno.coschoolmobile.widget.ProfileStrip) bindings[4]
            , (com.evveno.coschoolmobile.widget.ProfileStrip) bindings[6]
            , (android.widget.Button) bindings[7]
            , (com.evveno.coschoolmobile.widget.TitleView) bindings[3]
            );
        this.changeSpPs.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The superclass has no field for this view, so this class keeps its own reference to pass
        // to showHide.
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Makes the first bind push the default false value of showChangePlatform to both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Matches the id that setShowChangePlatform passes to notifyPropertyChanged. Unboxing a
        // null value throws NullPointerException.
        if (54 == variableId) {
            setShowChangePlatform((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowChangePlatform(boolean ShowChangePlatform) {
        this.mShowChangePlatform = ShowChangePlatform;
        synchronized(this) {
            // Bit 0x1 alone passes the 0x3 mask in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showChangePlatform = mShowChangePlatform;

        // Mask 0x3 covers a changed flag (0x1) and invalidateAll (0x2). For example, after
        // setShowChangePlatform(true) the flags are 0x1 and both views receive true.
        if ((dirtyFlags & 0x3L) != 0) {

            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.changeSpPs, showChangePlatform);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.mboundView1, showChangePlatform);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showChangePlatform
        flag 1 (0x2L): null
    flag mapping end*/
}
