/*
 * Fills the institute page from an InstituteDetailVo and a boolean that controls the no-comment
 * text. Each setter stores its value, sets its own dirty bit, notifies listeners and requests a
 * rebind. executeBindings then takes and clears the bits and updates only the views whose inputs
 * changed: mask 0x5 covers the detail fields and 0x6 covers the flag. The invalidate bit 0x4 lies
 * in both masks, so the constructor's invalidateAll call fills every bound view once.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.evveno.coschoolbase.vo.InstituteDetailVo;
import com.evveno.coschoolmobile.R;

public class FragmentMyInstituteBindingImpl extends FragmentMyInstituteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These ids occupy slots 8 to 22. Slots 0 to 7, the root refresh layout and the seven
        // views written in executeBindings, are found by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.iv_toggle, 9);
        sViewsWithIds.put(R.id.tv_introduce_institute, 10);
        sViewsWithIds.put(R.id.ib_expand_collapse_toggle, 11);
        sViewsWithIds.put(R.id.tv_live_more, 12);
        sViewsWithIds.put(R.id.iv_no_live_recent, 13);
        sViewsWithIds.put(R.id.rcv_living_recent, 14);
        sViewsWithIds.put(R.id.tv_record_more, 15);
        sViewsWithIds.put(R.id.iv_no_record_hot, 16);
        sViewsWithIds.put(R.id.rcv_record_hot, 17);
        sViewsWithIds.put(R.id.tv_tea_more, 18);
        sViewsWithIds.put(R.id.iv_no_teacher, 19);
        sViewsWithIds.put(R.id.rcv_teacher, 20);
        sViewsWithIds.put(R.id.rcv_comment_stu, 21);
        sViewsWithIds.put(R.id.tv_loading, 22);
    }
    // views
    @NonNull
    private final TextView avgScoreTv;
    @NonNull
    private final TextView noCommentTv;
    @NonNull
    private final TextView orgCourseCountTv;
    @NonNull
    private final TextView orgNameTv;
    @NonNull
    private final TextView orgTeacherCountTv;

    public FragmentMyInstituteBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots span indexes 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentMyInstituteBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root SwipeRefreshLayout, passed as srlFresh. The five TextViews that
        // executeBindings writes but the base class does not expose are kept in the private fields
        // assigned below.
        super(bindingComponent, root, 0
            , (com.evveno.coschoolmobile.widget.ExpandableTextLayout) bindings[6]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[21]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (android.support.v7.widget.RecyclerView) bindings[17]
            , (android.support.v7.widget.RecyclerView) bindings[20]
            , (com.evveno.coschoolmobile.widget.CustomScrollView) bindings[8]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            );
        this.expandLayout.setTag(null);
        this.ivLogo.setTag(null);
        this.orgNameTv = (android.widget.TextView) bindings[2];
        this.orgNameTv.setTag(null);
        this.orgCourseCountTv = (android.widget.TextView) bindings[3];
        this.orgCourseCountTv.setTag(null);
        this.orgTeacherCountTv = (android.widget.TextView) bindings[4];
        this.orgTeacherCountTv.setTag(null);
        this.avgScoreTv = (android.widget.TextView) bindings[5];
        this.avgScoreTv.setTag(null);
        this.noCommentTv = (android.widget.TextView) bindings[7];
        this.noCommentTv.setTag(null);
        this.srlFresh.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so both update blocks run on the first pass. Without it, no view would show
        // institute data until a setter was called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type throws ClassCastException, and a
        // null passed for 39 throws NullPointerException when the Boolean is unboxed.
        if (12 == variableId) {
            setData((InstituteDetailVo) variable);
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
    public void setData(@Nullable InstituteDetailVo Data) {
        this.mData = Data;
        synchronized(this) {
            // Only bit 0x1 is set. The next pass redraws the detail views but leaves noCommentTv
            // alone unless its own bit is also set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setNoComment(boolean NoComment) {
        this.mNoComment = NoComment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Both variables are plain values rather than observables. Changes reach the views only
        // through the setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset use the same lock as the setters. A setter call made during a
            // pass therefore marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evveno.coschoolbase.vo.InstituteDetailVo data = mData;
        java.lang.String dataOrgAvgScoreString = null;
        float dataOrgAvgScore = 0f;
        java.lang.String dataOrgName = null;
        java.lang.String dataGetOrgCourseCountString = null;
        boolean noComment = mNoComment;
        int dataOrgTeacherCount = 0;
        java.lang.String dataGetOrgTeacherCountString = null;
        int dataOrgCourseCount = 0;
        java.lang.String dataOrgLogo = null;
        java.lang.String dataDescription = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With null data every string stays null and the numbers stay 0, and the
                // formatters below still run on 0f and 0. For example, setData(null) clears the
                // name and description and shows whatever float2Str and int2Str produce for zero.
                if (data != null) {
                    // read data.orgName
                    dataOrgName = data.getOrgName();
                    // read data.orgAvgScore
                    dataOrgAvgScore = data.getOrgAvgScore();
                    // read data.orgLogo
                    dataOrgLogo = data.getOrgLogo();
                    // read data.description
                    dataDescription = data.getDescription();
                    // read data.orgTeacherCount
                    dataOrgTeacherCount = data.getOrgTeacherCount();
                    // read data.orgCourseCount
                    dataOrgCourseCount = data.getOrgCourseCount();
                }


                // read BindingUtils.float2Str(data.orgAvgScore)
                dataOrgAvgScoreString = com.evveno.coschoolbase.domain.binding.BindingUtils.float2Str(dataOrgAvgScore);
                // read BindingUtils.int2Str(data.orgTeacherCount)
                dataGetOrgTeacherCountString = com.evveno.coschoolbase.domain.binding.BindingUtils.int2Str(dataOrgTeacherCount);
                // read BindingUtils.int2Str(data.orgCourseCount)
                dataGetOrgCourseCountString = com.evveno.coschoolbase.domain.binding.BindingUtils.int2Str(dataOrgCourseCount);
        }
        // For instance, after only setNoComment the flags are 0x2. Since 0x2 & 0x5 is 0, this
        // block is skipped and the logo is not reloaded.
        if ((dirtyFlags & 0x5L) != 0) {

            this.expandLayout.setText(dataDescription);
            // A null logo URL is passed on as null, together with the ic_default_institute
            // drawable and the radius_img dimension converted to pixels by getDimension.
            com.evveno.coschoolbase.util.ImageUtils.loadImage(this.ivLogo, dataOrgLogo, com.evveno.coschoolmobile.databinding.FragmentMyInstituteBindingImpl.getDrawableFromResource(this.ivLogo, R.drawable.ic_default_institute), this.ivLogo.getResources().getDimension(R.dimen.radius_img));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orgNameTv, dataOrgName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orgCourseCountTv, dataGetOrgCourseCountString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orgTeacherCountTv, dataGetOrgTeacherCountString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.avgScoreTv, dataOrgAvgScoreString);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs when the flag changes or on full invalidation; the boolean is handed to
            // showHide unchanged.
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.noCommentTv, noComment);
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
