/*
 * Shows a dialog without breaking the host activity's immersive system UI. The window is first
 * marked not focusable in setupDialog. After each show variant, the dialog copies the activity's
 * system UI visibility onto its own decor view and then makes itself focusable again.
 */
package com.evveno.coschoolmobile.widget;

import android.app.Dialog;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

/**
 * 实现沉浸式的DialogFragment
 */

public class ImmersiveDialogFragment extends BaseDialog {

    @Override
    public void setupDialog(Dialog dialog, int style) {
        try {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        showImmersive(manager);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        int backStackId =  super.show(transaction, tag);
        // A transaction does not expose its manager, so the fragment's own manager is used to
        // flush it.
        showImmersive(getFragmentManager());
        return backStackId;
    }

    @Override
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        super.showAllowingStateLoss(manager, tag);
        showImmersive(manager);
    }

    private void showImmersive(FragmentManager manager){
        // show() only commits a transaction. Executing it here creates the dialog; if it still
        // does not exist, the method returns without touching flags.
        manager.executePendingTransactions();
        if(getDialog() == null){
            return;
        }
        try {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());
        }catch (Exception e){
            e.printStackTrace();
        }
        // 沿用Activity的系统UI状态后，恢复对话框可获取焦点
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
