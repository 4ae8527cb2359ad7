/*
 * Binds one InstituteCommentVo to a comment row: the user name, the creation time, a course_from
 * line formatted with the course name, and the comment body. setData stores the object, sets dirty
 * bit 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings takes both bits under the
 * lock and, if either is present, re-reads the four getters and writes the four text views. The
 * object itself is not observed, so changes to it show only after setData or invalidateAll.
 * ivHeader and rbScore are held but never written here.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolbase.vo.InstituteCommentVo;
import com.evveno.coschoolmobile.R;

public class ItemCommentListBindingImpl extends ItemCommentListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // iv_header and rb_score are located by id into slots 5 and 6 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_header, 5);
        sViewsWithIds.put(R.id.rb_score, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemCommentListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 is the RelativeLayout root, slots 1 to 4 are the text views, and
        // slots 5 and 6 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCommentListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means there is no observable slot, matching the onFieldChange that
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RatingBar) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvFromComment.setTag(null);
        this.tvName.setTag(null);
        this.tvTimeComment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with the invalidate bit 0x2, which the 0x3 mask still
                // picks up.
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
        // Only variable id 12 is handled; other ids return false.
        if (12 == variableId) {
            setData((InstituteCommentVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable InstituteCommentVo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock; a setData arriving meanwhile sets a fresh
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataGetUserName = null;
        java.lang.String dataCourseName = null;
        java.lang.String dataGetContent = null;
        com.evveno.coschoolbase.vo.InstituteCommentVo data = mData;
        java.lang.String dataCreateTime = null;
        java.lang.String tvFromCommentGetResourcesGetStringR_string_course_fromDataCourseName = null;
        java.lang.String dataUserName = null;
        java.lang.String dataContent = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data every getter result stays null, and course_from is still
                // formatted with a null course name.
                if (data != null) {
                    // read data.userName
                    dataGetUserName = data.getUserName();
                    // read data.courseName
                    dataCourseName = data.getCourseName();
                    // read data.content
                    dataGetContent = data.getContent();
                    // read data.createTime
                    dataCreateTime = data.getCreateTime();
                }


                // read data.userName
                dataUserName = dataGetUserName;
                // read tvFromComment.getResources().getString(R.string.course_from, data.courseName)
                tvFromCommentGetResourcesGetStringR_string_course_fromDataCourseName = tvFromComment.getResources().getString(R.string.course_from, dataCourseName);
                // read data.content
                dataContent = dataGetContent;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four views are written together whenever bit 0x1 or 0x2 is set; there is no
            // per-property refresh.
            TextViewBindingAdapter.setText(this.tvContent, dataContent);
            TextViewBindingAdapter.setText(this.tvFromComment, tvFromCommentGetResourcesGetStringR_string_course_fromDataCourseName);
            TextViewBindingAdapter.setText(this.tvName, dataUserName);
            TextViewBindingAdapter.setText(this.tvTimeComment, dataCreateTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
