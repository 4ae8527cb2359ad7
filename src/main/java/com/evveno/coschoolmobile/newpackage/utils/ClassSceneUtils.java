/*
 * Answers questions about a live class scene. It checks whether a user id is in the hand-up list
 * or is the current speaker, builds a channel name from a numeric id, and picks the teacher's
 * attributes or a user's link id out of user data.
 */
package com.evveno.coschoolmobile.newpackage.utils;

import com.evveno.cms.core.CmsEngine;
import com.evveno.coschoolmobile.newpackage.bean.GetUserListRes;

import java.util.List;

public class ClassSceneUtils {

    public static final boolean isInHandUp(List<Long> userIdList, long userId) {
        // A missing list means no one has a hand up.
        if (userIdList == null) {
            return false;
        }
        int len = userIdList.size();
        for (int i = 0; i < len; i++) {
            // The Long element is unboxed, so numeric values are compared rather than object
            // references.
            if (userId == userIdList.get(i)) {
                return true;
            }
        }
        return false;
    }

    public static final String getChannelName(int channelId) {
        return "Channel-" + channelId + "@channel.example";
    }

    public static final GetUserListRes.ResultBean.AttributesBean getTeacherInfo(GetUserListRes res) {
        // Never returns null: with no data, or with no entry whose role is TEACHER, an empty
        // AttributesBean comes back; otherwise the first TEACHER entry wins.
        GetUserListRes.ResultBean.AttributesBean teacherInfo = null;
        if (res == null || res.result == null) {
            teacherInfo = new GetUserListRes.ResultBean.AttributesBean();
        } else {
            for (int index = 0, len = res.result.size(); index < len; index++) {
                GetUserListRes.ResultBean resultBean = res.result.get(index);
                if (resultBean.attributes.classUserRole.equals("TEACHER")) {
                    teacherInfo = res.result.get(index).attributes;
                    break;
                }
            }
            if (teacherInfo == null) teacherInfo = new GetUserListRes.ResultBean.AttributesBean();
        }
        return teacherInfo;
    }

    public static final int getLinkId(long agoraUID) {
        int linkId = 0;
        // A zero uid returns 0 without asking CmsEngine for user info.
        if (agoraUID == 0) return linkId;

        return CmsEngine.getInstance().getUserMsgModule().getUserInfo(agoraUID).attributes.linkId;
    }

    /**
     * 判断是否在发言列表
     *
     * @param speakingUserId
     * @param agoraUID
     */
    public static final boolean isInSpeaking(int speakingUserId, long agoraUID){
        // The int id is widened to long before the comparison, so it matches only a uid with the
        // same numeric value.
        return speakingUserId == agoraUID;
    }


}
