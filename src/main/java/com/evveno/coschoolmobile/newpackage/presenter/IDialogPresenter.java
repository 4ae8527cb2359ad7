/*
 * Declares the dialogs a screen can ask for, namely sign-in, video comment, comment-back and
 * confirm, each shown through the caller's FragmentManager with the caller's listener.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import android.support.v4.app.FragmentManager;

import com.evveno.cms.events.cls.StartSigninEvent;
import com.evveno.coschoolmobile.newpackage.ui.ConfirmExitDialog;
import com.evveno.coschoolmobile.newpackage.ui.VideoCommentBackDialog;
import com.evveno.coschoolmobile.newpackage.ui.VideoCommentDialog;

public interface IDialogPresenter {

    void showSignDialog(StartSigninEvent event, FragmentManager fragmentManager);

    /**
     * DialogPresenter names the second flag isPublic and passes it to setIsClickBack.
     */
    void showCommentDialog(boolean isFromCourseDetail,boolean isClickBack,FragmentManager fragmentManager, VideoCommentDialog.OnSureBtnClickListener onSureBtnClickListener);

    void showCommentBackDialog(boolean isFromCourseDetail, FragmentManager fragmentManager, VideoCommentBackDialog.VideoBackDialogCommentClicListener videoBackDialogCommentClicListener);

    void showConfirmDialog(FragmentManager fragmentManager, ConfirmExitDialog.ConfirmDialogListener confirmDialogListener, String title);

    /**
     * In DialogPresenter this closes only the dialog from the latest showSignDialog call and does
     * nothing before the first one.
     */
    void dismissSignDialog();

}
