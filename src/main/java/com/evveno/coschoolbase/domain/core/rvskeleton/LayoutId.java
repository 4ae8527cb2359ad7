/*
 * Declares an annotation kept at runtime on a type, holding a layout resource id, so the value can
 * be read by reflection while the app runs.
 */
package com.evveno.coschoolbase.domain.core.rvskeleton;

import android.support.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注 vhr 使用的布局，{@link VhrFactory#addViewHolder(Class)} 运行时读取
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LayoutId {
    @LayoutRes int value();
}
