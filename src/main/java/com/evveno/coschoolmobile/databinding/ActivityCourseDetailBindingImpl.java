/*
 * Concrete binding for activity_course_detail. The constructor maps the view tree into 32 slots,
 * passes them to the parent, clears the tags of the four views in slots 0 to 3 and requests a
 * first bind. setData stores a CourseDetailVo and sets dirty bit 0x1, and invalidateAll sets bit
 * 0x2. When either bit is set, executeBindings reads the category path, course name and past and
 * total periods from the data and writes three TextViews. Flags are read and cleared under the
 * object's monitor, so setters and a running pass do not lose each other's updates.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolmobile.R;

public class ActivityCourseDetailBindingImpl extends ActivityCourseDetailBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 3 are absent from this id table. They hold the root and the three TextViews
        // with bound text, which are also the four views whose tags the constructor clears.
        sViewsWithIds.put(R.id.tv_class_type, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.ll_detail_top, 6);
        sViewsWithIds.put(R.id.iv_course_profile, 7);
        sViewsWithIds.put(R.id.tv_combination, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.tv_stu_count, 10);
        sViewsWithIds.put(R.id.tv_course_status, 11);
        sViewsWithIds.put(R.id.rl_mc, 12);
        sViewsWithIds.put(R.id.prv, 13);
        sViewsWithIds.put(R.id.tv_progress, 14);
        sViewsWithIds.put(R.id.iv_qxb, 15);
        sViewsWithIds.put(R.id.divider_area, 16);
        sViewsWithIds.put(R.id.tab_fragment, 17);
        sViewsWithIds.put(R.id.fragment_pagers, 18);
        sViewsWithIds.put(R.id.rl_title, 19);
        sViewsWithIds.put(R.id.iv_back_detail, 20);
        sViewsWithIds.put(R.id.tv_title, 21);
        sViewsWithIds.put(R.id.iv_share_detail, 22);
        sViewsWithIds.put(R.id.iv_restore_detail, 23);
        sViewsWithIds.put(R.id.tab_fragment_float, 24);
        sViewsWithIds.put(R.id.rl_botoom, 25);
        sViewsWithIds.put(R.id.rl_bottom_left, 26);
        sViewsWithIds.put(R.id.tv_free, 27);
        sViewsWithIds.put(R.id.tv_price, 28);
        sViewsWithIds.put(R.id.tv_original_price, 29);
        sViewsWithIds.put(R.id.tv_tag, 30);
        sViewsWithIds.put(R.id.tv_action, 31);
    }

    public ActivityCourseDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots: slots 0 to 3 plus the 28 ids listed above, covering slots 4 to 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityCourseDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast in the parent's parameter order. For example, bindings[16] is the
        // divider view, bindings[0] the SwipeRefreshLayout root, and bindings[1] the course-name
        // TextView.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[16]
            , (com.evveno.coschoolmobile.ui.course.ScrollViewPager) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (com.evveno.coschoolbase.widget.AspectRatioImageView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[6]
            , (com.evveno.coschoolmobile.newpackage.ui.ProgressView) bindings[13]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.evveno.coschoolmobile.widget.SlidingFloatScrollView) bindings[5]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[0]
            , (com.evveno.coschoolmobile.widget.SlimTabLayout) bindings[17]
            , (com.evveno.coschoolmobile.widget.SlimTabLayout) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the tags of the four views in slots 0 to 3.
        this.srv.setTag(null);
        this.tvCategory.setTag(null);
        this.tvCourseName.setTag(null);
        this.tvProgressDetail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind. executeBindings tests the mask 0x3L, so this
                // bit and the data bit trigger the same text update.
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
        // 12 is the binding id of the "data" variable
        if (12 == variableId) {
            setData((CourseDetailVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable CourseDetailVo Data) {
        this.mData = Data;
        synchronized(this) {
            // Ors the bit into the flags rather than assigning it, so a pending invalidateAll bit
            // is not dropped.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 12 first. requestRebind then schedules executeBindings
        // instead of running it here.
        notifyPropertyChanged(12);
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
        // These defaults take effect when data is null: both strings stay null, so the texts are
        // cleared, and the progress string is formatted with 0 and 0.
        java.lang.String dataCourseCategoryPathName = null;
        int dataTotalPeriod = 0;
        int dataPastPeriod = 0;
        java.lang.String progressDetailAndroidStringCourseProgressDataPastPeriodDataTotalPeriod = null;
        com.evveno.coschoolbase.vo.CourseDetailVo data = mData;
        java.lang.String dataCourseName = null;
        android.content.res.Resources progressDetailResources = null;

        // Example: after only setData the flags are 0x1, and 0x1 & 0x3 = 0x1, which is nonzero, so
        // the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.categoryPathName
                    dataCourseCategoryPathName = data.getCategoryPathName();
                    // read data.totalPeriod
                    dataTotalPeriod = data.getTotalPeriod();
                    // read data.pastPeriod
                    dataPastPeriod = data.getPastPeriod();
                    // read data.courseName
                    dataCourseName = data.getCourseName();
                }


                // read tvProgressDetail.getResources()
                progressDetailResources = tvProgressDetail.getResources();
                // read @string/course_progress
                progressDetailAndroidStringCourseProgressDataPastPeriodDataTotalPeriod = progressDetailResources.getString(R.string.course_progress, dataPastPeriod, dataTotalPeriod);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves a view untouched when the new text matches the
            // current one, which avoids redundant updates.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategory, dataCourseCategoryPathName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseName, dataCourseName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgressDetail, progressDetailAndroidStringCourseProgressDataPastPeriodDataTotalPeriod);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
