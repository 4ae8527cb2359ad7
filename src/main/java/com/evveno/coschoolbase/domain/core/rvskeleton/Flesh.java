package com.evveno.coschoolbase.domain.core.rvskeleton;

/**
 * 列表中的特殊数据项，例如标题、加载更多
 */
public interface Flesh {
    /**
     * 在网格列表中是否占满整行
     * @return true 占满整行
     */
    boolean crossColumn();
}
