package com.evveno.coschoolbase.domain.core.rvskeleton;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evveno.coschoolbase.util.ContextUtils;

/**
 * SkeletonAdapter 使用的 viewHolder
 * @param <T> 绑定的数据类型
 */
public abstract class AbsSkeletonVhr<T> extends RecyclerView.ViewHolder {

    public AbsSkeletonVhr(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据，holder 会被复用，每次绑定都要设置全部状态
     * @param data 数据
     */
    public abstract void bind(T data);

    /**
     * @return 承载列表的 Activity，取不到时为 null
     */
    protected Activity getActivity() {
        return ContextUtils.getActivity(itemView);
    }
}
