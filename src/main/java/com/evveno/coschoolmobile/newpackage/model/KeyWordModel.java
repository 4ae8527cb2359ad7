/*
 * Keeps a locally stored keyword list in step with the server. updateKeyWords sends the version
 * saved by KeywordSpUtils to a version check, and only when the check's result is false does it
 * call getKeyWords. getKeyWords then stores the new version number and keyword list. Both calls
 * are fire-and-forget: no Disposable is kept, and any error is only shown as a short toast.
 */
package com.evveno.coschoolmobile.newpackage.model;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.CheckKeywordRes;
import com.evveno.coschoolmobile.newpackage.bean.KeyWordReq;
import com.evveno.coschoolmobile.newpackage.bean.KeyWordRes;
import com.evveno.coschoolmobile.newpackage.utils.KeywordSpUtils;

import io.reactivex.functions.Consumer;

public class KeyWordModel {
    /**
     * The lint annotation silences the warning about ignoring subscribe's Disposable, which this
     * method never keeps.
     */
    @SuppressLint("CheckResult")
    public static void updateKeyWords() {
        final int currentVersion = KeywordSpUtils.getCurrentVersion();
        KeyWordReq req = new KeyWordReq();
        req.currentVersion = currentVersion;
        HttpMethods.getInstance().getApiService().checkKeywordVersion(req)
                .compose(SchedulerTransformer.<CheckKeywordRes>found())
                .subscribe(new Consumer<CheckKeywordRes>() {
                    @Override
                    public void accept(CheckKeywordRes checkKeywordRes) throws Exception {
                        // A true result ends the flow with nothing saved; false triggers the full
                        // download.
                        if (!checkKeywordRes.result) {
                            getKeyWords();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.toString());
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static void getKeyWords() {
        HttpMethods.getInstance().getApiService().getKeyword()
                .compose(SchedulerTransformer.<KeyWordRes>found())
                .subscribe(new Consumer<KeyWordRes>() {
                    @Override
                    public void accept(KeyWordRes keyWordRes) throws Exception {
                        // The version is saved before the keyword list. If result is null, this
                        // line throws and the error consumer toasts the exception, with neither
                        // value stored.
                        KeywordSpUtils.saveCurrentVersion(keyWordRes.result.currentVersion);
                        KeywordSpUtils.saveKeywords(keyWordRes.result.classKeywordList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.toString());
                    }
                });
    }
}
