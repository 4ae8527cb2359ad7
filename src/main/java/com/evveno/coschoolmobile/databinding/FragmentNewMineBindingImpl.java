/*
 * Binds two integer counts to the homework and message badge text views of the mine screen layout,
 * and shows each badge only when its count is above zero. Each setter stores its value, sets one
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the object lock, then updates only the views whose bits are set. Bit 0x1 tracks the
 * homework count, 0x2 the message count and 0x4 a full refresh, which the constructor requests so
 * that the first pass writes both badges.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class FragmentNewMineBindingImpl extends FragmentNewMineBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_edit_profile, 5);
        sViewsWithIds.put(R.id.tv_desc, 6);
        sViewsWithIds.put(R.id.rl_msg, 7);
        sViewsWithIds.put(R.id.iv_msg, 8);
        sViewsWithIds.put(R.id.rl_points, 9);
        sViewsWithIds.put(R.id.tv_points, 10);
        sViewsWithIds.put(R.id.tv_1, 11);
        sViewsWithIds.put(R.id.tv_ponits_detail, 12);
        sViewsWithIds.put(R.id.rl_myreport, 13);
        sViewsWithIds.put(R.id.rl_mywork, 14);
        sViewsWithIds.put(R.id.tv_homework, 15);
        sViewsWithIds.put(R.id.rl_myorder, 16);
        sViewsWithIds.put(R.id.rl_mycollect, 17);
        sViewsWithIds.put(R.id.rl_cache, 18);
        sViewsWithIds.put(R.id.rl_modify_password, 19);
        sViewsWithIds.put(R.id.rl_setting, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentNewMineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size, one slot for each index 0 to 20 used in the table and the
        // constructor below; a table entry above 20 would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentNewMineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, which is why onFieldChange never has anything to react
        // to. Each cast must match the view type the layout places at that index.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHomeworkCount.setTag(null);
        this.tvMsgCount.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first pass, which then
        // refreshes both badges.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 falls inside both masks 0x5 and 0x6, so
                // this bit alone makes the next pass rewrite both badges.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one a setter left after the last pass, means the views are
            // stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 21 and 36 return false, which tells the caller this layout has no such
        // variable. The int casts unbox an Integer.
        if (21 == variableId) {
            setHomeworkNum((int) variable);
        }
        else if (36 == variableId) {
            setMsgCount((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeworkNum(int HomeworkNum) {
        this.mHomeworkNum = HomeworkNum;
        synchronized(this) {
            // Marks only the homework bit, so the next pass leaves the message badge alone unless
            // its own bit or 0x4 is also set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setMsgCount(int MsgCount) {
        this.mMsgCount = MsgCount;
        synchronized(this) {
            // Marks only the message bit, mirroring setHomeworkNum.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit for the following pass instead of losing its update.
            mDirtyFlags = 0;
        }
            java.lang.String stringValueOfHomeworkNum = null;
            int HomeworkNum = mHomeworkNum;
            int MsgCount = mMsgCount;
            java.lang.String stringValueOfMsgCount = null;
            boolean homeworkNumMHomeworkNumLong0 = false;
            boolean msgCountMMsgCountLong0 = false;

        // Example: setHomeworkNum(3) leaves 0x1. Since 0x1 & 0x5 is nonzero, this block computes
        // true and "3". Since 0x1 & 0x6 is zero, the message badge keeps its previous state.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read homeworkNum > 0
                    homeworkNumMHomeworkNumLong0 = (HomeworkNum) > (0);
                    // read String.valueOf(homeworkNum)
                    stringValueOfHomeworkNum = java.lang.String.valueOf(HomeworkNum);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                    // read msgCount > 0
                    msgCountMMsgCountLong0 = (MsgCount) > (0);
                    // read String.valueOf(msgCount)
                    stringValueOfMsgCount = java.lang.String.valueOf(MsgCount);
        }
        // For a count of 0 or below, showHide receives false, but setText still writes the number,
        // for example "0".
        if ((dirtyFlags & 0x5L) != 0) {

            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.tvHomeworkCount, homeworkNumMHomeworkNumLong0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeworkCount, stringValueOfHomeworkNum);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.tvMsgCount, msgCountMMsgCountLong0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsgCount, stringValueOfMsgCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
