/*
 * Shows a full-width, centered dialog with a title row and a close icon. Callers configure it
 * through setters before showing it. setIsShowClose chooses between a visible close icon and an
 * icon-plus-title header, and setClickBackListener supplies the activity that the close icon
 * finishes. The outside-touch and main-page settings are applied to the window in onStart.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.BaseDialog;

public class ClosedDialogFragment extends BaseDialog {

    View mRootView;
    RelativeLayout rlContent;
    TextView tvTitle;
    TextView tvContent;
    ImageView ivClose;
    ImageView ivTitle;
    int iconRes;
    String title;
    Activity activity;
    boolean isMainPage;
    /**
     * Applied to the dialog in onStart, so a change made after showing takes effect only at the
     * next onStart.
     */
    boolean canceled=true;

    public void setTitle(String title) {
        this.title = title;
    }

    boolean isShowClose=true;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.closed_dialog, container, false);
        initView();
        return mRootView;
    }

    public void setCanceldOnTouchside(boolean canceled)
    {
        this.canceled=canceled;
    }

    public void setIsMainPage(boolean isMainPage)
    {
        this.isMainPage=isMainPage;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(canceled);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if(isMainPage){
            // On the main page the dialog window is made non-focusable, so key input goes to the
            // window beneath instead of this dialog.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = getActivity();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width and centered, with the height following the inflated layout.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity=Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    private void initView() {
        rlContent = mRootView.findViewById(R.id.rl_content);
        tvTitle = mRootView.findViewById(R.id.tv_title);
        ivClose = mRootView.findViewById(R.id.iv_close);
        ivTitle = mRootView.findViewById(R.id.iv_title);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity passed to setClickBackListener, not the host returned by
                // getActivity(), so that setter must be called before the icon is tapped.
                activity.finish();
            }
        });
        // The icon and title from setIsShowClose are applied only when the close icon is hidden;
        // otherwise the header keeps what the layout defines. A title given through setTitle
        // reaches the view only on this hidden-close path.
        if(isShowClose){
            ivClose.setVisibility(View.VISIBLE);
        }else{
            ivClose.setVisibility(View.GONE);
            ivTitle.setImageResource(iconRes);
            tvTitle.setText(title);
        }
    }

    public void setIsShowClose( boolean isShowClose,int res,String title){
        this.isShowClose=isShowClose;
        this.iconRes=res;
        this.title=title;
    }

    public void setClickBackListener( Activity activity){
        this.activity=activity;
    }
}
