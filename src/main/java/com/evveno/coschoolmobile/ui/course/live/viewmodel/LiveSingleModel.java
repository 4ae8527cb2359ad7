/*
 * Loads and holds the parameters of a live class page. initBundle pulls the course detail, period
 * id and stored user info, then starts a chain of course API requests. The config response
 * supplies the live class id and teacher access id, the setting request sends them, and the
 * setting response both publishes the setting and starts the scene request. A config reply whose
 * message is not "success" goes to the status LiveData and ends the chain, while request errors go
 * to the base class's setThrowable. The remaining fields are page state that callers read and
 * write directly.
 */
package com.evveno.coschoolmobile.ui.course.live.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.BaseResp;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.AddLiveCommentRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ChainStreamRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.LiveClsConfigRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.LiveClsSettingRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.LiveclassSceneRequest;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.viewmodels.DisposableAndroidViewModel;
import com.evveno.coschoolbase.vo.CommentResultVo;
import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolbase.vo.LiveClassConfigVo;
import com.evveno.coschoolbase.vo.LiveClassSceneVo;
import com.evveno.coschoolbase.vo.LiveClassSettingVo;
import com.evveno.coschoolmobile.ui.course.live.event.VideoPathEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 上课页面的参数刷新的viewmodel
 */
public class LiveSingleModel extends DisposableAndroidViewModel {
    /**
     * Created lazily by its getter; getClsScene publishes the scene response here.
     */
    private MutableLiveData<ApiResp<LiveClassSceneVo>> mLiveClassSceneVo;
    private MutableLiveData<ApiResp<CommentResultVo>> mCommentResultVo;
    /**
     * Receives the setting response in getClsSetting.
     */
    private MutableLiveData<ApiResp<LiveClassSettingVo>> mLiveClassSettingVo;
    /**
     * Gets the config response only when its message is not "success".
     */
    private MutableLiveData<BaseResp> mConfigStatus;
    /**
     * Receives the matched period entity from getClsConfig.
     */
    private MutableLiveData<CourseDetailVo.UnitListEntity.PeriodListEntity> mPeriodListEntityMutableLiveData;

    /**
     * Null when the bundle has no course detail, in which case course id, teacher fields and the
     * comment request stay unset.
     */
    private CourseDetailVo mCourseDetail;
    private int mCourseId;
    private String mCourseStatus;
    /**
     * Starts true, so the title counts as shown until a caller hides it.
     */
    private boolean mIsTitleShow = true;
    private boolean mAnimating;
    private int mPeriodId;
    /**
     * Zero until the config response (or kickLiveClassOut's) sets it; sent with the scene and
     * setting requests.
     */
    private int mLiveClassId;
    /**
     * Comes from the config response and is sent with the setting request.
     */
    private String mTeaAccessId;
    private boolean isComment;

    /*教师的名字*/
    private String mTeaName;
    /*直播间相应的配置*/
    private String mServerHost;
    private int mPort;
    private String mUserNum;
    private String mUserName;

    private boolean isCoCoConnection;

    private String mDialogType;

    private String mGroupId;
    private String mAccessToken;
    private String mAccessId;
    private int mTeacherId;
    private int mUnitId;
    //开始上课的时间
    private long mStartTime;

    //是否是试讲
    private boolean isWarmUp;
    //是否已经加载过数据
    private boolean isInitData;

    private boolean isNeedReconnect;
    /**
     * Built once in the constructor and shared by every request method.
     */
    private CourseSelectApi mApi;
    //添加评论提交的request
    private AddLiveCommentRequest mAddCommentRequest;

    /**
     * Bundle keys shared with callers; initBundle reads the period id under EXTRA_PERIOD_ID and
     * the detail and status under literal keys.
     */
    public static final String EXTRA_COURSE_ID = "EXTRA_COURSE_ID";
    public static final String EXTRA_TEACHER_ID = "EXTRA_TEACHER_ID";
    public static final String EXTRA_PERIOD_ID = "EXTRA_PERIOD_ID";
    public static final String EXTRA_UNIT_ID = "EXTRA_UNIT_ID";
    //is class started 课程是否开始
    private boolean isCourseStarted;

    /**
     * Created lazily; getClsConfig may publish a period entity here.
     */
    public MutableLiveData<CourseDetailVo.UnitListEntity.PeriodListEntity> getPeriodListEntity() {
        if (mPeriodListEntityMutableLiveData == null) {
            mPeriodListEntityMutableLiveData = new MutableLiveData<>();
        }
        return mPeriodListEntityMutableLiveData;
    }

    public LiveSingleModel(@NonNull Application application) {
        super(application);
        this.mApi = RsGenerator.create(application, CourseSelectApi.class);
    }

    public MutableLiveData<ApiResp<LiveClassSceneVo>> getLiveClassSceneVo() {
        if (mLiveClassSceneVo == null) {
            mLiveClassSceneVo = new MutableLiveData<>();
        }
        return mLiveClassSceneVo;
    }

