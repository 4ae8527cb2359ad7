package com.evveno.coschoolbase.util;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 用 Glide 加载网络图片，居中裁剪，按 radius 切圆角
     * @param imageView   图片控件
     * @param url         图片地址，为空时显示占位图
     * @param placeholder 占位图，加载中和加载失败时显示
     * @param radius      圆角半径，单位像素，不大于 0 时不切圆角
     */
    @BindingAdapter({"imageUrl", "placeholder", "radius"})
    public static void loadImage(ImageView imageView, String url, Drawable placeholder, float radius) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder);
        // RoundedCorners only accepts a radius above 0; a radius that rounds to 0 is a plain crop.
        int roundingRadius = Math.round(radius);
        if (roundingRadius > 0) {
            options = options.transforms(new CenterCrop(), new RoundedCorners(roundingRadius));
        } else {
            options = options.centerCrop();
        }
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 把 drawable 画成 bitmap，BitmapDrawable 直接取它的 bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        return com.blankj.utilcode.util.ImageUtils.drawable2Bitmap(drawable);
    }
}
