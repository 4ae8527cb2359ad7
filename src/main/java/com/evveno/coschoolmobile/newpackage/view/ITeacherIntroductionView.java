/*
 * Result callbacks: onSuccessGetTeacherIntroduction receives a GetTeacherIntroductionRes, and
 * onFail receives an error message string.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;
import com.evveno.coschoolmobile.newpackage.bean.GetTeacherIntroductionRes;

public interface ITeacherIntroductionView extends IBaseView {
    void onSuccessGetTeacherIntroduction(GetTeacherIntroductionRes res);

    void onFail(String msg);
}
