/*
 * Keeps the root and three child views that mapBindings found for one platform row and fills them
 * from a PlatformVo. setPlatform registers the object as observed slot 0, so a property change on
 * it comes back through onFieldChange and onChangePlatform. Those methods set dirty bits and
 * return true, which lets the base class schedule a rebind. executeBindings then reloads the logo
 * and name only when the platform reference changed or on a full invalidate, and updates the
 * selection marker on any of the three flags.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;

public class ItemPlatformBindingImpl extends ItemPlatformBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id: the four views are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // variables

    public ItemPlatformBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root LinearLayout, the logo ImageView, the name TextView and the marker
        // ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPlatformBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observed slot 0 for the platform.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first bind. Until setPlatform runs, loadImage gets a null url, the name is
        // set to null and showHide gets false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind flag; both masks in executeBindings, 0x5 and 0x7, include
                // it.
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
        // 46 is the numeric id of the platform variable; an argument of another type throws
        // ClassCastException at this cast.
        if (46 == variableId) {
            setPlatform((com.evveno.coschoolbase.vo.PlatformVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlatform(@Nullable com.evveno.coschoolbase.vo.PlatformVo Platform) {
        // Registers the new platform in slot 0 so its property changes reach onFieldChange; the
        // object previously in that slot stops being observed, including when null is passed.
        updateRegistration(0, Platform);
        this.mPlatform = Platform;
        synchronized(this) {
            // 0x1 means the platform reference changed, so every value derived from it is
            // recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        // Repeated calls before the next frame collapse into a single executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot registered by setPlatform, and object is the platform that
        // fired.
        switch (localFieldId) {
            case 0 :
                return onChangePlatform((com.evveno.coschoolbase.vo.PlatformVo) object, fieldId);
        }
        // An unknown slot leaves the flags alone and asks for no rebind.
        return false;
    }
    private boolean onChangePlatform(com.evveno.coschoolbase.vo.PlatformVo Platform, int fieldId) {
        // fieldId 0 signals that any property may have changed, so it is treated like a new
        // platform.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to request a rebind.
            return true;
        }
        else if (fieldId == 52) {
            // 52 is the property id of selected; only the marker depends on it, so it gets its own
            // flag, 0x2, which skips the image reload.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other property ids feed no bound view, so they are ignored, and returning false avoids a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String platformSpLogo = null;
        java.lang.String platformSpName = null;
        boolean platformSelected = false;
        // Read once into a local, so every value in this pass comes from the same object.
        com.evveno.coschoolbase.vo.PlatformVo platform = mPlatform;

        // 0x7 is any of the three flags. selected is read under each of them, because a new
        // platform, a selected change and a full rebind all affect the marker.
        if ((dirtyFlags & 0x7L) != 0) {


            // The logo and name depend only on 0x1 and 0x4. Example: with flags 0x2, 0x2 & 0x5 is
            // 0, so only isSelected is read and the image is not reloaded.
            if ((dirtyFlags & 0x5L) != 0) {

                    // With a null platform the strings stay null, and selected stays false.
                    if (platform != null) {
                        // read platform.spLogo
                        platformSpLogo = platform.getSpLogo();
                        // read platform.spName
                        platformSpName = platform.getSpName();
                    }
            }

                if (platform != null) {
                    // read platform.selected
                    platformSelected = platform.isSelected();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.evveno.coschoolbase.util.ImageUtils.loadImage(this.mboundView1, platformSpLogo, getDrawableFromResource(this.mboundView1, R.drawable.ic_default_institute), this.mboundView1.getResources().getDimension(R.dimen.institute_icon_radius));
            // A null name leaves the text view empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, platformSpName);
        }
        // Example: 0x2 & 0x7 is nonzero, so on a selected change only the marker updates, using
        // the value from isSelected.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.mboundView3, platformSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): platform
        flag 1 (0x2L): platform.selected
        flag 2 (0x4L): null
    flag mapping end*/
}
