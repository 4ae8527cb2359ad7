package com.evveno.coschoolbase.widget.wheelview;

import java.util.List;

/**
 * 以 List 为数据源的滚轮适配器（不复制列表）
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> mItems;

    public ArrayWheelAdapter(List<T> items) {
        mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int index) {
        // An empty wheel still reports a current item 0, so an index with no item gives null.
        if (index >= 0 && index < mItems.size()) {
            return mItems.get(index);
        }
        return null;
    }

    @Override
    public int indexOf(T o) {
        return mItems.indexOf(o);
    }
}
