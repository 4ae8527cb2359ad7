/*
 * ViewHolder that caches child views by id: retrieveView checks a SparseArray first and only calls
 * findViewById on a miss, so repeated binds of a recycled holder skip the tree search.
 */
package com.evveno.coschoolmobile.newpackage.rcvbase;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class RVBaseViewHolder extends RecyclerView.ViewHolder {
    private View mItemView;
    private SparseArray<View> views;

    public RVBaseViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
        this.mItemView = itemView;
    }

    public <V extends View> V retrieveView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = mItemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
