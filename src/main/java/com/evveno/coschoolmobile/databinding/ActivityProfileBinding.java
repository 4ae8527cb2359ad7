/*
 * Declares the profile screen's binding: public references to the info strips, the avatar images
 * and the header layout, plus one bindable UserInfo. A subclass turns that UserInfo into view
 * updates through the abstract setUserInfo. The static inflate overloads all lead to the
 * four-argument one, which inflates R.layout.activity_profile through DataBindingUtil. The bind
 * overloads instead wrap a view already inflated from that layout. Overloads without a component
 * parameter use DataBindingUtil's default component.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evveno.coschoolbase.vo.UserInfo;
import com.evveno.coschoolmobile.widget.ProfileStrip;

public abstract class ActivityProfileBinding extends android.databinding.ViewDataBinding {

    // io variables
    @Bindable
    protected UserInfo mUserInfo;

    // views
    @NonNull
    public final ProfileStrip areaPs;
    @NonNull
    public final ImageView avatarArrowIv;
    @NonNull
    public final ImageView avatarIv;
    @NonNull
    public final ProfileStrip birthdayPs;
    @NonNull
    public final ProfileStrip genderPs;
    @NonNull
    public final ProfileStrip namePs;
    @NonNull
    public final RelativeLayout profileRl;
    @NonNull
    public final ProfileStrip psvSchool;
    @NonNull
    public final ProfileStrip selfIntroPs;

    /**
     * localFieldCount is the number of observable objects the subclass watches and goes straight
     * to the base class. The view arguments arrive already cast from the subclass's slot array and
     * are kept as final fields.
     */
    protected ActivityProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ProfileStrip areaPs
        , ImageView avatarArrowIv
        , ImageView avatarIv
        , ProfileStrip birthdayPs
        , ProfileStrip genderPs
        , ProfileStrip namePs
        , RelativeLayout profileRl
        , ProfileStrip psvSchool
        , ProfileStrip selfIntroPs
        ) {
        super(bindingComponent, root, localFieldCount);
        this.areaPs = areaPs;
        this.avatarArrowIv = avatarArrowIv;
        this.avatarIv = avatarIv;
        this.birthdayPs = birthdayPs;
        this.genderPs = genderPs;
        this.namePs = namePs;
        this.profileRl = profileRl;
        this.psvSchool = psvSchool;
        this.selfIntroPs = selfIntroPs;
    }


    // getters
    @Nullable
    public UserInfo getUserInfo() {
        // Returns whatever setUserInfo last stored, or null before any call.
        return mUserInfo;
    }



    // setters
    public abstract void setUserInfo(@Nullable UserInfo userInfo);


    @Nullable
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
            return inflate(inflater, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
            // Casts the binding DataBindingUtil returns for R.layout.activity_profile. With
            // attachToRoot true, the inflated view is also added to root.
            return (ActivityProfileBinding)DataBindingUtil.<ActivityProfileBinding>inflate(inflater, com.evveno.coschoolmobile.R.layout.activity_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an existing view of R.layout.activity_profile instead of inflating a new one.
        return (ActivityProfileBinding)bind(bindingComponent, view, com.evveno.coschoolmobile.R.layout.activity_profile);
    }
}
