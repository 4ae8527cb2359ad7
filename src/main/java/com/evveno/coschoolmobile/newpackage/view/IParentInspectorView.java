/*
 * Result callbacks: successGetParentInspector receives a ParentInspectorRes, and failed receives
 * an error message.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;
import com.evveno.coschoolmobile.newpackage.bean.ParentInspectorRes;

public interface IParentInspectorView extends IBaseView {
    void successGetParentInspector(ParentInspectorRes liveCourseBeanRes);

    void failed(String msg);
}
