/*
 * A chat row for a message the current student sent, showing only the message text with emotion
 * markup turned into spans. The constructor stores the context, text and id, and stamps msgTime
 * with the creation time. onBindViewHolder finds the content view and fills it.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;
import com.evveno.coschoolmobile.util.SpanStringUtils;

/**
 * 学生自己所说的消息
 */
public class SelfMsgCell extends RVBaseCell {
    String msgId;
    Context context;
    boolean isTeacher;
    String msg;
    public long msgTime;
    private TextView mContentTv;


    public SelfMsgCell(Context context, String content, String msgId) {
        this.context = context;
        msg = content;
        this.msgId = msgId;
        // Records when this cell was built, not when the message was sent.
        msgTime = System.currentTimeMillis();
    }


    public boolean isTeacher() {
        return isTeacher;
    }

    public String getMsgId() {
        return msgId;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_self_discuss,parent,false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder viewHolder, int position) {
        mContentTv = (TextView) viewHolder.retrieveView(R.id.tv_msg_content);
        // The context and this same TextView are passed with the raw text to build the displayed
        // content.
        mContentTv.setText(SpanStringUtils.getEmotionContent(context,mContentTv,msg));
    }


    public long getMsgTime() {
        return msgTime;
    }

    @Override
    public int getItemType() {
        // Returns 1, while the other listeners' message cell returns 0.
        return 1;
    }
}
