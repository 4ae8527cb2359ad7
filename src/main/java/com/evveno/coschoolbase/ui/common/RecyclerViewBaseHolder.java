/*
 * Wraps one list row and looks up child views by id, caching each result so a reused holder does
 * not search its view tree on every bind.
 */
package com.evveno.coschoolbase.ui.common;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 通用 ViewHolder：按 id 查找条目里的控件并缓存
 */
public class RecyclerViewBaseHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewBaseHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int id) {
        View view = mViews.get(id);
        // A null entry means either a first lookup or an id absent from this row; an absent id is
        // searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (V) view;
    }
}
