/*
 * A dialog that cannot be cancelled and offers a new app version described by the CheckNewVersion
 * passed in the arguments. It shows the numbered change list and, on request, downloads the
 * package from the dedicated URL into an "update" folder under the external cache. The download
 * runs on a new thread and reports per-mille progress to the progress bar and button text, then
 * hands the file to InstallUtil. A connectivity receiver is registered in onActivityCreated and
 * unregistered in onDestroyView; it restarts an interrupted download as a ranged request that
 * appends to the partial file. mDisposable and mDownloaded decide whether a network event may
 * start a new download, and dismissing the dialog disposes the running download, which stops the
 * write loop.
 */
package com.evveno.coschoolmobile.ui.my.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolbase.domain.cache.NetworkChangeReceiver;
import com.evveno.coschoolbase.domain.datasource.api.DownloadApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.response.CheckNewVersion;
import com.evveno.coschoolbase.util.InstallUtil;
import com.evveno.coschoolbase.util.NetworkUtil;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FragmentUpdateBinding;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

/**
 * 更新页面
 */
public class UpdateFragment extends DialogFragment {
    private static final String ARG_NEW_VERSION = "ARG_NEW_VERSION";
    private DownloadApi mDownloadApi;
    private CheckNewVersion mCheckNewVersion;
    private File mUpdateDir;
    private File mApkFile;
    /**
     * The current download subscription: null before the first download and disposed in onDismiss.
     * resumeDownload starts a new download only when this is null or disposed.
     */
    private Disposable mDisposable;
    private InstallUtil mInstallUtil;
    private CancelUpdateListener mCancelUpdateListener;
    private NetworkChangeReceiver mNetworkChangeReceiver = new NetworkChangeReceiver();
    /**
     * Set only when the stream completes; after that the button re-runs the install instead of
     * downloading, and network events no longer resume.
     */
    private boolean mDownloaded;
    private FragmentUpdateBinding mBinding;

