/*
 * Replaces bracketed emotion tokens in a string with inline images scaled to a TextView's text
 * size, leaving unknown tokens as plain text.
 */
package com.evveno.coschoolmobile.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanStringUtils {
    public static SpannableString getEmotionContent(Context context,TextView textView, String source) {
        SpannableString spannableString=new SpannableString(source);
        Resources res=context.getResources();
        String regexEnd="\\]";
        // Matches "[", one or more CJK ideographs or word characters, then "]"; the matched key
        // includes both brackets.
        String regexBegin="\\["+"([\u4e00-\u9fa5\\w])+";
        Pattern pattern=Pattern.compile(regexBegin+regexEnd);
        Matcher matcherBegin=pattern.matcher(spannableString);
        while (matcherBegin.find()){
            String key=matcherBegin.group();
            int start=matcherBegin.start();

            // A lookup result of -1 marks an unknown token, which stays as text.
            Integer imgRes = EmotionUtils.getImgByName(key);
            if (imgRes!=-1){
                // The cast applies to the text size alone: 20.5 px becomes 20, and 20*13/10 gives
                // a 26 px square image.
                int size=(int)textView.getTextSize()*13/10;
                Bitmap bitmap=BitmapFactory.decodeResource(res,imgRes);
                bitmap=Bitmap.createScaledBitmap(bitmap,size, size,true);
                ImageSpan imageSpan=new ImageSpan(context,bitmap);
                spannableString.setSpan(imageSpan,start,start+key.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
