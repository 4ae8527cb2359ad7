/*
 * Binds one live-recent course item: a LinearLayout root, an image view and two text views filled
 * from a LiveRecentCourseVo. Calling setLiveRecent, or setVariable with id 32, stores the value,
 * sets dirty bit 0x1 and asks for a rebind. The constructor's invalidateAll sets bit 0x2.
 * executeBindings later takes and clears the bits under the object lock, then pushes the course's
 * cover URL, name and start time into the three views. No observable fields are tracked, so a
 * later change inside the same LiveRecentCourseVo shows only after setLiveRecent or invalidateAll
 * is called again.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolbase.vo.LiveRecentCourseVo;
import com.evveno.coschoolmobile.R;

/**
 * Databinding implementation of {@link ItemLiveRecentBinding}.
 */
public class ItemLiveRecentBindingImpl extends ItemLiveRecentBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views that have only
     * an id, so mapBindings finds all four views, at indices 0 to 3, through their binding tags.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemLiveRecentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: the root at index 0 plus the image and the two
        // texts at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLiveRecentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is registered; index 1 goes to the
        // image and indices 2 and 3 to the name and time texts, in the order the superclass
        // constructor expects.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view's tag is cleared once the view has been found through it.
        this.ivImg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting value of mDirtyFlags with 0x2, so the first binding
        // pass still writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id leaves the binding unchanged and returns false; a value that is not a
        // LiveRecentCourseVo makes the cast throw ClassCastException.
        if (32 == variableId) {
            setLiveRecent((LiveRecentCourseVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveRecent(@Nullable LiveRecentCourseVo LiveRecent) {
        // The field is written before the flag is raised, so the pass started by requestRebind
        // reads the new value.
        this.mLiveRecent = LiveRecent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setter that runs during
            // binding raises fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String liveRecentStartTime = null;
        LiveRecentCourseVo liveRecent = mLiveRecent;
        java.lang.String liveRecentAttachUrl = null;
        java.lang.String liveRecentCourseName = null;

        // Mask 0x3 covers both a new liveRecent (0x1) and a full invalidation (0x2); after the
        // constructor the flags are 0x2, and 0x2 & 0x3 is nonzero, so the views are written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null liveRecent all three values stay null and are still passed to the
                // views below.
                if (liveRecent != null) {
                    // read liveRecent.courseName
                    liveRecentCourseName = liveRecent.getCourseName();
                    // read liveRecent.startTime
                    liveRecentStartTime = liveRecent.getStartTime();
                    // read liveRecent.attachUrl
                    liveRecentAttachUrl = liveRecent.getAttachUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image is loaded with ph_course as the placeholder and institute_icon_radius,
            // read in pixels, as the corner radius.
            com.evveno.coschoolbase.util.ImageUtils.loadImage(this.ivImg, liveRecentAttachUrl, getDrawableFromResource(this.ivImg, R.drawable.ph_course), this.ivImg.getResources().getDimension(R.dimen.institute_icon_radius));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, liveRecentCourseName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, liveRecentStartTime);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever marks this binding dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveRecent
        flag 1 (0x2L): null
    flag mapping end*/
}
