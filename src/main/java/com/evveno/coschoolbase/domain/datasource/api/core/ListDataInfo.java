/*
 * Wraps one page of a paged list: its page number, total item count, whether a further page
 * exists, and the items themselves.
 */
package com.evveno.coschoolbase.domain.datasource.api.core;

import java.util.List;

/**
 * 分页列表数据
 *
 * @param <T> 列表项的类型
 */
public class ListDataInfo<T> {
    /**
     * 当前页码
     */
    private int pageNo;

    /**
     * 总条数
     */
    private int totalCount;

    /**
     * 是否还有下一页
     */
    private boolean hasMore;

    /**
     * 本页数据
     */
    private List<T> data;

    /**
     * Returns the stored list itself, which is null when no data was set.
     */
    public List<T> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
