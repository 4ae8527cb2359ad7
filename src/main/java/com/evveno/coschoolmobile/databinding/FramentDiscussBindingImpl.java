/*
 * Concrete binding for frament_discuss. The static table gives sixteen view ids slots 1 to 16.
 * mapBindings collects them into a seventeen-slot array whose slot 0 is the root ConstraintLayout,
 * and the private constructor casts each slot in the parent's argument order. There are no layout
 * variables, so the dirty flag only records that a rebind was requested, and executeBindings
 * resets it.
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

public class FramentDiscussBindingImpl extends FramentDiscussBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers differ from those in the frament_discuss1 binding. For example,
        // cbTeaOnly is 9 here but 12 there, so the two tables cannot be copied between each other.
        sViewsWithIds.put(R.id.view_discuss_right_placeholder, 1);
        sViewsWithIds.put(R.id.v_discuss_top_bar, 2);
        sViewsWithIds.put(R.id.rl_back, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_discuss_label, 5);
        sViewsWithIds.put(R.id.group_top_bar, 6);
        sViewsWithIds.put(R.id.ll_publish, 7);
        sViewsWithIds.put(R.id.rl_tea_only, 8);
        sViewsWithIds.put(R.id.cb_tea_only, 9);
        sViewsWithIds.put(R.id.rl_emoji, 10);
        sViewsWithIds.put(R.id.iv_emoji, 11);
        sViewsWithIds.put(R.id.et_content_1, 12);
        sViewsWithIds.put(R.id.rl_send_1, 13);
        sViewsWithIds.put(R.id.iv_send_1, 14);
        sViewsWithIds.put(R.id.rcv_content, 15);
        sViewsWithIds.put(R.id.emoji_view, 16);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FramentDiscussBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the highest slot, 16, plus the root in slot 0. Any extra id needs this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FramentDiscussBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in its slot. For example, etContent1 is slot 12 yet
        // the third argument, and a mismatch throws ClassCastException.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[9]
            , (EmojiView) bindings[16]
            , (EditText) bindings[12]
            , (Group) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[11]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[7]
            , (ScrollOrTouchedRcv) bindings[15]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[5]
            , (View) bindings[2]
            , (View) bindings[1]
            );
        // Only this private field holds the root, because the parent exposes no field for it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the instance lock that hasPendingBindings and executeBindings
        // also take, and the rebind request follows outside the lock.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the flag in one locked step, so hasPendingBindings reports false
        // until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
