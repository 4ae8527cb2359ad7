/*
 * Binds the search screen's views and turns two variables, an integer state and an isSearching
 * flag, into showHide calls on four views. Each setter stores its value, sets its own dirty bit
 * under the object's lock, notifies observers and requests a rebind. executeBindings then takes a
 * snapshot of the bits, clears them, and updates only the views whose bit or the invalidate-all
 * bit is set. The constructor maps the inflated views into an array, casts them into the
 * superclass fields, clears the tags and calls invalidateAll so the first pass applies everything.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id take fixed slots 5 to 9. Slot 0 is the root. Slots 1 to 4 are the
        // views whose tags the constructor clears and that executeBindings passes to showHide.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_title_rl, 5);
        sViewsWithIds.put(R.id.keywords_et, 6);
        sViewsWithIds.put(R.id.cancel_tv, 7);
        sViewsWithIds.put(R.id.clean_input_ib, 8);
        sViewsWithIds.put(R.id.container_fl, 9);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 10 covers slots 0 to 9: the root plus the nine views handed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // These views were located through their layout tags, so the tags are reset to null once
        // mapping is done.
        this.coursesRv.setTag(null);
        this.emptyIv.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rv.setTag(null);
        this.searchingTv.setTag(null);
        setRootTag(root);
        // With this call, the first executeBindings applies both variables even if neither setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, and it matches both masks in executeBindings (0x5 and 0x6),
                // so every showHide call runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones that setState and setIsSearching pass to
        // notifyPropertyChanged, and any other id returns false. The casts unbox, so a null
        // variable throws NullPointerException.
        if (61 == variableId) {
            setState((int) variable);
        }
        else if (31 == variableId) {
            setIsSearching((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(int State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setIsSearching(boolean IsSearching) {
        this.mIsSearching = IsSearching;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: with state 1 only coursesRvIsSearch is true, so coursesRv gets true while
        // emptyIv and rv get false. A state outside 0 to 2 gives false to all three.
        int state = mState;
        boolean coursesRvIsSearch = false;
        boolean rvIsSearch = false;
        boolean isSearching = mIsSearching;
        boolean coursesRvIsEmptyAndResult = false;

        if ((dirtyFlags & 0x5L) != 0) {

                // read state == 0
                rvIsSearch = (state) == (0);
                // read state == 1
                coursesRvIsSearch = (state) == (1);
                // read state == 2
                coursesRvIsEmptyAndResult = (state) == (2);
        }

        if ((dirtyFlags & 0x5L) != 0) {

            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.coursesRv, coursesRvIsSearch);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.emptyIv, coursesRvIsEmptyAndResult);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.rv, rvIsSearch);
        }
        // This runs when isSearching changed (0x2) or after invalidateAll (0x4), independent of
        // state.
        if ((dirtyFlags & 0x6L) != 0) {

            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.searchingTv, isSearching);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): isSearching
        flag 2 (0x4L): null
    flag mapping end*/
}
