/*
 * Builds a RecyclerView ViewHolder of type VH for the given parent view group.
 */
package com.evveno.coschoolbase.domain.core.rvskeleton;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * viewHolder创建接口
 */
public interface VhrCreator<VH extends RecyclerView.ViewHolder> {
    VH createViewHolder(ViewGroup parent);
}
