/*
 * Runs one student's live-class session: it resolves the class, signs the student in to the
 * messaging layer, loads the class scene and user list, and uploads screenshots. initBundle reads
 * the course detail and access-period record, then getClsConfig fetches the class config. On
 * success, config stores the link id, role, live-class id and teacher ids, then calls
 * getClsSetting. That call initialises and logs in CmsManager, then chains getClsScene and
 * getUserList. Results reach observers through lazily created LiveData fields. Screenshot uploads
 * read host, clientId and areaCode from setPlayStyle when isAgora is true, otherwise from the
 * current setting LiveData value, so one of these must be set first.
 */
package com.evveno.coschoolmobile.ui.course.live.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.cms.CmsManager;
import com.evveno.cms.core.CmsEngineOpts;
import com.evveno.cms.core.LoginOptions;
import com.evveno.cms.utils.EbusUtils;
import com.evveno.coschoolbase.domain.BaseApp;
import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.SystemLogApi;
import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.BaseResp;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.AddLiveCommentRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ChainStreamRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.LiveClsConfigRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.LiveClsSettingRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.LiveclassSceneRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.SystemLogRequest;
import com.evveno.coschoolbase.domain.datasource.api.response.FileEntity;
import com.evveno.coschoolbase.domain.datasource.api.response.FileObserver;
import com.evveno.coschoolbase.domain.datasource.api.response.UploadFileRequestBody;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.viewmodels.DisposableAndroidViewModel;
import com.evveno.coschoolbase.vo.CommentResultVo;
import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolbase.vo.LiveClassScene;
import com.evveno.coschoolbase.vo.LiveClassSetting;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.MobileApplication;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.bean.AccessCoursePeriodRes;
import com.evveno.coschoolmobile.newpackage.bean.GetClassSettingRes;
import com.evveno.coschoolmobile.newpackage.event.SuccessGetUserEvent;
import com.evveno.coschoolmobile.newpackage.utils.NetUtils;
import com.evveno.coschoolmobile.ui.course.live.event.VideoPathEvent;
import com.evveno.devicelibrary.DeviceUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

import top.zibin.luban.Luban;

/**
 * 新的直播课堂
 */

public class LiveRefactorModel extends DisposableAndroidViewModel {

    /**
     * Created once in the constructor and used for every course and class request except system
     * logs.
     */
    private CourseSelectApi mApi;

    /**
     * Parcelable course detail from the launching Bundle; may be null, in which case no comment
     * request object is created.
     */
    private CourseDetailVo mCourseDetail;

    private int mCourseId;

    private String mCourseStatus;

    private String mTeaName;

    private String mServerHost;

    private int mPort;

    private String mUserNum;

    private String mUserName;

    private String mGroupId;

    private String mAccessToken;

    private String mAccessId;

    private String mTeaAccessId;

    private boolean mAnimating;

    private int mTeacherId;
    public static final String EXTRA_COURSE_ID = "EXTRA_COURSE_ID";
    public static final String EXTRA_PERIOD_ID = "EXTRA_PERIOD_ID";
    public static final String EXTRA_TEACHER_ID = "EXTRA_TEACHER_ID";
    public static final String EXTRA_UNIT_ID = "EXTRA_UNIT_ID";
    /**
     * 课次id
     */
    private int mPeriodId;

    private int mLiveClassId;

    private int mUnitId;

    /**
     * Holds a single instance created in the constructor. The log setters below mutate it, so each
     * posted log carries the latest role, course and period names set so far.
     */
    private SystemLogRequest mSystemLogRequest;//系统日志对象

    private long mStartTime;

    public static final String LOG_TYPE_CHECK = "CHECK";

    public static final String LOG_TYPE_CLASS = "CLASS";

    public static final String LOG_TYPE_EXCEPTION = "EXCEPTION";

    /**
     * Set only when the class-setting response has the success status. When isAgora is false, the
     * upload helpers read host, clientId and areaCode from its current value.
     */
    private MutableLiveData<ApiResp<LiveClassSetting>> mLiveClassSettingVo;//课堂设置vo

