/*
 * Settings-style row with a label, a content text and an optional right arrow, inflated into this
 * RelativeLayout. All constructors route into init, which reads the XML attributes once, applies
 * colors, boldness and arrow visibility, and converts the dp values for padding and minimum height
 * into pixels. Setters later update both the TextView and the cached string that the getter
 * returns.
 */
package com.evveno.coschoolmobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

/**
 * <p>个人信息条</p>
 */

public class ProfileStrip extends RelativeLayout {
    /**
     * Minimum row height in dp when the height attribute is absent.
     */
    private static final int DEFAULT_HEIGHT_DP = 60;
    /**
     * 高度
     */
    private int mHeight;
    /**
     * 内边距
     */
    private int mPadding;
    /**
     * 字段
     */
    private String mLabel;
    /**
     * 值
     */
    private String mContent;
    private TextView mLabelTv;
    private TextView mContentTv;
    private ImageView mIvArrow;
    /**
     * 是否显示右边箭头
     */
    private boolean mShowArrow = true;
    private int mLabelColor;
    private int mContentColor;
    /**黑体**/
    private boolean mBold = false;

    public ProfileStrip(Context context) {
        super(context);
        init(null,0);
    }

    public ProfileStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs,0);
    }

    public ProfileStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs,defStyleAttr);
    }



    /**
     * defStyle is passed as the default style attribute, and there is no default style resource.
     */
    private void init(AttributeSet attrs,int defStyle){
        final float density = getResources().getDisplayMetrics().density;
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.ProfileStrip, defStyle, 0);
        // Height and padding are read as plain integers and treated as dp below, not as dimension
        // values.
        mHeight = a.getInteger(R.styleable.ProfileStrip_height,DEFAULT_HEIGHT_DP);
        mLabel = a.getString(R.styleable.ProfileStrip_label);
        mContent = a.getString(R.styleable.ProfileStrip_content);
        mPadding = a.getInteger(R.styleable.ProfileStrip_padding,15);
        // The fallback colors apply only when the attribute is absent.
        mLabelColor = a.getColor(R.styleable.ProfileStrip_labelColor, Color.parseColor("#36404a"));
        mContentColor = a.getColor(R.styleable.ProfileStrip_contentColor,Color.parseColor("#333333"));
        mShowArrow = a.getBoolean(R.styleable.ProfileStrip_showArrow,true);
        mBold = a.getBoolean(R.styleable.ProfileStrip_isBold,false);
        // The TypedArray is recycled after every value is read and must not be used after this
        // line.
        a.recycle();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot true adds the layout's views as children of this strip, so the findViewById
        // calls below find them.
        inflater.inflate(R.layout.profile_strip, this,true);
        mLabelTv = (TextView) findViewById(R.id.label_tv);
        mContentTv = (TextView) findViewById(R.id.content_tv);
        mIvArrow = (ImageView) findViewById(R.id.arrow_iv);
        if (mBold) {
            mContentTv.setTypeface(Typeface.DEFAULT_BOLD);
        }else {
            mContentTv.setTypeface(Typeface.DEFAULT);
        }
        if (mShowArrow){
            mIvArrow.setVisibility(VISIBLE);
        }else {
            mIvArrow.setVisibility(GONE);
        }
        mLabelTv.setTextColor(mLabelColor);
        mContentTv.setTextColor(mContentColor);
        // An empty or missing attribute keeps whatever text the layout itself defines.
        if (!TextUtils.isEmpty(mLabel)){
            mLabelTv.setText(mLabel);
        }
        if (!TextUtils.isEmpty(mContent)){
            mContentTv.setText(mContent);
        }
        // dp to px, rounded: 15 dp at density 1.5 gives 22.5 + 0.5 = 23 px.
        int paddingInPx = (int) (mPadding * density + 0.5f);
        setPadding(paddingInPx,0,paddingInPx,0);
        // A background set in XML or a style has already been applied by the super constructor, so
        // the default is used only when none was given.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.bg_sl_my_item);
        }
        // Minimum rather than fixed height, so taller content can still grow the row. 60 dp at
        // density 3 gives 180 px.
        setMinimumHeight((int) (mHeight * density + 0.5f));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    public String getLabel() {
        return mLabel;
    }

    /**
     * Keeps the view and the cached label in sync, so getLabel returns what is shown.
     */
    public void setLabel(String label) {
        mLabelTv.setText(label);
        mLabel = label;
    }

    public String getContent() {
        return mContent;
    }

    /**
     * Resolves the resource to a string so the cached content is a string too.
     */
    public void setContent(@StringRes int stringResId) {
        setContent(getResources().getString(stringResId));
    }

    public void setContent(String content) {
        mContentTv.setText(content);
        mContent = content;
    }

    /**
     * 设置右边箭头的显示
     * @param isShow 是否显示
     */
    public void setIvArrow(boolean isShow){
        // Changes only the visibility and leaves mShowArrow at its init value.
        mIvArrow.setVisibility(isShow?VISIBLE:GONE);
    }
}
