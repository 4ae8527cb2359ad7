/*
 * Builds a chat input bar from view_discuss_bottom with a text field, the TeaOnly checkbox, an
 * emoji button and a send button. Taps on the rows and changes to the checkbox go to one
 * DiscussBottomButtonClickListener, which the host must set before the user interacts.
 * setSpeakGranted switches the whole bar between a usable look and a muted look. setEtContentText
 * inserts text at the caret and then re-renders the field through
 * SpanStringUtils.getEmotionContent.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.evveno.coschoolmobile.MobileApplication;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.util.SpanStringUtils;

public class DiscussBottomView extends LinearLayout implements View.OnClickListener {
    EditText etContent;
    CheckBox cbTeaOnly;
    ImageView ivEmoji;
    ImageView ivSend;
    RelativeLayout rlTeaOnly;
    RelativeLayout rlEmoji;
    RelativeLayout rlSend;
    View view;
    /**
     * Receives every tap this view handles. It is used without a null check, so it must be set
     * before the first click or checkbox change.
     */
    DiscussBottomButtonClickListener discussBottomButtonClickListener;
    Context context;
    EmojiClickListener emojiClickListener;
    KeyBoardChangeListener keyBoardChangeListener;
    SendListener sendListener;
    LinearLayout lrEtContent;
    /**
     * Both flags are stored by setSpeakGranted, and input is enabled only when both are true.
     */
    boolean isSpeakGranted;
    boolean isSpeakAllGanted;

    public DiscussBottomView(Context context) {
        super(context);
        init(context);
    }

    public DiscussBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscussBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each constructor calls this. The layout is inflated with attachToRoot true, so view is this
     * same object and the lookups search its inflated children.
     */
    public void init(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_discuss_bottom, this, true);
        rlTeaOnly = view.findViewById(R.id.rl_tea_only);
        etContent = view.findViewById(R.id.et_content);
        lrEtContent = view.findViewById(R.id.lr_et_content);
        lrEtContent.setOnClickListener(this);
        cbTeaOnly = view.findViewById(R.id.cb_tea_only);
        // checkedChangeListener is a field initializer, which Java runs right after super() and
        // before init, so it is already non-null here.
        cbTeaOnly.setOnCheckedChangeListener(checkedChangeListener);
        rlEmoji = view.findViewById(R.id.rl_emoji);
        ivEmoji = view.findViewById(R.id.iv_emoji);
        rlSend = view.findViewById(R.id.rl_send);
        ivSend = view.findViewById(R.id.iv_send);

        // Clicks on these three rows and on lrEtContent all go to onClick, which routes them by
        // view id.
        rlTeaOnly.setOnClickListener(this);
        rlSend.setOnClickListener(this);
        rlEmoji.setOnClickListener(this);
    }

    /**
     * Sends the checkbox state to the host on every change, whether it comes from a direct tap or
     * from performClick in onClick.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            discussBottomButtonClickListener.showTeaOnlyClick(isChecked);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tea_only:
                // performClick toggles the checkbox, which fires checkedChangeListener, so the row
                // and the box report through the same path.
                cbTeaOnly.performClick();
                break;
            case R.id.rl_emoji:
                discussBottomButtonClickListener.EmojiClick();
                break;
            case R.id.lr_et_content:
                discussBottomButtonClickListener.EditClick();
                break;
            case R.id.rl_send:
                // Sends the trimmed text, so input made only of whitespace arrives as an empty
                // string. The field is left as it is, and clearText empties it.
                discussBottomButtonClickListener.sendMsg(etContent.getText().toString().trim());
                break;
        }
    }

    public void setEmojiClickListener(EmojiClickListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }

    public void setKeyBoardClickListener(KeyBoardChangeListener keyBoardChangeListener) {
        this.keyBoardChangeListener = keyBoardChangeListener;
    }

    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    public void clearText() {
        etContent.setText("");
    }

    public void requestEtCpntentFocus() {
        etContent.requestFocus();
    }

    /**
     * Inserts text at the caret and moves the caret to just after it. For example, content "ab"
     * with the caret at 1 and text "xyz" gives "axyzb" with the caret at 4. The whole string is
     * rebuilt by getEmotionContent, so any spans already in the field are replaced by what that
     * call returns.
     */
    public void setEtContentText(String text) {
        int selectionStart = etContent.getSelectionStart();
        StringBuilder stringBuilder = new StringBuilder(etContent.getText().toString());
        stringBuilder.insert(selectionStart, text);
        CharSequence charSequence = SpanStringUtils.getEmotionContent(context, etContent, stringBuilder.toString());
        etContent.setText(charSequence);
        etContent.setSelection(selectionStart + text.length());
    }

    public interface EmojiClickListener {
        public void click();
    }

    public interface SendListener {
        public void sendMsg(String msg);
    }

    public interface KeyBoardChangeListener {
        public void keyBoardClick();
    }


    /**
     * Input is enabled only when both flags are true; any other combination mutes the bar. Both
     * branches rewrite the field's text, so any draft is lost on every call.
     */
    public void setSpeakGranted(boolean speakGranted, boolean isSpeakAllGanted) {
        this.isSpeakGranted = speakGranted;
        this.isSpeakAllGanted = isSpeakAllGanted;
        Log.e("isSpeakGranteda", speakGranted + "");
        Log.e("isSpeakGrantedb", isSpeakAllGanted + "");
        if (isSpeakGranted && isSpeakAllGanted) {
            setEnableTalk();
        } else {
            setDisableTalk();
        }
    }

    /**
     * Switches the icons and background to their disabled drawables, disables the send, emoji and
     * edit areas, and replaces the text with a fixed notice. rlTeaOnly stays enabled, so the
     * checkbox can still be toggled while the bar is muted.
     */
    public void setDisableTalk() {
        ivSend.setImageResource(R.drawable.send_disabled);
        ivEmoji.setImageResource(R.drawable.emoji_disabled);
        etContent.setBackground(ContextCompat.getDrawable(MobileApplication.getInstance(), R.drawable.bg_border_edittext_disable));
        etContent.setTextColor(ColorUtils.getColor(R.color.text_color_11));
        rlSend.setEnabled(false);
        rlEmoji.setEnabled(false);
        lrEtContent.setEnabled(false);
        etContent.setEnabled(false);
        etContent.setText("禁言中");
    }

    /**
     * Undoes setDisableTalk and empties the field, which also removes the notice text.
     */
    public void setEnableTalk() {
        ivSend.setImageResource(R.drawable.bg_send);
        rlSend.setEnabled(true);
        ivEmoji.setImageResource(R.drawable.bg_emoji);
        rlEmoji.setEnabled(true);
        etContent.setBackground(ContextCompat.getDrawable(MobileApplication.getInstance(), R.drawable.bg_border_edittext));
        etContent.setText("");
        etContent.setTextColor(ContextCompat.getColor(MobileApplication.getInstance(), R.color.text_color_6));
        lrEtContent.setEnabled(true);
        etContent.setEnabled(true);
    }

    public void setDiscussBottomButtonClickListener(DiscussBottomButtonClickListener discussBottomButtonClickListener) {
        this.discussBottomButtonClickListener = discussBottomButtonClickListener;
    }

    public interface DiscussBottomButtonClickListener {
        public void EmojiClick();

        public void EditClick();

        public void showTeaOnlyClick(boolean isShow);

        public void sendMsg(String msg);
    }

}
