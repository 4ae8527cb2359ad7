/*
 * Declares the typed holder for the activity_sms_login layout. It exposes two text inputs and
 * keeps two bindable values, a login-enabled flag and an integer seconds count. The static inflate
 * overloads build R.layout.activity_sms_login through DataBindingUtil, using the default component
 * when none is given; the bind overloads wrap a view that is already inflated. The setters are
 * abstract, so a subclass decides how each value reaches the views, while the getters return the
 * stored fields.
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
import android.widget.EditText;

import com.evveno.coschoolmobile.R;

public abstract class ActivitySmsLoginBinding extends ViewDataBinding {

    @NonNull
    public final EditText registerNameEt;

    @NonNull
    public final EditText smsCodeEt;

    /**
     * Returned by getEnableLogin. A change becomes visible only through the subclass setter.
     */
    @Bindable
    protected boolean mEnableLogin;

    /**
     * Integer value returned by getSeconds; it is written only through setSeconds.
     */
    @Bindable
    protected int mSeconds;

    /**
     * The two inputs are passed in by a subclass and fixed once the binding is built.
     */
    protected ActivitySmsLoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , EditText registerNameEt
        , EditText smsCodeEt
        ) {
        super(bindingComponent, root, localFieldCount);
        this.registerNameEt = registerNameEt;
        this.smsCodeEt = smsCodeEt;
    }

    /**
     * Left to the subclass, which must store the flag and schedule any view update.
     */
    public abstract void setEnableLogin(boolean EnableLogin);

    public boolean getEnableLogin() {
        return mEnableLogin;
    }

    /**
     * Left to the subclass; writing the field alone would not refresh any view.
     */
    public abstract void setSeconds(int Seconds);

    public int getSeconds() {
        return mSeconds;
    }

    @NonNull
    public static ActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the parent and attachToRoot straight to DataBindingUtil along with the layout id.
        return DataBindingUtil.<ActivitySmsLoginBinding>inflate(inflater, R.layout.activity_sms_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySmsLoginBinding>inflate(inflater, R.layout.activity_sms_login, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySmsLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySmsLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySmsLoginBinding)bind(bindingComponent, view, R.layout.activity_sms_login);
    }
}
