/*
 * Fragment base that inflates its layout through data binding once per instance and reuses that
 * binding when the view is recreated. onViewLoadComplete runs only on the first onViewCreated
 * after onCreate, with mInit as the one-shot flag. Subclasses supply the layout id and the
 * first-load work.
 */
package com.evveno.coschoolmobile.ui.common;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    private boolean mInit;

    /**
     * 布局的数据绑定对象
     */
    protected ViewDataBinding mBaseBinding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity, or the cast throws.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInit = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding survives view destruction, for example on the back stack, so the same root
        // is returned. It is inflated with no parent and not attached.
        if (mBaseBinding == null) {
            mBaseBinding = DataBindingUtil.inflate(inflater, obtainLayoutId(), null, false);
        }
        return mBaseBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example: on first creation mInit is true, so the callback runs. When the view is rebuilt
        // from the back stack, mInit is false and it doesn't run again. A new fragment instance
        // sets it true again in onCreate.
        if (mInit) {
            mInit = false;
            onViewLoadComplete();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @LayoutRes
    protected abstract int obtainLayoutId();

    protected abstract void onViewLoadComplete();

}
