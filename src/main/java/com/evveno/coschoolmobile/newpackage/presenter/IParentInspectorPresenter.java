/*
 * Declares getParentInspector for a ParentInspectorReq, with successGetParentInspector receiving
 * the result and failed receiving an error message; no view type is bound.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.evveno.coschoolmobile.newpackage.bean.ParentInspectorReq;
import com.evveno.coschoolmobile.newpackage.bean.ParentInspectorRes;

public interface IParentInspectorPresenter {

    void getParentInspector(ParentInspectorReq req);

    void successGetParentInspector(ParentInspectorRes res);

    void failed(String error);
}
