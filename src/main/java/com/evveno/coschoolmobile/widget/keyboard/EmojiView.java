package com.evveno.coschoolmobile.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.evveno.coschoolmobile.util.SpanStringUtils;

/**
 * 讨论区的表情盘：点选的表情插入到输入框的光标处并显示为图片
 */
public class EmojiView extends com.evveno.coschoolmobile.newpackage.ui.EmojiView {

    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置接收表情的输入框
     */
    public void setEditText(EditText editText) {
        setEmojiClickListener(emoji -> {
            int selectionStart = editText.getSelectionStart();
            StringBuilder builder = new StringBuilder(editText.getText().toString());
            builder.insert(selectionStart, emoji);
            // The whole text is set again so every "[name]" in it shows as its picture.
            editText.setText(SpanStringUtils.getEmotionContent(getContext(), editText, builder.toString()));
            editText.setSelection(selectionStart + emoji.length());
        });
    }

    /**
     * 打开表情盘前刷新表情列表
     */
    public void refresh(Activity activity) {
        this.activity = activity;
        // Builds the grid's adapter again from the emoji map.
        initView();
    }
}
