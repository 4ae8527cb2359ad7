/*
 * mapBindings walks the inflated item once to fill six slots. The private constructor passes four
 * text views to the parent and keeps the root and the album image here, and executeBindings pushes
 * the course name and album url into them. setCourse, and setVariable with id 8, raise flag 0x1
 * and request a rebind; invalidateAll raises 0x2. Either flag passes the 0x3 mask, so either one
 * reloads the name and image from the course held at that moment. The course is never registered
 * for observation, so later edits to its fields appear only after another setCourse or
 * invalidateAll.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolbase.vo.CourseVo;
import com.evveno.coschoolmobile.R;

/**
 * Binds one CourseVo to a replay list item: the album image and the course name. ReplayVhr sets
 * the other texts itself.
 */
public class ItemReplayBindingImpl extends ItemReplayBinding {

    /**
     * There are no included layouts, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These three have ids but no bound expression, so they are mapped by id into slots 3 to
        // 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_combination, 3);
        sViewsWithIds.put(R.id.ongoing_tv, 4);
        sViewsWithIds.put(R.id.learning_count_tv, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1, the album image, is found by its binding tag because it has an image expression.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ItemReplayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the album image, the course name and the three id-mapped text
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemReplayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the superclass parameters: 2 name, 5 count, 4 ongoing, 3
        // combination.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The course name view has an expression and was found by its binding tag, which is
        // cleared here.
        this.courseNameTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which with no course yet sets a null name and calls loadImage
        // with a null url.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag; executeBindings tests it together with the course
                // flag through the mask 0x3.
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
        // 8 is the numeric id of the course variable; an argument of another type throws
        // ClassCastException at this cast.
        if (8 == variableId) {
            setCourse((com.evveno.coschoolbase.vo.CourseVo) variable);
        }
        else {
            // Any other id leaves the binding untouched and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourse(@Nullable CourseVo Course) {
        // No updateRegistration call is made here, unlike ItemPlatformBindingImpl.setPlatform, so
        // changes inside the course trigger no rebind.
        this.mCourse = Course;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 8 on this binding; the views are updated by the rebind
        // that follows.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observed object can report a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a setCourse during this pass sets
            // a fresh flag for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String courseCourseName = null;
        // Read once, so the name and the url both come from the same course.
        com.evveno.coschoolbase.vo.CourseVo course = mCourse;
        java.lang.String courseAttachUrl = null;

        // Example: after setCourse the flags are 0x1, 0x1 & 0x3 is nonzero, and both getters run
        // when the course is not null.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null course leaves both the name and the url null.
                if (course != null) {
                    // read course.courseName
                    courseCourseName = course.getCourseName();
                    // read course.attachUrl
                    courseAttachUrl = course.getAttachUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null name leaves the text view empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseNameTv, courseCourseName);
            // Passes the album url, the ph_course drawable and the course_album_radius dimension,
            // which getDimension returns in pixels.
            com.evveno.coschoolbase.util.ImageUtils.loadImage(this.mboundView1, courseAttachUrl, getDrawableFromResource(this.mboundView1, R.drawable.ph_course), this.mboundView1.getResources().getDimension(R.dimen.course_album_radius));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): course
        flag 1 (0x2L): null
    flag mapping end*/
}
