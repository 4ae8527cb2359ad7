/*
 * Shows the app's modal dialogs through a caller's FragmentManager: a timed sign-in dialog whose
 * click sends a sign-in message over CmsManager, a video comment dialog, a comment-back dialog and
 * a confirm dialog. Each show call builds a fresh dialog, attaches the caller's listener and shows
 * it under a fixed tag. Only the sign-in dialog is kept in a field, which lets dismissSignDialog
 * close it later; the other dialogs are not referenced once shown.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.cms.CmsManager;
import com.evveno.cms.events.cls.StartSigninEvent;
import com.evveno.coschoolmobile.newpackage.ui.ConfirmExitDialog;
import com.evveno.coschoolmobile.newpackage.ui.VideoCommentBackDialog;
import com.evveno.coschoolmobile.newpackage.ui.VideoCommentDialog;
import com.evveno.coschoolmobile.widget.SignDialog;

public class DialogPresenter implements IDialogPresenter {

    /**
     * Holds the latest sign-in dialog only; each showSignDialog call replaces it, so an earlier
     * dialog still on screen can no longer be reached through dismissSignDialog.
     */
    public SignDialog mSignDialog;
    /**
     * The event of the most recently shown sign-in dialog; each dialog's click listener keeps its
     * own event.
     */
    StartSigninEvent event1;
    /**
     * 默认签到时长
     */
    private static final int TIME_SIGN_PERIOD = 30;

    @Override
    public void showSignDialog(StartSigninEvent event, FragmentManager fragmentManager) {
        event1=event;
        Log.e("StartSigninEvent", event1.getNumber());
        int min = TIME_SIGN_PERIOD;
        // The timeout string is parsed as a float and truncated toward zero, so "45.9" gives 45
        // and "-2.5" gives -2; a null or non-numeric timeout throws, and the catch keeps the 30
        // minute default.
        try {
            min = (int) Float.parseFloat(event.getTimeout());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The minute value is not bounded here, so a zero or negative timeout reaches the dialog
        // unchanged.
        mSignDialog = SignDialog.newInstance(min);
        final StartSigninEvent signEvent = event;
        mSignDialog.setOnSignClickListener(new SignDialog.OnSignClickListener() {
            @Override
            public void click() {
             Log.e("click", signEvent.getNumber());
                // The sign-in message uses the number from this dialog's own event, and the
                // success toast follows the send call directly.
                CmsManager.sendSignInMsg(signEvent.getNumber());
                ToastUtils.showShort("签到成功");
            }
        });
        // The tag "sign" identifies this dialog in the FragmentManager.
        mSignDialog.showAllowingStateLoss(fragmentManager, "sign");
    }

    @Override
    public void showCommentDialog(boolean isFromCourseDetail,boolean isPublic,FragmentManager fragmentManager, VideoCommentDialog.OnSureBtnClickListener onSureBtnClickListener) {
        VideoCommentDialog videoCommentDialog= VideoCommentDialog.newInstance();
        // isFromCourseDetail drives the screen orientation setting and isPublic feeds
        // setIsClickBack; the interface calls this second flag isClickBack.
        videoCommentDialog.setScreenOrention(isFromCourseDetail);
        videoCommentDialog.setIsClickBack(isPublic);
        videoCommentDialog.setOnSureBtnClickListener(onSureBtnClickListener);
        videoCommentDialog.showAllowingStateLoss(fragmentManager, "showCommentDialog");
    }

    @Override
    public void showCommentBackDialog(boolean isFromCourseDetail, FragmentManager fragmentManager,  VideoCommentBackDialog.VideoBackDialogCommentClicListener videoBackDialogCommentClicListener) {
        VideoCommentBackDialog videoCommentDialog= VideoCommentBackDialog.newInstance();
        videoCommentDialog.setVideoBackDialogCommentClicListener(videoBackDialogCommentClicListener);
        // Uses the same "showCommentDialog" tag as showCommentDialog, so a lookup by tag cannot
        // tell the two dialogs apart.
        videoCommentDialog.showAllowingStateLoss(fragmentManager, "showCommentDialog");
    }

    @Override
    public void showConfirmDialog(FragmentManager fragmentManager, ConfirmExitDialog.ConfirmDialogListener confirmDialogListener, String title) {
        ConfirmExitDialog dialog= new ConfirmExitDialog();
        dialog.setTitle(title);
        // The button labels are fixed as confirm then cancel; only the title comes from the
        // caller.
        dialog.setButton("确认","取消");
        dialog.setConfirmDialogListener(confirmDialogListener);
        dialog.showAllowingStateLoss(fragmentManager, "confirmExitDialog");
    }

    @Override
    public void dismissSignDialog() {
        // Covers the case where no sign-in dialog has been shown yet.
        if (mSignDialog != null) {
            mSignDialog.dismissAllowingStateLoss();
        }
    }


}
