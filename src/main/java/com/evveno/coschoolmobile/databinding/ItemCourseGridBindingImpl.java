/*
 * Binds one CourseVo to a course grid item: cover image, course name, an ongoing badge and a date
 * line. setCourse and invalidateAll set bits in mDirtyFlags under the object's lock and ask for a
 * rebind. executeBindings later takes and clears those bits, reads the course once and writes
 * every view. The date line depends on the live flag: a live course shows its start-to-end time
 * text, and any other course shows a learner count.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolbase.vo.CourseVo;
import com.evveno.coschoolmobile.R;

public class ItemCourseGridBindingImpl extends ItemCourseGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 5 of the bindings array is found by this view id. The root and slots 1 to 4 are
        // located by their layout binding tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_combination, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemCourseGridBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for six slots, the root plus five child views, and hands them to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCourseGridBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // The root is tagged with this binding before invalidateAll queues the first full bind.
        // Until setCourse is called, that bind works from a null course.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything. It replaces any pending bits, including the initial
                // all-ones value of mDirtyFlags.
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
        // 8 is the only variable id accepted, and setCourse passes the same id to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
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
            // Flags are read and cleared in one locked step. A setCourse that races with this pass
            // sets a fresh bit and gets another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String courseCourseName = null;
        com.evveno.coschoolbase.vo.CourseVo course = mCourse;
        boolean courseOn = false;
        java.lang.String courseAttachUrl = null;
        boolean courseLive = false;
        java.lang.String dateTvJavaLangStringNPeopleLearningCourseCourseRegister = null;
        java.lang.String courseDateTvTimeStringCourseDateTvJavaLangStringNPeopleLearningCourseCourseRegister = null;

        // 0x3 matches a course change (0x1) or a full rebind (0x2). With a null course the
        // defaults stand: null name and URL, and on and live both false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (course != null) {
                    // read course.courseName
                    courseCourseName = course.getCourseName();
                    // read course.on
                    courseOn = course.isOn();
                    // read course.live
                    courseLive = course.isLive();
                    // read course.attachUrl
                    courseAttachUrl = course.getAttachUrl();
                }
            // 0x8 (live) and 0x4 (not live) are set only in the local copy. They choose which date
            // text is built below and never reach mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                // live courses show their time range, others the learner count
                if(courseLive) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                java.util.Date courseEndTime = null;
                java.util.Date courseStartTime = null;
                if (course != null) {
                    // read course.endTime
                    courseEndTime = course.getEndTime();
                    // read course.startTime
                    courseStartTime = course.getStartTime();
                }

                courseDateTvTimeStringCourseDateTvJavaLangStringNPeopleLearningCourseCourseRegister = com.evveno.coschoolbase.domain.binding.BindingUtils.start2End(courseStartTime, courseEndTime);
        }
        if ((dirtyFlags & 0x4L) != 0) {

                int courseCourseRegister = 0;
                if (course != null) {
                    // read course.courseRegister
                    courseCourseRegister = course.getCourseRegister();
                }

                // Fills n_people_learning with the registration count. For example, 12
                // registrations give that string with 12, and a null course gives 0.
                dateTvJavaLangStringNPeopleLearningCourseCourseRegister = dateTv.getResources().getString(R.string.n_people_learning, courseCourseRegister);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // Only the branch whose bit was set has been computed, and courseLive selects
                // exactly that branch. The other branch's null string is never shown.
                courseDateTvTimeStringCourseDateTvJavaLangStringNPeopleLearningCourseCourseRegister = ((courseLive) ? (courseDateTvTimeStringCourseDateTvJavaLangStringNPeopleLearningCourseCourseRegister) : (dateTvJavaLangStringNPeopleLearningCourseCourseRegister));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image falls back to ph_course and is rounded by course_album_radius, and
            // showHide drives ongoingTv from course.on. tvCombination is never written here.
            com.evveno.coschoolbase.util.ImageUtils.loadImage(this.courseAlbumIv, courseAttachUrl, getDrawableFromResource(this.courseAlbumIv, R.drawable.ph_course), this.courseAlbumIv.getResources().getDimension(R.dimen.course_album_radius));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseNameTv, courseCourseName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateTv, courseDateTvTimeStringCourseDateTvJavaLangStringNPeopleLearningCourseCourseRegister);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.ongoingTv, courseOn);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
