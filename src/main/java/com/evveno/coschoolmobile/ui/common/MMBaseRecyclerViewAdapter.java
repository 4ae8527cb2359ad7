/*
 * Uses a caller-supplied list as the row data and counts the rows from it. add and remove change
 * that same list and then redraw every row, while subclasses supply the view holders and their
 * binding.
 */
package com.evveno.coschoolmobile.ui.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * 以 List 为数据的列表适配器基类，子类创建并绑定条目
 */
public abstract class MMBaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> list;

    public MMBaseRecyclerViewAdapter(List<T> list, Context context) {
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    public void add(T item) {
        list.add(item);
        // Rows bind their position when they are bound, so every row is bound again.
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // The position must lie inside the list, or List.remove throws.
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
