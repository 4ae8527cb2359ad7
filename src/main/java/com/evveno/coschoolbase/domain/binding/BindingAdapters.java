/*
 * Static data binding adapters that turn layout attribute values into calls on views, covering
 * visibility, margins, images, refresh layouts, list gaps and formatted text. The binding runtime
 * calls each method with the view and the bound value whenever the expression changes. An adapter
 * declared with several attribute names runs only when all of them are set on the view. Two shared
 * date formats are built once at class load, using the default locale of that moment, and are
 * reused by the date adapters.
 */
package com.evveno.coschoolbase.domain.binding;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evveno.coschoolbase.R;
import com.evveno.coschoolbase.domain.cache.entity.CacheItem;
import com.evveno.coschoolbase.util.ImageUtils;
import com.evveno.coschoolbase.util.ItemsGap;
import com.evveno.coschoolbase.vo.AttachInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 一般的绑定器
 */
public class BindingAdapters {

    /**
     * Day precision for time(); sFormat1 adds hours and minutes for reviseTime and formatTime.
     */
    private static DateFormat sFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    private static DateFormat sFormat1 = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());

    @BindingAdapter("visibleGone")
    public static void showHide(View view, boolean show) {
        // GONE removes the view from layout, whereas visibleStealth's INVISIBLE keeps its space.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("visibleStealth")
    public static void showStealth(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter("android:layout_marginTop")
    public static void setMarginTop(View view, float marginTop) {
        // The cast needs layout params that support margins. The float is truncated, so 12.7
        // becomes a top margin of 12 pixels.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.topMargin = (int) marginTop;
        view.setLayoutParams(marginLayoutParams);
    }

    /**
     * 设置圆角图片
     * @param imageView img
     * @param drawable photo
     */
    @BindingAdapter("roundImg")
    public static void setRoundImg(ImageView imageView, Drawable drawable) {
        // The drawable is turned into a bitmap and shown as a circle, with setCircular cropping to
        // the smaller side.
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), ImageUtils.drawableToBitmap(drawable));
        roundedBitmapDrawable.setCircular(true);
        imageView.setImageDrawable(roundedBitmapDrawable);
    }

    /**
     * 监听下拉刷新
     * @param swipeRefreshLayout swipeRefreshLayout
     * @param onRefreshListener 刷新事件
     */
    @BindingAdapter("onPull")
    public static void onPull(SwipeRefreshLayout swipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    /**
     * 设置是否在刷新的状态，在post中设置
     * @param swipeRefreshLayout swipeRefreshLayout
     * @param refreshing refreshing
     */
    @BindingAdapter("refreshing")
    public static void setRefreshing(SwipeRefreshLayout swipeRefreshLayout, boolean refreshing) {
        // Posted to the view's queue, so the change happens after the current binding call returns
        // rather than during it.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(refreshing));
    }

    /**
     * 添加item之间的间隙
     * @param recyclerView recyclerView
     * @param gapHeight gapHeight
     */
    @BindingAdapter("gapHeight")
    public static void addGapHeight(RecyclerView recyclerView, float gapHeight) {
        // Math.round turns the dimension into whole pixels, so 7.5 gives a gap of 8 and 7.4 gives
        // 7.
        recyclerView.addItemDecoration(new ItemsGap(Math.round(gapHeight)));
    }

    /**
     * 圆形图片，当有默认图片的时候
     * @param imageView imageView
     * @param url url
     * @param placeHolder placeHolder
     */
    @BindingAdapter({"circularImg", "placeholder"})
    public static void loadCircularImg(ImageView imageView, String url, Drawable placeHolder) {
        // With a null or empty url nothing is loaded, and the ImageView keeps what it showed
        // before. The placeholder only appears while Glide loads.
        if (TextUtils.isEmpty(url)) return;
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeHolder))
                .into(imageView);
    }

    /**
     * 圆形图片
     * @param imageView imageView
     * @param url url
     */
    @BindingAdapter({"circularImg", "circularPh"})
    public static void loadCircularImgPh(ImageView imageView, String url, Drawable defImg) {
        // The fallback is made circular before the url check so it serves both as the image for an
        // empty url and as Glide's placeholder.
        RoundedBitmapDrawable defDrawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), ImageUtils.drawableToBitmap(defImg));
        defDrawable.setCircular(true);

        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(defDrawable);
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(defDrawable))
                .into(imageView);
    }

    /**
     * 圆角图片
     * @param imageView imageView
     * @param placeHolder placeHolder
     * @param cornerRadius cornerRadius
     */
    @BindingAdapter({"roundCornerImg", "cornerRadius"})
    public static void roundCornerImg(ImageView imageView, Drawable placeHolder, float cornerRadius) {
        // Only the given drawable is shown; cornerRadius is applied in pixels to its bitmap.
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), ImageUtils.drawableToBitmap(placeHolder));
        roundedBitmapDrawable.setCornerRadius(cornerRadius);
        imageView.setImageDrawable(roundedBitmapDrawable);
    }

    /**
     * 下载状态，暂停、等待、出错时显示状态，其余显示进度
     * @param textView 显示下载状态的text
     * @param status 下载状态
     * @param process 下载进度
     */
    @BindingAdapter({"state", "progress"})
    public static void downloadState(TextView textView, int status, long process) {
        // Status 4, 0 and 10 show fixed labels: paused, waiting, and error. Any other status shows
        // the progress as a percentage, so a progress of 37 gives "37%".
        if (status == 4) {
            textView.setText("已暂停");
        } else if (status == 0) {
            textView.setText("等待下载");
        } else if (status == 10) {
            textView.setText("下载出错");
        } else {
            textView.setText(process + "%");
        }
    }

    /**
     * 设置缓存显示内容，显示attachInfo中的大小，有时长时一并显示时长
     * @param textView 显示缓存或时长的text
     * @param cacheItem 缓存对象
     */
    @BindingAdapter(value = {"cacheSize"})
    public static void cacheSizeOrDuration(TextView textView, CacheItem cacheItem) {
        Context ctx = textView.getContext();
        // Only a missing AttachInfo is guarded, and in that case the text is left unchanged.
        AttachInfo attachInfo = cacheItem.getAttachInfo();
        if (attachInfo == null) {
            return;
        }
        int duration = cacheItem.getAttachInfo().getDuration();
        String size = Formatter.formatFileSize(ctx, attachInfo.getSize());
        // Duration is shown only when positive, and it is divided by 1000 as milliseconds. For
        // example, 125000 becomes 125 seconds, which formatElapsedTime shows as 02:05 ahead of the
        // size.
        if (duration > 0) {
            // duration is in milliseconds
            String time = DateUtils.formatElapsedTime(cacheItem.getAttachInfo().getDuration() / 1000);
            textView.setText(ctx.getString(R.string.duration_size, time, size));
        } else {
            textView.setText(size);
        }
    }

    /**
     * 显示剩余秒数
     * @param textView 显示验证码相关的text
     * @param second 剩余秒数
     */
    @BindingAdapter("seconds")
    public static void second(TextView textView, int second) {
        // Both -1 and 0 show the obtain-code text, but only 0 enables the view. Any other value,
        // such as 42, disables the view and shows the resend text with that number.
        if (second == -1) {
            textView.setEnabled(false);
            textView.setText(R.string.obtain_validate_code);
        } else if (second == 0) {
            textView.setEnabled(true);
            textView.setText(R.string.obtain_validate_code);
        } else {
            textView.setEnabled(false);
            textView.setText(textView.getResources().getString(R.string.resend_after_n_seconds, second));
        }
    }

    /**
     * 显示时间段，传入的时间有可能为空
     * @param textView 显示时间的text
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    @BindingAdapter({"startTime", "endTime"})
    public static void time(TextView textView, Date startTime, Date endTime) {
        // Each missing date becomes an empty string inside s_to_s, so a null end still shows the
        // start date and the resource's surrounding text.
        String start =  "";
        if (startTime != null) {
            start = sFormat.format(startTime);
        }
        String end =  "";
        if (endTime != null) {
            end = sFormat.format(endTime);
        }
        textView.setText(textView.getResources().getString(R.string.s_to_s, start, end));
    }

    /**
     * 显示修改时间
     * @param textView 显示时间的text
     * @param reviseTime 时间对象
     */
    @BindingAdapter("reviseTime")
    public static void reviseTime(TextView textView, Date reviseTime) {
        // A null date appears as an empty string inside revise_time_s.
        String revise = "";
        if (reviseTime != null) {
            revise = sFormat1.format(reviseTime);
        }
        textView.setText(textView.getResources().getString(R.string.revise_time_s, revise));
    }

    /**
     * 格式化时间
     * @param textView 显示时间的text
     * @param formatTime 时间对象
     */
    @BindingAdapter("formatTime")
    public static void formatTime(TextView textView, Date formatTime) {
        // Unlike reviseTime, no resource text surrounds the date, so a null date clears the view.
        textView.setText(formatTime == null ? "" : sFormat1.format(formatTime));
    }

    @BindingAdapter("schemeColor")
    public static void color(SwipeRefreshLayout swipeRefreshLayout, int color) {
        // The single colour is passed as the whole varargs list, so the spinner cycles through
        // just that one colour.
        swipeRefreshLayout.setColorSchemeColors(color);
    }

    /**
     * 下划线
     * @param textView 显示文本的text
     * @param text text
     */
    @BindingAdapter("underlineText")
    public static void underLineText(TextView textView, String text) {
        // The underline flag is added to the paint's existing flags.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.setText(text);
    }

}
