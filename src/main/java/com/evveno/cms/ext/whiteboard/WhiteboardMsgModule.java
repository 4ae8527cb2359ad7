/*
 * Turns incoming whiteboard messages into events posted on the event bus. getWatchMsgNames exposes
 * the fifteen names this module watches, and getType reports its type as "whiteboard". handle
 * sends each message one of two ways. A free-operation message is re-typed through Gson so that
 * its body alone is posted as a WhiteFreeOperationEvent. Every other name has the whole message
 * serialized to JSON and wrapped in a WhiteBoardEvent.
 */
package com.evveno.cms.ext.whiteboard;

import com.evveno.cms.core.AbstractMsgModule;
import com.evveno.cms.core.MessageEngine;
import com.evveno.cms.core.MessageFactory;
import com.evveno.cms.core.MessageModule;
import com.evveno.cms.core.definition.Message;
import com.evveno.cms.events.whiteboard.WhiteBoardEvent;
import com.evveno.cms.events.whiteboard.WhiteFreeOperationEvent;
import com.evveno.cms.utils.EbusUtils;
import com.evveno.cms.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class WhiteboardMsgModule extends AbstractMsgModule implements MessageModule {

    /**
     * Only "whiteboard_free_operation" gets its own branch in handle; every other name here shares
     * the generic WhiteBoardEvent path.
     */
    private String[] watchMsgNames = {
            "whiteboard_create_board",          //创建白板
            "whiteboard_delete_board",          //关闭白板
            "whiteboard_select_board",          //选中白板
            "whiteboard_scroll_board",          //滚动白板
            "whiteboard_switch_page",           //切换白板页
            "whiteboard_free_operation",        //自由操作
            "whiteboard_select_brush",          //选中画笔类型
            "whiteboard_pointer_move",          //指针类型，移动类型滚动类型
            "whiteboard_free_drawing",          //自由绘图
            "whiteboard_draw_text",             //绘制文本
            "whiteboard_draw_shape",            //绘制图形
            "whiteboard_erase_object",          //清除对象
            "whiteboard_undo_redo",             //撤销/重做
            "whiteboard_clear_all",             //清屏
            "whiteboard_transform_object",      //变形（缩放、移动）
    };

    public WhiteboardMsgModule(MessageEngine engine, MessageFactory factory) {
        super(engine, factory);
    }

    @Override
    public ArrayList<String> getWatchMsgNames() {
        // Builds a fresh list on each call, so callers can change it without altering the array.
        ArrayList<String> stringList = new ArrayList<>();
        Collections.addAll(stringList, watchMsgNames);
        return stringList;
    }

    @Override
    public void handle(String msgName, Message message) {
        switch (msgName) {
            case "whiteboard_free_operation":
                // Round-trips the untyped message through Gson with this TypeToken so that body
                // comes back as a WhiteFreeOperationEvent.
                Message mMessage = GsonUtils.bean2Bean(message,
                        new TypeToken<Message<WhiteFreeOperationEvent>>() {
                        }.getType());
                EbusUtils.post(mMessage.body);
                // Returning here keeps a free-operation message from also being posted as a
                // WhiteBoardEvent.
                return;
        }
        try {
            // The whole message is converted, not just body. If the JSON cannot be parsed, the
            // trace is printed and nothing is posted.
            WhiteBoardEvent event = new WhiteBoardEvent(new JSONObject(GsonUtils.bean2JsonStr(message)));
            EbusUtils.post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getType() {
        return "whiteboard";
    }
}
