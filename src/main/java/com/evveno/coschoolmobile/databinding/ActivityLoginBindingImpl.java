/*
 * Concrete binding for activity_login. mapBindings fills ten slots: the root at 0, two views found
 * by binding tag at 1 and 2, and seven id views at 3 to 9, which go to the base class. Two
 * booleans drive visibility: showVerify shows or hides the slot 1 layout and showWeChat the slot 2
 * image, both through BindingAdapters.showHide. Each setter ORs its own bit and requests a rebind.
 * executeBindings then updates only the views whose own bit, or the full-rebind bit 0x4L, is set.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.register_name_et, 4);
        sViewsWithIds.put(R.id.password_et, 5);
        sViewsWithIds.put(R.id.iv_password_et, 6);
        sViewsWithIds.put(R.id.verify_code_et, 7);
        sViewsWithIds.put(R.id.verify_code_iv, 8);
        sViewsWithIds.put(R.id.login_btn, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // variables

    public ActivityLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, the two tagged views and the seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags on the root and the two bound views are cleared once they are mapped,
        // and setRootTag then links this binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L marks a full rebind. Both masks in executeBindings contain it, so both
                // views are updated on the first pass.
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
        // 58 and 59 are the ids the two setters pass to notifyPropertyChanged; any other id
        // returns false without changing state. The casts unbox, so the value must be a non-null
        // Boolean.
        if (58 == variableId) {
            setShowVerify((boolean) variable);
        }
        else if (59 == variableId) {
            setShowWeChat((boolean) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setShowWeChat(boolean ShowWeChat) {
        this.mShowWeChat = ShowWeChat;
        synchronized(this) {
            // OR-ing keeps bits set by the other setter or by invalidateAll until executeBindings
            // consumes them.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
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
        // Both fields are read on every pass, but each one is applied only when its mask matches.
        boolean showVerify = mShowVerify;
        boolean showWeChat = mShowWeChat;

        // 0x5L is showVerify's bit 0x1L plus the full-rebind bit 0x4L. For example, after only
        // setShowWeChat the flags are 0x2, so this branch is skipped and only the 0x6L branch
        // runs.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.mboundView1, showVerify);
        }
        // 0x6L is showWeChat's bit 0x2L plus 0x4L, so a showVerify change alone (flags 0x1) leaves
        // the slot 2 image untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.mboundView2, showWeChat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showVerify
        flag 1 (0x2L): showWeChat
        flag 2 (0x4L): null
    flag mapping end*/
}
