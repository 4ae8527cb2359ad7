/*
 * Declares a submit request and its success and failure callbacks, without the IBasePresenter view
 * binding.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.evveno.coschoolmobile.newpackage.bean.SubmitReq;

public interface ISubmitPresenter  {

    /**
     * 提交
     * @param req 提交请求实体
     */
    void submit(SubmitReq req);
    void onSuccess();
    void onFail(String msg);
}
