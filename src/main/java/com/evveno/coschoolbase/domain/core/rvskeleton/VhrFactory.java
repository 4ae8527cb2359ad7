package com.evveno.coschoolbase.domain.core.rvskeleton;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

/**
 * viewHolder生产工厂
 */
public interface VhrFactory {

    /**
     * 添加vhr
     * @param vhrClazz vhr类
     */
    void addViewHolder(Class<? extends AbsSkeletonVhr> vhrClazz);

    /**
     * 添加vhr
     * @param vhrClazz vhr类
     * @param layoutRes 布局id
     */
    void addViewHolder(Class<? extends AbsSkeletonVhr> vhrClazz, @LayoutRes int layoutRes);

    /**
     * 为对应类型的item生成对应的vhr
     * @param parent 父
     * @param viewType 类型
     * @return 返回vhr
     */
    AbsSkeletonVhr<?> create(ViewGroup parent, int viewType);

    /**
     * 获取指定类型
     * @param dataItem 目标类
     * @param <ItemT> 泛型
     * @return layout 类型
     */
    <ItemT> int obtainViewType(ItemT dataItem);
}
