/*
 * A settings-screen view model that signs the user out, measures and clears the image disk cache,
 * loads the platform list, checks for a newer app version and activates an invitation code. Each
 * operation starts an RxJava chain and reports through a LiveData: either a Pail state (loading,
 * success, error, other) or a plain value. The getters hand out those same LiveData objects, so a
 * view can observe before or after starting the request. Every subscription is added to one
 * composite disposable, and onCleared clears it, so work still running is dropped when the view
 * model ends.
 */
package com.evveno.coschoolbase.viewmodels;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.bumptech.glide.Glide;
import com.evveno.coschoolbase.domain.BaseApp;
import com.evveno.coschoolbase.domain.core.AuthTransformer;
import com.evveno.coschoolbase.domain.core.ErrorConsumer;
import com.evveno.coschoolbase.domain.core.StateTransformer;
import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.UserApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ActivePrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.CheckNewVersionPrs;
import com.evveno.coschoolbase.domain.datasource.api.response.CheckNewVersion;
import com.evveno.coschoolbase.domain.datasource.api.response.Login;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.util.Swallower;
import com.evveno.coschoolbase.vo.PlatformVo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.ListCompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import timber.log.Timber;

/**
 * 设置业务逻辑处理类
 * 有一些缓存字节大小什么需要获取到新的
 */

public class SettingVm extends AndroidViewModel {
    /**
     * Stays null until the first signOut call creates it; the getter-less design means signOut's
     * return value is the only way to observe it.
     */
    private MutableLiveData<Pail<String>> mSignOutLd;
    private MutableLiveData<String> mCacheSizeLd = new MutableLiveData<>();
    private MutableLiveData<String> mCurrPlatformNameLd = new MutableLiveData<>();
    private MutableLiveData<Pail<List<PlatformVo>>> mPlatformsLd = new MutableLiveData<>();
    private MutableLiveData<Boolean> mCleanCacheLd = new MutableLiveData<>();
    private MutableLiveData<Pail<CheckNewVersion>> mCheckNewVersionLd = new MutableLiveData<>();
    /**
     * Collects every subscription started by this class so onCleared can dispose them together.
     */
    private ListCompositeDisposable mDisposer = new ListCompositeDisposable();
    /**
     * Created lazily by activeInvitationCode, like mSignOutLd.
     */
    private MutableLiveData<Pail<Login>> mActiveLd;

    public SettingVm(@NonNull Application app) {
        super(app);
    }

    /**
     * 退出当前账户
     *
     * @return 退出结果
     */
    public LiveData<Pail<String>> signOut() {
        // Creating it only once means repeated sign-out attempts post to the same LiveData, so
        // observers attached after the first call keep receiving results.
        if(mSignOutLd == null) {
            mSignOutLd = new MutableLiveData<>();
        }
        Disposable subscribe = RsGenerator.create(getApplication(), UserApi.class).signOut()
                .compose(StateTransformer.found(mSignOutLd))
                .subscribe(resp -> {
                    // Stored login info is cleared on both success and failure, so the device is
                    // signed out locally even when the server call fails; only the posted Pail
                    // state differs.
                    SpUtils.clearUserLoginInfo(getApplication());
                    mSignOutLd.postValue(Pail.success(null));
                }, e -> {
                    SpUtils.clearUserLoginInfo(getApplication());
                    mSignOutLd.postValue(Pail.error());
                });
        mDisposer.add(subscribe);
        return mSignOutLd;
    }

    /**
     * 获取缓存大小
     *
     * @return 格式化后的缓存大小
     */
    public LiveData<String> cacheSize() {
        // The size is computed on the io scheduler so the recursive walk of the image cache
        // directory under the app cache dir stays off the main thread.
        Disposable subscribe = Observable.fromCallable(() -> calculateSize(new File(getApplication().getCacheDir(),
                "image_manager_disk_cache")))
                .subscribeOn(Schedulers.io())
                .subscribe(size -> {
                    // The byte count is turned into a short, human-readable string before posting,
                    // so observers never see raw bytes.
                    String cacheSize = Formatter.formatShortFileSize(getApplication(), size);
                    mCacheSizeLd.postValue(cacheSize);
                });
        mDisposer.add(subscribe);
        return mCacheSizeLd;
    }

