/*
 * Mutable holder of the number of courses found, placed among search results as a Flesh item whose
 * crossColumn() always answers true.
 */
package com.evveno.coschoolbase.vo;

import com.evveno.coschoolbase.domain.core.rvskeleton.Flesh;

/**
 * 搜索结果的数量标题
 */
public class ResultCountTitle implements Flesh {
    /**
     * 搜索到的课程数
     */
    private int count;

    @Override
    public boolean crossColumn() {
        return true;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
