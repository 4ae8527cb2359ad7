/*
 * Title bar with a back area, a middle title and a right-hand text button, forwarding taps on the
 * back area and right text to an OnTitleClickListener. initView binds these views from the base
 * class's view and hooks up the click handler.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

public class TitleView extends BaseConstraintLayout implements View.OnClickListener {
    TextView tvMiddle, tvRight;
    RelativeLayout rlBack;
    OnTitleClickListener onTitleClickListener;

    public TitleView(Context context) {
        super(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        tvMiddle = view.findViewById(R.id.tv_middle);
        tvRight = view.findViewById(R.id.tv_right);
        rlBack = view.findViewById(R.id.rl_back);
        tvRight.setOnClickListener(this);
        rlBack.setOnClickListener(this);

    }


    @Override
    public int getLayoutId() {
        return R.layout.title_view_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // onTitleClickListener must be registered before either control is tapped.
                onTitleClickListener.rlBackClick();
                break;
            case R.id.tv_right:
                onTitleClickListener.rightClick();
                break;
        }
    }

    public void showLeft(boolean isShow) {
        // GONE also frees the back area's space in the layout, unlike INVISIBLE.
        rlBack.setVisibility(isShow?VISIBLE:GONE);
    }

    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }

    /**
     * Sets both labels at once; pass an empty string for the right text to leave it blank.
     */
    public void setTitleText(String title, String right) {
        tvMiddle.setText(title);
        tvRight.setText(right);
    }

    public interface OnTitleClickListener {
        void rlBackClick();
        void rightClick();
    }
}
