/*
 * Subclasses BaseConstraintLayout with an empty initView and a getLayoutId of 0, adding no views
 * or behavior of its own beyond the base class.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.util.AttributeSet;

public class SettingLayout extends BaseConstraintLayout {


    public SettingLayout(Context context) {
        super(context);
    }

    public SettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }


}
