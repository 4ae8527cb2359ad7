/*
 * Dialog that holds only the dialog_progress layout with its progress bar, shown and hidden
 * through showDialog and dismissDialog.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.BaseDialog;

public class ProgressDialog extends BaseDialog {

    //加载中对话框
    ProgressBar progressBar;
    FragmentManager fragmentManger;
    private View view;

    public ProgressDialog() {
    }

    /**
     * Must be set before showDialog, which shows the dialog on this manager under the tag
     * "loading".
     */
    public void setFragmentManger(FragmentManager fragmentManger) {
        this.fragmentManger=fragmentManger;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_progress, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
        return view;
    }

    public void showDialog() {
        this.showAllowingStateLoss(fragmentManger,"loading");
    }

    /**
     * Uses dismissAllowingStateLoss, which does not throw if the host's instance state has already
     * been saved.
     */
    public void dismissDialog()
    {
        this.dismissAllowingStateLoss();
    }
}
