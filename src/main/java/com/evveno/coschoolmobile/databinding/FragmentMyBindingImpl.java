/*
 * Binds the personal page layout, whose root is a ScrollView, and keeps one int message count
 * shown in a single TextView. Setting the count, directly or through setVariable, raises a dirty
 * bit and asks for a rebind. The later executeBindings pass takes and clears the bits under the
 * object lock, then writes the count's text and visibility. invalidateAll, called from the
 * constructor, forces that pass so the view is filled even before any count is set.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class FragmentMyBindingImpl extends FragmentMyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array built by mapBindings. Slots 0 and 1, the root
        // ScrollView and the message count text, are absent here because they are found by their
        // binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar_iv, 2);
        sViewsWithIds.put(R.id.name_tv, 3);
        sViewsWithIds.put(R.id.desc_tv, 4);
        sViewsWithIds.put(R.id.profile_ps, 5);
        sViewsWithIds.put(R.id.my_orders_ps, 6);
        sViewsWithIds.put(R.id.rl_message, 7);
        sViewsWithIds.put(R.id.my_msg_arrow_iv, 8);
        sViewsWithIds.put(R.id.my_collection_ps, 9);
        sViewsWithIds.put(R.id.my_report_ps, 10);
        sViewsWithIds.put(R.id.offline_cache_ps, 11);
        sViewsWithIds.put(R.id.change_password_ps, 12);
        sViewsWithIds.put(R.id.setting_ps, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollRoot;

    public FragmentMyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover indexes 0 to 13: the twelve ids above plus the two tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.evveno.coschoolmobile.widget.ProfileStrip) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.evveno.coschoolmobile.widget.ProfileStrip) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.evveno.coschoolmobile.widget.ProfileStrip) bindings[6]
            , (com.evveno.coschoolmobile.widget.ProfileStrip) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (com.evveno.coschoolmobile.widget.ProfileStrip) bindings[11]
            , (com.evveno.coschoolmobile.widget.ProfileStrip) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.evveno.coschoolmobile.widget.ProfileStrip) bindings[13]
            );
        this.msgCountTv.setTag(null);
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs in bit 0x2. The 0x3 mask in executeBindings accepts that
                // bit, so a full refresh runs with whatever mMsgCount holds.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false so callers know this binding has no such variable. A non-Integer
        // value throws ClassCastException, and a null one throws NullPointerException on unboxing.
        if (36 == variableId) {
            setMsgCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMsgCount(int MsgCount) {
        this.mMsgCount = MsgCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count given to the superclass is
        // 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags lets setter calls made meanwhile queue a new
            // pass, while this one works from the snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int msgCount = mMsgCount;
        java.lang.String msgCountString = null;
        boolean unread = false;

        if ((dirtyFlags & 0x3L) != 0) {

                msgCountString = java.lang.Integer.toString(msgCount);
                // For example, a count of 3 gives the text "3" and unread true. A count of 0 or
                // below still sets the text but passes false to showHide.
                unread = msgCount > 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.msgCountTv, unread);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.msgCountTv, msgCountString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): msgCount
        flag 1 (0x2L): null
    flag mapping end*/
}
