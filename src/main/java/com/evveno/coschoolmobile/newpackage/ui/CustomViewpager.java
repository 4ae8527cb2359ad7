package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomViewpager extends ViewPager {

    private int height = 0;
    private HashMap<Integer, View> mChildrenViews = new LinkedHashMap<Integer, View>();
    private int currentIndex;

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Acts only once at least index + 1 views are registered, because the map size is checked, not
     * the key; the pager takes the height of the view registered for index, if any. The parent must be a
     * LinearLayout, or the params cast fails.
     */
    public void resetHeight(int index) {
        currentIndex = index;
        if(mChildrenViews.size() > index){//pager计算高度
            View child = mChildrenViews.get(index);
            if (child != null) {
                child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = child.getMeasuredHeight();
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            if(layoutParams == null){
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height);
            }else{
                layoutParams.height = height;
            }
            setLayoutParams(layoutParams);
        }
    }

    public void setViewForPosition(View view, int position) {
        // Registering a position again replaces its view.
        mChildrenViews.put(position, view);
    }
}
