package com.evveno.coschoolbase.util;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * 按 tag 显示和关闭对话框，同一个 tag 同时只显示一个
 */
public class Mouth {

    /**
     * 对话框的创建者，只在需要显示时调用
     */
    public interface Creator<T extends DialogFragment> {
        T doCreate();
    }

    public static <T extends DialogFragment> T make(FragmentActivity activity, String tag, Creator<T> creator) {
        return make(activity.getSupportFragmentManager(), tag, creator);
    }

    /**
     * 显示对话框。该 tag 的对话框已经在显示时不再创建，返回已有的那个。
     */
    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> T make(FragmentManager fragmentManager, String tag, Creator<T> creator) {
        Fragment shown = fragmentManager.findFragmentByTag(tag);
        if (shown != null) {
            return (T) shown;
        }
        T dialog = creator.doCreate();
        dialog.show(fragmentManager, tag);
        return dialog;
    }

    public static void dismiss(FragmentActivity activity, String tag) {
        dismiss(activity.getSupportFragmentManager(), tag);
    }

    /**
     * 关闭该 tag 的对话框，没有时什么都不做
     */
    public static void dismiss(FragmentManager fragmentManager, String tag) {
        Fragment shown = fragmentManager.findFragmentByTag(tag);
        if (shown instanceof DialogFragment) {
            ((DialogFragment) shown).dismissAllowingStateLoss();
        }
    }
}
