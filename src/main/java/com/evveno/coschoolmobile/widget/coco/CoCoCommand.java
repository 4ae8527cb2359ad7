/*
 * Builds the JSON text messages that the mobile client sends to the COCO server, and names the
 * command, content-type and field strings used in them. Each static builder creates a fresh root
 * object with a "command" key and a "body" object, fills it, and returns root.toString() as
 * compact JSON. No state is shared, so the builders can be called in any order. The single-chat
 * builders nest the payload as body.message.content, with a "header" holding the action and a
 * "body" holding its data, and they address it with sendUserId and receivedUserId. A JSONException
 * is caught and its stack trace printed, and the partly filled root is still returned.
 */
package com.evveno.coschoolmobile.widget.coco;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * COCO 服务器的指令。
 */
public class CoCoCommand {

    /**
     * 上线
     */
    public static final String COMMAND_ON_LINE = "online";
    /**
     * 会议在线人数
     */
    public static final String COMMAND_ONLINE_USER_COUNT = "onlineUsersCount";
    /**
     * 获得在线人员数
     */
    public static final String COMMAND_GET_GROUP_COUNT = "groupUserCount";
    /**
     * 添加会场
     */
    public static final String COMMAND_ADD_GROUP = "addGroup";
    /**
     * 添加会场结果
     */
    public static final String COMMAND_ADD_GROUP_RESULT = "addGroupResult";
    /**
     * 获得在线人员 ID 列表
     */
    public static final String COMMAND_GET_ONLINE_USERS = "onlineUsers";
    /**
     * 点对点聊天
     */
    public static final String COMMAND_SINGLE_CHAT = "singleChat";
    /**
     * 群组聊天
     */
    public static final String COMMAND_GROUP_CHAT = "groupChat";
    /**
     * 直播控制指令
     */
    public static final String COMMAND_CONTROL = "control";
    /**
     * 用户组动作
     */
    public static final String COMMAND_USER_GROUP_ACTION = "userGroupAction";
    /**
     * 错误指令
     */
    public static final String COMMAND_ERROR = "error";

    /**
     * 教室开课
     */
    public static final String CONTENT_TYPE_CLS_START = "classStart";

    /**
     * 白板增加指令
     */
    public static final String CONTENT_TYPE_WHITE_PAD_ADD = "whitePadAddTab";
    /**
     * 教室关闭
     */
    public static final String CONTENT_TYPE_CLS_END = "classQuit";
    /**
     * 强制教室结束
     */
    public static final String CONTENT_TYPE_CLS_FORCE_END = "endLiveClass";
    /**
     * 热身
     */
    public static final String CONTENT_TYPE_WARM_UP = "warnUp";
    /**
     * 结束热身
     */
    public static final String CONTENT_TYPE_WARM_END = "closeWarnUp";

    /**
     * 显示画板
     */
    public static final String CONTENT_TYPE_SHOW_PAD = "showPad";


    /**
     * 签到指令
     */
    public static final String CONTENT_TYPE_SIGN = "showSign";
    /**
     * 结束签到命令
     */
    public static final String CONTENT_TYPE_SIGN_END = "closeSign";
    public static final String CONTENT_TYPE_DISCUSS = "DISCUSS";
    public static final String CONTENT_TYPE_ONRENDER = "onRender";
    /**
     * 开始测验命令
     */
    public static final String CONTENT_TYPE_QUIZ_START = "startQuiz";
    /**
     * 结束测验命令
     */
    public static final String CONTENT_TYPE_QUIZ_END = "endQuiz";

    /**
     * These keys of the request body are used only by the builders in this class; they are
     * private, unlike the public command, content and field names.
     */
    private static final String FIELD_USER_ID = "userId";
    private static final String FIELD_GROUP_ID = "groupId";

    private static final String FIELD_CLIENT_TYPE = "clientType";

    private static final String FIELD_TOKEN = "userToken";

    private static final String FIELD_DEVICE_NAME = "deviceName";
    /**
     * 指令的命令字段名
     */
    public static final String FIELD_COMMAND = "command";
    /**
     * 指令的内容字段名
     */
    public static final String FIELD_CONTENT = "content";
    /**
     * 指令的类型字段名
     */
    public static final String FIELD_TYPE = "type";
    /**
     * 指令的主体字段名
     */
    public static final String FIELD_BODY = "body";

