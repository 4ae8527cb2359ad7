/*
 * Base ViewModel that collects RxJava subscriptions and disposes them when the ViewModel is
 * cleared, and routes errors into a lazily created Throwable LiveData. Errors that look
 * network-related, recognised by text in the throwable's toString, raise a fixed toast; other
 * errors are logged. request applies SwitchTransformer.found() before subscribing and registers
 * the resulting Disposable, so it is disposed with the rest.
 */
package com.evveno.coschoolbase.viewmodels;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.widget.DarkToast;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava2.HttpException;

/**
 * Disposable + AndroidViewModel +LiveData 联合封装
 */

public class DisposableAndroidViewModel extends AndroidViewModel {

    private static final String TAG = "AndroidViewModel";

    /**
     * Created lazily by getThrowable; until then setThrowable and postThrowable do nothing at all,
     * not even toast or log.
     */
    protected MutableLiveData<Throwable> mThrowable;
    private ListCompositeDisposable mCompositeDisposable;

    public DisposableAndroidViewModel(@NonNull Application application) {
        super(application);
        mCompositeDisposable = new ListCompositeDisposable();
    }

    protected Context getApplicationContext() {
        return getApplication().getApplicationContext();
    }

    public MutableLiveData<Throwable> getThrowable() {
        if (mThrowable == null) {
            mThrowable = new MutableLiveData<>();
        }
        return mThrowable;
    }

    /**
     * setValue must be called on the main thread; postValue below may be called from any thread
     * and delivers later. Both ignore a null LiveData.
     */
    public <T> void setValue(MutableLiveData<T> liveData, T value) {
        if (liveData != null) {
            liveData.setValue(value);
        }
    }

    public <T> void postValue(MutableLiveData<T> liveData, T value) {
        if (liveData != null) {
            liveData.postValue(value);
        }
    }

    public void setThrowable(Throwable throwable) {
        if (mThrowable != null) {
            if (getThrowableMessage(throwable)) {
                showToastMessage();
            } else {
                printOtherThrowable(throwable);
            }
            // Set for both network and other errors, after the toast or the log.
            mThrowable.setValue(throwable);
        }
    }

    public void postThrowable(Throwable throwable) {
        if (mThrowable != null) {
            // Unlike setThrowable, only network errors reach the LiveData here; other errors are
            // just logged.
            if (getThrowableMessage(throwable)) {
                mThrowable.postValue(throwable);
                showToastMessage();
            } else {
                printOtherThrowable(throwable);
            }
        }
    }

    public void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void addAllDisposable(Disposable... disposables) {
        mCompositeDisposable.addAll(disposables);
    }

    /**
     * Matches on the toString text rather than the type, so e.g. "java.net.UnknownHostException:
     * host" returns true, as does any class whose name contains one of these words. The catch
     * turns a failing toString into an empty string, which matches nothing.
     */
    private boolean getThrowableMessage(Throwable e) {
        String errorMsg;
        try {
            errorMsg = e.toString();
        } catch (Exception e1) {
            errorMsg = "";
        }
        return errorMsg.contains("ConnectException") || errorMsg.contains("SocketTimeoutException")
                || errorMsg.contains("HttpException") || errorMsg.contains("UnknownHostException");
    }

    public boolean isNoNetWork(Throwable e) {
        // Both the rxjava2 adapter's and retrofit's HttpException mean the server replied, so they
        // are not treated as a missing network.
        if(e instanceof HttpException || e instanceof retrofit2.HttpException){ // 正常的请求异常
            return false;
        }

        String errorMsg;
        try {
            errorMsg = e.toString();
        } catch (Exception e1) {
            errorMsg = "";
        }
        return errorMsg.contains("ConnectException") || errorMsg.contains("UnknownHostException");
    }

    public boolean isTimeOut(Throwable e){
        return e instanceof SocketTimeoutException;
    }

    private void printOtherThrowable(Throwable throwable) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        Log.e(TAG, String.valueOf(throwable.getMessage()));
    }

    private void showToastMessage() {
        DarkToast.showShort(getApplicationContext(), "连接异常,请检查网络");
    }

    protected void showToastMessage(String message) {
        DarkToast.showShort(getApplicationContext(), message);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every added subscription, so pending requests stop calling back into a
        // cleared ViewModel.
        mCompositeDisposable.clear();
    }

    protected <T> void request(final Observable<T> observable,
                               final Consumer<? super T> onNext,
                               final Consumer<? super Throwable> onError){
        addDisposable(observable.compose(SwitchTransformer.found())
                .subscribe(onNext,onError));
    }
}
