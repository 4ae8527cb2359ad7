/*
 * Html.ImageGetter that hands back a LevelListDrawable at once and fills it in asynchronously.
 * getDrawable sizes the drawable to the placeholder and starts a Glide bitmap load for the img
 * source. When the bitmap arrives it is added as level 1, the bounds change to the bitmap size
 * capped at the screen width, the level switches, and the OnLoadImage listener is called. Each img
 * tag gets its own drawable and its own request.
 */
package com.evveno.coschoolbase.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 加载 Html 中 img 标签的网络图片：先显示占位图，图片下载完成后换成图片（不宽于屏幕），
 * 再通知调用者把文字重新设置到 TextView 上
 */
public class MyImageGetter3 implements Html.ImageGetter {

    private final Context mContext;
    private final int mPlaceholderRes;
    private OnLoadImage mOnLoadImage;

    public MyImageGetter3(Context context, @DrawableRes int placeholderRes) {
        mContext = context;
        mPlaceholderRes = placeholderRes;
    }

    public void setOnLoadImage(OnLoadImage onLoadImage) {
        mOnLoadImage = onLoadImage;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Level 0 is the placeholder, level 1 the downloaded picture.
        final LevelListDrawable drawable = new LevelListDrawable();
        Drawable placeholder = ContextCompat.getDrawable(mContext, mPlaceholderRes);
        // With no placeholder the drawable has no level 0 and empty bounds until the bitmap
        // arrives.
        if (placeholder != null) {
            drawable.addLevel(0, 0, placeholder);
            // Drawables with no intrinsic size report -1; clamping to 0 gives empty bounds instead
            // of negative ones.
            drawable.setBounds(0, 0, Math.max(0, placeholder.getIntrinsicWidth()),
                    Math.max(0, placeholder.getIntrinsicHeight()));
        }
        // CustomTarget's no-argument constructor asks for the original size, so the bitmap is not
        // pre-scaled and the width cap below does the resizing.
        Glide.with(mContext).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                int maxWidth = mContext.getResources().getDisplayMetrics().widthPixels;
                // A picture wider than the screen is scaled down, keeping its shape: 2160 x 1080
                // on a 1080 px screen becomes 1080 x 540.
                if (width > maxWidth) {
                    // Height is scaled before width is replaced, because it needs the original
                    // width; the integer division rounds down.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                drawable.addLevel(1, 1, new BitmapDrawable(mContext.getResources(), resource));
                // Bounds are set before the level switch, so the picture becomes the current child
                // at its final size.
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                // The span's size only changes when the text is set again.
                if (mOnLoadImage != null) {
                    mOnLoadImage.onLoad();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return drawable;
    }

    public interface OnLoadImage {
        void onLoad();
    }
}
