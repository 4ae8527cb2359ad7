/*
 * Base RecyclerView adapter for lists whose rows all share one layout: each new row inflates that
 * layout into a RecyclerViewBaseHolder, and binding is handed to the subclass's onBindView with
 * the row position. The item count is read live from the list passed in, so callers change that
 * same list and then notify the adapter.
 */
package com.evveno.coschoolbase.ui.common;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * 单一布局的通用列表适配器：每个条目用同一个布局，由子类在 onBindView 中填充
 */
public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<RecyclerViewBaseHolder> {

    protected final Context mContext;
    private final int mLayoutId;
    protected final List<T> mList;

    public RecyclerBaseAdapter(Context context, @LayoutRes int layoutId, List<T> list) {
        mContext = context;
        mLayoutId = layoutId;
        mList = list;
    }

    @NonNull
    @Override
    public RecyclerViewBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still supplies the layout params.
        return new RecyclerViewBaseHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewBaseHolder holder, int position) {
        onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public abstract void onBindView(RecyclerViewBaseHolder holder, int position);
}
