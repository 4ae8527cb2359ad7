/*
 * One page of messages: an unread count and a list of entries. Each entry holds an id, a send
 * time, a state and its content still as a JSON string. Turning that string into a MsgContentVo is
 * left to whoever reads the entry.
 */
package com.evveno.coschoolbase.vo;

import java.util.List;

/**
 * 消息列表的一页，消息在mmsMessageVOList中
 */
public class MessageVo {
    /**
     * 未读消息数
     */
    private int unreadMessages;

    /**
     * 消息
     */
    private List<MmsMessageVOListEntity> mmsMessageVOList;

    public int getUnreadMessages() {
        return unreadMessages;
    }

    public List<MmsMessageVOListEntity> getMmsMessageVOList() {
        // Null unless the field was filled.
        return mmsMessageVOList;
    }

    /**
     * 一条消息
     */
    public static class MmsMessageVOListEntity {
        /**
         * 消息Id
         */
        private int itemId;

        /**
         * 消息内容，MsgContentVo的json串
         */
        private String msgContent;

        /**
         * 发送时间
         */
        private String createTime;

        /**
         * 消息状态 CREATED / READ
         */
        private String msgState;

        public int getItemId() {
            return itemId;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMsgState() {
            return msgState;
        }
    }
}
