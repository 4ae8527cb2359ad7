/*
 * Keeps the courses screen's views in step with five state values. Each setter stores its value
 * and sets one bit in mDirtyFlags under the object's lock. It then sends a property-change notice
 * and asks for a rebind. executeBindings later takes and clears the bits and updates only the
 * views that depend on the bits it found. setVariable routes numeric variable ids to the same
 * setters. Bit 0x20 means a full refresh: the constructor sets it through invalidateAll, and every
 * update block tests it, so the first pass applies every binding.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class ActivityCoursesBindingImpl extends ActivityCoursesBinding  {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 14–26 of the bindings array. Slots 0–13 are the views whose
     * tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 14);
        sViewsWithIds.put(R.id.dv1, 15);
        sViewsWithIds.put(R.id.class_level_rv, 16);
        sViewsWithIds.put(R.id.grade_rv, 17);
        sViewsWithIds.put(R.id.subject_rv, 18);
        sViewsWithIds.put(R.id.sort_by_default_rb, 19);
        sViewsWithIds.put(R.id.sort_by_time, 20);
        sViewsWithIds.put(R.id.sort_by_heat_rb, 21);
        sViewsWithIds.put(R.id.sort_by_rate_rb, 22);
        sViewsWithIds.put(R.id.state_all_rb, 23);
        sViewsWithIds.put(R.id.state_not_started_rb, 24);
        sViewsWithIds.put(R.id.state_ongoing_rb, 25);
        sViewsWithIds.put(R.id.state_finished_rb, 26);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityCoursesBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the length of the bindings array, one slot for each view from 0 to 26. It must
        // equal the highest slot used below plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Passes each slot to the parent constructor in its parameter order; for example, slot 16
     * becomes classLevelRv and slot 1 becomes typeFl. The 0 is the count of observed local fields,
     * which is why onFieldChange has nothing to handle.
     */
    private ActivityCoursesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[16]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[17]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[8]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.CheckedTextView) bindings[4]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.CheckedTextView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[18]
            , (com.evveno.coschoolmobile.widget.TitleView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.CheckedTextView) bindings[2]
            );
        // Clears the tags of the views in slots 0–13 once they have been mapped.
        this.cover.setTag(null);
        this.emptyIv.setTag(null);
        this.itemsRv.setTag(null);
        // Slot 0 is the root ConstraintLayout, kept privately rather than as a public field.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.sortFilterRg.setTag(null);
        this.sortFl.setTag(null);
        this.sortTv.setTag(null);
        this.stateFilterRg.setTag(null);
        this.stateFl.setTag(null);
        this.stateTv.setTag(null);
        this.typeFilterLl.setTag(null);
        this.typeFl.setTag(null);
        this.typeTv.setTag(null);
        setRootTag(root);
        // Schedules the first full pass. The flags start as all ones and are narrowed here to
        // 0x20, and until the pass runs hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * Assigns the flags instead of ORing them, so earlier per-variable bits are dropped. 0x20
     * alone still makes every block in executeBindings run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll call until executeBindings takes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The cast unboxes the value, so a null or a value of the wrong type for that id throws. An
     * unknown id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setNeedFilter((boolean) variable);
        }
        else if (55 == variableId) {
            setShowFilter((int) variable);
        }
        else if (24 == variableId) {
            setIsEmpty((boolean) variable);
        }
        else if (33 == variableId) {
            setLoading((boolean) variable);
        }
        else if (57 == variableId) {
            setShowState((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter sets only its own bit, here 0x1. The next pass therefore reruns only the blocks
     * whose masks contain it, which for needFilter are 0x21 and 0x31.
     */
    @Override
    public void setNeedFilter(boolean NeedFilter) {
        this.mNeedFilter = NeedFilter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setShowFilter(int ShowFilter) {
        this.mShowFilter = ShowFilter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setIsEmpty(boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setShowState(boolean ShowState) {
        this.mShowState = ShowState;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * No observable fields are bound, so a field change never leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // sets its bit again and schedules another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All five fields are read on every pass, but each one is used only in the blocks whose
        // mask matched.
        boolean needFilter = mNeedFilter;
        int showFilter = mShowFilter;
        boolean isEmpty = mIsEmpty;
        boolean loading = mLoading;
        boolean showState = mShowState;
        boolean showFilterInt1 = false;
        boolean showFilterInt2 = false;
        boolean showFilterInt3 = false;
        boolean notIsEmpty = false;
        boolean stateFlVisible = false;

        // Mask 0x22 means showFilter changed or a full refresh. At most one of the three
        // comparisons is true. For example, showFilter 2 opens only the sort group and checks
        // sortTv, while 1 shows the type panel and the cover.
        if ((dirtyFlags & 0x22L) != 0) {
                // read showFilter == 3
                showFilterInt3 = (showFilter) == (3);
                // read showFilter == 1
                showFilterInt1 = (showFilter) == (1);
                // read showFilter == 2
                showFilterInt2 = (showFilter) == (2);
        }
        if ((dirtyFlags & 0x24L) != 0) {
                // read !isEmpty
                notIsEmpty = !isEmpty;
        }
        // Mask 0x31 covers needFilter, showState and a full refresh because the state frame
        // depends on both values. When showState is true but needFilter is false, the frame is
        // still hidden.
        if ((dirtyFlags & 0x31L) != 0) {
                if(showState) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // read showState ? needFilter : false
                stateFlVisible = showState ? needFilter : false;
        }
        // For each panel, the group's visibility and its header's checked state come from the same
        // boolean, so they cannot disagree.
        if ((dirtyFlags & 0x22L) != 0) {
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.cover, showFilterInt1);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.sortFilterRg, showFilterInt2);
            this.sortTv.setChecked(showFilterInt2);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.stateFilterRg, showFilterInt3);
            this.stateTv.setChecked(showFilterInt3);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.typeFilterLl, showFilterInt1);
            this.typeTv.setChecked(showFilterInt1);
        }
        // The empty text and the item list are complementary: isEmpty true shows emptyIv and hides
        // itemsRv.
        if ((dirtyFlags & 0x24L) != 0) {
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.emptyIv, isEmpty);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.itemsRv, notIsEmpty);
        }
        // Runs only on a full refresh, because no setter sets 0x20. The gap dimension is read from
        // resources at that moment.
        if ((dirtyFlags & 0x20L) != 0) {
            com.evveno.coschoolbase.domain.binding.BindingAdapters.addGapHeight(this.itemsRv, this.itemsRv.getResources().getDimension(R.dimen.gap_height));
        }
        // Mask 0x28 means loading changed or a full refresh; the refresh spinner follows loading.
        if ((dirtyFlags & 0x28L) != 0) {
            com.evveno.coschoolbase.domain.binding.BindingAdapters.setRefreshing(this.refreshLayout, loading);
        }
        // needFilter shows or hides the sort and type headers together.
        if ((dirtyFlags & 0x21L) != 0) {
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.sortFl, needFilter);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.typeFl, needFilter);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.stateFl, stateFlVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): needFilter
        flag 1 (0x2L): showFilter
        flag 2 (0x4L): isEmpty
        flag 3 (0x8L): loading
        flag 4 (0x10L): showState
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
