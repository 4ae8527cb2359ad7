/*
 * Fetches a study report and, once that call ends in success or failure, fetches the course list,
 * publishing each through its own lazily created LiveData. Two flags are shared state. isLoading
 * stops course-list requests from overlapping. isFirst stays true until the first successful
 * course-list load and decides whether a failure shows a toast. Callers obtain both LiveData
 * through their getters before requesting, because the callbacks write straight into the fields.
 */
package com.evveno.coschoolmobile.ui.my.report;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.MyStudyReport;
import com.evveno.coschoolbase.domain.datasource.api.core.MyStudyReportCourseList;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.viewmodels.DisposableAndroidViewModel;
import com.evveno.coschoolbase.widget.DarkToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MyStudyReportModel extends DisposableAndroidViewModel {
    private MutableLiveData<ApiResp<MyStudyReport>> mMyStudyReport;

    private MutableLiveData<ApiResp<List<MyStudyReportCourseList>>> mCourseList;

    private MyApi mMyApi;
    private boolean isFirst = true;
    private boolean isLoading = false;

    public MyStudyReportModel(@NonNull Application application) {
        super(application);
        mMyApi = RsGenerator.create(application, MyApi.class);
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isFirst() {
        return isFirst;
    }

    MutableLiveData<ApiResp<MyStudyReport>> getMyStudyReport() {
        if (mMyStudyReport == null) {
            mMyStudyReport = new MutableLiveData<>();
        }
        return mMyStudyReport;
    }

    MutableLiveData<ApiResp<List<MyStudyReportCourseList>>> getCourseList() {
        if (mCourseList == null) {
            mCourseList = new MutableLiveData<>();
        }
        return mCourseList;
    }

    /**
     * The course list is requested from both callbacks, so it follows the report however that call
     * ends. The 500 ms report delay therefore also delays the list.
     */
    private void requestReport(Map args) {
        request(mMyApi.report(args).delaySubscription(500, TimeUnit.MILLISECONDS), resp -> {
            setValue(mMyStudyReport, resp);
            requestCourseList();
        }, throwable -> {
            setValue(mThrowable, throwable);
            requestCourseList();
        });
    }

    void requestReport(String courseId) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(courseId)) {
            map.put("courseId", courseId);
        }
        requestReport(map);
    }

    /**
     * If a list request is still pending, for example when the report callback calls this while an
     * earlier list request is out, the call returns and no second request is sent.
     */
    void requestCourseList() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        request(mMyApi.reportCourseList(), resp -> {
            isLoading = false;
            setValue(mCourseList, resp);
            // isFirst is cleared only here, after a successful load. Failures leave it unchanged,
            // so failures before the first success never show a toast.
            isFirst = false;
        }, throwable -> {
            isLoading = false;
            // 不是第一次失败时提示，第一次时不提示
            if (!isFirst) {
                DarkToast.showShort(getApplication(), "查询失败");
            }
        });
    }


}