    /**
     * Receives the whole config response when its message is not "success", so observers can react
     * to a refused entry.
     */
    private MutableLiveData<BaseResp> mConfigStatus;

    /**
     * Receives the live-class id after a successful config or forced login, just before the
     * setting request starts.
     */
    private MutableLiveData<Integer> liveClassIdMutableLiveData;

    private MutableLiveData<ApiResp<LiveClassScene>> mLiveClassSceneVo;

    private MutableLiveData<JSONObject> mWhitePadMsg;//讨论、测验

    private MutableLiveData<ApiResp<CommentResultVo>> mCommentResultVo;

    /**
     * Receives a period built from the access-period record in getClsConfig, not from the course
     * detail.
     */
    private MutableLiveData<CourseDetailVo.UnitListEntity.PeriodListEntity> mPeriodListEntityMutableLiveData;


    private String mDialogType;

    private AddLiveCommentRequest mAddCommentRequest;

    /**
     * Starts true, so the title is shown until setTitleShow changes it.
     */
    private boolean mIsTitleShow = true;

    private boolean isWarmUp;

    private boolean isCourseStarted;

    private boolean isNeedReconnect;

    private boolean isCoCoConnection;

    private boolean isComment;

    private boolean isInitData;

    /**
     * Set true on a successful config or forced login, and also in both error callbacks. It
     * therefore signals that the request finished, not only that it succeeded; a non-success
     * message leaves it unchanged.
     */
    private boolean isApiSucceed;

    /**
     * Message id that an uploaded screenshot answers. While it is empty, update still uploads and
     * deletes the files but sends no URL.
     */
    private String originalMsgId;
    /**
     * This field, clientId and areaCode are filled by setPlayStyle and used in place of the
     * setting LiveData whenever isAgora is true.
     */
    public String resUriHttps;
    public String clientId;
    public String areaCode;
    boolean isAgora;
    /**
     * Parsed from the config link id. getUserList passes it to CmsManager as the user list key.
     */
    int linkId;
    /**
     * Access-period record from the Bundle. It supplies course id, period id, unit id, name and
     * start time, and getClsConfig dereferences it unconditionally.
     */
    AccessCoursePeriodRes.ResultBean resultBean;

    /**
     * Requires getClassSettingRes.result.rsSetting to be non-null, since the three upload fields
     * are copied from it here.
     */
    public void setPlayStyle(boolean isAgora, GetClassSettingRes getClassSettingRes) {
        this.isAgora = isAgora;
        this.getClassSettingRes = getClassSettingRes;
        this.clientId = getClassSettingRes.result.rsSetting.getClientId();
        this.areaCode = getClassSettingRes.result.rsSetting.getAreaCode();
        this.resUriHttps = getClassSettingRes.result.rsSetting.getResUriHttps();
    }

    /**
     * Starts as "active"; setAppActive compares against it to suppress repeats.
     */
    private String appActive = "active";

    /**
     * Forwards a state to CmsManager only when it differs from the stored one. Passing the same
     * string twice therefore sends at most one message.
     */
    public void setAppActive(String appActive) {
        if (this.appActive.equals(appActive)) return;
        this.appActive = appActive;
        CmsManager.sendAppSwitchedMsg(appActive);
    }

    /**
     * Each LiveData getter creates its holder on first call and returns the same instance
     * afterwards.
     */
    public MutableLiveData<CourseDetailVo.UnitListEntity.PeriodListEntity> getPeriodListEntity() {
        if (null == mPeriodListEntityMutableLiveData) {
            mPeriodListEntityMutableLiveData = new MutableLiveData<>();
        }
        return mPeriodListEntityMutableLiveData;
    }


    /**
     * The log request gets its device type once here; the other log fields are filled later
     * through the setters.
     */
    public LiveRefactorModel(@NonNull Application application) {
        super(application);
        mApi = RsGenerator.create(application, CourseSelectApi.class);
        mSystemLogRequest = new SystemLogRequest();
        mSystemLogRequest.setDeviceType(BaseApp.get().deviceType());
    }

    public MutableLiveData<ApiResp<LiveClassScene>> getLiveClassSceneVo() {
        if (null == mLiveClassSceneVo) {
            mLiveClassSceneVo = new MutableLiveData<>();
        }
        return mLiveClassSceneVo;
    }