    public static UpdateFragment newInstance(CheckNewVersion checkNewVersion) {
        UpdateFragment updateFragment = new UpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_NEW_VERSION, checkNewVersion);
        updateFragment.setArguments(bundle);
        return updateFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_AppCompat_Dialog);
        // With cancelling off, back and outside touches do not close the dialog; only cancelBtn
        // closes it through dismiss.
        setCancelable(false);
        mDownloadApi = RsGenerator.createDownloader().create(DownloadApi.class);
        if (getArguments() != null) {
            mCheckNewVersion = getArguments().getParcelable(ARG_NEW_VERSION);
        }
        mUpdateDir = new File(getContext().getExternalCacheDir(), "update");
        mApkFile = new File(mUpdateDir, "xkxt.apk");
        // The same file path is used by writeFile and by InstallUtil, so the installer opens
        // exactly what was downloaded.
        mInstallUtil = new InstallUtil(this, mApkFile.getPath());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_update, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Forced only when the flag is exactly "YES"; any other value, including null, counts as
        // not forced.
        mBinding.setIsForce("YES".equals(mCheckNewVersion.getForceUpdate()));
        mBinding.descriptionTv.setText(arrangeDescription());
        mBinding.versionTv.setText(mCheckNewVersion.getVersion());
        mBinding.cancelBtn.setOnClickListener(v -> {
            dismiss();
            if (mCancelUpdateListener != null) {
                mCancelUpdateListener.onCancelUpdate();
            }
        });
        // Before completion, each tap starts a fresh download from byte zero. doOnSubscribe makes
        // the button unclickable, so taps during a running download do not start a second one.
        mBinding.updateNowBtn.setOnClickListener(v -> {
            if (mDownloaded) {
                mInstallUtil.install();
            } else {
                downloadApk();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // Receives the system connectivity-change broadcasts; the listener below reacts to
            // both Wi-Fi and mobile connections.
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            mNetworkChangeReceiver.setNetworkListener(new NetworkChangeReceiver.SimpleNetworkListener() {
                @Override
                public void wifiConnect() {
                    // Either kind of reconnection tries to resume; resumeDownload filters out
                    // cases where a download is running or already finished.
                    resumeDownload();
                }

                @Override
                public void mobileConnect() {
                    resumeDownload();
                }
            });
            getActivity().registerReceiver(mNetworkChangeReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null && mNetworkChangeReceiver != null) {
            getActivity().unregisterReceiver(mNetworkChangeReceiver);
        }
    }

    private String arrangeDescription() {
        // Example: "A;B" gives "更新内容:\n1.A;\n2.B。" Every item except the last ends with ";" and a
        // newline, and the last ends with "。". Java's split drops trailing empty pieces, so "A;B;"
        // gives the same text. An empty or null description gives "更新内容:\n未填写。".
        StringBuilder builder = new StringBuilder("更新内容:").append('\n');
        String des = mCheckNewVersion.getDescription();
        if (TextUtils.isEmpty(des)) {
            return builder.append("未填写。").toString();
        } else {
            String[] infoList = des.split(";");
            for (int i = 0, l = infoList.length; i < l; i++) {
                builder.append(i + 1).append('.').append(infoList[i]);
                if (i == (l - 1)) {
                    builder.append("。");
                } else {
                    builder.append(";").append('\n');
                }
            }
            return builder.toString();
        }
    }

    private void downloadApk() {
        downloadApk(false);
    }

    /**
     * downloading is true only for a resume triggered by a network event; it chooses the button
     * label and allows a ranged request.
     */
    private void downloadApk(boolean downloading) {
        mDisposable = Observable.<Integer>create(emitter -> {
            Response<ResponseBody> response;
            long downloadStart = 0L;
            // The resume offset is the size of the partial file; a fresh download, or a missing
            // file, starts at zero and requests the whole body.
            if (downloading && mApkFile.exists()) {
                downloadStart = mApkFile.length();
            }
            if (downloadStart > 0L) {
                // The range value has the HTTP form bytes=N-; for example, 1048576 bytes on disk
                // gives "bytes=1048576-", asking for everything after them.
                response = mDownloadApi.download(mCheckNewVersion.getDedicateUrl(), "bytes=" + downloadStart + "-").execute();
            } else {
                // execute() blocks, which is acceptable because the emitter runs on the newThread
                // scheduler.
                response = mDownloadApi.download(mCheckNewVersion.getDedicateUrl()).execute();
            }
            ResponseBody body = response.body();
            if (body == null) {
                emitter.onError(new RuntimeException("DownloadError:body is null"));
                return;
            }
            MediaType contentType = body.contentType();
            Timber.d("contentType:%s", contentType);
            // A body whose top-level content type is application or text is closed and reported as
            // an error; a body without a content type passes through to writeFile.
            if (contentType != null && ("application".equals(contentType.type()) || "text".equals(contentType.type()))) {
                body.close();
                emitter.onError(new RuntimeException("DownloadError:mediaType=%s" + contentType.type()));
                return;
            }
            writeFile(emitter, body, downloadStart);
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Runs before any progress arrives: the background is removed, the label is
                    // set to "0%" or the resume text, and the button is disabled.
                    mBinding.updateNowBtn.setBackground(null);
                    if (!downloading) {
                        mBinding.updateNowBtn.setText("0%");
                    } else {
                        mBinding.updateNowBtn.setText("正在恢复");
                    }
                    mBinding.updateNowBtn.setClickable(false);
                })
                .subscribe(integer -> {
            // Values run from 0 to 1000; dividing by 10 gives the percent label, for example 537
            // becomes "53%".
            mBinding.downloadPb.setProgress(integer);
            mBinding.updateNowBtn.setText(integer / 10 + "%");
        }, throwable -> {
            // An IOException while the device is offline only changes the label and leaves the
            // button disabled, waiting for the connectivity receiver to resume. Any other failure
            // shows a toast and re-enables the button. Once the stream terminates, RxJava 2's
            // lambda subscriber reports isDisposed as true, which lets resumeDownload start again.
            if (throwable instanceof IOException) {
                //网络中断
                if (!NetworkUtil.isConnected(getContext())) {
                    pauseDownloading();
                    return;
                }
            }
            DarkToast.showShort(getContext(), "下载安装文件出错！");
            mBinding.updateNowBtn.setClickable(true);
            Timber.e(throwable);
        }, () -> {
            // Install is started first, and mDownloaded is then set so later taps install instead
            // of downloading again.
            mInstallUtil.install();
            mDownloaded = true;
            mBinding.updateNowBtn.setText("安装");
            mBinding.updateNowBtn.setClickable(true);
        });
    }

    private void pauseDownloading() {
        mBinding.updateNowBtn.setText("没有网络");
    }

    private void resumeDownload() {
        // Example: while bytes are still streaming, the subscription is live, so a Wi-Fi event is
        // ignored.
        if (!mDownloaded && (mDisposable == null || mDisposable.isDisposed())) {
            downloadApk(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Retries the install when the request made under InstallUtil.UNKNOWN_CODE returns
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == InstallUtil.UNKNOWN_CODE) {
            mInstallUtil.install();
        }
    }

    private void writeFile(ObservableEmitter<Integer> emitter, ResponseBody body, long downloadStart) {
        // mkdirs runs only when the folder is missing, and failing to create it ends the stream
        // with an error.
        if (!mUpdateDir.exists() && !mUpdateDir.mkdirs()) {
            body.close();
            emitter.onError(new RuntimeException("mkdir fails"));
            return;
        }
        InputStream is = null;
        OutputStream os = null;
        byte[] readBuffer = new byte[4096]; // 临时数组
        int c;
        // The total counts bytes already on disk plus what this response will send; resuming at
        // 400000 with 600000 remaining gives a total of 1000000.
        long totalLength = downloadStart + body.contentLength();
        Timber.d("writing %d/%d", downloadStart, totalLength);
        try {
            is = body.byteStream();
            // Appends when resuming and truncates on a fresh download, so a restarted full
            // download overwrites the old partial file.
            os = new FileOutputStream(mApkFile, downloadStart > 0);//断点续传
            // isDisposed is checked before each chunk of up to 4096 bytes, so a dismiss stops
            // writing at the next chunk. Events emitted after disposal are dropped by the emitter.
            while (!emitter.isDisposed() && (c = is.read(readBuffer)) != -1) {
                os.write(readBuffer, 0, c);
                downloadStart += c;
                // Progress is in per mille: 250000 of 1000000 bytes gives 250000*1000/1000000 =
                // 250. The long arithmetic keeps the product from overflowing for large files.
                emitter.onNext((int) (downloadStart * 1000 / totalLength));//以千分比表示进度
            }
            os.flush();
            emitter.onComplete();
        } catch (IOException e) {
            e.printStackTrace();
            // The IOException is passed on so the subscriber can tell a lost connection from other
            // failures.
            emitter.onError(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the write loop at its next disposal check; the partial file stays on disk.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    public void setCancelUpdateListener(CancelUpdateListener cancelUpdateListener) {
        mCancelUpdateListener = cancelUpdateListener;
    }

    public interface CancelUpdateListener {
        void onCancelUpdate();
    }
}
