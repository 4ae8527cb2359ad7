/*
 * A frameless dialog whose title and body come from plain fields and are copied into the views
 * once, in onCreateView.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.BaseDialog;

/**
 * 消息详情框：标题、内容和一个"知道了"按钮。setTitle、setContent 需在显示前调用。
 */
public class NewMessageDialog extends BaseDialog {

    /**
     * Read only when the view is built, so a value set after the dialog is shown does not appear.
     */
    String title;
    String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog window is built.
        setStyle(STYLE_NO_FRAME, R.style.TransDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_new_message, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        // The button is the only close action this code adds; dismissal may happen after the host
        // has saved its state without throwing.
        view.findViewById(R.id.confirm_btn).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
