/*
 * Callbacks for the course screen, one for each request result: live comments, class and role
 * settings, course check, access periods, white pad, user list, period plan, and a combined
 * UserAndEvents result.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;
import com.evveno.coschoolmobile.newpackage.bean.AccessCoursePeriodRes;
import com.evveno.coschoolmobile.newpackage.bean.AddLiveCommentRes;
import com.evveno.coschoolmobile.newpackage.bean.CheckCourseRes;
import com.evveno.coschoolmobile.newpackage.bean.GetClassRoleSettingRes;
import com.evveno.coschoolmobile.newpackage.bean.GetClassSettingRes;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodPlanRes;
import com.evveno.coschoolmobile.newpackage.bean.GetUserListRes;
import com.evveno.coschoolmobile.newpackage.bean.GetWhitePadRes;
import com.evveno.coschoolmobile.newpackage.bean.UserAndEvents;

public interface ICourseView extends IBaseView {
    void onSuccessAddLiveComment(AddLiveCommentRes res);

    void onFail(String msg);

    /**
     * Unlike the other failure callbacks in this interface, this one carries no message.
     */
    void onFailGetCourseSetting();//获取课堂配置失败

    void onSuccessGetClassSetting(GetClassSettingRes res);  //获取课堂配置成功

    void onFailClassRoleSetting(String msg);//获取课堂角色配置失败

    void onSuccessGetClassRoleSetting(GetClassRoleSettingRes res);//获取课堂角色配置成功

    void onSuccessCheckCourse(CheckCourseRes res);//检测课堂成功

    /**
     * Carries no payload; the implementer only learns that the event happened.
     */
    void onSuccessKick(); //被踢

    void onSuccessGetAccessCoursePeriod(AccessCoursePeriodRes res);//获取课堂进出情况成功

    void onSuccessGetWhitePad(GetWhitePadRes res);//获取白板返回值

    /**
     * Receives one UserAndEvents object rather than a response bean.
     */
    void onSuccessGetTogether(UserAndEvents userAndEvents);

    void onSuccessGetUserList(GetUserListRes res);

    void onSuccessGetPeriodPlan(GetPeriodPlanRes res);

}
