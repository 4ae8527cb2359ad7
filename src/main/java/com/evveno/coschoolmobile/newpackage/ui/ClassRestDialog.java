/*
 * Shows a rest countdown in a transparent dialog that touches outside it do not close. The caller
 * sets the seconds and an end listener before showing it. onCreateView inflates the layout, hands
 * the seconds and an inner end listener to the ClockView and starts its countdown. When the clock
 * reaches zero, the inner listener forwards to the caller's listener and dismisses the dialog.
 * Pressing back posts an ExitClassEvent on the default EventBus instead of closing the dialog.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.event.ExitClassEvent;
import com.evveno.coschoolmobile.widget.BaseDialog;

import org.greenrobot.eventbus.EventBus;

public class ClassRestDialog extends BaseDialog {
    ClockView clockView;
    int minutes;
    int seconds;
    private View mRootView;
    RestEndListener1 restEndListener1;
    public static ClassRestDialog newInstance() {
        return new ClassRestDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = getActivity();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Both dimensions wrap their content, so the dialog takes the size of the inflated clock
        // layout.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.TransDialog);
        // The rest ends only through the countdown or the back-key handler below.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.class_rest_dialog, container, false);
        clockView=mRootView.findViewById(R.id.clock_view);
        // initView runs here because it needs clockView already found and getDialog() already
        // built; onCreateDialog runs before onCreateView.
        initView();
        return mRootView;
    }

    private void initView() {
        clockView.setRestEndListener(restEndListener);
        // Uses the value stored by setSeconds, so setSeconds must be called before the view is
        // created; otherwise the clock starts at 00:00 and ends on the first one-second tick.
        clockView.setSeconds(seconds);
        clockView.startCountDown();
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key-down is consumed and turned into an ExitClassEvent. Returning
                // true keeps back from cancelling the dialog, while other keys fall through to
                // default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    EventBus.getDefault().post(new ExitClassEvent());
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
    }
    public  void setSeconds(int seconds){
        Log.e("setSeconds",seconds+"");
        // Negative values are clamped to 0, so -5 becomes 0 and the rest ends after a single tick.
        if(seconds<0){
            seconds=0;
        }
        this.seconds=seconds;
    }

    /**
     * Passed to the ClockView. On end it notifies the caller's listener first and then dismisses,
     * using the state-loss variant so the dismissal still goes through after the activity has
     * saved its state.
     */
    RestEndListener restEndListener=new RestEndListener() {
        @Override
        public void end() {
            restEndListener1.end1();
            dismissAllowingStateLoss();
        }
    };

    public void setRestEndListener(RestEndListener1 restEndListener) {
        this.restEndListener1 = restEndListener;
    }

    public interface RestEndListener1{
        void end1();
    }

    public interface RestEndListener{
        void end();
    }

}
