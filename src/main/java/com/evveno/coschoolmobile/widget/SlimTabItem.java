/*
 * A view that only holds tab data declared in XML: the constructor reads text, icon and layout
 * from the SlimTabItem attributes into package-private final fields.
 */
package com.evveno.coschoolmobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.evveno.coschoolmobile.R;

public final class SlimTabItem extends View {

    final CharSequence mText;
    final Drawable mIcon;
    final int mCustomLayout;

    public SlimTabItem(Context context) {
        this(context, null);
    }

    public SlimTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlimTabItem);
        mText = a.getText(R.styleable.SlimTabItem_android_text);
        mIcon = a.getDrawable(R.styleable.SlimTabItem_android_icon);
        // Zero means the layout attribute was absent; getText and getDrawable give null in that
        // case.
        mCustomLayout = a.getResourceId(R.styleable.SlimTabItem_android_layout, 0);
        a.recycle();
    }
}
