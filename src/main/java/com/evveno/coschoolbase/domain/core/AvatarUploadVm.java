/*
 * Uploads a picked photo as the user's new avatar in four chained requests: fetch the
 * resource-server info, upload the file as multipart to the URL it builds, save the uploaded file
 * by id, then send the resulting URL to the user API. A step that gets a failed or empty reply
 * throws a tagged exception, which ends the chain in the error handler. The outcome is published
 * through mAvatarUrlLd as loading, success with the URL, or error. On success the URL is also
 * stored in user preferences.
 */
package com.evveno.coschoolbase.domain.core;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.ArrayMap;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.ResServerApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;
import com.evveno.coschoolbase.domain.datasource.api.exception.TagException;
import com.evveno.coschoolbase.domain.datasource.api.response.Uploaded;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.vo.ResServer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import timber.log.Timber;

/**
 * 头像上传
 */
public class AvatarUploadVm extends AndroidViewModel {
    private MutableLiveData<Pail<String>> mAvatarUrlLd = new MutableLiveData<>();
    private Disposable mDisposable;
    /**
     * mResServer and mNewAvatarUrl carry values between chain steps: each is set in an earlier
     * step and read in a later one or in the success handler, so the step order must be kept.
     */
    private ResServer mResServer;
    private String mNewAvatarUrl;

    public AvatarUploadVm(@NonNull Application application) {
        super(application);
    }

    /**
     * 上传新的头像
     * @param photoInfo 照片信息
     */
    public void uploadNewAvatar(PhotoInfo photoInfo) {
        Timber.d("uploadNewAvatar:%s", photoInfo.getPhotoPath());
        ResServerApi resServerApi = RsGenerator.create(getApplication(), ResServerApi.class);
        // Cancels any upload still running, so only the latest call updates mAvatarUrlLd.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = resServerApi
                .resServer()
                .subscribeOn(Schedulers.io())
                .flatMap(data -> {
                    if (data.okay()) {
                        mResServer = data.getResult();
                        String url = mResServer.buildUrl();

                        File file = new File(photoInfo.getPhotoPath());
                        RequestBody photoRequestBody =
                                RequestBody.create(MediaType.parse("image/*"), file);
                        // Sent as form field "file" with the original file name.
                        MultipartBody.Part photo = MultipartBody.Part.createFormData(
                                "file", file.getName(), photoRequestBody
                        );
                        return resServerApi.upload(url, photo);
                    }
                    throw TagException.one("uploadError");
                })
                .flatMap(data -> {
                    List<Uploaded.UploadedFile> files = data.getFiles();
                    // The save step needs the id of the first uploaded file, so an empty list
                    // aborts the chain.
                    if (files == null || files.size()==0) {
                        throw TagException.one("uploadError");
                    }
                    String url = mResServer.buildSaveUrl(files.get(0).getId());
                    return resServerApi.save(url);
                })
                .flatMap(data -> {
                    List<Uploaded.UploadedFile> files = data.getFiles();
                    if (files == null || files.size()==0) {
                        throw TagException.one("uploadError");
                    }
                    MyApi myApi = RsGenerator.create(getApplication(), MyApi.class);
                    Map<String, String> map = new ArrayMap<>();
                    map.put("contentFormat", "JPG");
                    // The stored avatar address is the server's domain name joined to the saved
                    // file path.
                    mNewAvatarUrl = mResServer.getDomainName() + files.get(0).getFilePath();
                    map.put("url", mNewAvatarUrl);
                    return myApi.updateMugshot(map);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mAvatarUrlLd.setValue(Pail.loading()))
                .subscribe(data -> {
                    Timber.d("onNext jsonObject:%s", data);
                    // Even when all requests complete, a non-okay reply from the final update
                    // still ends as error, and nothing is saved to preferences.
                    if (data.okay()) {
                        SpUtils.userInfoEdit(getApplication())
                                .putString("mugshot", mNewAvatarUrl).apply();
                        mAvatarUrlLd.setValue(Pail.success(mNewAvatarUrl));
                    } else {
                        mAvatarUrlLd.setValue(Pail.error());
                    }
                }, throwable -> {
                    Timber.e(throwable);
                    mAvatarUrlLd.setValue(Pail.error());
                });
    }

    public MutableLiveData<Pail<String>> getAvatarUrlLd() {
        return mAvatarUrlLd;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