    public MutableLiveData<JSONObject> getWhitePadMsg() {
        if (null == mWhitePadMsg) {
            mWhitePadMsg = new MutableLiveData<>();
        }
        return mWhitePadMsg;
    }

    public MutableLiveData<Integer> getLiveClassIdMutableLiveData() {
        if (null == liveClassIdMutableLiveData) {
            liveClassIdMutableLiveData = new MutableLiveData<>();
        }
        return liveClassIdMutableLiveData;
    }

    public MutableLiveData<ApiResp<CommentResultVo>> getCommentResultVo() {
        if (null == mCommentResultVo) {
            mCommentResultVo = new MutableLiveData<>();
        }
        return mCommentResultVo;
    }

    public MutableLiveData<ApiResp<LiveClassSetting>> getLiveClassSettingVo() {
        if (null == mLiveClassSettingVo) {
            mLiveClassSettingVo = new MutableLiveData<>();
        }
        return mLiveClassSettingVo;
    }

    public MutableLiveData<BaseResp> getConfigStatus() {
        if (null == mConfigStatus) {
            mConfigStatus = new MutableLiveData<>();
        }
        return mConfigStatus;
    }

    /**
     * Course id is taken from the access-period record, not from the course detail. That record
     * must be present whenever the detail is, and getClsConfig needs it in every case.
     */
    public void initBundle(@NonNull Bundle bundle) {

        mCourseDetail = bundle.getParcelable("EXTRA_COURSE_DETAIL");
        resultBean = (AccessCoursePeriodRes.ResultBean) bundle.getSerializable("extra_access_period");
        if (null != mCourseDetail) {
            setCourseName(mCourseDetail.getCourseName());
            mCourseId = resultBean.courseId;
            mAddCommentRequest = new AddLiveCommentRequest();
            mAddCommentRequest.setCourseId(mCourseId);
            if (mCourseDetail.getTeacherInVO() != null) {
                mTeacherId = mCourseDetail.getTeacherInVO().getTeacherId();
                mTeaName = mCourseDetail.getTeacherInVO().getTeacherName();
            }
        }
        mCourseStatus = bundle.getString("EXTRA_CUSTOM_STATUS");
        // The period id read here is overwritten by getClsConfig with the access-period id.
        mPeriodId = bundle.getInt(EXTRA_PERIOD_ID);
        // Both values default to an empty string when the user-info preferences lack them.
        mUserNum = SpUtils.userInfo(getApplicationContext()).getString("userNumber", "");
        mUserName = SpUtils.userInfo(getApplicationContext()).getString("username", "");


        // Starts the config → setting → scene → user list chain.
        getClsConfig();
    }

    /**
     * 获取历史场景数据
     */
    public void getClsScene(boolean isNew) {
        // Uses the live-class id stored by the config step. On success it publishes the scene and
        // then loads the user list; on failure it logs an EXCEPTION record and forwards the
        // throwable.
        request(mApi.getLiveClassScene2(new LiveclassSceneRequest(getLiveClassId())), res -> {
            setValue(mLiveClassSceneVo, res);
            getUserList();
        }, (t) -> {
            postLog("EXCEPTION", "Request m/v1/class/liveclass/setting/get 获取历史场景数据失败" + t.getMessage());
            setThrowable(t);
        });
    }

    /**
     * Fetches the users of the current live class. It posts SuccessGetUserEvent before handing the
     * list to CmsManager under the config link id.
     */
    public void getUserList() {

        this.request(this.mApi.getLiveClassUserList(new LiveclassSceneRequest(getLiveClassId())), res -> {
            EventBus.getDefault().post(new SuccessGetUserEvent());
            //拿到用户列表，登入用户
            CmsManager.updateUsers(res.optJSONArray("result").toString(), this.linkId, SpUtils.getString(getApplicationContext(), "username"));
            CmsManager.updateUserInfo(linkId,
                    SPUtils.getInstance().getLong("userId"));
        }, (e) -> super.setThrowable(e));
    }

    /**
     * Last class-setting response given to setPlayStyle.
     */
    GetClassSettingRes getClassSettingRes;


