/*
 * Base type for the activity_bing_account layout, a form with name, password and verify-code
 * fields, a verify-code image, a title bar and a login button. It holds one bindable boolean,
 * mShowVerify. The subclass implements its setter so that a change also triggers a rebind, while
 * the getter only reads the field. Static inflate and bind methods resolve the binding through
 * DataBindingUtil with the layout id and fill in the default component when none is given.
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

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.TitleView;

public abstract class ActivityBingAccountBinding extends ViewDataBinding {

    @NonNull
    public final Button loginBtn;

    @NonNull
    public final EditText passwordEt;

    @NonNull
    public final EditText registerNameEt;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final EditText verifyCodeEt;

    @NonNull
    public final ImageView verifyCodeIv;

    /**
     * Set it only through setShowVerify: a direct write marks nothing dirty, so the views would
     * not follow it until some other rebind.
     */
    @Bindable
    protected boolean mShowVerify;

    /**
     * The subclass fills these arguments from its mapping slots 7, 4, 3, 2, 5 and 6, in that
     * order.
     */
    protected ActivityBingAccountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button loginBtn
        , EditText passwordEt
        , EditText registerNameEt
        , TitleView titleView
        , EditText verifyCodeEt
        , ImageView verifyCodeIv
        ) {
        super(bindingComponent, root, localFieldCount);
        this.loginBtn = loginBtn;
        this.passwordEt = passwordEt;
        this.registerNameEt = registerNameEt;
        this.titleView = titleView;
        this.verifyCodeEt = verifyCodeEt;
        this.verifyCodeIv = verifyCodeIv;
    }

    /**
     * The subclass stores the value, ORs flag 0x1L into its dirty flags, notifies property id 58
     * and requests a rebind.
     */
    public abstract void setShowVerify(boolean ShowVerify);

    public boolean getShowVerify() {
        return mShowVerify;
    }

    @NonNull
    public static ActivityBingAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBingAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBingAccountBinding>inflate(inflater, R.layout.activity_bing_account, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBingAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBingAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, so the caller adds the root view.
        return DataBindingUtil.<ActivityBingAccountBinding>inflate(inflater, R.layout.activity_bing_account, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityBingAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBingAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBingAccountBinding)bind(bindingComponent, view, R.layout.activity_bing_account);
    }
}
