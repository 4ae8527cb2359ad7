/*
 * Concrete binding that ties isLoading to the visibility of a ProgressBar through
 * BindingAdapters.showHide. mDirtyFlags holds two bits: 0x1 when isLoading changes and 0x2 for a
 * full invalidate. setVariable and setIsLoading store the value, set bit 0x1, notify listeners and
 * request a rebind. executeBindings then takes and clears the bits under synchronized(this) and
 * calls showHide if either bit was set.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class FragmentChoosePlatformDialogBindingImpl extends FragmentChoosePlatformDialogBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only list_rv has an id. The ProgressBar in slot 1 is reached by its binding tag instead,
        // so it has no entry here.
        sViewsWithIds.put(R.id.list_rv, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    // variables

    public FragmentChoosePlatformDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: root, progress bar and list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentChoosePlatformDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the RecyclerView is a public field. The root and progress bar stay private to this
        // class.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is the ProgressBar that showHide drives. Its tag is cleared like the root's.
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules the first pass, which applies the initial isLoading of false
        // to the progress bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. Since executeBindings tests 0x3, this bit alone
                // is enough to reapply isLoading.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction, and again after any setIsLoading, until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the same id passed to notifyPropertyChanged below. The cast unboxes, so the value
        // must be a non-null Boolean or the call throws. Any other id returns false and changes
        // nothing.
        if (28 == variableId) {
            setIsLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLoading(boolean IsLoading) {
        // The field is written before the flag is set, so the pass that the flag triggers reads
        // the new value.
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners on this binding that id 28 changed, then asks for a rebind of
        // the views.
        notifyPropertyChanged(28);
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
        // This is read after the flags are taken. A concurrent setIsLoading sets 0x1 again, so a
        // later pass applies any newer value.
        boolean isLoading = mIsLoading;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 2, so showHide runs.
        // After setIsLoading(true) they are 0x1, and 1 & 3 = 1, so it runs again. With flags 0,
        // the progress bar is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.mboundView1, isLoading);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