    /**
     * Needs the course id and teacher access id already stored by the config step. On the success
     * status it builds CmsManager options from the message app id and token, then logs in as
     * STUDENT using the stored user id (default 0) and username. It posts the result as a sticky
     * event, starts the scene request and publishes the setting.
     */
    private void getClsSetting(int liveClsId) {
        postLog(LOG_TYPE_CLASS, "Request m/v1/class/liveclass/classrole/get 获取课堂角色对应的功能配置");
        request(mApi.getLiveClassSetting2(new LiveClsSettingRequest(liveClsId, this.mCourseId, mTeaAccessId)), res -> {
            if (GlobalConstants.SUCCESS_STATUS_CODE.equals(res.getStatus())) {
                CmsEngineOpts opts = new CmsEngineOpts(res.getResult().getMsgSetting().getAppId(), res.getResult().getMsgSetting().getToken());
                CmsManager.init(opts, liveClsId);
                LoginOptions loginOptions = new LoginOptions(SPUtils.getInstance().getLong("userId", 0),
                        SpUtils.userInfo(getApplicationContext()).getString("username", ""),
                        "STUDENT", "STUDENT", true);
                CmsManager.login(loginOptions);
                EbusUtils.postSticky(res.getResult());

                getClsScene(true);
                setValue(mLiveClassSettingVo, res);
            } else {
                postLog(LOG_TYPE_EXCEPTION, "Request m/v1/class/liveclass/setting/get 获取课程设置参数失败");
                // toast
                DarkToast.showShort(getApplicationContext(), res.getMessage());
            }
        }, t -> {
            postLog(LOG_TYPE_EXCEPTION, "Request m/v1/class/liveclass/setting/get 获取课堂设置参数异常");
            setThrowable(t);
        });
    }

    /**
     * Compresses the given images with Luban into the public Downloads directory, skipping files
     * under 500 KB, then uploads the results. Compression errors are logged with Timber and turned
     * into an empty stream, so they never reach the error callback below.
     */
    public <T> void withRx(@NonNull List<T> files) {
        String targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        this.addDisposable(Flowable.just(files)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(getApplicationContext()).ignoreBy(500).setTargetDir(targetPath).load(list).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((Timber::e))
                .onErrorResumeNext(Flowable.empty())
                .subscribe(l -> {
                    // Guards against a null list from the compressor before anything is uploaded.
                    if (l == null) return;
                    update(l);
                }, (throwable -> {
                    Log.e("originalMsgId2", "" + throwable.toString());
                    Logger.e(throwable, "上传失败");
                })));
    }

    public void setOriginalMsgId(String msgId) {
        originalMsgId = msgId;
    }

    /**
     * Zips one upload stream per file, so the subscriber runs once after every file has produced a
     * result, combined by getUrl. It deletes the local files first, then sends the joined path
     * appended to the resource host. For example, one uploaded path a/1.png gives host/a/1.png.
     */
    private void update(List<File> paths) {

        this.addDisposable(Observable.zip(getSources(paths), this::getUrl).subscribe(s -> {
            this.delete(paths);
            if (TextUtils.isEmpty(this.originalMsgId)) return;
            String url = (this.isAgora ? resUriHttps : this.mLiveClassSettingVo.getValue().getResult().getRsSetting().getResUriHttps()) + File.separator + s;
            CmsManager.sendCaptureScreenUrlMsg(this.originalMsgId, url);
        }, e -> Logger.e(e, "上传失败")));

    }


