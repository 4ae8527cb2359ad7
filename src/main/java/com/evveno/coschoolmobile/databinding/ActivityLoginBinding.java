/*
 * Base type for activity_login. It exposes seven id views: name, password and verify-code fields,
 * a password icon, a verify-code image, the title text and the login button. It also holds two
 * bindable booleans, mShowVerify and mShowWeChat. The concrete subclass implements both setters so
 * that a change marks its dirty flag and requests a rebind, while the getters only read the
 * fields. Static inflate and bind methods reach the binding through DataBindingUtil with
 * R.layout.activity_login and supply the default component when none is given.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivPasswordEt;

    @NonNull
    public final Button loginBtn;

    @NonNull
    public final EditText passwordEt;

    @NonNull
    public final EditText registerNameEt;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final EditText verifyCodeEt;

    @NonNull
    public final ImageView verifyCodeIv;

    /**
     * Write this field through setShowVerify, not directly: the setter marks flag 0x1L and
     * notifies id 58, and a plain field write does neither.
     */
    @Bindable
    protected boolean mShowVerify;

    /**
     * The same holds for setShowWeChat, which uses flag 0x2L and id 59.
     */
    @Bindable
    protected boolean mShowWeChat;

    /**
     * The subclass passes these from slots 6, 9, 5, 4, 3, 7 and 8 of its mapping array, in that
     * order.
     */
    protected ActivityLoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivPasswordEt
        , Button loginBtn
        , EditText passwordEt
        , EditText registerNameEt
        , TextView titleTv
        , EditText verifyCodeEt
        , ImageView verifyCodeIv
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivPasswordEt = ivPasswordEt;
        this.loginBtn = loginBtn;
        this.passwordEt = passwordEt;
        this.registerNameEt = registerNameEt;
        this.titleTv = titleTv;
        this.verifyCodeEt = verifyCodeEt;
        this.verifyCodeIv = verifyCodeIv;
    }

    public abstract void setShowVerify(boolean ShowVerify);

    public boolean getShowVerify() {
        return mShowVerify;
    }

    public abstract void setShowWeChat(boolean ShowWeChat);

    public boolean getShowWeChat() {
        return mShowWeChat;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an inflated activity_login tree for the cast to hold.
        return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
    }
}
