/*
 * Concrete binding for the document preview layout: it copies views from the inflated tree into
 * the base fields and applies one expression, showing the cache button only while isLocal is
 * false. All work goes through mDirtyFlags. setIsLocal and invalidateAll set bits and request a
 * rebind. executeBindings then takes the bits and clears them under the lock before it calls
 * BindingAdapters.showHide. The constructor ends with invalidateAll, so the first pass runs even
 * if isLocal is never set.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class ActivityDocumentPreviewBindingImpl extends ActivityDocumentPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 (root) and
        // slot 1 (cache button) have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.pdfView, 3);
        sViewsWithIds.put(R.id.sys_bar_bg, 4);
        sViewsWithIds.put(R.id.title_rl, 5);
        sViewsWithIds.put(R.id.start_space, 6);
        sViewsWithIds.put(R.id.back_iv, 7);
        sViewsWithIds.put(R.id.end_space, 8);
        sViewsWithIds.put(R.id.title_tv, 9);
        sViewsWithIds.put(R.id.ctrl_ll, 10);
        sViewsWithIds.put(R.id.previous_ib, 11);
        sViewsWithIds.put(R.id.page_tv, 12);
        sViewsWithIds.put(R.id.next_ib, 13);
        sViewsWithIds.put(R.id.bottom_space, 14);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityDocumentPreviewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size, covering slots 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityDocumentPreviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must read the slot the map above assigns, e.g. back_iv is put at 7 and read
        // from bindings[7]. A mismatch would bind the wrong view or throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[14]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Space) bindings[8]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.github.barteksc.pdfviewer.PDFView) bindings[3]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.Space) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (com.evveno.coschoolbase.widget.HackyViewPager) bindings[2]
            );
        // Tags on the bound views are cleared after lookup, leaving them free for other use.
        this.cacheIb.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2). The 0x3 mask in executeBindings treats this as "rebind
                // everything", and the all-ones start value is dropped.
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
        // 29 is the isLocal property id, the same id passed to notifyPropertyChanged. Any other id
        // returns false. A null variable fails when unboxed to boolean.
        if (29 == variableId) {
            setIsLocal((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLocal(boolean IsLocal) {
        // The field is written before the dirty bit is set, so the rebind it triggers reads the
        // new value.
        this.mIsLocal = IsLocal;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding has no observable fields, so change notifications are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared inside the lock. A setter that runs during this pass
            // sets a fresh bit and schedules another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        boolean isLocal = mIsLocal;
        boolean isLocalBoolean = false;

        // Example: isLocal true gives false and hides cacheIb; isLocal false gives true and shows
        // it.
        isLocalBoolean = !isLocal;

        // Bit 0 (isLocal changed) or bit 1 (full invalidation) applies the visibility. With
        // neither set, the button is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {
                com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.cacheIb, isLocalBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLocal
        flag 1 (0x2L): null
    flag mapping end*/
}
