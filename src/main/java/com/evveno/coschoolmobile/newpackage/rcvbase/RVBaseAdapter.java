/*
 * Drives a RecyclerView from a list of cells, where each cell supplies its own view type, holder
 * and binding. getItemViewType asks the cell at a position for its type. onCreateViewHolder lets
 * the first cell with that type inflate the holder, and onBindViewHolder hands the holder to the
 * cell at the position. Cells that share a type must therefore inflate compatible layouts. The
 * mutators edit cList; clear, removeFinallOne and addOnlyCell do not notify, so the caller must.
 */
package com.evveno.coschoolmobile.newpackage.rcvbase;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类 Adapter，配合RVBaseViewHolder使用
 * 由各个Cell按viewType创建和绑定ViewHolder
 */
public class RVBaseAdapter<C extends RVBaseCell> extends RecyclerView.Adapter<RVBaseViewHolder> {

    List<C> cList = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        return cList.get(position).getItemType();
    }

    @NonNull
    @Override
    public RVBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Linear search: with cells of types [0, 4, 0], viewType 4 is created by the second cell;
        // if no cell has the type, the exception below is thrown.
        for (int i = 0; i < getItemCount(); i++) {
            if (viewType == cList.get(i).getItemType())
                return cList.get(i).onCreateViewHolder(parent, viewType);
        }
        throw new RuntimeException("wrong viewType");
    }

    @Override
    public void onBindViewHolder(@NonNull RVBaseViewHolder holder, int position) {
        cList.get(position).onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return (cList == null) ? 0 : cList.size();
    }

    /*--------------更新数据的API--------------*/
    //首次加载数据
    public void setData(List<C> list) {
        addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(List<C> list) {
        // Null or empty input is ignored and triggers no notification.
        if (null == list || list.size() == 0) return;
        cList.addAll(list);
        notifyDataSetChanged();
    }

    public void add(C cell) {
        cList.add(cell);
        notifyDataSetChanged();
    }

    public void refreshCell(int pos) {
        notifyItemChanged(pos);
    }

    public void clear() {
        cList.clear();
    }

    //删除最后一个
    public void removeFinallOne() {
        cList.remove(cList.size() - 1);
    }

    public void removePos(int pos) {
        cList.remove(pos);
        notifyDataSetChanged();
    }

    //从pos开始删除两个
    public void removePosFrom(int pos) {
        // The second remove hits the element that shifted into pos, so [a, b, c, d] with pos 1
        // becomes [a, d].
        cList.remove(pos);
        cList.remove(pos);
        notifyDataSetChanged();
    }

    public void expandList(int pos, int op, List<C> childList) {
        //点的这个item的位置+1开始增加
        cList.addAll(pos + 1, childList);
        notifyItemChanged(pos + 1);
        notifyDataSetChanged();
    }

    public void retractList(int pos, int op) {
        //从pos+op往pos删除，含pos+op不含pos
        for (int i = pos + op; i > pos; i--) {
            // Removing from the highest index down keeps lower indices valid: pos 2 and op 3
            // remove indices 5, 4 and 3, matching the range reported below.
            cList.remove(i);
        }
        notifyItemRangeRemoved(pos + 1, op);
        notifyDataSetChanged();
    }

    public void addCell(C c) {
        cList.add(c);
        notifyDataSetChanged();
    }

    public void addOnlyCell(C c) {
        cList.add(c);
    }

    public void addMsgCellList(int pos, List<C> list) {
        cList.addAll(pos, list);
        notifyDataSetChanged();
    }

    public void replaceCellList(List<C> list) {
        cList.clear();
        cList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns cList itself, so edits made through it bypass notification.
     */
    public List<C> getCurrentCellList() {
        return cList;
    }
}
