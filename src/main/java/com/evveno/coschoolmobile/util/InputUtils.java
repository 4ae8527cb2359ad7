/*
 * Helpers for the soft keyboard and for drawing emoticons in text. The show and hide methods do
 * nothing once the activity is finishing or destroyed, and they adjust the view's focus around the
 * keyboard call. The emoji methods scan text with REXG_STRING and look up each bracketed token in
 * EMOJICON. Matches that have a drawable are covered by an emojiSize-by-emojiSize
 * VerticalImageSpan, which centres the image on the text line.
 */
package com.evveno.coschoolmobile.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evveno.coschoolmobile.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputUtils {
    /**
     * Matches "[" followed by any characters other than brackets and then "]". So "hi[花][x]"
     * yields "[花]" and "[x]", while "[a[b]" yields only "[b]", because the inner "[" breaks the
     * first attempt.
     */
    private static final String REXG_STRING = "(\\[[^\\]\\[]*\\])";

    //SharedPreferences中 键
    public static final String SHARE_NAME = "input_mode";

    /*
    全局表情
     */
    private static final Map<String, Integer> EMOJICON = new HashMap<>();
    public static void showSoftInputFromWindow(Activity activity, View editText) {
        if(activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested before showSoftInput, since the keyboard is shown for the focused
        // view. Nothing happens when the input service is unavailable.
        if(inputMethodManager != null){
            editText.setFocusable(true);
            editText.requestFocus();
            editText.setFocusableInTouchMode(true);
            inputMethodManager.showSoftInput(editText,InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInputFromWindow(Activity activity, View editText) {
        if(activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only when the view has focus or is the input method's active view. Afterwards focus
        // is cleared and the view stays focusable in touch mode, so a later tap can focus it
        // again.
        if (editText.hasFocus() || inputMethodManager.isActive(editText)) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.clearFocus();
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(true);
        }
    }



    static {
        EMOJICON.put("[微笑]", R.drawable.weixiao);
        EMOJICON.put("[害羞]", R.drawable.haixiu);
        EMOJICON.put("[再见]", R.drawable.zaijian);
        EMOJICON.put("[调皮]", R.drawable.tiaopi);
        EMOJICON.put("[憨笑]", R.drawable.hanxiao);
        EMOJICON.put("[花]", R.drawable.hua);
        EMOJICON.put("[可爱]", R.drawable.keai);
        EMOJICON.put("[胜利]", R.drawable.shengli);
        EMOJICON.put("[心]", R.drawable.xin);
        EMOJICON.put("[鼓掌]", R.drawable.gz);
        EMOJICON.put("[点赞]", R.drawable.dz);

    }


    /**
     * 给textview加表情
     *
     * @param context   上下文
     * @param ssbuilder 文本
     * @param emojiSize 表情大小
     */
    public static SpannableStringBuilder setEmojiSpan(Context context, SpannableStringBuilder ssbuilder, int emojiSize) {
        // Edits the given builder in place and returns that same object. Tokens such as "[x]" with
        // no entry in EMOJICON stay plain text.
        Pattern pattern = Pattern.compile(REXG_STRING);
        Matcher matcher = pattern.matcher(ssbuilder.toString()); // 这里填要拆分的文字

        while (matcher.find()) {
            // 得到表情的Drawable
            Drawable drawable = getDrawable(context, matcher.group());
            // The span covers the whole token, brackets included, so it is drawn as a single
            // image.
            if (drawable != null) {
                // 设置表情的边界大小
                drawable.setBounds(0, 0, emojiSize, emojiSize);
                // 将表情图片转换成span
                ssbuilder.setSpan(new InputUtils.VerticalImageSpan(drawable),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return ssbuilder;
    }

    /**
     * 给EditText加表情
     *
     * @param text         输入框
     * @param charSequence 文本
     * @param emojiSize    表情大小
     */
    public static SpannableStringBuilder setEmojiSpanEdit(EditText text, String charSequence, int emojiSize) {
        Pattern pattern = Pattern.compile(REXG_STRING);
        Matcher matcher = pattern.matcher(charSequence); // 这里填要拆分的文字
        Log.e("Pattern", charSequence);
        // The spans go on a new builder made from the string. That builder is inserted at the
        // field's cursor position and also returned.
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(charSequence);
        while (matcher.find()) {
            // 得到表情的Drawable
            Drawable drawable = getDrawable(text.getContext(), matcher.group());
            if (drawable != null) {
                // 设置表情的边界大小
                drawable.setBounds(0, 0, emojiSize, emojiSize);
                // 将表情图片转换成span
                ssbuilder.setSpan(new InputUtils.VerticalImageSpan(drawable),
                        matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        text.getText().insert(text.getSelectionStart(), ssbuilder);
        return ssbuilder;
    }

    /**
     * 通过 名字  获取表情图片的Drawable
     *
     * @param fontName 表情名
     * @return 表情图片，没有则为null
     */
    private static Drawable getDrawable(Context context, String fontName) {
        // Returns null for names not in EMOJICON, so callers can skip them.
        if (EMOJICON.containsKey(fontName)) {
            // 获取对应的id值
            int id = EMOJICON.get(fontName);

            return context.getResources().getDrawable(id);
        }
        return null;
    }

    /**
     * ImageSpan whose reported font metrics place the image's centre a quarter of the text height
     * above the baseline, instead of resting the image on the baseline.
     */
    public static class VerticalImageSpan extends ImageSpan {

        public VerticalImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            // fm is null when only the width is wanted, so the metrics are changed only when they
            // are passed in.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // With text 40 px tall and a 60 px image, the quarter is 10, ascent is -40 and
                // descent is 20. The line therefore reserves 60 px, from 40 above to 20 below the
                // baseline, centred 10 above it.
                int textHeightHalf = fontHeight / 4;
                int dyDrawableReal = drHeight / 2 - textHeightHalf;

                fm.ascent = -(drHeight / 2 + textHeightHalf);
                fm.top = fm.ascent;

                fm.descent = dyDrawableReal;
                fm.bottom = dyDrawableReal;
            }
            // The width is the bounds' right edge, which is emojiSize for spans made by the
            // methods above.
            return rect.right;
        }
    }
}
