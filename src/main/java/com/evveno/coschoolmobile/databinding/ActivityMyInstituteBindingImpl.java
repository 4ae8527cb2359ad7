/*
 * Concrete binding for the institute screen. mapBindings first collects the layout's views into a
 * 20-slot array. Some slots are handed to the base class as public fields and the rest are kept
 * privately. Setting data or noComment stores the value, sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the instance lock and pushes only the
 * affected values into the views. Bit 0x1 marks data, 0x2 marks noComment and 0x4 marks a full
 * invalidation. So mask 0x5 selects the data views and mask 0x6 selects the no-comment view.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.coschoolbase.domain.binding.BindingAdapters;
import com.evveno.coschoolbase.domain.binding.BindingUtils;
import com.evveno.coschoolbase.util.ImageUtils;
import com.evveno.coschoolbase.vo.InstituteDetailVo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.CustomScrollView;
import com.evveno.coschoolmobile.widget.ExpandableTextLayout;
import com.evveno.coschoolmobile.widget.NoScrollRecyclerView;

public class ActivityMyInstituteBindingImpl extends ActivityMyInstituteBinding{

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x4
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1;

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to their slot in the bindings array. Slots 0 through 7 are not listed here;
     * the constructor reads those views and then clears their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Root view, kept privately because it has no public field in the base class.
     */
    @NonNull
    private final CustomScrollView scrollView;

    @NonNull
    private final TextView orgNameTv;

    @NonNull
    private final TextView courseCountTv;

    @NonNull
    private final TextView teacherCountTv;

    @NonNull
    private final TextView avgScoreTv;

    @NonNull
    private final TextView noCommentTv;

    static {
        // Each slot number here must match the index the private constructor casts. For example,
        // tv_introduce_institute goes to slot 8, which becomes the TextView passed as
        // tvIntroduceInstitute. Changing one side without the other breaks the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_introduce_institute, 8);
        sViewsWithIds.put(R.id.ib_expand_collapse_toggle, 9);
        sViewsWithIds.put(R.id.tv_live_more, 10);
        sViewsWithIds.put(R.id.iv_no_live_recent, 11);
        sViewsWithIds.put(R.id.rcv_living_recent, 12);
        sViewsWithIds.put(R.id.tv_record_more, 13);
        sViewsWithIds.put(R.id.iv_no_record_hot, 14);
        sViewsWithIds.put(R.id.rcv_record_hot, 15);
        sViewsWithIds.put(R.id.tv_tea_more, 16);
        sViewsWithIds.put(R.id.iv_no_teacher, 17);
        sViewsWithIds.put(R.id.rcv_teacher, 18);
        sViewsWithIds.put(R.id.rcv_comment_stu, 19);
    }

    public ActivityMyInstituteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of 20 entries, indices 0 to 19, using
        // the tags and the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityMyInstituteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero tracked local fields, which matches onFieldChange returning false: nothing here
        // observes fields inside the variables.
        super(bindingComponent, root, 0
            , (ExpandableTextLayout) bindings[6]
            , (ImageButton) bindings[9]
            , (ImageView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[17]
            , (NoScrollRecyclerView) bindings[19]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[15]
            , (RecyclerView) bindings[18]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[16]
        );
        // Clears the tag that mapBindings used to find this view, now that the reference is held
        // directly.
        this.expandLayout.setTag(null);
        this.ivLogo.setTag(null);
        this.scrollView = (CustomScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.orgNameTv = (TextView) bindings[2];
        this.orgNameTv.setTag(null);
        this.courseCountTv = (TextView) bindings[3];
        this.courseCountTv.setTag(null);
        this.teacherCountTv = (TextView) bindings[4];
        this.teacherCountTv.setTag(null);
        this.avgScoreTv = (TextView) bindings[5];
        this.avgScoreTv.setTag(null);
        this.noCommentTv = (TextView) bindings[7];
        this.noCommentTv.setTag(null);
        // Stores this binding on the root so a later lookup from that view returns this same
        // instance.
        setRootTag(root);
        // Schedules the first full pass, so every view is filled even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 belongs to neither variable, but both masks 0x5 and 0x6 include it, so the next
            // pass runs every update block.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still pending, that is, until executeBindings has taken and
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 12 = data, 39 = noComment
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not accepted.
        boolean variableSet = true;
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
        // The field is written before the flag, so the pass triggered below reads the new value.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of bindable property 12, the same id setVariable maps to data.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setNoComment(boolean NoComment) {
        this.mNoComment = NoComment;
        synchronized(this) {
            // For example, after only this call the flags are 0x2. That passes the 0x6 check and
            // fails the 0x5 check, so only noCommentTv is refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A setter called during this pass
            // sets fresh bits and schedules another pass instead of losing its change.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataOrgName = null;
        java.lang.String dataOrgLogo = null;
        java.lang.String bindingUtilsFloat2StrDataOrgAvgScore = null;
        java.lang.String bindingUtilsIntStrDataOrgTeacherCount = null;
        java.lang.String bindingUtilsIntStrDataOrgCourseCount = null;
        float dataOrgAvgScore = 0f;
        java.lang.String dataDescription = null;
        int dataOrgTeacherCount = 0;
        int dataOrgCourseCount = 0;
        com.evveno.coschoolbase.vo.InstituteDetailVo data = mData;
        boolean noComment = mNoComment;
        // With null data, the strings stay null and the numbers stay zero. The count and score
        // views then show float2Str(0f) and int2Str(0), and the name and description are set to
        // null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (data != null) {
                dataOrgName = data.getOrgName();
                dataOrgAvgScore = data.getOrgAvgScore();
                dataOrgLogo = data.getOrgLogo();
                dataDescription = data.getDescription();
                dataOrgTeacherCount = data.getOrgTeacherCount();
                dataOrgCourseCount = data.getOrgCourseCount();
            }
            bindingUtilsFloat2StrDataOrgAvgScore = BindingUtils.float2Str(dataOrgAvgScore);
            bindingUtilsIntStrDataOrgTeacherCount = BindingUtils.int2Str(dataOrgTeacherCount);
            bindingUtilsIntStrDataOrgCourseCount = BindingUtils.int2Str(dataOrgCourseCount);
        }
        // Same mask as the block above: values are computed first and applied here. For example,
        // flags 0x1 from setData give 0x1 & 0x5 = 1, so all six data views are refreshed.
        if ((dirtyFlags & 0x5L) != 0) {
            this.expandLayout.setText(dataDescription);
            // Passes a default institute drawable and the radius_img dimension read from the
            // view's resources along with the logo string.
            ImageUtils.loadImage(this.ivLogo, dataOrgLogo, getDrawableFromResource(this.ivLogo, R.drawable.ic_default_institute), this.ivLogo.getResources().getDimension(R.dimen.radius_img));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orgNameTv, dataOrgName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseCountTv, bindingUtilsIntStrDataOrgCourseCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.teacherCountTv, bindingUtilsIntStrDataOrgTeacherCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.avgScoreTv, bindingUtilsFloat2StrDataOrgAvgScore);
        }
        // Runs only when noComment changed or everything was invalidated. A data-only change
        // leaves noCommentTv as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.showHide(this.noCommentTv, noComment);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed local fields whose changes could require a
        // rebind.
        return false;
    }
}