    /*添加评论返回的结果*/
    public MutableLiveData<ApiResp<CommentResultVo>> getCommentResultVo() {
        if (mCommentResultVo == null) {
            mCommentResultVo = new MutableLiveData<>();
        }
        return mCommentResultVo;
    }

    public MutableLiveData<ApiResp<LiveClassSettingVo>> getLiveClassSettingVo() {
        if (mLiveClassSettingVo == null) {
            mLiveClassSettingVo = new MutableLiveData<>();
        }
        return mLiveClassSettingVo;
    }

    public MutableLiveData<BaseResp> getConfigStatus() {
        if (mConfigStatus == null) {
            mConfigStatus = new MutableLiveData<>();
        }
        return mConfigStatus;
    }

    /**
     * Must run before addComment, because the comment request is only created here and only when
     * the bundle carries a course detail; teacher id and name are taken only when that detail has
     * a teacher object.
     */
    public void initBundle(Bundle bundle) {

        mCourseDetail = bundle.getParcelable("EXTRA_COURSE_DETAIL");
        if (mCourseDetail != null) {
            mCourseId = mCourseDetail.getCourseId();
            mAddCommentRequest = new AddLiveCommentRequest();
            mAddCommentRequest.setCourseId(mCourseId);
            if (mCourseDetail.getTeacherInVO() != null) {
                mTeacherId = mCourseDetail.getTeacherInVO().getTeacherId();
                mTeaName = mCourseDetail.getTeacherInVO().getTeacherName();
            }
        }
        mCourseStatus = bundle.getString("EXTRA_CUSTOM_STATUS");
        // A missing period extra reads as 0, which matches no period in getClsConfig unless one
        // has id 0.
        mPeriodId = bundle.getInt(EXTRA_PERIOD_ID);
        // User number and name come from stored user info, falling back to "" when absent.
        mUserNum = SpUtils.userInfo(getApplicationContext()).getString("userNumber", "");
        mUserName = SpUtils.userInfo(getApplicationContext()).getString("username", "");
        // Called last so the course detail and period id are in place before the period lookup.
        getClsConfig();
    }

    /*相应的配置信息*/
    public void getClsScene(boolean isRefreshUser) {
        // Sends the current live class id, so a call before the config response has arrived sends
        // 0.
        request(mApi.getLiveClassScene(new LiveclassSceneRequest(getLiveClassId())), resp -> {
            setValue(mLiveClassSceneVo, resp);
        }, e -> {
            super.setThrowable(e);
        });
    }

    /*直播间的配置*/
    private void getClsSetting(int liveClassId) {
        // Sends the teacher access id from the config response, so it relies on getClsConfig's
        // success branch having run.
        request(mApi.getLiveClassSetting(new LiveClsSettingRequest(liveClassId,mCourseId,mTeaAccessId)), resp -> {

            // 获取场景
            getClsScene(true);
            setValue(mLiveClassSettingVo, resp);

        }, e -> {
            super.setThrowable(e);
        });
    }

    /**
     * Public entry that repeats the setting request, and with it the scene request, for the
     * current live class id.
     */
    public void getClsSettins() {
        getClsSetting(getLiveClassId());
    }

    public void getChainStreamUrl(String chainStreamUrl) {
        // The result is posted as a sticky EventBus event instead of LiveData, so a subscriber
        // that registers later still receives the latest VideoPathEvent.
        request(mApi.getStreamChainUrl(new ChainStreamRequest(chainStreamUrl)), resp -> {
            EventBus.getDefault().postSticky(new VideoPathEvent(resp));
        }, e -> {
            super.setThrowable(e);
        });
    }

    /*获取直播间的唯一id*/
    private void getClsConfig() {
        CourseDetailVo.UnitListEntity.PeriodListEntity periodEntity = isCourseLiving(mCourseDetail, mPeriodId);
        // No matching period means no request is sent and no LiveData is updated.
        if (null == periodEntity) {
            return;
        }
        setValue(mPeriodListEntityMutableLiveData, periodEntity);
        // Equals the requested period id, since the match compares ids.
        setPeriodId(periodEntity.getPeriodId());
        //默认选择第一个
        setUnitId(mCourseDetail.getUnitList().get(0).getUnitId());

        //获取直播间的id
        request(mApi.getLiveClassConfig(new LiveClsConfigRequest(getCourseId(), getPeriodId(), getUnitId())), resp -> {
            // Only an exact "success" message counts; any other message, including null, sends the
            // whole response to mConfigStatus and stops the chain.
            if ("success".equals(resp.getMessage())) {
                setLiveClassId(resp.getResult().getLiveclassId());
                setTeaName(resp.getResult().getTeacherName());
                setTeaAccessId(resp.getResult().getTeacherAccessId());
                setComment(resp.getResult().isCommented());
                getClsSetting(getLiveClassId());
            } else {
                setValue(mConfigStatus, resp);
            }
        }, e -> {
            super.setThrowable(e);
        });
    }

