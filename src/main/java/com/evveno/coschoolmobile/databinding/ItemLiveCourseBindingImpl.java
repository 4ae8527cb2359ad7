/*
 * Implements the live-course item binding. It maps the inflated views into seven slots and records
 * pending changes in a dirty bit mask. On each rebind, it loads the course image and fills the
 * name and date texts from the current CourseVo. setCourse and invalidateAll each set a bit and
 * request a rebind. executeBindings takes and clears the mask under the object lock, then reads
 * the course and pushes the values to the views.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolbase.vo.CourseVo;
import com.evveno.coschoolmobile.R;

public class ItemLiveCourseBindingImpl extends ItemLiveCourseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 6 are views found by id. Slots 0 to 3 (root, album image, name and date) are not
     * listed and are the views whose tags the constructor clears. That makes seven slots in all,
     * the size passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_combination, 4);
        sViewsWithIds.put(R.id.ongoing_tv, 5);
        sViewsWithIds.put(R.id.iv_living, 6);
    }
    /**
     * The root RelativeLayout has no public field in the parent class, so this class keeps its own
     * reference to clear its tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemLiveCourseBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemLiveCourseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast has to match its slot number. A differently typed view at that slot fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the marker tags that mapBindings used to find the tag-bound views.
        this.courseAlbumIv.setTag(null);
        this.courseNameTv.setTag(null);
        this.dateTv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first rebind, so the image and texts are set even if setCourse is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, because executeBindings checks the combined mask 0x3.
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
        // Only variable id 8 is handled. Any other id returns false, meaning the layout has no
        // such variable.
        if (8 == variableId) {
            setCourse((CourseVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourse(@Nullable CourseVo Course) {
        // Stored before the flag is set, so the scheduled rebind sees this value.
        this.mCourse = Course;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (count 0), so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setCourse that lands after this line
            // sets a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evveno.coschoolbase.vo.CourseVo courseValue = mCourse;
        java.lang.String courseCurrentCourseCourseAttachUrl = null;
        java.util.Date courseCurrentCourseEndTime = null;
        java.util.Date courseCurrentCourseStartTime = null;
        java.lang.String courseCurrentCourseCourseName = null;
        java.lang.String courseCurrentCourseTime = null;

        // Example: after construction the mask is 0x2, and 0x2 & 0x3 is non-zero. If course is
        // null, the url, name and both dates stay null, and the image and both texts are set from
        // those nulls.
        if ((dirtyFlags & 0x3L) != 0) {



                if(courseValue != null) {
                    // read course.endTime
                    courseCurrentCourseEndTime = courseValue.getEndTime();
                    // read course.courseName
                    courseCurrentCourseCourseName = courseValue.getCourseName();
                    // read course.startTime
                    courseCurrentCourseStartTime = courseValue.getStartTime();
                    // read course.attachUrl
                    courseCurrentCourseCourseAttachUrl = courseValue.getAttachUrl();
                }


                // read BindingUtils.start2End(course.startTime, course.endTime)
                courseCurrentCourseTime = com.evveno.coschoolbase.domain.binding.BindingUtils.start2End(courseCurrentCourseStartTime, courseCurrentCourseEndTime);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The placeholder drawable and corner radius are read from resources on every rebind,
            // not cached.
            com.evveno.coschoolbase.util.ImageUtils.loadImage(this.courseAlbumIv, courseCurrentCourseCourseAttachUrl, getDrawableFromResource(courseAlbumIv, R.drawable.ph_course), courseAlbumIv.getResources().getDimension(R.dimen.course_album_radius));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseNameTv, courseCurrentCourseCourseName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateTv, courseCurrentCourseTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): course
        flag 1 (0x2L): null
    flag mapping end*/
}
