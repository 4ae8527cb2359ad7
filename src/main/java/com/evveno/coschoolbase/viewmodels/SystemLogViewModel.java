/*
 * Collects system log entries and sends them to the server. A single SystemLogRequest, seeded with
 * the device type, is filled in by the setters. postLog then sets the type and detail and submits
 * it through the inherited request helper, passing empty callbacks so the result and any error are
 * ignored. Because the same request object is reused, fields set earlier carry over into every
 * later post.
 */
package com.evveno.coschoolbase.viewmodels;

import android.app.Application;
import android.support.annotation.NonNull;

import com.evveno.coschoolbase.domain.BaseApp;
import com.evveno.coschoolbase.domain.datasource.api.SystemLogApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.SystemLogRequest;
import com.google.gson.Gson;

/**
 * 系统日志收集
 */
public class SystemLogViewModel extends DisposableAndroidViewModel {

  /**
   * 签到
   */
  public static final String LOG_TYPE_CHECK = "CHECK";

  /**
   * 课堂数据
   */
  public static final String LOG_TYPE_CLASS = "CLASS";

  /**
   * 异常
   */
  public static final String LOG_TYPE_EXCEPTION = "EXCEPTION";

  /**
   * Created in the constructor and reused by every postLog call; the null checks below guard each
   * access.
   */
  private SystemLogRequest mSystemLogRequest;

  public SystemLogViewModel(@NonNull Application application) {
    super(application);
    mSystemLogRequest = new SystemLogRequest();
    mSystemLogRequest.setDeviceType(BaseApp.get().deviceType());
  }

  public void setClassRole(String classRole) {
    if (mSystemLogRequest != null) {
      mSystemLogRequest.setClassRole(classRole);
    }
  }

  public void setCourseName(String courseName) {
    if (mSystemLogRequest != null) {
      mSystemLogRequest.setCourseName(courseName);
    }
  }

  public void setDeviceDetailInfo(SystemLogRequest.DeviceDetailInfo deviceDetailInfo) {
    if (mSystemLogRequest != null) {
      // The device details are stored as a JSON string made by Gson, not as a nested object.
      mSystemLogRequest.setDeviceDetailInfo(new Gson().toJson(deviceDetailInfo));
    }
  }

  public void setLogType(String logType) {
    if (mSystemLogRequest != null) {
      mSystemLogRequest.setLogType(logType);
    }
  }

  public void setLogDetailInfo(String logDetailInfo) {
    if (mSystemLogRequest != null) {
      mSystemLogRequest.setLogDetailInfo(logDetailInfo);
    }
  }

  public void setPeriodName(String periodName) {
    if (mSystemLogRequest != null) {
      mSystemLogRequest.setPeriodName(periodName);
    }
  }

  /**
   * 提交系统日志到服务器
   *
   * @param logType 日志类型
   * @param logDetailInfo 日志详情
   */
  public void postLog(String logType, String logDetailInfo) {
    if (mSystemLogRequest == null) {
      return;
    }
    setLogType(logType);
    setLogDetailInfo(logDetailInfo);
    // Sent with empty success and error callbacks, so a failed upload leaves no trace in this
    // class.
    request(RsGenerator.create(getApplication(), SystemLogApi.class)
            .postLog(mSystemLogRequest),
        apiResp -> {
        }, throwable -> {
        });
  }
}
