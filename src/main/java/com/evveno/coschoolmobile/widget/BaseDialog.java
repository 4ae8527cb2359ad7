/*
 * DialogFragment base whose show and dismiss both go through state-loss-tolerant commits, and
 * whose isShowing asks the live dialog window.
 */
package com.evveno.coschoolmobile.widget;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * 对话框基类
 */
public class BaseDialog extends DialogFragment {

    /**
     * 显示对话框；在宿主已保存状态之后（例如切到后台时收到消息）也能显示，不抛
     * IllegalStateException
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    /**
     * 关闭对话框；没有显示过（不在 FragmentManager 中）时什么也不做
     */
    @Override
    public void dismissAllowingStateLoss() {
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    public boolean isShowing() {
        // getDialog is null before the dialog is created, hence the check before isShowing.
        return getDialog() != null && getDialog().isShowing();
    }
}