    /**
     * Builds the login message
     * {"command":"online","body":{"userToken":token,"clientType":"mobile","deviceName":"android"}}.
     * org.json drops a key whose value is null, so a null token leaves userToken out.
     */
    public static String onLinePost(String token) {
        JSONObject root = new JSONObject();
        try {
            root.put(FIELD_COMMAND, COMMAND_ON_LINE);
            JSONObject body = new JSONObject();
            body.put(FIELD_TOKEN, token);
            body.put(FIELD_CLIENT_TYPE, "mobile");
            body.put(FIELD_DEVICE_NAME, "android");
            root.put(FIELD_BODY, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    /**
     * Builds an addGroup request whose body names the group and the user, along with the same
     * fixed client type and device name as onLinePost.
     */
    public static String addGroupPost(String groupId, String userId){
        JSONObject root = new JSONObject();
        try {
            root.put(FIELD_COMMAND, COMMAND_ADD_GROUP);
            JSONObject body = new JSONObject();
            body.put(FIELD_GROUP_ID, groupId);
            body.put(FIELD_USER_ID, userId);
            body.put(FIELD_CLIENT_TYPE, "mobile");
            body.put(FIELD_DEVICE_NAME, "android");
            root.put(FIELD_BODY, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    /**
     * The onlineUsers request carries only the groupId; no user, token or client fields are sent.
     */
    public static String getOnlineUsers(String groupId){
        JSONObject root = new JSONObject();
        try {
            root.put(FIELD_COMMAND, COMMAND_GET_ONLINE_USERS);
            JSONObject body = new JSONObject();
            body.put(FIELD_GROUP_ID, groupId);
            root.put(FIELD_BODY, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }


    /**
     * Sends a SIGN_IN action to the teacher as a single chat. The literal "body" and "command"
     * keys equal FIELD_BODY and FIELD_COMMAND. The body's "times" and the header's "timestamp"
     * come from two separate clock reads, so they can differ by a millisecond or more.
     */
    public static String sign(String myCocoUserId ,String teacherId) {
        JSONObject root = new JSONObject();
        try {
            JSONObject body = new JSONObject();
            JSONObject message = new JSONObject();
            message.put("type","text");
            JSONObject content = new JSONObject();
            JSONObject contentBody = new JSONObject();
            contentBody.put("cocoUserId", myCocoUserId);
            contentBody.put("times", System.currentTimeMillis());
            content.put("body", contentBody);
            JSONObject header = new JSONObject();
            header.put("timestamp", System.currentTimeMillis());
            header.put("action", "SIGN_IN");
            header.put("cocoUserId", myCocoUserId);
            content.put("header", header);
            message.put("content", content);
            body.put("message", message);
            body.put("sendUserId", myCocoUserId);
            body.put("receivedUserId", teacherId);
            root.put("body", body);
            root.put("command", "singleChat");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    /**
     * Same SIGN_IN payload as sign, addressed to adminId, with two extra keys in the outer body:
     * sendUserName carries userAndGroupName, and sendUserType is fixed to "all".
     */
    public static String sign2Admin(String myCocoUserId, String adminId,
                                    String userAndGroupName) {
        JSONObject root = new JSONObject();
        try {
            JSONObject body = new JSONObject();
            JSONObject message = new JSONObject();
            message.put("type","text");
            JSONObject content = new JSONObject();
            JSONObject contentBody = new JSONObject();
            contentBody.put("cocoUserId", myCocoUserId);
            contentBody.put("times", System.currentTimeMillis());
            content.put("body", contentBody);
            JSONObject header = new JSONObject();
            header.put("timestamp", System.currentTimeMillis());
            header.put("action", "SIGN_IN");
            header.put("cocoUserId", myCocoUserId);
            content.put("header", header);
            message.put("content", content);
            body.put("message", message);
            body.put("sendUserId", myCocoUserId);
            body.put("sendUserName", userAndGroupName);
            body.put("receivedUserId", adminId);
            body.put("sendUserType", "all");
            root.put("body", body);
            root.put("command", "singleChat");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    /**
     * Single chat with the action SUBMIT_TESTING. Unlike the sign builders, it adds no timestamp,
     * and content.body holds only the sender's cocoUserId.
     */
    public static String submitTest(String myCocoUserId,String teacherId) {
        JSONObject root = new JSONObject();

        try {
            root.put(FIELD_COMMAND,COMMAND_SINGLE_CHAT);

            JSONObject body = new JSONObject();
            body.put("sendUserId", myCocoUserId);
            body.put("receivedUserId", teacherId);

            JSONObject message = new JSONObject();
            message.put("type", "text");

            JSONObject content = new JSONObject();
            JSONObject header = new JSONObject();
            header.put("action","SUBMIT_TESTING");
            header.put("cocoUserId", myCocoUserId);
            content.put("header", header);

            JSONObject contentBody = new JSONObject();
            contentBody.put("cocoUserId", myCocoUserId);
            content.put("body", contentBody);

            message.put("content", content);
            body.put("message", message);
            root.put("body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }


    /**
     * Group chat for the discussion: the root body holds groupId and message, and the message
     * content has the header action DISCUSS and a body with userRole fixed to LISTENER. The
     * parameter named body is the chat text and ends up at body.message.content.body.content, not
     * at the root body. ownerName is sent as userNumber. No sendUserId is set, so the sender
     * appears only as cocoUserId inside the content, next to the caller-supplied messageId.
     */
    public static String postDiscussMsg(String myCocoUserId, String userName, String ownerName,
                                        String groupId, String body, String messageId) {
        JSONObject root = new JSONObject();
        try {
            root.put(FIELD_COMMAND, COMMAND_GROUP_CHAT);
            JSONObject content = new JSONObject();
            content.put("groupId", groupId);

            JSONObject message = new JSONObject();
            message.put("type","text");
            JSONObject contentBody = new JSONObject();
            contentBody.put("userRole", "LISTENER");
            contentBody.put("userName", userName);
            contentBody.put("userNumber", ownerName);
            contentBody.put("content", body);
            contentBody.put("cocoUserId", myCocoUserId);
            contentBody.put("messageId", messageId);

            JSONObject messageContent = new JSONObject();
            messageContent.put("body",contentBody);

            JSONObject header = new JSONObject();
            header.put("action","DISCUSS");

            messageContent.put("header",header);

            message.put("content", messageContent);

            content.put("message",message    );
            root.put(FIELD_BODY, content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    /**
     * 发送举手的指令
     *
     * @param myCocoUserId  我的用户 ID
     * @param myName        我的用户姓名
     * @param myDescription 用户角色 (用来填充到 body -> userRole 字段)
     * @param teacherId     老师的用户 ID
     * @return 指令 JSON 字符串
     */
    public static String handsUpPost(String myCocoUserId, String myName,String myDescription,String teacherId) {
        JSONObject root = new JSONObject();

        try {
            JSONObject body = new JSONObject();
            JSONObject message = new JSONObject();

            message.put("type", "text");

            JSONObject content = new JSONObject();

            JSONObject contentBody = new JSONObject();
            contentBody.put("userName", myName);
            contentBody.put("cocoUserId", myCocoUserId);
            // The send time goes under the key "time" here, whereas sign and sign2Admin write
            // "times".
            contentBody.put("time", System.currentTimeMillis());
            contentBody.put("userRole", myDescription);
            content.put("body", contentBody);

            JSONObject header = new JSONObject();
            header.put("action", "HAND_UP");
            header.put("cocoUserId", myCocoUserId);
            content.put("header", header);

            message.put("content", content);

            body.put("receivedUserId", teacherId);
            body.put("sendUserId", myCocoUserId);
            body.put("message", message);

            root.put("body", body);
            root.put("command", "singleChat");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    /**
     * Withdraws a raised hand: it uses the same routing as handsUpPost with the action
     * CANCEL_HAND_UP, and content.body carries only the sender's cocoUserId, with no name, role or
     * time.
     */
    public static String handsUpCancelPost(String myCocoUserId, String teacherId) {
        JSONObject root = new JSONObject();

        try {
            JSONObject body = new JSONObject();
            JSONObject message = new JSONObject();

            message.put("type", "text");

            JSONObject content = new JSONObject();

            JSONObject contentBody = new JSONObject();
            contentBody.put("cocoUserId", myCocoUserId);
            content.put("body", contentBody);

            JSONObject header = new JSONObject();
            header.put("action", "CANCEL_HAND_UP");
            header.put("cocoUserId", myCocoUserId);
            content.put("header", header);

            message.put("content", content);

            body.put("receivedUserId", teacherId);
            body.put("sendUserId", myCocoUserId);
            body.put("message", message);

            root.put("body", body);
            root.put("command", "singleChat");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }
    /**
     * 发送评分的指令
     *
     * @return 指令 JSON 字符串
     */
    public static String speakerRatePost(String myCocoUserId, String teacherId , int max) {
        JSONObject root = new JSONObject();
        try {
            JSONObject body = new JSONObject();
            JSONObject message = new JSONObject();

            message.put("type", "text");

            JSONObject content = new JSONObject();

            JSONObject contentBody = new JSONObject();
            // The max parameter is sent as the speakerRate value; for example, speakerRatePost(a,
            // t, 5) yields the content body {"speakerRate":5}. No timestamp is added.
            contentBody.put("speakerRate", max);
            content.put("body", contentBody);

            JSONObject header = new JSONObject();
            header.put("action", "SPEAKER_RATE");
            header.put("cocoUserId", myCocoUserId);
            content.put("header", header);

            message.put("content", content);

            body.put("receivedUserId", teacherId);
            body.put("sendUserId", myCocoUserId);
            body.put("message", message);

            root.put("body", body);
            root.put("command", "singleChat");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    /**
     * Unlike the chat builders, this uses the control command: body.data.header carries the action
     * UNSELECT_SPEAKER, and groupId, userType "all" and type "KXT_SPEAKER" sit beside data in the
     * body. There is no message, sendUserId or receivedUserId. The userName argument is written to
     * header.cocoUserId.
     */
    public static String speakCancelPost(String groupId, String userName) {
        JSONObject root = new JSONObject();
        try {
            root.put("command", "control");
            JSONObject body = new JSONObject();

            JSONObject data = new JSONObject();

            JSONObject header = new JSONObject();
            header.put("action","UNSELECT_SPEAKER");
            header.put("cocoUserId", userName);
            data.put("header", header);

            body.put("data", data);
            body.put("groupId", groupId);
            body.put("userType", "all");
            body.put("type",    "KXT_SPEAKER");
            root.put(FIELD_BODY, body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    /**
     * 发送音视频权限指令
     *
     * @param enable  是否开启状态
     * @param isVideo 摄像头是否可用
     * @param isAudio 麦克风是否可用
     */
    public static String postMediaGrant(String myCocoUserId,String teacherCocoUserId , boolean enable, boolean isVideo, boolean isAudio) {
        JSONObject root = new JSONObject();
        try {
            JSONObject body = new JSONObject();
            JSONObject message = new JSONObject();

            message.put("type", "text");

            JSONObject content = new JSONObject();

            JSONObject contentBody = new JSONObject();
            contentBody.put("cocoUserId", myCocoUserId);
            contentBody.put("enable", enable);
            // isAudio maps to microphoneAvailable and isVideo to cameraAvailable, the reverse of
            // the parameter order in the signature.
            contentBody.put("microphoneAvailable", isAudio);
            contentBody.put("cameraAvailable", isVideo);
            content.put("body", contentBody);

            message.put("content",content);

            JSONObject header = new JSONObject();
            header.put("action", "SPEAKER_STATE");
            header.put("cocoUserId", myCocoUserId);
            // Only this builder and the SIGN_IN builders stamp the header with the current time.
            header.put("timestamp", System.currentTimeMillis());
            content.put("header", header);

            body.put("receivedUserId", teacherCocoUserId);
            body.put("sendUserId", myCocoUserId);
            body.put("message", message);

            root.put("command", "singleChat");
            root.put("body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }

}
