// Stand-in for com.tencent.tauth.IUiListener of the QQ open SDK (not served): the answer of a QQ
// sign-in or API call.
package com.tencent.tauth;

public interface IUiListener {

    /**
     * response is a JSONObject.
     */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
