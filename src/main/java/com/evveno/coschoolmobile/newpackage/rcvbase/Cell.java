/*
 * Contract for one list row: the row inflates its own ViewHolder, binds itself at a position and
 * reports its view type.
 */
package com.evveno.coschoolmobile.newpackage.rcvbase;

import android.view.ViewGroup;

public interface Cell {
    /**
     * 创建ViewHolder
     */
    RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * ItemView和对应数据的绑定点
     */
    void onBindViewHolder(RVBaseViewHolder baseViewHolder, int position);

    /**
     * 返回ViewType 注意不要重复
     */
    int getItemType();

}
