/*
 * mapBindings collects the six views of the update screen into slots, and the private constructor
 * hands five of them to the parent while keeping the root. The one expression, the cancel button's
 * visibility, is recomputed from isForce in executeBindings. Setting isForce through setVariable
 * or setIsForce raises flag 0x1, notifies observers and requests a rebind; invalidateAll raises
 * 0x2. Either flag makes executeBindings call showHide on the cancel button with !isForce.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class FragmentUpdateBindingImpl extends FragmentUpdateBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expression are found by id into slots 2 to 5; slot 0 is the root
        // and slot 1 the cancel button, found by its binding tag because it carries an expression.
        sViewsWithIds.put(R.id.version_tv, 2);
        sViewsWithIds.put(R.id.description_tv, 3);
        sViewsWithIds.put(R.id.download_pb, 4);
        sViewsWithIds.put(R.id.update_now_btn, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables

    public FragmentUpdateBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the cancel button and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentUpdateBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order follows the parent's parameters: 1 cancel, 3 description, 4 progress bar,
        // 5 update, 2 version.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The cancel button's binding tag has served its lookup, so it is cleared now that the
        // view is held in a field.
        this.cancelBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind. With the initial isForce of false, showHide receives true for
        // the cancel button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag, distinct from the isForce flag 0x1; executeBindings
                // tests both through the mask 0x3.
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
        // 25 is the numeric id of isForce. The cast unboxes the Object, so a null or non-Boolean
        // argument throws here.
        if (25 == variableId) {
            setIsForce((boolean) variable);
        }
        else {
            // Any other id leaves the binding untouched and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsForce(boolean IsForce) {
        // The field is written before the flag, so executeBindings, which reads mIsForce after
        // taking the flags, sees the new value.
        this.mIsForce = IsForce;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 25 on this binding; the views are updated by the rebind
        // that follows.
        notifyPropertyChanged(25);
        // Repeated setter calls before the next frame collapse into a single executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observed object exists to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock hands this pass exactly the flags set so far; flags set
            // afterward lead to a later pass.
            mDirtyFlags = 0;
        }
        // isForce is read once into a local, so the test and the adapter call below both see the
        // same value.
        boolean isForce = mIsForce;
        boolean isForceBooleanFalse = false;

        // 0x3 covers both the isForce flag and the full-rebind flag. Example: after invalidateAll
        // the flags are 0x2, 0x2 & 0x3 is nonzero, and with isForce false showHide gets true.
        if ((dirtyFlags & 0x3L) != 0) {

                // read !isForce
                isForceBooleanFalse = !isForce;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.cancelBtn, isForceBooleanFalse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isForce
        flag 1 (0x2L): null
    flag mapping end*/
}
