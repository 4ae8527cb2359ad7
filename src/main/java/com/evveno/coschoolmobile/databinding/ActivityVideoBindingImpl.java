/*
 * Binds the activity_video layout. The constructor maps the view tree into a 15-slot array, hands
 * the views to the superclass and schedules a first binding pass. mDirtyFlags records what
 * changed: bit 0x1 when statusBarVisible is set and bit 0x2 from invalidateAll. executeBindings
 * takes and clears both bits under the lock. If either bit was set, it applies
 * BindingAdapters.showHide with the current statusBarVisible to the media control bar, the
 * system-bar background and the title bar. setVariable routes variable id 62 to the same setter.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import com.evveno.coschoolbase.domain.binding.BindingAdapters;
import com.evveno.coschoolbase.widget.IjkView;
import com.evveno.coschoolmobile.R;

public class ActivityVideoBindingImpl extends ActivityVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 3 (sysBarBg, titleBarRl,
     * llMediaControlBar) are not listed; those views are located through tags in the layout, which
     * is why the constructor clears their tags afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pv_video, 4);
        sViewsWithIds.put(R.id.back_iv, 5);
        sViewsWithIds.put(R.id.end_space, 6);
        sViewsWithIds.put(R.id.title_tv, 7);
        sViewsWithIds.put(R.id.cache_ib, 8);
        sViewsWithIds.put(R.id.bottom_view, 9);
        sViewsWithIds.put(R.id.ib_play, 10);
        sViewsWithIds.put(R.id.end_bottom_space, 11);
        sViewsWithIds.put(R.id.sb_video, 12);
        sViewsWithIds.put(R.id.tv_current, 13);
        sViewsWithIds.put(R.id.tv_end, 14);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * Constructor
     *
     * @param bindingComponent - bindingComponent
     * @param root             - root
     */
    public ActivityVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: index 0 for the root ConstraintLayout plus indexes 1 through 14
        // for the other views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (View) bindings[9]
                , (ImageButton) bindings[8]
                , (Space) bindings[11]
                , (Space) bindings[6]
                , (ImageButton) bindings[10]
                , (RelativeLayout) bindings[3]
                , (IjkView) bindings[4]
                , (SeekBar) bindings[12]
                , (View) bindings[1]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
        );
        // Clears the tags used to locate these views during mapping, so those tag values do not
        // remain on the views.
        this.llMediaControlBar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sysBarBg.setTag(null);
        this.titleBarRl.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view finds this
        // instance.
        setRootTag(root);
        // Schedules the first executeBindings, so showHide runs once with the initial false value
        // even if the setter is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough to force the visibility update, because executeBindings
                // tests the mask 0x3.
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
        // 62 is the same id the setter passes to notifyPropertyChanged; any other id returns false
        // to tell the caller the variable is not handled here.
        if (62 == variableId) {
            // The Object is cast and unboxed to boolean, so a null variable throws
            // NullPointerException.
            setStatusBarVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBarVisible(boolean StatusBarVisible) {
        // The field is written before the flag, and the flag is ORed in, so a pending 0x2 bit from
        // invalidateAll is kept.
        this.mStatusBarVisible = StatusBarVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of id 62 are told first; requestRebind then schedules one binding pass, and
        // several sets before that pass collapse into it.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable local fields (localFieldCount is 0), so no field change can mark
        // anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setter running during the pass sets a
            // fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Read after the flags are taken, so the pass uses the newest stored value.
        boolean dataStatusBarVisible = this.mStatusBarVisible;

        // Example: setStatusBarVisible(true) leaves flags 0x1, and 0x1 & 0x3 is nonzero, so all
        // three views get showHide(true). After invalidateAll, flags 0x2 also pass the test.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.showHide(this.llMediaControlBar, dataStatusBarVisible);
            BindingAdapters.showHide(this.sysBarBg, dataStatusBarVisible);
            BindingAdapters.showHide(this.titleBarRl, dataStatusBarVisible);
        }
    }
    /* flag mapping
        flag 0 (0x1L): statusBarVisible
        flag 1 (0x2L): null
    flag mapping end*/
}
