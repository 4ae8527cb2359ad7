/*
 * Attachment row view that inflates item_attach and looks up its name text and type icon in the
 * initView hook.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

public class ItemAttachView extends BaseConstraintLayout {
    TextView tvAttachName;
    ImageView ivAttach;

    public ItemAttachView(Context context) {
        super(context);
    }

    public ItemAttachView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAttachView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Both lookups rely on the inherited view field holding the inflated item_attach layout.
        tvAttachName = view.findViewById(R.id.tv_attach_name);
        ivAttach = view.findViewById(R.id.iv_attach_type);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_attach;
    }

    public void setData() {

    }



}
