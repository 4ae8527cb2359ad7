/*
 * Binds the course comment layout by finding its views once, keeping the root RelativeLayout and
 * one TextView that the noComment flag drives, and passing the id-mapped views up to the base
 * binding. Setters record which value changed in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those flags under the object lock and updates the view only when a
 * relevant bit is set. invalidateAll runs at the end of construction, so the first pass always
 * applies the current noComment value.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolbase.vo.InstituteCommentVo;
import com.evveno.coschoolmobile.R;

/**
 * 课程评论fragment
 */
public class FragmentCourseCommentBindingImpl extends FragmentCourseCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed because
     * those views are located by tag, and mapBindings is asked for 8 slots so that indexes 0
     * through 7 all fit.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_text_comment, 2);
        sViewsWithIds.put(R.id.tv_total_score, 3);
        sViewsWithIds.put(R.id.iv_add_comment, 4);
        sViewsWithIds.put(R.id.view_divider, 5);
        sViewsWithIds.put(R.id.rcv_comment_detail, 6);
        sViewsWithIds.put(R.id.tv_loading, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentCourseCommentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCourseCommentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked this view for binding during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so that a later bind or lookup on the same root view can
        // find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 2 rather than ORing it in; executeBindings treats
                // that bit as a full invalidation, and the 0x6 mask includes it, so the noComment
                // view is refreshed on the next pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id leaves variableSet false so the caller can tell that this layout has no
        // such variable. Id 39 casts to Boolean and unboxes, so a null value throws a
        // NullPointerException.
        if (12 == variableId) {
            setData((InstituteCommentVo) variable);
        }
        else if (39 == variableId) {
            setNoComment((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable InstituteCommentVo Data) {
        this.mData = Data;
    }

    @Override
    public void setNoComment(boolean NoComment) {
        this.mNoComment = NoComment;
        synchronized(this) {
            // Sets bit 1 under the same lock that executeBindings uses to read and clear the
            // flags, so a change made while a pass is running is kept for the next pass instead of
            // being lost.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count passed to the base is
        // 0, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock; the views are then
            // updated outside it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean noComment = mNoComment;
        // Mask 0x6 covers noComment (0x2) and full invalidation (0x4). After setNoComment(true)
        // the flags are 0x2, and 0x2 & 0x6 = 0x2, so showHide runs with true. A lone 0x1 would
        // skip it.
        if ((dirtyFlags & 0x6L) != 0) {
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.mboundView1, noComment);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): noComment
        flag 2 (0x4L): null
    flag mapping end*/
}
