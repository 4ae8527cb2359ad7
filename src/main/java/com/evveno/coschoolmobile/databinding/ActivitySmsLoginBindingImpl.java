/*
 * Binds the SMS login layout. It resolves five views and keeps an enableLogin flag and a seconds
 * count. It pushes those values to the Button's enabled state and, through BindingAdapters.second,
 * to the TextView. Each setter stores its value, sets a dirty bit under the instance lock,
 * notifies observers of its property id and requests a rebind. executeBindings copies and clears
 * the bits and updates only the views whose input changed.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class ActivitySmsLoginBindingImpl extends ActivitySmsLoginBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two EditTexts are mapped by id, into slots 3 and 4; slots 0 to 2 are the views
        // found by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.register_name_et, 3);
        sViewsWithIds.put(R.id.sms_code_et, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    // variables

    public ActivitySmsLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count that mapBindings fills before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySmsLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, and the EditTexts in slots 3 and 4 become the base
        // class fields.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag that located each view is cleared once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x4, so the first pass writes both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both masks in executeBindings, because 0x4 & 0x6 and 0x4 & 0x5
                // are non-zero, so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. Unknown ids return
        // false, and a null value fails when it is unboxed.
        if (15 == variableId) {
            setEnableLogin((boolean) variable);
        }
        else if (50 == variableId) {
            setSeconds((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnableLogin(boolean EnableLogin) {
        this.mEnableLogin = EnableLogin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of the change before the Button updates, which happens only in a later
        // executeBindings pass.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setSeconds(int Seconds) {
        this.mSeconds = Seconds;
        synchronized(this) {
            // Example: setSeconds(30) alone leaves 0x2, so the next pass calls second with 30 and
            // skips the Button, since 0x2 & 0x5 is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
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
            // The flags are copied and zeroed under the lock, so a setter running meanwhile sets
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enableLogin = mEnableLogin;
        int seconds = mSeconds;

        // 0x6 covers a seconds change or a full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            com.evveno.coschoolbase.domain.binding.BindingAdapters.second(this.mboundView1, seconds);
        }
        // 0x5 covers an enableLogin change or a full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.mboundView2.setEnabled(enableLogin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enableLogin
        flag 1 (0x2L): seconds
        flag 2 (0x4L): null
    flag mapping end*/
}
