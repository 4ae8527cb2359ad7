package com.basemvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * presenter 基类：保存关联的视图，收集请求的订阅，在 {@link #detach()} 时一起取消
 * @param <V> 视图类型
 */
public class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    private V mView;

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        mView = view;
    }

    /**
     * Pending requests are cancelled, so no result reaches the detached view. Requests added later
     * still run.
     */
    @Override
    public void detach() {
        mDisposables.clear();
        mView = null;
    }

    /**
     * @return 关联的视图，未关联或已解除时为 null
     */
    public V getAttachedView() {
        return mView;
    }

    /**
     * 记录一个请求的订阅，detach 时取消
     */
    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }
}
