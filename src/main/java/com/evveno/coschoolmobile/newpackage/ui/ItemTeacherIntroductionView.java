/*
 * Shows a teacher card: name, profile text and avatar taken from one
 * GetTeacherIntroductionRes.ResultBean and put into views that initView finds in the
 * item_fragment_teacherintroduction layout.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetTeacherIntroductionRes;
import com.facebook.drawee.view.SimpleDraweeView;

public class ItemTeacherIntroductionView extends BaseConstraintLayout {

    SimpleDraweeView sdv;
    TextView tvName;
    TextView tvIntroduction;

    public ItemTeacherIntroductionView(Context context) {
        super(context);

    }

    public ItemTeacherIntroductionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTeacherIntroductionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        tvName = view.findViewById(R.id.tv_teacher_name);
        tvIntroduction = view.findViewById(R.id.tv_teacher_introduction);
        sdv = view.findViewById(R.id.sdv_head);
    }

    /**
     * Copies userName, profile and mugshot straight into the views, so initView must have run
     * first. The avatar is loaded by Fresco's SimpleDraweeView from the mugshot URI string.
     */
    public void setData(GetTeacherIntroductionRes.ResultBean data) {
        tvName.setText(data.userName);
        tvIntroduction.setText(data.profile);
        sdv.setImageURI(data.mugshot);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fragment_teacherintroduction;
    }
}
