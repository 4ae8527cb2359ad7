/*
 * Asks the server for the latest app version and reports one of three outcomes to a
 * SimpleCallback: new version, already current, or failed. checkNewVersion first disposes any
 * earlier request and keeps the new subscription in mDisposable. When built with auto-disposal, it
 * also registers that subscription with an RxAutoDisposer tied to the activity's lifecycle.
 * dispose cancels the pending request, so no callback fires afterwards.
 */
package com.evveno.coschoolbase.util;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.evveno.coschoolbase.domain.BaseApp;
import com.evveno.coschoolbase.domain.core.RxAutoDisposer;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.CheckNewVersionPrs;
import com.evveno.coschoolbase.domain.datasource.api.response.CheckNewVersion;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

/**
 * 检查新版本：服务端版本不为空且与当前版本名不同即为有新版本，相同说明已是最新
 */
public class VersionChecker {

    /**
     * Used as the context when the request worker is built.
     */
    private final FragmentActivity mActivity;

    /**
     * 活动销毁时释放检查请求，不自动释放时为 null
     */
    private final RxAutoDisposer mAutoDisposer;

    /**
     * Subscription of the latest check; it stays null until the first check starts.
     */
    private Disposable mDisposable;

    /**
     * @param activity    发起检查的活动
     * @param autoDispose 是否在活动销毁时自动取消检查，回调里要操作活动时应为 true
     */
    public VersionChecker(FragmentActivity activity, boolean autoDispose) {
        mActivity = activity;
        // The cast requires the activity to be a LifecycleOwner, and it is only made when
        // autoDispose is true.
        mAutoDisposer = autoDispose ? new RxAutoDisposer((LifecycleOwner) activity) : null;
    }

    /**
     * 检查新版本，结果在主线程回调
     */
    public void checkNewVersion(SimpleCallback callback) {
        // Cancelling the previous check first means only the most recent call can reach its
        // callback.
        dispose();
        mDisposable = RsGenerator.loginWorker(mActivity)
                .checkNewVersion(new CheckNewVersionPrs())
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    // A response that is not okay is reported through onError, the same as a
                    // network failure; only an okay response is compared.
                    if (resp.okay()) {
                        CheckNewVersion result = resp.getResult();
                        // Any difference from the current version name counts as a new version,
                        // not just a higher one. The same name keeps the current version.
                        if (!TextUtils.isEmpty(result.getVersion())
                                && !BaseApp.get().versionName().equals(result.getVersion())) {
                            // For example, current 2.1.0 against server 2.0.9 still calls
                            // onChanged, while an empty or null server version falls through to
                            // onMaintain.
                            callback.onChanged(result);
                        } else {
                            callback.onMaintain();
                        }
                    } else {
                        callback.onError();
                    }
                }, e -> {
                    // Request errors are logged and then turned into onError, so the subscriber
                    // does not rethrow them.
                    Timber.e(e);
                    callback.onError();
                });
        // Without auto-disposal, only an explicit dispose call cancels the request.
        if (mAutoDisposer != null) {
            mAutoDisposer.add(mDisposable);
        }
    }

    /**
     * 取消尚未结束的检查，之后不再回调
     */
    public void dispose() {
        // The null check lets dispose be called before any check has started.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * 检查结果的回调，按需覆盖
     */
    public abstract static class SimpleCallback {
        /**
         * 已是最新版本
         */
        public void onMaintain() {
        }

        /**
         * 有新版本
         * @param checkNewVersion 新版本信息
         */
        public void onChanged(CheckNewVersion checkNewVersion) {
        }

        /**
         * 检查失败
         */
        public void onError() {
        }
    }
}
