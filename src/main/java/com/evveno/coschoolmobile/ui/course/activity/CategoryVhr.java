/*
 * Binds one knowledge category to a filter row, showing its name and checking the row when the
 * category is marked selected; the layout comes from the LayoutId annotation.
 */
package com.evveno.coschoolmobile.ui.course.activity;

import android.databinding.ViewDataBinding;

import com.evveno.coschoolbase.domain.core.rvskeleton.BindingVhr;
import com.evveno.coschoolbase.domain.core.rvskeleton.LayoutId;
import com.evveno.coschoolbase.vo.KnowledgeCategory;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ItemFilterItemBinding;

/**
 * 课程分类筛选项，选中的项打勾
 */
@LayoutId(R.layout.item_filter_item)
public class CategoryVhr extends BindingVhr<KnowledgeCategory, ItemFilterItemBinding> {

    public CategoryVhr(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void bind(KnowledgeCategory category) {
        getBinding().itemTv.setText(category.getName());
        // Set on every bind, so a reused row never keeps the check mark of an earlier category.
        getBinding().itemTv.setChecked(category.isSelected());
    }
}
