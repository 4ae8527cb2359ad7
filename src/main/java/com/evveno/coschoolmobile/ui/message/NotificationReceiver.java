/*
 * Receives the push SDK's broadcasts and turns them into app actions. A received notification has
 * its JSON extra parsed and is re-broadcast as either a forced-logout signal or an unread-message
 * count. An opened notification is routed by its actionType to course details, to a logout that
 * wipes the stored token and user info, or to the message screen. Registration broadcasts only log
 * the id, and the other handled actions do nothing.
 */
package com.evveno.coschoolmobile.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evveno.coschoolbase.domain.datasource.repository.daos.AppSpDao;
import com.evveno.coschoolbase.domain.datasource.repository.daos.UserInfoDao;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.util.Jumper;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送接收器
 */

public class NotificationReceiver extends BroadcastReceiver {
    private final static String TAG = "NotificationReceiver";
    //强制下线的广播
    public static final String ACTION_KICKED_OUT = "ACTION_KICKED_OUT";
    //接收消息数量的广播
    public static final String ACTION_MSG_COUNT = "ACTION_MSG_COUNT"  ;
    /**
     * Scratch state filled while parsing a notification's extra.
     */
    private String mActionType;
    private JSONObject mExtraJsonObj;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("极光推送:" + intent.getAction());
        Bundle extras = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            if (extras != null) {
                String regId = extras.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d("极光推送:resId = " + regId);
            }

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            // Without a JSON extra there is nothing to forward, so the notification is ignored.
            String extra = extras != null ? extras.getString("cn.jpush.android.EXTRA") : null;
            if (extra == null) {
                return;
            }
            try {
                mExtraJsonObj = new JSONObject(extra);
                mActionType = mExtraJsonObj.optString("actionType");
                // KICKED becomes ACTION_KICKED_OUT with extra kickout; any other or missing
                // actionType is treated as a count update that forwards unreadMessages as a
                // string, empty when absent.
                if ("KICKED".equals(mActionType)) {
                    Intent intent1 = new Intent(ACTION_KICKED_OUT);
                    intent1.putExtra("extra", "kickout");
                    context.sendBroadcast(intent1);
                } else {
                    Intent intent2 = new Intent(ACTION_MSG_COUNT);
                    intent2.putExtra("msgCount",mExtraJsonObj.optString("unreadMessages"));
                    context.sendBroadcast(intent2);
                }
            } catch (JSONException e) {
                // Malformed JSON only prints a stack trace, and no broadcast is sent.
                e.printStackTrace();
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.d("极光推送:用户打开了通知");
            openNotification(context,extras);

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {

        }

    }

    /**
     * Routes a tapped notification by the actionType in its JSON extra; a null bundle or a missing
     * extra does nothing.
     */
    private void openNotification(Context context, Bundle bundle) {
        if (bundle != null) {
            //打开自定义的Activity
            //传递给通知处理页的信息
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            if (extra == null) {
                return;
            }
            try {
                JSONObject extraObj = new JSONObject(extra);
                mActionType = extraObj.optString("actionType");
                // optString gives an empty string for a missing actionType, and the empty case
                // sends it to the message screen; values not listed fall through the switch with
                // no action.
                switch (mActionType) {
                    case "OPEN_COURSE":
                        Intent intent = new Intent(context, CourseDetailActivity.class);
                        intent.putExtra("EXTRA_COURSE_ID", extraObj.optString("value"));
                        intent.putExtra("EXTRA_COURSE_FROM", "COURSE_FROM_JPUSH");
                        // NEW_TASK is needed to start an activity from a receiver's context, which
                        // is not an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case "KICKED":
                        // Forced logout: the saved token and the user info are deleted before
                        // jumping to login.
                        AppSpDao appSpDao1 = new AppSpDao(context);
                        appSpDao1.deleteTokenStrSpId();
                        UserInfoDao userInfoDao = new UserInfoDao(context);
                        userInfoDao.delete();
                        Jumper.login(context);
                        break;
                    case "":
                    case "CLOSE_COURSE_REASON":
                    case "COURSE_NO_PENDING_REASON":
                    case "WARNED_COURSE":
                    case "COMPLAINT_HARLDING_RESULT":
                    case "JOININ_ORG":
                        Intent bIntent = new Intent(context,MessageActivity.class);
                        // The whole notification bundle, raw extra included, is passed on to
                        // MessageActivity.
                        bIntent.putExtras(bundle);
                        bIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(bIntent);
                        break;
                }
            } catch (JSONException e) {
                // Invalid JSON is logged as a warning and nothing is opened.
                Logger.w(TAG, "Unexpected: extras is not a valid json", e);
                return;
            }
        }
    }
}
