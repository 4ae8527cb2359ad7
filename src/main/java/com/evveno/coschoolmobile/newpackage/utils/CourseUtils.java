/*
 * Decides the current user's role in a course. It compares the userNumber saved in local user
 * preferences with the main teacher's user number and with each assistant's user number from a
 * course detail response.
 */
package com.evveno.coschoolmobile.newpackage.utils;

import android.content.Context;

import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;

public class CourseUtils {

    /**
     * 判断当前用户是否主讲
     * @param getcourseDetailRes
     * @param context
     */
    public static boolean isMainTeaCourse(GetCourseDetailRes getcourseDetailRes, Context context) {
        // Falls back to an empty string when no userNumber was saved.
        String userNumber= SpUtils.userInfo(context).getString("userNumber","");
        if (userNumber.equals(getcourseDetailRes.result.teacherInVO.userNum)) {
            return true;
        }
        return false;
    }
    /**
     * 判断当前用户是否助教或者协助人
     * @param getcourseDetailRes
     * @param context
     */
    public static boolean isAssistang(GetCourseDetailRes getcourseDetailRes, Context context) {
        String userNumber= SpUtils.userInfo(context).getString("userNumber","");

        // Assistants are scanned in order and the first match returns true; an empty list gives
        // false.
        if (getcourseDetailRes.result.assistantTeacherList.size() > 0) {
            for (int i = 0; i < getcourseDetailRes.result.assistantTeacherList.size(); i++) {

                if (userNumber.equals(getcourseDetailRes.result.assistantTeacherList.get(i).userNum)) {
                    return true;
                }
            }
        }
        return false;
    }

}
