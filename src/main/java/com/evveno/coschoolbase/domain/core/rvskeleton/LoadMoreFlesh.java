/*
 * Marker item whose crossColumn always returns true, so grids give it full width.
 */
package com.evveno.coschoolbase.domain.core.rvskeleton;

/**
 * 加载更多的数据项，放在列表最后，占满整行
 */
public class LoadMoreFlesh implements Flesh {

    @Override
    public boolean crossColumn() {
        return true;
    }
}
