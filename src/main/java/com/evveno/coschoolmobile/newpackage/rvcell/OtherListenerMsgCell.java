/*
 * A chat row for a message from another listener: an optional role tag, the sender's name, and the
 * message text with emotion markup turned into spans. The constructor captures every value and
 * stamps msgTime with the creation time. onBindViewHolder looks up the three text views and fills
 * them, and the getters expose the id, the time and the teacher flag.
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
 * 其他听众讨论的消息
 */
public class OtherListenerMsgCell extends RVBaseCell {
    String msgId;
    Context context;
    boolean isTeacher;
    String userName;
    String userRole;
    String msg;
    public long msgTime;
    private TextView mRoleTv;
    private TextView mNameTv;
    private TextView mContentTv;


    public OtherListenerMsgCell(Context context,String role,String name,String content,String msgId) {
        this.context = context;
        userRole=role;
        // Any non-empty role marks the sender as a teacher; an empty role means an ordinary
        // listener.
        isTeacher = !userRole.equals("");
        userName=name;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_other_discuss,parent,false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder viewHolder, int position) {
        mRoleTv = (TextView) viewHolder.retrieveView(R.id.tv_role);
        mNameTv = (TextView) viewHolder.retrieveView(R.id.tv_name);
        mContentTv = (TextView) viewHolder.retrieveView(R.id.tv_msg_content);
        // A non-empty role is wrapped in brackets, so "T" shows as "[T]". An empty role is shown
        // as is, which leaves the tag blank.
        mRoleTv.setText(userRole.isEmpty()?userRole:"["+userRole+"]");
        mNameTv.setText(userName);
        mContentTv.setText(SpanStringUtils.getEmotionContent(context,mContentTv,msg));
    }


    public long getMsgTime() {
        return msgTime;
    }

    @Override
    public int getItemType() {
        // Returns 0, while the student's own message cell returns 1.
        return 0;
    }
}
