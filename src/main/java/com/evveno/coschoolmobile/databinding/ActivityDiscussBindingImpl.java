/*
 * Wires the discussion screen's views into its binding and binds no data. There are no variables,
 * setVariable stores nothing, and executeBindings only consumes the dirty flags. A single bit,
 * 0x1, marks a pending pass. The constructor sets it through invalidateAll, narrowing the all-ones
 * starting flags, and the first executeBindings clears it. After that, hasPendingBindings stays
 * false until invalidateAll is called again.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class ActivityDiscussBindingImpl extends ActivityDiscussBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1–17; slot 0 is the root RelativeLayout, which is not in this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_left, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_dis_count, 4);
        sViewsWithIds.put(R.id.tv_only_teacher, 5);
        sViewsWithIds.put(R.id.rcv_content, 6);
        sViewsWithIds.put(R.id.ll_right, 7);
        sViewsWithIds.put(R.id.ll_publish, 8);
        sViewsWithIds.put(R.id.rl_tea_only, 9);
        sViewsWithIds.put(R.id.cb_tea_only, 10);
        sViewsWithIds.put(R.id.rl_emoji, 11);
        sViewsWithIds.put(R.id.iv_emoji, 12);
        sViewsWithIds.put(R.id.et_content_1, 13);
        sViewsWithIds.put(R.id.rl_send_1, 14);
        sViewsWithIds.put(R.id.iv_send_1, 15);
        sViewsWithIds.put(R.id.ll_publish_right, 16);
        sViewsWithIds.put(R.id.emoji_view, 17);
    }

    public ActivityDiscussBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the length of the bindings array, covering slots 0–17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityDiscussBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes rlContent, the root layout, so it is reachable as a public field like the
        // other views.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[10]
            , (com.evveno.coschoolmobile.widget.keyboard.EmojiView) bindings[17]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (com.evveno.coschoolbase.widget.ScrollOrTouchedRcv) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Only the root's tag is cleared, since every other view is placed through the id table.
        this.rlContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x1, the only bit this class uses, and schedules a pass.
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

    /**
     * Stores nothing and returns true for any id, because there are no variables to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Taking and clearing the flags under the lock is the whole pass, since no view depends on a
     * variable.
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
