/*
 * Binds a CourseVo to the org live item: cover image, course name, a start-to-end time text and an
 * ongoing badge. setCourse and invalidateAll set dirty bits under the object lock and request a
 * rebind. executeBindings takes and clears those bits, reads each course property once and writes
 * all four views together. Unlike the grid item, the date line here is always the time range,
 * whatever the live flag.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolbase.vo.CourseVo;
import com.evveno.coschoolmobile.R;

public class ItemCourseOrgLiveBindingImpl extends ItemCourseOrgLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 5 is found by this id. The root and slots 1 to 4 come from layout binding tags, and
        // the constructor clears those tags.
        sViewsWithIds.put(R.id.tv_combination, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemCourseOrgLiveBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCourseOrgLiveBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evveno.coschoolbase.widget.AspectRatioImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.courseAlbumIv.setTag(null);
        this.courseNameTv.setTag(null);
        this.dateTv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ongoingTv.setTag(null);
        setRootTag(root);
        // Runs last so that every view is assigned before the first full bind is queued. That bind
        // uses a null course until setCourse is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind and overwrites whatever bits are pending, including the
                // initial all-ones value.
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
        // Only id 8 sets the course. Any other id returns false and leaves state untouched.
        if (8 == variableId) {
            setCourse((com.evveno.coschoolbase.vo.CourseVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourse(@Nullable CourseVo Course) {
        this.mCourse = Course;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified before the rebind request, and the views change later in
        // executeBindings, not during this call.
        notifyPropertyChanged(8);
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
            // A setCourse that races with this swap sets a new bit and triggers its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date courseEndTime = null;
        java.lang.String courseCourseName = null;
        com.evveno.coschoolbase.vo.CourseVo course = mCourse;
        boolean courseOn = false;
        java.util.Date courseStartTime = null;
        java.lang.String courseAttachUrl = null;
        java.lang.String courseDateTvTimeString = null;

        // 0x3 covers a course change or a full rebind. With a null course, start2End receives two
        // null dates.
        if ((dirtyFlags & 0x3L) != 0) {



                if (course != null) {
                    // read course.endTime
                    courseEndTime = course.getEndTime();
                    // read course.courseName
                    courseCourseName = course.getCourseName();
                    // read course.on
                    courseOn = course.isOn();
                    // read course.startTime
                    courseStartTime = course.getStartTime();
                    // read course.attachUrl
                    courseAttachUrl = course.getAttachUrl();
                }

                courseDateTvTimeString = com.evveno.coschoolbase.domain.binding.BindingUtils.start2End(courseStartTime, courseEndTime);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image falls back to ph_course and is rounded by course_album_radius, and
            // showHide drives ongoingTv from course.on. tvCombination is never written.
            com.evveno.coschoolbase.util.ImageUtils.loadImage(this.courseAlbumIv, courseAttachUrl, getDrawableFromResource(this.courseAlbumIv, R.drawable.ph_course), this.courseAlbumIv.getResources().getDimension(R.dimen.course_album_radius));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseNameTv, courseCourseName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateTv, courseDateTvTimeString);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.ongoingTv, courseOn);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