    /**
     * Takes the first file path of each FileEntity that has files and joins them with commas by
     * stripping brackets and spaces from List.toString. For example, [p/a.png, p/b.png] becomes
     * p/a.png,p/b.png. Spaces inside paths are removed as well. Any exception yields an empty
     * string.
     */
    private String getUrl(Object[] objects) {
        try {
            List<String> list = new ArrayList<>();

            for (Object file : objects) {
                if (file instanceof FileEntity) {
                    FileEntity file1 = (FileEntity) file;
                    if (file1.getFiles() != null && file1.getFiles().size() > 0) {
                        list.add(file1.getFiles().get(0).getFilePath());
                    }
                }
            }
            Log.e("getUrl", list.toString().replaceAll(" ", "").replace("[", "").replace("]", ""));
            return list.toString().replaceAll(" ", "").replace("[", "").replace("]", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Keeps the input order, so zip combines the results in the same order as the files.
     */
    private List<Observable<FileEntity>> getSources(List<File> files) {
        List<Observable<FileEntity>> sources = new ArrayList<>();
        for (File file : files) sources.add(getSource(file));
        return sources;
    }

    /**
     * Runs the upload on the io scheduler and then, when it succeeds, a save call. Results are
     * delivered on the main thread.
     */
    private Observable<FileEntity> getSource(File file) {
        return Observable.just(file).flatMap(new Function<File, ObservableSource<FileEntity>>() {
            @Override
            public ObservableSource<FileEntity> apply(@io.reactivex.annotations.NonNull File file) throws Exception {
                // The progress observer only delegates to its parent, so no progress is surfaced
                // here.
                UploadFileRequestBody fileRequestBody
                        = new UploadFileRequestBody<>(file, new FileObserver<Object>() {
                    @Override
                    public void onProgress(int progress) {
                        super.onProgress(progress);
                    }
                });

// MultipartBody.Part is used to send also the actual file name
                MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), fileRequestBody.getRequestBody());
                // Form fields sent alongside the image part; clientId and areaCode follow the same
                // isAgora choice as the host.
                Map<String, String> map = new HashMap<>();
                map.put("clientId", isAgora ? clientId : mLiveClassSettingVo.getValue().getResult().getRsSetting().getClientId());
                map.put("validateCode", "android");
                map.put("areaCode", isAgora ? areaCode : mLiveClassSettingVo.getValue().getResult().getRsSetting().getAreaCode());
                map.put("type", "image");
                map.put("fileName", file.getName());
                map.put("validateFlag", "false");
                // The current time in milliseconds, as text, serves as the sequence value for each
                // upload.
                map.put("sequence", System.currentTimeMillis() + "");

                // 上传文件
                return LiveRefactorModel.this.mApi.uploadFile(getResUri("/file/upload"),
                        body, map);

            }
        }).subscribeOn(Schedulers.io()).flatMap((fileEntity -> {
            // Saves only when the upload reports result true and code 10000, using the first
            // returned file id. The save response then becomes the emitted entity. Otherwise the
            // upload entity, or an empty FileEntity for null, is emitted so zip still receives one
            // item per file.
            if (fileEntity != null && fileEntity.isResult() && 10000 == fileEntity.getCode()) {
                // 刷新文件
                return mApi.saveFile(getResUri("/file/save"), isAgora ? clientId : mLiveClassSettingVo.getValue().getResult().getRsSetting().getClientId(), "android", fileEntity.getFiles().get(0).getId());
            } else {
                return Observable.just(fileEntity == null ? new FileEntity() : fileEntity);
            }
        })).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Prefixes the path with the resource host. If reading the setting value throws, for example
     * because no setting has been published yet, it prints the trace and returns an empty string.
     */
    private String getResUri(String path) {
        try {
            return (isAgora ? resUriHttps : this.mLiveClassSettingVo.getValue().getResult().getRsSetting().getResUriHttps()) + path;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Deletes each compressed file; the boolean result of delete is ignored, and an exception
     * stops the loop after printing.
     */
    private void delete(List<File> paths) {
        try {
            for (File f : paths) {
                f.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-requests the class setting for the live-class id already stored.
     */
    public void getClsSettins() {
        getClsSetting(getLiveClassId());
    }

    /**
     * Posts the chain-stream response as a sticky VideoPathEvent, so subscribers registering later
     * still receive it.
     */
    public void getChainStreamUrl(String origin) {
        ChainStreamRequest chainStreamRequest = new ChainStreamRequest(origin);
        request(mApi.getStreamChainUrl(chainStreamRequest), res -> {
            EventBus.getDefault().postSticky(new VideoPathEvent(res));
        }, t -> super.setThrowable(t));
    }

    /**
     * Publishes the period from the access record and copies its period and unit ids before the
     * request, so they are available even if the config call fails.
     */
    public void getClsConfig() {
        CourseDetailVo.UnitListEntity.PeriodListEntity periodListEntity = new CourseDetailVo.UnitListEntity.PeriodListEntity();
        periodListEntity.setStartTime(resultBean.startTime);
        periodListEntity.setPeriodName(resultBean.name);
        setValue(mPeriodListEntityMutableLiveData, periodListEntity);
        setPeriodId(resultBean.id);
        setUnitId(resultBean.unitId);
        request(mApi.getLiveClassConfig(new LiveClsConfigRequest(mCourseId, resultBean.id, resultBean.unitId)), res -> {
            // The live-class id and teacher access id must be stored before getClsSetting runs,
            // because it reads both from fields.
            if ("success".equals(res.getMessage())) {
                isApiSucceed = true;
                // Integer.parseInt throws inside the success callback if the link id is not
                // numeric. The parsed value is also stored in SPUtils preferences.
                linkId = Integer.parseInt(res.getResult().getLinkId());
                SPUtils.getInstance().put("linkId", linkId);
                setClassRole(res.getResult().getClassRole());
                setLiveClassId(res.getResult().getLiveclassId());
                setTeaName(res.getResult().getTeacherName());
                SpUtils.putString(getApplicationContext(), "teaName", res.getResult().getTeacherName());
                // Overwrites the stored username only when the server returns a non-empty one;
                // userName itself must be non-null here.
                if (!res.getResult().userName.isEmpty())
                    SpUtils.putString(getApplicationContext(), "username", res.getResult().userName);
                setTeaAccessId(res.getResult().getTeacherLinkId());
                setAccessId(res.getResult().getLinkId());
                setComment(res.getResult().isCommented());
                setValue(liveClassIdMutableLiveData, getLiveClassId());
                getClsSetting(getLiveClassId());
            } else {
                setValue(mConfigStatus, res);
            }

        }, t -> {
            isApiSucceed = true;
            setThrowable(t);
        });
    }

    /**
     * Forced login that reuses the stored course, period and unit ids and repeats the config
     * success steps. It does not parse or store a new link id, so getUserList keeps the value from
     * the last config. A non-success message is ignored without publishing anything.
     */
    public void kickLiveClassOut() {
        request(mApi.kickLiveClassOut(new LiveClsConfigRequest(mCourseId, mPeriodId, mUnitId)), res -> {
            if ("success".equals(res.getMessage())) {
                isApiSucceed = true;
                setClassRole(res.getResult().getClassRole());
                postLog(LOG_TYPE_CLASS, "Response m/v1/class/liveclass/access/get 强制登录成功;");
                setLiveClassId(res.getResult().getLiveclassId());
                setTeaName(res.getResult().getTeacherName());
                SpUtils.putString(getApplicationContext(), "teaName", res.getResult().getTeacherName());
                setTeaAccessId(res.getResult().getTeacherLinkId());
                setAccessId(res.getResult().getLinkId());
                setComment(res.getResult().isCommented());
                setValue(liveClassIdMutableLiveData, getLiveClassId());
                getClsSetting(getLiveClassId());
            }
        }, t -> {
            isApiSucceed = true;
            setThrowable(t);
        });

    }

    /**
     * Returns null when the unit list or the first unit's period list is null or empty, or when no
     * period matches. On a match it also copies the period name into the log request.
     */
    private CourseDetailVo.UnitListEntity.PeriodListEntity isCourseLiving(CourseDetailVo vo, int periodId) {

        /**
         只查找第一个单元下的课次，按课次id匹配。
         */
        if (null != vo.getUnitList() && vo.getUnitList().size() > 0 && null != vo.getUnitList().get(0).getPeriodList()
                && vo.getUnitList().get(0).getPeriodList().size() > 0) {
            for (int i = 0; i < vo.getUnitList().get(0).getPeriodList().size(); i++) {
                CourseDetailVo.UnitListEntity.PeriodListEntity periodListEntity = vo.getUnitList().get(0).getPeriodList().get(i);
                if (periodListEntity.getPeriodId() == periodId) {
                    setPeriodName(periodListEntity.getPeriodName());
                    return periodListEntity;
                }
            }
        }
        return null;
    }


    /**
     * Reuses the request object created in initBundle, which exists only when a course detail was
     * supplied. The dialog type is stored only on success, before the result is published, so
     * observers can read it with getDialogType.
     */
    public void addComment(String content, int score, String dialogType) {

        mAddCommentRequest.setContent(content);
        mAddCommentRequest.setScore(score);
        mAddCommentRequest.setPeriodId(mPeriodId);
        mAddCommentRequest.setUnitId(mUnitId);

        request(mApi.addLiveComment(mAddCommentRequest), res -> {
            setDialogType(dialogType);
            setValue(mCommentResultVo, res);
        }, t -> super.setThrowable(t));
    }

    public void requestWhitePadMsg() {
        // Sends the current live-class id and publishes the discussion and quiz message JSON.
        request(mApi.getWhitePadMsg(new LiveclassSceneRequest(mLiveClassId)), res -> {
            setValue(mWhitePadMsg, res);
        }, (e) -> super.setThrowable(e));
    }

    public boolean isApiSucceed() {
        return isApiSucceed;
    }

    public void setApiSucceed(boolean apiSucceed) {
        isApiSucceed = apiSucceed;
    }

    public String getDialogType() {
        return mDialogType;
    }

    public void setDialogType(String dialogType) {
        mDialogType = dialogType;
    }

    public boolean isInitData() {
        return isInitData;
    }

    public void setInitData(boolean initData) {
        isInitData = initData;
    }

    public int getLiveClassId() {
        return mLiveClassId;
    }

    /**
     * Also persisted under "liveclassId" in app preferences.
     */
    public void setLiveClassId(int liveClassId) {
        mLiveClassId = liveClassId;
        SpUtils.putInt(MobileApplication.getInstance(),"liveclassId",mLiveClassId);
    }

    public boolean isTitleShow() {
        return mIsTitleShow;
    }

    public void setTitleShow(boolean titleShow) {
        mIsTitleShow = titleShow;
    }

    public boolean isAnimating() {
        return mAnimating;
    }

    public void setAnimating(boolean animating) {
        mAnimating = animating;
    }

    public boolean isComment() {
        return isComment;
    }

    public void setComment(boolean comment) {
        isComment = comment;
    }

    public CourseDetailVo getCourseDetail() {
        return mCourseDetail;
    }

    public void setCourseDetail(CourseDetailVo mCourseDetail) {
        this.mCourseDetail = mCourseDetail;
    }

    public int getPeriodId() {
        return mPeriodId;
    }

    public void setPeriodId(int mPeriodId) {
        this.mPeriodId = mPeriodId;
    }

    public int getCourseId() {
        return mCourseId;
    }

    public void setCourseId(int mCourseId) {
        this.mCourseId = mCourseId;
    }

    public String getCourseStatus() {
        return mCourseStatus;
    }

    public void setCourseStatus(String mCourseStatus) {
        this.mCourseStatus = mCourseStatus;
    }

    public String getTeaName() {
        return mTeaName;
    }

    public void setTeaName(String mTeaName) {
        this.mTeaName = mTeaName;
    }

    public String getServerHost() {
        return mServerHost;
    }

    public void setServerHost(String mServerHost) {
        this.mServerHost = mServerHost;
    }

    public int getPort() {
        return mPort;
    }

    public void setPort(int mPort) {
        this.mPort = mPort;
    }

    public String getUserNum() {
        return mUserNum;
    }

    public void setUserNum(String mUserNum) {
        this.mUserNum = mUserNum;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public boolean isCoCoConnection() {
        return isCoCoConnection;
    }

    public void setCoCoConnection(boolean coCoConnection) {
        isCoCoConnection = coCoConnection;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    public String getAccessId() {
        return mAccessId;
    }

    public void setAccessId(String accessId) {
        mAccessId = accessId;
        // Also persisted under "accessId" in app preferences.
        SpUtils.putString(MobileApplication.getInstance(),"accessId",mAccessId);
    }

    public String getTeaAccessId() {
        return mTeaAccessId;
    }

    public void setTeaAccessId(String teaAccessId) {
        mTeaAccessId = teaAccessId;
    }

    public int getTeacherId() {
        return mTeacherId;
    }

    public void setTeacherId(int teacherId) {
        mTeacherId = teacherId;
    }

    public int getUnitId() {
        return mUnitId;
    }

    public void setUnitId(int unitId) {
        mUnitId = unitId;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public boolean isWarmUp() {
        return isWarmUp;
    }

    public void setWarmUp(boolean warmUp) {
        this.isWarmUp = warmUp;
    }

    public boolean isNeedReconnect() {
        return isNeedReconnect;
    }

    public void setNeedReconnect(boolean needReconnect) {
        isNeedReconnect = needReconnect;
    }

    public boolean isCourseStarted() {
        return isCourseStarted;
    }

    public void setCourseStarted(boolean courseStarted) {
        isCourseStarted = courseStarted;
    }

    /**********************上传日志************************/
    public void setClassRole(String classRole) {
        if (null != mSystemLogRequest) {
            mSystemLogRequest.setClassRole(classRole);
        }
    }

    public void setCourseName(String courseName) {
        if (null != mSystemLogRequest) {
            mSystemLogRequest.setCourseName(courseName);
        }
    }

    /**
     * Stored on the log request as a Gson JSON string rather than as an object.
     */
    public void setDeviceDetailInfo(@NonNull SystemLogRequest.DeviceDetailInfo deviceDetailInfo) {
        if (null != mSystemLogRequest) {
            mSystemLogRequest.setDeviceDetailInfo(new Gson().toJson(deviceDetailInfo));
        }
    }

    public void setLogType(String logType) {
        if (null != mSystemLogRequest) {
            mSystemLogRequest.setLogType(logType);
        }
    }

    public void setPeriodName(String periodName) {
        if (null != mSystemLogRequest) {
            mSystemLogRequest.setPeriodName(periodName);
        }
    }

    /**
     * Sets the type and detail on the shared log request, then sends it through a freshly created
     * SystemLogApi. Both callbacks are empty, so success and failure are ignored.
     */
    public void postLog(String logType, String logDetailInfo) {
        if (null == mSystemLogRequest) return;
        setLogType(logType);
        setLogDetailInfo(logDetailInfo);

        SystemLogApi systemLogApi = RsGenerator.create(getApplication(), SystemLogApi.class);
        this.request(systemLogApi.postLog(mSystemLogRequest), (e) -> {
        }, (e) -> {

        });
    }

    public void setLogDetailInfo(String logDetailInfo) {
        if (null != mSystemLogRequest) {
            mSystemLogRequest.setLogDetailInfo(logDetailInfo);
        }
    }


    /**
     * Collects brand, model, CPU, memory, screen size, OS, app version, network and carrier
     * details. Resolution is formatted as width*height, for example 1080*1920. The result is
     * intended for setDeviceDetailInfo.
     */
    public SystemLogRequest.DeviceDetailInfo getDeviceInfo(@NonNull Activity activity) {
        SystemLogRequest.DeviceDetailInfo device = new SystemLogRequest
                .DeviceDetailInfo();

        device.setBrand(DeviceUtils.getBrand());
        device.setModel(DeviceUtils.getModel());
        device.setCpu(" CPU核数:" + DeviceUtils.getCpuProcessors() + " CPU位数:" + DeviceUtils.getCpuArchitectureType() + " CPU位数:" + DeviceUtils.getCpuArchitectureType() + " CPU指" +
                "令集:" + DeviceUtils.getAbis());
        device.setRam(" 内存:共" + DeviceUtils.getTotalMemory() + "," + DeviceUtils.getAvailMemory(activity) + "可用");
        device.setResolution(DeviceUtils.getScreenWidth(activity) + "*" + DeviceUtils.getScreenHeight(activity));
        device.setOs("Android");
        device.setOsVersion(DeviceUtils.getSdkVersionName());
        device.setAppVersion(BaseApp.get().versionName());
        device.network = NetUtils.getNetworkState(activity);
        device.setCarrier(NetUtils.getOperatorName(activity));

        return device;
    }

}
