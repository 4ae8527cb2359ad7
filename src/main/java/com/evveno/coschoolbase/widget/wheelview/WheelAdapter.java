package com.evveno.coschoolbase.widget.wheelview;

/**
 * 滚轮的数据源，条目显示为其 toString()
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    /**
     * index 超出范围时返回 null
     */
    T getItem(int index);

    int indexOf(T o);
}
