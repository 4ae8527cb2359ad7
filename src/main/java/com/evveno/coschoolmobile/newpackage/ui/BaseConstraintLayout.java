/*
 * Base for custom ConstraintLayout views. Every constructor calls init, which stores the context,
 * casts it to an Activity, inflates the subclass layout into this view and then calls initView so
 * the subclass can look up its children. Subclasses supply getLayoutId and initView.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseConstraintLayout extends ConstraintLayout{
    protected Activity activity;
    protected Context context;
    protected View view;
    public BaseConstraintLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public void init(Context context)
    {
        this.context = context;
        // Requires an Activity context; any other Context makes this cast throw ClassCastException
        // while the view is being constructed.
        this.activity=(Activity)context;
        view = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initView();
    }

    public abstract int getLayoutId();
    public abstract void initView();

}