    /**
     * 递归计算缓存文件大小
     *
     * @param file 缓存文件根目录
     * @return 字节数
     */
    private static long calculateSize(File file) {
        // A null file counts as 0 bytes; for a path that is not a directory, File.length() is
        // used, which is 0 if the path does not exist.
        if(file == null ) return 0;
        if (!file.isDirectory()) return file.length();
        long length = 0;
        // listFiles returns null on an I/O error, which is treated as an empty directory. For
        // example, a directory holding files of 100 and 200 bytes plus a subdirectory with one
        // 50-byte file gives 100 + 200 + 50 = 350.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                length += calculateSize(f);
            }
        }
        return length;
    }

    public MutableLiveData<Pail<List<PlatformVo>>> platforms() {
        return mPlatformsLd;
    }

    public MutableLiveData<String> currPlatformNameLd() {
        return mCurrPlatformNameLd;
    }

    /**
     * 设置当前平台名字
     */
    public void setPlatformName(String platformName) {
        // Uses setValue, so unlike the postValue calls elsewhere it must be called on the main
        // thread.
        mCurrPlatformNameLd.setValue(platformName);
    }

    /**
     * 获取平台列表
     */
    public MutableLiveData<Pail<List<PlatformVo>>> fetchPlatforms() {
        Disposable subscribe = RsGenerator.create(getApplication(), MyApi.class).spList()
                .compose(AuthTransformer.create(mPlatformsLd))
                .subscribe(list -> {
                    // The stored platform id is compared with each item's spId to find the current
                    // platform.
                    int currSpId = SpUtils.getInt(getApplication(), "sp_id");
                    // Only lists with more than one platform are searched, and the break marks
                    // just the first match as selected. With zero or one platform the name is
                    // posted as null. If no item matches, the name LiveData is left unchanged.
                    if(list.size()>1) {
                        for (PlatformVo platformVo : list) {
                            if (platformVo.getSpId() == currSpId) {
                                platformVo.setSelected(true);
                                mCurrPlatformNameLd.postValue(platformVo.getSpName());
                                break;
                            }
                        }
                    } else {
                        mCurrPlatformNameLd.postValue(null);
                    }
                    // The list is posted after the selected flag is set, so observers receive the
                    // marked item.
                    mPlatformsLd.postValue(Pail.success(list));
                }, ErrorConsumer.found(mPlatformsLd));
        mDisposer.add(subscribe);
        return mPlatformsLd;
    }

    public MutableLiveData<Boolean> cleanCache() {
        // The Glide instance is obtained when the chain is built. Subscribing on the main thread
        // runs clearMemory there, and observeOn moves clearDiskCache to a new thread, since Glide
        // requires memory clearing on the main thread and disk clearing off it.
        Disposable subscribe = Observable.just(Glide.get(getApplication()))
                .doOnNext((glide) -> glide.clearMemory())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.newThread())
                .subscribe((glide) -> {
                    glide.clearDiskCache();
                    // Posts a formatted zero instead of re-measuring the directory, on the
                    // assumption that the disk cache is now empty.
                    String cacheSize = Formatter.formatShortFileSize(getApplication(), 0);
                    mCacheSizeLd.postValue(cacheSize);
                    mCleanCacheLd.postValue(true);
                }, new Swallower());
        mDisposer.add(subscribe);
        return mCleanCacheLd;
    }

    /**
     * 检查新版本
     */
    public void checkUpdate() {
        // Returns nothing; callers watch obtainCheckNewVersion(). The doOnSubscribe hook posts a
        // loading state before the request is sent.
        Disposable subscribe = RsGenerator.loginWorker(getApplication())
                .checkNewVersion(new CheckNewVersionPrs())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onCheckSubscribe)
                .subscribe(resp -> {
                    if (resp.okay()) {
                        //此处判断生成环境通过api获取的版本号是否是空，或者与当前版本一样，说明还是最新版本
                        CheckNewVersion result = resp.getResult();
                        // A version counts as new whenever it is non-empty and differs from the
                        // app's versionName as a string, so an older server version also
                        // qualifies. For example, app "1.2.0" with server "1.3.0" gives success,
                        // while server "1.2.0", an empty version or a null version gives
                        // other("AlreadyLast").
                        if ((!BaseApp.get().versionName().equals(result.getVersion()))&& (!TextUtils.isEmpty(result.getVersion()))) {
                            mCheckNewVersionLd.postValue(Pail.success(result));
                        } else {
                            mCheckNewVersionLd.postValue(Pail.other("AlreadyLast"));
                        }
                    } else {
                        // The request reached the server but was not okay; the server message is
                        // passed to the UI in the error state.
                        mCheckNewVersionLd.postValue(Pail.error(resp.getMessage()));
                    }
                }, e -> {
                    mCheckNewVersionLd.postValue(Pail.error());
                    Timber.e(e);
                });
        mDisposer.add(subscribe);
    }


    /**
     * The only handle on version-check results, because checkUpdate returns void.
     */
    public LiveData<Pail<CheckNewVersion>> obtainCheckNewVersion() {
        return mCheckNewVersionLd;
    }

    /**
     * 开始检查升级
     *
     * @param disposable 订阅
     */
    private void onCheckSubscribe(Disposable disposable) {
        mCheckNewVersionLd.postValue(Pail.loading());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every subscription added by the request methods so callbacks stop posting after
        // the view model is gone.
        mDisposer.clear();
    }

    /**
     * Posts loading on subscribe, then success with the Login result, an error carrying the server
     * message when the response is not okay, or a plain error on a transport failure.
     */
    public LiveData<Pail<Login>> activeInvitationCode(String invitationCode) {
        if (mActiveLd == null) {
            mActiveLd = new MutableLiveData<>();
        }
        UserApi userApi = RsGenerator.create(getApplication(), UserApi.class);
        ActivePrs activePrs = new ActivePrs();
        activePrs.setInvitationCode(invitationCode);
        Disposable subscribe = userApi.active(activePrs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mActiveLd.postValue(Pail.loading()))
                .subscribe(resp -> {
                    if (resp.okay()) {
                        mActiveLd.postValue(Pail.success(resp.getResult()));
                    } else {
                        mActiveLd.postValue(Pail.error(resp.getMessage()));
                    }
                }, e -> {
                    mActiveLd.postValue(Pail.error());
                    e.printStackTrace();
                });
        mDisposer.add(subscribe);
        return mActiveLd;
    }
}
