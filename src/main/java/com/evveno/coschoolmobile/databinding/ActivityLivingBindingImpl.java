/*
 * Concrete binding for the live session layout: it fills the base view fields from the inflated
 * tree and applies one expression, giving the hand-up button the normal or the disabled drawable
 * according to handUpEnabled. State lives in mDirtyFlags. setHandUpEnabled and invalidateAll set
 * bits and request a rebind. executeBindings takes and clears the bits under the lock, then loads
 * the drawable and sets it as the background. invalidateAll runs at the end of construction, so
 * the background is set once even if the flag is never assigned.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class ActivityLivingBindingImpl extends ActivityLivingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the bindings array. Slot 0 (drawer root) and slot 1
        // (hand-up button) have no entry here.
        sViewsWithIds.put(R.id.rl_layout, 2);
        sViewsWithIds.put(R.id.ll_waiting, 3);
        sViewsWithIds.put(R.id.tv_start_time, 4);
        sViewsWithIds.put(R.id.drag_layout, 5);
        sViewsWithIds.put(R.id.ll_whitePad_warmUp, 6);
        sViewsWithIds.put(R.id.desktop_share_video, 7);
        sViewsWithIds.put(R.id.dialogic_video, 8);
        sViewsWithIds.put(R.id.player_video, 9);
        sViewsWithIds.put(R.id.rl_title, 10);
        sViewsWithIds.put(R.id.iv_back, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.tv_per_count, 13);
        sViewsWithIds.put(R.id.iv_setting, 14);
        sViewsWithIds.put(R.id.iv_complaint, 15);
        sViewsWithIds.put(R.id.iv_comment, 16);
        sViewsWithIds.put(R.id.view_divider, 17);
        sViewsWithIds.put(R.id.tv_living_time, 18);
        sViewsWithIds.put(R.id.btn_discuss, 19);
        sViewsWithIds.put(R.id.fl_discuss, 20);
        sViewsWithIds.put(R.id.fg_setting, 21);
    }

    public ActivityLivingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size, covering slots 0 through 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityLivingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must match the map above, e.g. btn_discuss is put at 19 and btnDiscuss reads
        // bindings[19]. A wrong index gives the wrong view or a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.evveno.coschoolmobile.ui.cnd.DialogicVideoView) bindings[8]
            , (com.evveno.coschoolmobile.widget.DragLayout) bindings[5]
            , (android.support.v4.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (com.evveno.coschoolbase.widget.CustomLinearLayout) bindings[6]
            , (com.evveno.coschoolmobile.ui.cnd.CDNVideoView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.Chronometer) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[17]
            );
        // Tags on the two bound views are cleared after lookup, leaving them free for other use.
        this.btnHandUp.setTag(null);
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2), which the 0x3 mask in executeBindings treats as a full
                // rebind, and drops the all-ones start value.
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
        // 19 is the handUpEnabled property id, the same one used by notifyPropertyChanged. Other
        // ids return false. A null variable fails when unboxed.
        if (19 == variableId) {
            setHandUpEnabled((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandUpEnabled(boolean HandUpEnabled) {
        // The value is stored before the dirty bit is set, so the rebind sees it.
        this.mHandUpEnabled = HandUpEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so change notices are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter called during this pass
            // triggers a later rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean handUpEnabled = mHandUpEnabled;
        // Receives the drawable chosen below. It stays null only when neither bit is set, and then
        // setBackground is skipped too.
        android.graphics.drawable.Drawable btnHandUpHandUpEnabledDrawableResIdJavaLangObjectNullBtnHandUpHandUpEnabledDrawableResIdJavaLangObjectNull = null;
        android.graphics.drawable.Drawable handUpEnabledBtnHandUpAndroidViewViewDrawableR_drawable_ic_handup_normalBtnHandUpAndroidViewViewDrawableR_drawable_ic_handup_disabled = null;

        // Example: handUpEnabled true loads ic_handup_normal; false loads ic_handup_disabled.
        // getDrawableFromResource resolves the drawable through btnHandUp.
        if ((dirtyFlags & 0x3L) != 0) {
                // background depends on whether raising a hand is allowed
                if (handUpEnabled) {
                    handUpEnabledBtnHandUpAndroidViewViewDrawableR_drawable_ic_handup_normalBtnHandUpAndroidViewViewDrawableR_drawable_ic_handup_disabled = getDrawableFromResource(btnHandUp, R.drawable.ic_handup_normal);
                }
                else {
                    handUpEnabledBtnHandUpAndroidViewViewDrawableR_drawable_ic_handup_normalBtnHandUpAndroidViewViewDrawableR_drawable_ic_handup_disabled = getDrawableFromResource(btnHandUp, R.drawable.ic_handup_disabled);
                }
            btnHandUpHandUpEnabledDrawableResIdJavaLangObjectNullBtnHandUpHandUpEnabledDrawableResIdJavaLangObjectNull = handUpEnabledBtnHandUpAndroidViewViewDrawableR_drawable_ic_handup_normalBtnHandUpAndroidViewViewDrawableR_drawable_ic_handup_disabled;
        }
        // The same mask as above, so the background is applied only in a pass that also picked a
        // drawable.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnHandUp, btnHandUpHandUpEnabledDrawableResIdJavaLangObjectNullBtnHandUpHandUpEnabledDrawableResIdJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handUpEnabled
        flag 1 (0x2L): null
    flag mapping end*/
}
