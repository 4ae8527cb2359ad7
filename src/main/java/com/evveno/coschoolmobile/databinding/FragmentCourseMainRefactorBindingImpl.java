/*
 * Concrete binding for the main course screen. One mapBindings call locates 18 views: sixteen go
 * to the base class, while the root LinearLayout and an unnamed TextView stay here. Two of the
 * four flags, isRecordEmpty and isLiveRecentEmpty, set their own dirty bit, notify listeners and
 * request a rebind; loading and isInstituteEmpty are only stored. The binding pass then toggles
 * each list against its companion view with opposite arguments, and it updates a pair only when
 * that pair's bit or the invalidate-all bit is set.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class FragmentCourseMainRefactorBindingImpl extends FragmentCourseMainRefactorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 17 are assigned by view id. Slots 0 to 4 are absent because those views are found
     * by tag, which is why the constructor clears their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.iv_search, 6);
        sViewsWithIds.put(R.id.refresh_layout, 7);
        sViewsWithIds.put(R.id.slide_view, 8);
        sViewsWithIds.put(R.id.rl_notice, 9);
        sViewsWithIds.put(R.id.iv_notice, 10);
        sViewsWithIds.put(R.id.tsv_notice, 11);
        sViewsWithIds.put(R.id.tv_notice, 12);
        sViewsWithIds.put(R.id.rl_live, 13);
        sViewsWithIds.put(R.id.more_live_tv, 14);
        sViewsWithIds.put(R.id.barrier, 15);
        sViewsWithIds.put(R.id.more_replay_rl, 16);
        sViewsWithIds.put(R.id.more_replay_tv, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentCourseMainRefactorBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCourseMainRefactorBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.Barrier) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.youth.banner.Banner) bindings[8]
            , (com.evveno.coschoolmobile.newpackage.ui.TextSwitchView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags of the views in slots 0 to 4, which marked them for binding during
        // mapping.
        this.liveRecentEmptyTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rcvLivingRecent.setTag(null);
        this.rcvRecordHot.setTag(null);
        setRootTag(root);
        // Runs after every view field is set, so the first pass can touch any of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is bit 4, the invalidate-all bit. Both masks in executeBindings include it,
                // so the first pass updates both list pairs.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 26, 33, 30 and 27 map to the four flags. A null value fails when the Boolean is
        // unboxed, and any other id returns false.
        if (26 == variableId) {
            setIsInstituteEmpty((Boolean) variable);
        }
        else if (33 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (30 == variableId) {
            setIsRecordEmpty((Boolean) variable);
        }
        else if (27 == variableId) {
            setIsLiveRecentEmpty((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsInstituteEmpty(boolean IsInstituteEmpty) {
        this.mIsInstituteEmpty = IsInstituteEmpty;
    }

    @Override
    public void setLoading(boolean Loading) {
        // Like setIsInstituteEmpty, this only stores the value; no view in this binding reads
        // loading.
        this.mLoading = Loading;
    }

    @Override
    public void setIsRecordEmpty(boolean IsRecordEmpty) {
        this.mIsRecordEmpty = IsRecordEmpty;
        synchronized(this) {
            // Sets bit 2 under the lock that executeBindings uses to take and clear the flags, so
            // the change is not lost if a pass is running.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setIsLiveRecentEmpty(boolean IsLiveRecentEmpty) {
        this.mIsLiveRecentEmpty = IsLiveRecentEmpty;
        synchronized(this) {
            // Bit 3 drives only the live-recent pair in executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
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
            // The snapshot and the reset happen together under the lock; the views are updated
            // outside it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isRecordEmpty = mIsRecordEmpty;
        boolean isLiveRecentEmpty = mIsLiveRecentEmpty;
        // 0x14 combines isRecordEmpty (0x4) and invalidate-all (0x10). Example:
        // setIsRecordEmpty(true) leaves the flags at 0x4, so 0x4 & 0x14 is nonzero and showHide
        // gets false for mboundView3 and true for rcvRecordHot. Meanwhile 0x4 & 0x18 is 0, so the
        // live pair is untouched.
        if ((dirtyFlags & 0x14L) != 0) {
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.mboundView3, !isRecordEmpty);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.rcvRecordHot, isRecordEmpty);
        }
        // 0x18 combines isLiveRecentEmpty (0x8) and invalidate-all. liveRecentEmptyTv and
        // rcvLivingRecent always receive opposite booleans.
        if ((dirtyFlags & 0x18L) != 0) {
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.liveRecentEmptyTv, !isLiveRecentEmpty);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.rcvLivingRecent, isLiveRecentEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 2 (0x4L): isRecordEmpty
        flag 3 (0x8L): isLiveRecentEmpty
        flag 4 (0x10L): null
    flag mapping end*/
}
