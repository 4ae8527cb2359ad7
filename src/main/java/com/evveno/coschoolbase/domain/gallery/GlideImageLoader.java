/*
 * Adapts the GalleryFinal ImageLoader to Glide. displayImage loads a local file into a GFImageView
 * at the given size, with the default drawable as both placeholder and error image, and with disk
 * and memory caching turned off. The custom target keeps Glide's request in a keyed view tag.
 */
package com.evveno.coschoolbase.domain.gallery;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.evveno.coschoolbase.R;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        Glide.with(activity)
                .load("file://" + path)
                .apply(new RequestOptions()
                        .placeholder(defaultDrawable)
                        .error(defaultDrawable)
                        .override(width, height)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true))
                .into(new ImageViewTarget<Drawable>(imageView) {
                    @Override
                    protected void setResource(Drawable resource) {
                        imageView.setImageDrawable(resource);

                    }

                    @Override
                    public void setRequest(Request request) {
                        // Glide reads the request back through getRequest to clear the earlier
                        // load when the view is reused. A keyed tag leaves the view's plain tag
                        // free.
                        imageView.setTag(R.id.adapter_item_tag_key, request);

                    }

                    @Override
                    public Request getRequest() {
                        return (Request) imageView.getTag(R.id.adapter_item_tag_key);
                    }
                });
    }

    /**
     * Clears nothing. Images loaded by displayImage skip the memory cache anyway.
     */
    @Override
    public void clearMemoryCache() {
    }

}
