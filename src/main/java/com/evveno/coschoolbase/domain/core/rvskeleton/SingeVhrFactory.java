/*
 * Builds a factory around one vhr class, registered through its LayoutId annotation.
 * obtainViewType then returns 0, that vhr's index, for every item, whatever its class.
 */
package com.evveno.coschoolbase.domain.core.rvskeleton;

/**
 * 只有一种 vhr 的工厂，所有数据项都交给这个 vhr，不按类型区分
 */
public class SingeVhrFactory extends OrdinaryVhrFactory {

    public static SingeVhrFactory newInstance(Class<? extends AbsSkeletonVhr> vhrClazz) {
        SingeVhrFactory factory = new SingeVhrFactory();
        factory.addViewHolder(vhrClazz);
        return factory;
    }

    @Override
    public <ItemT> int obtainViewType(ItemT dataItem) {
        return 0;
    }
}