    /**
     * 让学生退出直播间
     */
    public void kickLiveClassOut() {
        // Reuses the config request body with the current course, period and unit ids. On success
        // it overwrites the live class and teacher fields directly but starts no setting request
        // and posts to no LiveData.
        request(mApi.kickLiveClassOut(new LiveClsConfigRequest(mCourseId, mPeriodId, mUnitId)), resp -> {
            if ("success".equals(resp.getMessage())) {
                mLiveClassId = resp.getResult().getLiveclassId();
                mTeaName = resp.getResult().getTeacherName();
                mTeaAccessId = resp.getResult().getTeacherAccessId();
                isComment = resp.getResult().isCommented();
            }
        }, e -> {
            super.setThrowable(e);
        });

    }

    /*在第一个单元中查找对应的课时*/
    private CourseDetailVo.UnitListEntity.PeriodListEntity isCourseLiving(CourseDetailVo courseDetail, int periodId) {
        // Returns null when the detail, its unit list, or the first unit's period list is null or
        // empty. For example, if the first unit holds periods with ids 10 and 12, periodId 12
        // returns the second entry and 11 returns null.
        if (courseDetail == null || courseDetail.getUnitList() == null || courseDetail.getUnitList().size() <= 0 ||
                courseDetail.getUnitList().get(0).getPeriodList() == null || courseDetail.getUnitList().get(0).getPeriodList().size() <= 0) {
            return null;
        }
        int size = courseDetail.getUnitList().get(0).getPeriodList().size();
        for (int j = 0; j < size; j++) {
            CourseDetailVo.UnitListEntity.PeriodListEntity periodListEntity = courseDetail.getUnitList().get(0).getPeriodList().get(j);
            if (periodListEntity.getPeriodId() == periodId) {
                return periodListEntity;
            }
        }
        return null;
    }

    public void addComment(String content, int score, String dialogType) {
        // The same request object is reused and changed in place: course id was set once in
        // initBundle, while content, score, period and unit ids are written on every call.
        mAddCommentRequest.setContent(content);
        mAddCommentRequest.setScore(score);
        mAddCommentRequest.setPeriodId(mPeriodId);
        mAddCommentRequest.setUnitId(mUnitId);
        request(mApi.addLiveComment(mAddCommentRequest), resp -> {
            // The dialog type is stored before the result is posted, so observers of
            // mCommentResultVo can read the matching type through getDialogType.
            setDialogType(dialogType);
            setValue(mCommentResultVo, resp);
        }, e -> {
            super.setThrowable(e);
        });
    }

    public String getDialogType() {
        return mDialogType;
    }

    public void setDialogType(String mDialogType) {
        this.mDialogType = mDialogType;
    }

    public boolean isInitData() {
        return isInitData;
    }

    public void setInitData(boolean isInitData) {
        this.isInitData = isInitData;
    }

    public int getLiveClassId() {
        return mLiveClassId;
    }

    /**
     * Also written by getClsConfig and kickLiveClassOut; later scene and setting requests use the
     * last value.
     */
    public void setLiveClassId(int mLiveClassId) {
        this.mLiveClassId = mLiveClassId;
    }

    public boolean isTitleShow() {
        return mIsTitleShow;
    }

    public void setTitleShow(boolean mIsTitleShow) {
        this.mIsTitleShow = mIsTitleShow;
    }

    public boolean isAnimating() {
        return mAnimating;
    }

    public void setAnimating(boolean mAnimating) {
        this.mAnimating = mAnimating;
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

    public void setCoCoConnection(boolean CoCoConnection) {
        isCoCoConnection = CoCoConnection;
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

    public void setAccessId(String mAccessId) {
        this.mAccessId = mAccessId;
    }

    public String getTeaAccessId() {
        return mTeaAccessId;
    }

    public void setTeaAccessId(String mTeaAccessId) {
        this.mTeaAccessId = mTeaAccessId;
    }

    public int getTeacherId() {
        return mTeacherId;
    }

    public void setTeacherId(int mTeacherId) {
        this.mTeacherId = mTeacherId;
    }

    public int getUnitId() {
        return mUnitId;
    }

    public void setUnitId(int mUnitId) {
        this.mUnitId = mUnitId;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long mStartTime) {
        this.mStartTime = mStartTime;
    }

    public boolean isWarmUp() {
        return isWarmUp;
    }

    public void setWarmUp(boolean warmUp) {
        isWarmUp = warmUp;
    }


    /**
     * A separate flag from LiveModel's field of the same name; this class does not keep the two in
     * step.
     */
    public boolean isNeedReconnect() {
        return isNeedReconnect;
    }

    public void setNeedReconnect(boolean needReconnect) {
        isNeedReconnect = needReconnect;
    }

    /**
     * Changed only by callers; no request in this class reads or writes it.
     */
    public boolean isCourseStarted() {
        return isCourseStarted;
    }

    public void setCourseStarted(boolean isCourseStarted) {
        this.isCourseStarted = isCourseStarted;
    }
}
