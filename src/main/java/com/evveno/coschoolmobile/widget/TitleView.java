/*
 * A title bar that inflates the title_view layout into itself, then shows a title, an optional
 * back icon and an optional end button, configured from XML attributes or the setters. Every
 * constructor routes to init, which must run before any setter because the setters write straight
 * to the child views that init looks up. Clicking the back icon calls the registered
 * OnBackClickListener if one is set; otherwise it finishes the activity that hosts the view.
 */
package com.evveno.coschoolmobile.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.coschoolbase.util.ContextUtils;
import com.evveno.coschoolmobile.R;

/**
 * 标题栏<br>
 * <ul>
 *     <li>showBtn If true then the button will be visible;</li>
 *     <li>btnText Button's text</li>
 * </ul>
 */
public class TitleView extends FrameLayout {

    private ImageView mBackIv;
    private TextView mTitleTv;
    private TextView mBtnTv;
    private String mTitle;
    private String mBtnText;
    private boolean mShowBackBtn,mShowBtn;

    private OnBackClickListener mOnBackClickListener;

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        mOnBackClickListener = onBackClickListener;
    }

    public void setOnEndBtnClickListener(@Nullable View.OnClickListener onClickListener) {
        mBtnTv.setOnClickListener(onClickListener);
    }

    public interface OnBackClickListener{
        void click();
    }

    public TitleView(Context context) {
        super(context);
        init(null, 0);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        LayoutInflater.from(getContext()).inflate(R.layout.title_view, this, true);
        // Attributes are read by position (0 title, 1 button text, 2 show back button, 3 show
        // button), so the order of entries in the TitleView styleable must match. The back icon
        // defaults to shown, and the end button defaults to not forced visible.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.TitleView, defStyle, 0);
        mTitle = array.getString(0);
        mBtnText = array.getString(1);
        mShowBtn = array.getBoolean(3, false);
        mShowBackBtn = array.getBoolean(2, true);
        array.recycle();

        // 44 dp is converted to pixels with rounding: at density 1.5 that is 66 + 0.5 = 66.5,
        // truncated to 66; at 1.33 it is 58.52 + 0.5 = 59.02, giving 59.
        final int height = (int) (getResources().getDisplayMetrics().density * 44 + 0.5f);
        setMinimumHeight(height);
        mBackIv = (ImageView) findViewById(R.id.back_iv);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mBtnTv = (TextView) findViewById(R.id.button_tv);

        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTv.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mBtnText)) {
            mBtnTv.setText(mBtnText);
        }

        // Only forces the button visible; when showBtn is false, the button keeps whatever
        // visibility the inflated layout gives it.
        if(mShowBtn){
            mBtnTv.setVisibility(VISIBLE);
        }

        // Hidden here with GONE, which frees its space, whereas showBackBtn(false) uses INVISIBLE
        // and keeps the space.
        if(!mShowBackBtn){
            mBackIv.setVisibility(GONE);
        }

        mBackIv.setOnClickListener(v -> {
            if (mOnBackClickListener != null) {
                mOnBackClickListener.click();
            } else {
                Activity activity = ContextUtils.getActivity(v);
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        // White is applied only when neither XML nor a style supplied a background.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    public void setTitle(String title) {
        mTitle = title;
        mTitleTv.setText(mTitle);
    }

    public void setText(String title) {
        this.setTitle(title);
    }

    public void setTitle(@StringRes int resId) {
        mTitle = getResources().getString(resId);
        mTitleTv.setText(mTitle);
    }

    public void setBtnEnable(boolean isEnb) {
        mBtnTv.setEnabled(isEnb);
    }

    public void showBackBtn(boolean showBackBtn) {
        mShowBackBtn = showBackBtn;
        if (mShowBackBtn) {
            mBackIv.setVisibility(VISIBLE);
        } else {
            mBackIv.setVisibility(INVISIBLE);
        }
    }

    public void setBtnText(String btnText) {
        mBtnText = btnText;
        mBtnTv.setText(mBtnText);
    }

    public void setBtnText(@StringRes int btnTextResId) {
        this.setBtnText(getContext().getString(btnTextResId));
    }

    public void setShowBtn(boolean showBtn) {
        mShowBtn = showBtn;
        if (mShowBtn) {
            mBtnTv.setVisibility(VISIBLE);
        } else {
            mBtnTv.setVisibility(GONE);
        }
    }
}
