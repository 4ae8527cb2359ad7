/*
 * Concrete binding for frament_discuss1. The static table gives each of nineteen view ids a slot
 * from 1 to 19. mapBindings gathers the views into a twenty-slot array with the root
 * ConstraintLayout in slot 0, and the private constructor casts each slot and passes it in the
 * parent's parameter order. The layout has no variables, so the dirty flag only tracks whether a
 * rebind was requested, and executeBindings just clears it.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveno.coschoolbase.widget.ScrollOrTouchedRcv;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.keyboard.EmojiView;

public class FramentDiscuss1BindingImpl extends FramentDiscuss1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order here is separate from the constructor's argument order. For example,
        // cbTeaOnly is slot 12 but the first argument, so both lists must change together when a
        // view is added.
        sViewsWithIds.put(R.id.view_discuss_right_placeholder, 1);
        sViewsWithIds.put(R.id.v_discuss_top_bar, 2);
        sViewsWithIds.put(R.id.rl_back, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_discuss_label, 5);
        sViewsWithIds.put(R.id.rl_title, 6);
        sViewsWithIds.put(R.id.rl_back1, 7);
        sViewsWithIds.put(R.id.iv_back1, 8);
        sViewsWithIds.put(R.id.group_top_bar, 9);
        sViewsWithIds.put(R.id.ll_publish, 10);
        sViewsWithIds.put(R.id.rl_tea_only, 11);
        sViewsWithIds.put(R.id.cb_tea_only, 12);
        sViewsWithIds.put(R.id.rl_emoji, 13);
        sViewsWithIds.put(R.id.iv_emoji, 14);
        sViewsWithIds.put(R.id.et_content_1, 15);
        sViewsWithIds.put(R.id.rl_send_1, 16);
        sViewsWithIds.put(R.id.iv_send_1, 17);
        sViewsWithIds.put(R.id.rcv_content, 18);
        sViewsWithIds.put(R.id.emoji_view, 19);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FramentDiscuss1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the highest slot, 19, plus one for the root in slot 0. A new id needs this size
        // raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FramentDiscuss1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[12]
            , (EmojiView) bindings[19]
            , (EditText) bindings[15]
            , (Group) bindings[9]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (ImageView) bindings[14]
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[10]
            , (ScrollOrTouchedRcv) bindings[18]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[5]
            , (View) bindings[2]
            , (View) bindings[1]
            );
        // The root is kept only in this private field, because the parent has no field for it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single flag bit under the instance lock, the same lock that hasPendingBindings and
     * executeBindings use, and then asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and zeroes the flag in one locked step. After this, hasPendingBindings returns false
     * until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
