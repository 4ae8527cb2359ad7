/*
 * Fetches one course's study report and publishes the response through a lazily created LiveData.
 * Failures go to the inherited mThrowable stream. Callers use the String overload, which builds
 * the query map and passes it to the private request method.
 */
package com.evveno.coschoolmobile.ui.my.report;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.MyStudyReport;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.viewmodels.DisposableAndroidViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MyStudyReportDetailModel extends DisposableAndroidViewModel {
    private MutableLiveData<ApiResp<MyStudyReport>> mMyStudyReport;
    private MyApi mMyApi;

    public MyStudyReportDetailModel(@NonNull Application application) {
        super(application);
        mMyApi = RsGenerator.create(application, MyApi.class);
    }

    /**
     * The LiveData is created on the first call. The activity calls this before requestReport,
     * because the success callback writes into this field.
     */
    MutableLiveData<ApiResp<MyStudyReport>> getMyStudyReport() {
        if (mMyStudyReport == null) {
            mMyStudyReport = new MutableLiveData<>();
        }
        return mMyStudyReport;
    }

    private void requestReport(Map args) {
        // delaySubscription holds the API call for 500 ms before it starts. Success and failure go
        // to separate LiveData so observers can tell them apart.
        request(mMyApi.report(args).delaySubscription(500, TimeUnit.MILLISECONDS), resp -> setValue(mMyStudyReport, resp), throwable -> setValue(mThrowable, throwable));
    }

    void requestReport(String courseId){
        Map<String,Object> map = new HashMap<>();
        // A null or empty id sends an empty map, which means a request with no courseId parameter.
        if (!TextUtils.isEmpty(courseId)){
            map.put("courseId",courseId);
        }
        requestReport(map);
    }

}
