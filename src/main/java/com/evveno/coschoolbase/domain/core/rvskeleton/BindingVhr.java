package com.evveno.coschoolbase.domain.core.rvskeleton;

import android.databinding.ViewDataBinding;

/**
 * 使用数据绑定布局的 viewHolder，子类要有一个参数为 ViewDataBinding 的公开构造方法，
 * 并用 {@link LayoutId} 标注布局
 * @param <T> 绑定的数据类型，VhrFactory 按它为数据项选择 vhr
 * @param <B> 布局的绑定类
 */
public abstract class BindingVhr<T, B extends ViewDataBinding> extends AbsSkeletonVhr<T> {

    private final ViewDataBinding mBinding;

    public BindingVhr(ViewDataBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    @SuppressWarnings("unchecked")
    public B getBinding() {
        return (B) mBinding;
    }
}
