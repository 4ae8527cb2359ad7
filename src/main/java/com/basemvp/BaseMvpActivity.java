package com.basemvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * MVP 活动基类：onCreate 时创建 presenter，onDestroy 时解除它。
 * 子类自己调用 presenter.attachView(this)。
 * @param <V> 视图类型
 * @param <P> presenter 类型
 */
public abstract class BaseMvpActivity<V extends IBaseView, P extends BasePresenter<V>> extends AppCompatActivity {

    protected P presenter;

    /**
     * 本活动自身，onCreate 中赋值
     */
    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Created before the subclass's onCreate continues, so it can use presenter right away.
        presenter = initPresenter();
    }

    /**
     * @return 本活动使用的 presenter
     */
    protected abstract P initPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
