package com.basemvp;

/**
 * MVP 中 presenter 的公共接口
 * @param <V> 视图类型
 */
public interface IBasePresenter<V> {

    /**
     * 关联视图，请求结果回调到这个视图
     */
    void attachView(V view);

    /**
     * 解除视图，同时取消尚未结束的请求
     */
    void detach();
}
