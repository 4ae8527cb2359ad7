/*
 * Turns one UserInfo into the profile screen's texts and avatar, redrawing only the views whose
 * data changed. setUserInfo registers a listener on the object as local field 0 and sets bit 0.
 * Later property changes arrive in onFieldChange, and onChangeUserInfo sets one bit for each.
 * After requestRebind, executeBindings takes and clears the bits under the lock and tests them
 * against per-view masks. Each mask includes bit 0 and the all-views bit 0x80, so a new object or
 * invalidateAll refreshes every view.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.evveno.coschoolbase.vo.UserInfo;
import com.evveno.coschoolmobile.R;

public class ActivityProfileBindingImpl extends ActivityProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views with no bound value are listed here, at slots 7 to 9. The bound views occupy
        // slots 1 to 6 and slot 0 is the root LinearLayout, which gives the 10 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_rl, 7);
        sViewsWithIds.put(R.id.avatar_arrow_iv, 8);
        sViewsWithIds.put(R.id.psv_school, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to track one observable object, UserInfo at local field 0.
        // Views are passed in parameter order, so slot numbers jump around: areaPs is slot 5 and
        // avatarIv is slot 1.
        super(bindingComponent, root, 1
            , (com.evveno.coschoolmobile.widget.ProfileStrip) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (com.evveno.coschoolmobile.widget.ProfileStrip) bindings[4]
            , (com.evveno.coschoolmobile.widget.ProfileStrip) bindings[3]
            , (com.evveno.coschoolmobile.widget.ProfileStrip) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.evveno.coschoolmobile.widget.ProfileStrip) bindings[9]
            , (com.evveno.coschoolmobile.widget.ProfileStrip) bindings[6]
            );
        // Tags on the six bound views and the root are cleared once the views are held in the slot
        // array.
        this.areaPs.setTag(null);
        this.avatarIv.setTag(null);
        this.birthdayPs.setTag(null);
        this.genderPs.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.namePs.setTag(null);
        this.selfIntroPs.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No property change sets 0x80, but every mask tested in executeBindings contains
                // it, so this forces all views to be rebound on the next pass.
                mDirtyFlags = 0x80L;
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
        // 64 is the same id setUserInfo passes to notifyPropertyChanged. Any other id leaves the
        // binding unchanged and returns false.
        if (64 == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable UserInfo UserInfo) {
        // Moves the change listener from the previous UserInfo to this one before storing it.
        // After that, changes on the old object no longer mark this binding dirty, and null simply
        // drops the listener.
        updateRegistration(0, UserInfo);
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // Bit 0 is in every view mask, so a new object, including null, refreshes all six
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, registered by setUserInfo, is the only one; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((UserInfo) object, fieldId);
        }
        return false;
    }
    // maps a changed property of userInfo to its dirty flag
    private boolean onChangeUserInfo(UserInfo userInfo, int fieldId) {
        // fieldId 0 means the whole object changed and sets bit 0, as a new object would. Each
        // other known id sets one bit that only some masks test. For example, 37 sets 0x2, which
        // only the 0x83 mask contains, so just mugshot is re-read and the avatar reloaded. Both 35
        // (0x8) and 16 (0x10) fall inside 0x99, the gender mask. Unknown ids set nothing and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change made while views are being set
        // therefore raises new bits and a further pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean userInfoMale = false;
        java.lang.String userInfoBirthday = null;
        android.content.res.Resources genderPsAndroidStringAndroidStringFemaleComEvvenoCoschoolmobileRStringSexDefaultGenderPsGetResourcesGetStringFemaleComEvvenoCoschoolmobileRStringSexDefault = null;
        android.content.res.Resources genderPsAndroidStringMaleGenderPsGetResourcesGetStringMale = null;
        java.lang.String userInfoMugshot = null;
        boolean androidDatabindingViewDataBindingSafeUnboxUserInfoMale = false;
        java.lang.String genderPsAndroidStringFemaleComEvvenoCoschoolmobileRStringFemaleGenderPsGetResourcesGetStringFemaleComEvvenoCoschoolmobileRStringFemale = null;
        com.evveno.coschoolbase.vo.Area UserInfoSysAreaModel = null;
        boolean UserInfoMale = false;
        com.evveno.coschoolbase.vo.UserInfo userInfo = mUserInfo;
        java.lang.String userInfoProfile = null;
        java.lang.String userInfoUserName = null;
        java.lang.String UserInfoSysAreaModelAreaPath = null;
        boolean UserInfoFeMale = false;

        if ((dirtyFlags & 0xffL) != 0) {


            // Any of bit 0, 0x8, 0x10 or 0x80 recomputes the gender text. A null userInfo leaves
            // UserInfoMale false.
            if ((dirtyFlags & 0x99L) != 0) {

                    if (userInfo != null) {
                        // read userInfo.male
                        UserInfoMale = userInfo.isMale();
                    }
                // 0x200 and 0x100 are local-only bits that record the gender branch. 0x200 means
                // male; 0x100 means not male and sends the flow into the feMale check below.
                if((dirtyFlags & 0x99L) != 0) {
                    if(UserInfoMale) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read android.databinding.ViewDataBinding.safeUnbox(userInfo.male)
                    androidDatabindingViewDataBindingSafeUnboxUserInfoMale = android.databinding.ViewDataBinding.safeUnbox(UserInfoMale);
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (userInfo != null) {
                        // read userInfo.birthday
                        userInfoBirthday = userInfo.getBirthday();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {

                    if (userInfo != null) {
                        // read userInfo.mugshot
                        userInfoMugshot = userInfo.getMugshot();
                    }
            }
            // 0x85 hits on bit 0x4, which fieldId 65 raises, so that change refreshes only the
            // user name.
            if ((dirtyFlags & 0x85L) != 0) {

                    if (userInfo != null) {
                        // read userInfo.userName
                        userInfoUserName = userInfo.getUserName();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (userInfo != null) {
                        // read userInfo.profile
                        userInfoProfile = userInfo.getProfile();
                    }
            }
            // The area path has no bit of its own, so it is re-read only when bit 0 or 0x80 is
            // set. It stays null if userInfo or its sysAreaModel is null.
            if ((dirtyFlags & 0x81L) != 0) {

                    if (userInfo != null) {
                        // read userInfo.sysAreaModel
                        UserInfoSysAreaModel = userInfo.getSysAreaModel();
                    }


                    if (UserInfoSysAreaModel != null) {
                        // read userInfo.sysAreaModel.areaPath
                        UserInfoSysAreaModelAreaPath = UserInfoSysAreaModel.getAreaPath();
                    }
            }
        }

        // Reached only when male is false. For example, feMale true gives R.string.female, while
        // both false, as with a null userInfo, gives R.string.sex_default.
        if ((dirtyFlags & 0x100L) != 0) {
            if (userInfo != null) {
                // read userInfo.feMale
                UserInfoFeMale = userInfo.isFeMale();
            }
            if((dirtyFlags & 0x100L) != 0) {
                if(UserInfoFeMale) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


            if (UserInfoFeMale) {
                    genderPsAndroidStringMaleGenderPsGetResourcesGetStringMale = genderPs.getResources();
            }
            else {
                    genderPsAndroidStringAndroidStringFemaleComEvvenoCoschoolmobileRStringSexDefaultGenderPsGetResourcesGetStringFemaleComEvvenoCoschoolmobileRStringSexDefault = genderPs.getResources();
            }
            if (UserInfoFeMale) {

                    genderPsAndroidStringFemaleComEvvenoCoschoolmobileRStringFemaleGenderPsGetResourcesGetStringFemaleComEvvenoCoschoolmobileRStringFemale = genderPsAndroidStringMaleGenderPsGetResourcesGetStringMale.getString(R.string.female);
            }
            else {

                    genderPsAndroidStringFemaleComEvvenoCoschoolmobileRStringFemaleGenderPsGetResourcesGetStringFemaleComEvvenoCoschoolmobileRStringFemale = genderPsAndroidStringAndroidStringFemaleComEvvenoCoschoolmobileRStringSexDefaultGenderPsGetResourcesGetStringFemaleComEvvenoCoschoolmobileRStringSexDefault.getString(R.string.sex_default);
            }
        }

        // When male is true, 0x100 was never set, so this block supplies R.string.male. When male
        // is false, the text chosen above is kept.
        if ((dirtyFlags & 0x99L) != 0) {

                if (androidDatabindingViewDataBindingSafeUnboxUserInfoMale) {
                        genderPsAndroidStringMaleGenderPsGetResourcesGetStringMale = genderPs.getResources();
                }
                if (androidDatabindingViewDataBindingSafeUnboxUserInfoMale) {

                        genderPsAndroidStringFemaleComEvvenoCoschoolmobileRStringFemaleGenderPsGetResourcesGetStringFemaleComEvvenoCoschoolmobileRStringFemale = genderPsAndroidStringMaleGenderPsGetResourcesGetStringMale.getString(R.string.male);
                }
        }
        // Each view is set only when its own mask hits, using the values read above. Values that
        // were not read stay null.
        if ((dirtyFlags & 0x81L) != 0) {

            this.areaPs.setContent(UserInfoSysAreaModelAreaPath);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // Passes the mugshot, possibly null, together with the ph_avatar drawable to
            // BindingAdapters.loadCircularImg.
            com.evveno.coschoolbase.domain.binding.BindingAdapters.loadCircularImg(this.avatarIv, userInfoMugshot, getDrawableFromResource(this.avatarIv, R.drawable.ph_avatar));
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.birthdayPs.setContent(userInfoBirthday);
        }
        if ((dirtyFlags & 0x99L) != 0) {

            // Uses the text chosen by the gender steps above, under the same 0x99 mask.
            this.genderPs.setContent(genderPsAndroidStringFemaleComEvvenoCoschoolmobileRStringFemaleGenderPsGetResourcesGetStringFemaleComEvvenoCoschoolmobileRStringFemale);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.namePs.setContent(userInfoUserName);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.selfIntroPs.setContent(userInfoProfile);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
