package com.basemvp;

/**
 * MVP 中视图的公共接口
 */
public interface IBaseView {

    /**
     * 显示加载框
     * @param msg 提示文字
     */
    void showLoadingDialog(String msg);

    /**
     * 关闭加载框
     */
    void dismissLoadingDialog();
}
