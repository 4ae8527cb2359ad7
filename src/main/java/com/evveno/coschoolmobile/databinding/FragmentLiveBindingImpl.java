/*
 * Applies the three flags of the live list screen to its views. Each setter stores its value, sets
 * one dirty bit and requests a rebind. executeBindings later reads the bits and calls only the
 * BindingAdapters helpers whose inputs changed. Construction maps five tagged slots, clears their
 * tags and sets the full-rebind bit, so the first pass applies every view. Setters and rebinds
 * read and change the flag word under the lock.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * The empty text and the list show opposite each other; the button shows only with the empty
 * text and showBtn.
 */
public class FragmentLiveBindingImpl extends FragmentLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view with an id also carries an expression, so none is mapped by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentLiveBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and four views, all located by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 1 refresh layout, 2 list, 3 empty text, 4 button.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[1]
            );
        // Clears each mapped view's binding tag once mapping has used it.
        this.emptyBtn.setTag(null);
        this.emptyIv.setTag(null);
        this.itemsRv.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. Every mask in executeBindings includes it, so the
                // next pass updates all four views.
                mDirtyFlags = 0x8L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged. The cast unboxes, so
        // a null or non-Boolean value throws.
        if (53 == variableId) {
            setShowBtn((boolean) variable);
        }
        else if (24 == variableId) {
            setIsEmpty((boolean) variable);
        }
        else if (33 == variableId) {
            setLoading((boolean) variable);
        }
        else {
            // Unknown ids report false, so the caller can tell that nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowBtn(boolean ShowBtn) {
        // The field is written before the lock and the bit is set inside it. The value is read
        // again only in executeBindings.
        this.mShowBtn = ShowBtn;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 53, then schedules executeBindings.
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setIsEmpty(boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            // Bit 0x2 is isEmpty, which feeds the empty text, the list and the button.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            // Bit 0x4 is loading, which feeds only the refresh layout.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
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
            // Takes a snapshot and clears the flags under the lock. A setter that runs after this
            // sets its bit again for the next pass.
            mDirtyFlags = 0;
        }
        boolean showBtn = mShowBtn;
        boolean isEmpty = mIsEmpty;
        boolean loading = mLoading;
        boolean notIsEmpty = false;
        boolean showBtnIsEmptyBooleanFalse = false;

        // Mask 0xa is isEmpty plus the full-rebind bit. For example, after setLoading alone the
        // flags are 0x4, and 0x4 & 0xa is 0, so this step is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
                // read !isEmpty
                notIsEmpty = !isEmpty;
        }
        // Mask 0xb adds showBtn. If showBtn is true and isEmpty is false, the result is false; it
        // is true only when both are true.
        if ((dirtyFlags & 0xbL) != 0) {
                // read showBtn ? isEmpty : false
                showBtnIsEmptyBooleanFalse = showBtn ? isEmpty : false;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Runs when showBtn, isEmpty or the full-rebind bit is set.
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.emptyBtn, showBtnIsEmptyBooleanFalse);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The empty text gets isEmpty and the list gets its negation, so exactly one of the
            // two receives true.
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.emptyIv, isEmpty);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.itemsRv, notIsEmpty);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Mask 0xc covers loading or a full rebind. For example, flags of 0x4 reach only this
            // call.
            com.evveno.coschoolbase.domain.binding.BindingAdapters.setRefreshing(this.refreshLayout, loading);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showBtn
        flag 1 (0x2L): isEmpty
        flag 2 (0x4L): loading
        flag 3 (0x8L): null
    flag mapping end*/
}
