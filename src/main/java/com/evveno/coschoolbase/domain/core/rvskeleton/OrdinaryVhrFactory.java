package com.evveno.coschoolbase.domain.core.rvskeleton;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * 普通的 vhr 工厂：按数据项的类型选择 vhr，数据类型取自 vhr 的第一个泛型参数，
 * 例如 BindingVhr&lt;CourseVo, ItemReplayBinding&gt; 负责 CourseVo。
 * viewType 就是 vhr 添加的顺序。
 */
public class OrdinaryVhrFactory implements VhrFactory {

    /**
     * 已添加的 vhr 创建者，下标即 viewType
     */
    private final List<VhrCreator<AbsSkeletonVhr<?>>> mCreators = new ArrayList<>();

    /**
     * 与 mCreators 同下标，对应 vhr 绑定的数据类型
     */
    private final List<Class<?>> mItemClasses = new ArrayList<>();

    @Override
    public void addViewHolder(Class<? extends AbsSkeletonVhr> vhrClazz) {
        // The class must carry @LayoutId, otherwise this throws a NullPointerException.
        LayoutId layoutId = vhrClazz.getAnnotation(LayoutId.class);
        addViewHolder(vhrClazz, layoutId.value());
    }

    @Override
    public void addViewHolder(final Class<? extends AbsSkeletonVhr> vhrClazz, @LayoutRes final int layoutRes) {
        mItemClasses.add(itemClassOf(vhrClazz));
        mCreators.add(parent -> {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    layoutRes, parent, false);
            try {
                return vhrClazz.getConstructor(ViewDataBinding.class).newInstance(binding);
            } catch (Exception e) {
                throw new RuntimeException("can't create " + vhrClazz.getName(), e);
            }
        });
    }

    @Override
    public AbsSkeletonVhr<?> create(ViewGroup parent, int viewType) {
        return mCreators.get(viewType).createViewHolder(parent);
    }

    /**
     * The first vhr whose data type the item is an instance of wins, so a vhr for a subclass has to
     * be added before the vhr for its superclass.
     */
    @Override
    public <ItemT> int obtainViewType(ItemT dataItem) {
        for (int i = 0; i < mItemClasses.size(); i++) {
            if (mItemClasses.get(i).isInstance(dataItem)) {
                return i;
            }
        }
        throw new IllegalArgumentException("no vhr added for " + dataItem.getClass().getName());
    }

    /**
     * vhr 直接继承 BindingVhr&lt;数据类型, 绑定类&gt;，取父类的第一个泛型参数作为数据类型
     */
    private static Class<?> itemClassOf(Class<?> vhrClazz) {
        ParameterizedType type = (ParameterizedType) vhrClazz.getGenericSuperclass();
        return (Class<?>) type.getActualTypeArguments()[0];
    }
}
