/*
 * Measures the soft keyboard height for one activity by showing a zero-width, full-height
 * PopupWindow whose window the input method resizes, then reading that window's visible frame on
 * each global layout. The constructor builds and configures the popup, and when the activity is a
 * LifecycleOwner it registers the popup so close runs on ON_DESTROY. start must be called
 * afterwards to actually show it. Each layout pass flows through handleOnGlobalLayout into
 * notifyKeyboardHeightChanged, which reports only changed heights to the single observer held in
 * the observer field.
 */
package com.evveno.coschoolbase.util.keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.evveno.coschoolbase.R;

/**
 * 这是一个通过PopupWindow 监听键盘高度变化的类，
 * 每个Activity 持有一个KeyboardHeightProvider，各自独立
 */

public class KeyboardHeightProvider extends PopupWindow implements LifecycleObserver {
    private static final String TAG = "sample_KeyboardHeightProvider";
    private Activity activity;
    private View popupView;
    private View parentView;
    private KeyboardHeightObserver observer;
    /**
     * Last height passed on; it starts at 0, so an initial reading of 0 (keyboard hidden) is never
     * reported.
     */
    private int lastKeyboardHeight;
    private Lifecycle lifecycle;

    /**
     * 构造方法
     * @param activity parent activity
     */
    @SuppressLint("InflateParams")
    private KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        if(activity instanceof LifecycleOwner){
            lifecycle = ((LifecycleOwner)activity).getLifecycle();
            lifecycle.addObserver(this);
        }

        LayoutInflater inflator =
                (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.popupView = inflator.inflate(R.layout.keyboard_popup_window, null, false);
        setContentView(popupView);

        /*
         *   SOFT_INPUT_ADJUST_RESIZE:
         *   这个值Activity主窗口总是会被调整大小从而保证软键盘显示空间,从而方便我们计算软件高度
         */
        setSoftInputMode(
                  WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        );

        // INPUT_METHOD_NEEDED, together with the resize mode set just above, lets the input method
        // shrink this popup's window, which is what makes its visible frame follow the keyboard.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        parentView = activity.findViewById(android.R.id.content);

        // Zero width keeps the popup from covering any content, while the MATCH_PARENT height
        // spans the screen so its bottom edge moves with the keyboard.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // Fires after every layout of the popup, including the resize caused by the keyboard
        // opening or closing.
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (popupView != null) {
                            handleOnGlobalLayout();
                        }
                    }
                });
    }

    /***
     * 开启此监听
     */
    public void start() {
        // Posting defers the show until the current message finishes; showAtLocation needs
        // parentView attached to a window, and if its token is still null nothing is shown and
        // this call does not retry. The no-argument Handler binds to the calling thread's looper,
        // so call start from the main thread.
        new android.os.Handler().post(() -> {
            if (!isShowing() && parentView.getWindowToken() != null) {
                setBackgroundDrawable(new ColorDrawable(0));
                showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
            }
        });
    }

    /***
     * 和LifeCycle 结合释放资源
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void close() {
        // Clearing the observer before dismissing means no callback is delivered during or after
        // the dismiss.
        observer = null;
        dismiss();
    }

    /**
     ** 设置监听对象 ,系统会自动在窗口加载完毕，键盘高度改变后，回调此对象方法
     * Set the keyboard height observer to this provider. The
     * observer will be notified when the keyboard height has changed.
     * For example when the keyboard is opened or closed.
     *
     * @param observer The observer to be added to this provider.
     * @return KeyboardHeightProvider
     */
    public KeyboardHeightProvider setKeyboardHeightObserver(
            KeyboardHeightObserver observer) {
        this.observer = observer;

        return this;
    }


    /**
     * 处理键盘高度改变
     * Get the screen size and calculate the difference with the previous one to
     * return the measurement result.
     *
     */
    private void handleOnGlobalLayout() {

        Point screenSize = new Point();
        // Full display size in pixels, compared below with the bottom of the visible frame.
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);

        //获取窗口大小
        Rect rect = new Rect();
        // The visible frame shrinks when the keyboard takes space; e.g. on a display 1920 px tall
        // with a frame bottom of 1100, the height computed next is 1920 - 1100 = 820, and with the
        // keyboard closed the bottom is 1920, giving 0.
        popupView.getWindowVisibleDisplayFrame(rect);
        //获取键盘高度
        int keyboardHeight = screenSize.y - rect.bottom;

        //把键盘高度告诉回调接口
        notifyKeyboardHeightChanged(keyboardHeight);
    }


    /**
     * 分发通知键盘高度改变，高度未变化时不回调
     *
     * @param lastKeyboardHeight Current keyboard height in pixels
     */
    private void notifyKeyboardHeightChanged(int lastKeyboardHeight) {
        // Duplicate readings are dropped, since layout passes also happen for reasons other than
        // the keyboard.
        if(this.lastKeyboardHeight == lastKeyboardHeight){
            return;
        }
        this.lastKeyboardHeight = lastKeyboardHeight;
        // The new height is stored even without an observer, so an observer set later only hears
        // about the next change.
        if (observer == null) {return;}
        if(lifecycle != null && lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)){
            observer.onKeyboardHeightChanged(lastKeyboardHeight);
        }else{
            observer.onKeyboardHeightChanged(lastKeyboardHeight);
        }
    }

    /**
     * 快速构建方法
     * @param activity 需要监听键盘的Activity对象
     * @return 新的实例
     */
    public static KeyboardHeightProvider from(Activity activity) {
        // Each call creates a separate popup and, for a LifecycleOwner, a separate lifecycle
        // registration.
        return new KeyboardHeightProvider(activity);
    }
}
