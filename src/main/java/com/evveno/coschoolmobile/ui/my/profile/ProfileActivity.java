/*
 * A profile screen that shows a user's details and lets them change the avatar, name,
 * self-introduction, school, gender, birthday and area. The user info comes from the launching
 * Intent or, when absent, from a ProfileVm fetch; it is held in the binding and changed in place
 * after each edit succeeds. Name, self-introduction and school open other Activities and read
 * their results in onActivityResult. Gender, birthday and area send an update through ProfileVm,
 * keep the new value in a pending field, and apply it only when the matching LiveData reports
 * success. Avatars come from GalleryFinal's camera or gallery and are uploaded by AvatarUploadVm.
 * Every applied change sets mUpdated, and finish then returns the edited info to the caller.
 */
package com.evveno.coschoolmobile.ui.my.profile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.permission.AfterPermissionGranted;
import cn.finalteam.galleryfinal.permission.EasyPermissions;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolbase.domain.core.AvatarUploadVm;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.PailObserver;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Wu;
import com.evveno.coschoolbase.domain.datasource.repository.daos.UserInfoDao;
import com.evveno.coschoolbase.domain.gallery.GlideImageLoader;
import com.evveno.coschoolbase.domain.gallery.GlidePauseOnScrollListener;
import com.evveno.coschoolbase.util.ClickUtils;
import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.vo.Area;
import com.evveno.coschoolbase.vo.UserInfo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityProfileBinding;
import com.evveno.coschoolmobile.newpackage.activity.SchoolListActivity;
import com.evveno.coschoolmobile.ui.common.AncestorActivity;
import com.evveno.coschoolmobile.ui.common.dialogs.LoadingDialog;
import com.evveno.coschoolmobile.ui.my.rename.RenameActivity;
import com.evveno.coschoolmobile.ui.my.selfintro.SelfIntroActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * 个人信息页
 */
public class ProfileActivity extends AncestorActivity implements EasyPermissions.PermissionCallbacks, SelectAreaFragment.OnAreaConfirmListener {

    public static final int REQ_CODE_USER_NAME = 3;
    public static final int REQ_CODE_SELF_INTRO = 4;
    public static final int REQ_CODE_CAMERA = 5;
    public static final int REQ_CODE_GALLERY = 6;
    public static final int RC_WRITE_EXTERNAL_STORAGE = 1001;
    private ActivityProfileBinding mBinding;
    /**
     * Set by every successful change; finish checks it to decide whether to return a result.
     */
    private boolean mUpdated;
    private ProfileVm mProfileVm;
    /**
     * mIsMale, mFormatDate and mAreaUpdated hold the value of a pending server update, captured
     * when the request is sent and read by the success observer.
     */
    private boolean mIsMale;
    private String mFormatDate;
    private TimePickerView mPvCustomTime;
    private SimpleDateFormat mDateFormat;
    private Area mAreaUpdated;
    private AvatarUploadVm mAvatarUploadVm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setStatusBarNoColor(this);
        WindowUtils.statusBarLightMode(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        mProfileVm = ViewModelProviders.of(this).get(ProfileVm.class);

        // The one pattern both parses the birthday text on screen and formats the picked date,
        // e.g. a date becomes "2001-03-09".
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // Observers are registered here, before any click can start an update; the update methods
        // in ProfileVm pass their LiveData fields directly, so the getters must already have
        // created them.
        initInfo();
        listenGenderUpdated(); // 监听性别修改后续
        listenBirthdayUpdated(); // 监听生日修改后续
        listenerAreaUpdated();
        listenerAvatarUploaded();
    }

    /**
     * 监听头像上传结果
     */
    private void listenerAvatarUploaded() {
        mAvatarUploadVm = ViewModelProviders.of(this).get(AvatarUploadVm.class);
        mAvatarUploadVm.getAvatarUrlLd().observe(this, pail -> {
            // A null value carries no status, so it is skipped.
            if (null == pail) {
                return;
            }
            switch (pail.handleStatus()) {
                case SUCCESS:
                    // The "upload" tag pairs the loading dialog made in LOADING with its dismissal
                    // in SUCCESS and ERROR.
                    Mouth.dismiss(this, "upload");
                    mUpdated = true;
                    mBinding.getUserInfo().setMugshot(pail.data);
                    DarkToast.showShort(this, "更改头像成功");
                    break;
                case LOADING:
                    Mouth.make(this, "upload", () -> LoadingDialog.newInstance("上传头像中"));
                    break;
                case ERROR:
                    Mouth.dismiss(getSupportFragmentManager(), "upload");
                    DarkToast.showShort(getApplication(), "更改头像出错");
                    break;
            }
        });
    }

    private void initInfo() {
        // Uses the same extra key that finish writes, so a caller can pass info in and read the
        // edited copy back.
        UserInfo userInfo = getIntent().getParcelableExtra("com.evveno.tinycoschool.USER_INFO");
        if (userInfo != null) {
            mBinding.setUserInfo(userInfo);
        // The school row is enabled only when the user has at least one organization; only the
        // first entry is shown, as its name alone or its name, a comma, and the group name list
        // concatenated as a string.
        if (userInfo.orgInfoList!=null&&userInfo.orgInfoList.size()>0){
            mBinding.psvSchool.setEnabled(true);
            mBinding.psvSchool.setIvArrow(true);
            if (userInfo.orgInfoList.get(0).groupNameList.isEmpty()){
                mBinding.psvSchool.setContent(userInfo.orgInfoList.get(0).orgName);
            }else {
            mBinding.psvSchool.setContent(userInfo.orgInfoList.get(0).orgName + "," + userInfo.orgInfoList.get(0).groupNameList);}
        }else {
            mBinding.psvSchool.setEnabled(false);
            mBinding.psvSchool.setIvArrow(false);
        }}else {
            // userInfo() both returns the LiveData and starts a fetch; success sets mUpdated so
            // the fetched info is returned to the caller on finish.
            mProfileVm.userInfo().observe(this, PailObserver
                    .builder(UserInfo.class)
                    .success(info -> {
                        mUpdated = true;
                        // Unlike the Intent branch, this one also checks the fetched info for null
                        // before reading its organizations.
                        if (info!=null && info.orgInfoList!=null && info.orgInfoList.size()>0){
                            mBinding.psvSchool.setEnabled(true);
                            mBinding.psvSchool.setIvArrow(true);
                            if (info.orgInfoList.get(0).groupNameList.isEmpty()){
                                mBinding.psvSchool.setContent(info.orgInfoList.get(0).orgName);
                            }else {
                            mBinding.psvSchool.setContent(info.orgInfoList.get(0).orgName +","+info.orgInfoList.get(0).groupNameList);}
                        }else {
                            mBinding.psvSchool.setEnabled(false);
                            mBinding.psvSchool.setIvArrow(false);
                        }
                        mBinding.setUserInfo(info);
                    })
                    .build());
        }
    }

    public void onAvatarClick(View view) {
        // SelectAvatarSourceFrag reports the user's pick through FromListener; both paths call
        // initFunctionConfig before opening and deliver the photo to mOnHanlderResultCallback.
        Mouth.make(this, "selectAvatarSource", () -> SelectAvatarSourceFrag.getInstance(new SelectAvatarSourceFrag.FromListener() {
            @Override
            public void onCapture() {
                openCamera();
            }

            @Override
            public void onGallery() {
                GalleryFinal.openGallerySingle(REQ_CODE_GALLERY, initFunctionConfig(), mOnHanlderResultCallback);
            }
        }));
    }

    /**
     * If permissions are missing, EasyPermissions requests them and, once they are granted, calls
     * this method again through the annotation keyed by REQ_CODE_CAMERA.
     */
    @AfterPermissionGranted(REQ_CODE_CAMERA)
    private void openCamera() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {
            GalleryFinal.openCamera(REQ_CODE_CAMERA, initFunctionConfig(), mOnHanlderResultCallback);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                    this, "拍照需要写入存储权限与拍照权限", REQ_CODE_CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what lets EasyPermissions run the annotated openCamera after a
        // grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(List<String> perms) {

    }

    /**
     * Besides returning the edit and forced square-crop settings, each call rebuilds a CoreConfig
     * with capture and crop folders under the external cache directory and installs it with
     * GalleryFinal.init.
     */
    private FunctionConfig initFunctionConfig() {
        // 配置功能
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        ThemeConfig theme = ThemeConfig.DARK;
        GlideImageLoader loader = new GlideImageLoader();
        GlidePauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        FunctionConfig functionConfig = builder.setEnableEdit(true)
                .setEnableCrop(true)
                .setCropSquare(true)
                .setForceCrop(true)
                .build();
        // 配置imageloader
        CoreConfig coreConfig = new CoreConfig.Builder(this, loader, theme)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .setTakePhotoFolder(new File(getExternalCacheDir(), "/capture/"))
                .setEditPhotoCacheFolder(new File(getExternalCacheDir(), "/crop/"))
                .build();
        GalleryFinal.init(coreConfig);

        return functionConfig;
    }

    /**
     * Camera and gallery share this callback; only the first photo is used, since both open in
     * single mode.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> list) {
            if (list != null) {
                PhotoInfo photoInfo = list.get(0);
                uploadNewAvatar(photoInfo);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(ProfileActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    private void uploadNewAvatar(PhotoInfo photoInfo) {
        // Progress and outcome of the upload arrive through the observer set up in
        // listenerAvatarUploaded.
        mAvatarUploadVm.uploadNewAvatar(photoInfo);
    }

    /**
     * 点击姓名
     */
    public void onNameClick(View view) {

        // Info may still be loading from the fetch, so clicks before it arrives do nothing.
        if (mBinding.getUserInfo() == null) {
            return;
        }
        // A server-set read-only flag blocks renaming with a toast instead of opening the editor.
        if (mBinding.getUserInfo().nameReadonlyFlag ) {
            ToastUtils.showShort(StringUtils.getString(R.string.str_not_allowed_to_modify_name));
            return;
        }
        ClickUtils.banQuickTap(view);

        Intent intent = new Intent(ProfileActivity.this, RenameActivity.class);
        // The name currently shown is passed as the editor's starting text.
        intent.putExtra("com.evveno.tinycoschool.USERNAME", mBinding.namePs.getContent());
        startActivityForResult(intent, REQ_CODE_USER_NAME);
    }

    /**
     * 点击个人介绍
     */
    public void onSelfIntroClick(View view) {
        if (mBinding.getUserInfo() == null) {
            return;
        }
        Intent intent = new Intent(ProfileActivity.this, SelfIntroActivity.class);
        intent.putExtra("com.evveno.tinycoschool.USERNAME", mBinding.namePs.getContent());
        intent.putExtra("introduce_info", mBinding.getUserInfo().getProfile());
        startActivityForResult(intent, REQ_CODE_SELF_INTRO);
    }
    public void onSchoolClick(View view) {
        Intent intent = new Intent(ProfileActivity.this, SchoolListActivity.class);
        intent.putExtra("com.evveno.tinycoschool.USER_INFO", mBinding.getUserInfo());
        startActivityForResult(intent, REQ_CODE_SELF_INTRO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns are applied; a cancelled return leaves the info untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_USER_NAME) { // 修改用户名
                String newName = data.getStringExtra("newName");
                // A new name is also saved locally through UserInfoDao, while a new
                // self-introduction is only set on the bound info.
                mBinding.getUserInfo().setUserName(newName);
                new UserInfoDao().saveUserName(newName);
                mUpdated = true;
            } else if (requestCode == REQ_CODE_SELF_INTRO) { // 修改自我介绍
                String selfIntro = data.getStringExtra("selfIntro");
                mUpdated = true;
                mBinding.getUserInfo().setProfile(selfIntro);
            }
        }
    }

    /**
     * 点击性别
     */
    public void onSexClick(View view) {
        if (mBinding.getUserInfo() == null) {
            return;
        }
        // SexFragment starts from the current gender and passes the user's choice to
        // doUpdateGender.
        Mouth.make(this, "sex", () -> SexFragment.newInstance(mBinding.getUserInfo().isMale())
                .setCallback(this::doUpdateGender));
    }

    private void doUpdateGender(boolean isMale) {
        // The request body is a fresh UserInfo carrying only the user name and the changed field.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserName(mBinding.getUserInfo().getUserName());
        userInfo.setGender(isMale ? "MALE" : "FEMALE");
        // The bound info is not changed here; the success observer applies this saved choice once
        // the server confirms.
        mIsMale = isMale;
        mProfileVm.updateGender(userInfo);
    }

    /**
     * 监听性别更新后续
     */
    private void listenGenderUpdated() {
        mProfileVm.getUpdateGenderLd().observe(this,
                observe(Wu.class, data -> {
                    mUpdated = true;
                    mBinding.getUserInfo().setGender(mIsMale ? "MALE" : "FEMALE");
                }));
    }

    /**
     * 点击生日
     */
    public void onBirthdayClick(View view) {
        // The picker is rebuilt on each click so it opens at the birthday currently shown.
        initCustomTimePicker();
        mPvCustomTime.show();
    }

    /**
     * 监听生日修改后续
     */
    private void listenBirthdayUpdated() {
        mProfileVm.getBirthdayUpdatedLd().observe(this,
                observe(Wu.class, data -> {
                    mUpdated = true;
                    mBinding.getUserInfo().setBirthday(mFormatDate);
                }));
    }

    private void doBirthdayUpdate(String formatDate) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserName(mBinding.getUserInfo().getUserName());
        userInfo.setBirthday(formatDate);
        // Saved so listenBirthdayUpdated can write the confirmed date into the bound info.
        mFormatDate = formatDate;
        mProfileVm.updateBirthday(userInfo);
    }

    /**
     * Wraps a success handler with the shared "updating" loading dialog: it is shown on loading
     * and dismissed before the handler runs, or before an error toast.
     */
    private <T> PailObserver<T> observe(Class<T> clazz, Observer<T> observer) {
        return PailObserver
                .builder(clazz)
                .success(data -> {
                    Mouth.dismiss(this, "updating");
                    observer.onChanged(data);
                })
                .loading(data -> Mouth.make(this, "updating",
                        () -> LoadingDialog.newInstance("正在处理...")))
                .error(message -> {
                    Mouth.dismiss(this, "updating");
                    DarkToast.showShort(this, "出错了");
                })
                .build();
    }

    @Override
    public void finish() {
        // With no change, no result is set and the caller gets the default cancelled result.
        if (mUpdated) {
            Intent intent = new Intent();
            intent.putExtra("com.evveno.tinycoschool.USER_INFO", mBinding.getUserInfo());
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @SuppressLint("WrongConstant")
    private void initCustomTimePicker() {
        Calendar nowCalendar = Calendar.getInstance();
        Calendar twoHundredYearsAgoCalendar = Calendar.getInstance();
        // The allowed range runs from 200 years before the current year up to now, e.g. year Y
        // gives Y-200.
        twoHundredYearsAgoCalendar.set(Calendar.YEAR, nowCalendar.get(Calendar.YEAR) - 200);
        //时间选择器
        String birthday = mBinding.birthdayPs.getContent();
        Calendar calendar = Calendar.getInstance();
        // When the birthday is empty or fails to parse, the picker starts at the current date.
        if (!TextUtils.isEmpty(birthday)) {
            try {
                calendar.setTime(mDateFormat.parse(birthday));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The date listener runs when returnData is called from the custom confirm button below,
        // which starts the birthday update.
        mPvCustomTime = new TimePickerView.Builder(this, (date, v) -> doBirthdayUpdate(mDateFormat.format(date)))
                .setDate(calendar)
                .setRangDate(twoHundredYearsAgoCalendar, nowCalendar)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.confirm_tv);
                    final TextView tvCancel = (TextView) v.findViewById(R.id.cancel_tv);
                    tvSubmit.setOnClickListener(v1 -> {
                        mPvCustomTime.returnData();
                        mPvCustomTime.dismiss();
                    });
                    tvCancel.setOnClickListener(v1 -> mPvCustomTime.dismiss());
                })
                .setContentSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setLineSpacingMultiplier(2.7f)
                .setTextXOffset(-40, 0, 40, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(0xffdcdcdc)
                .build();
    }

    /**
     * 点击地区
     */
    public void onAreaClick(View view) {
        // SelectAreaFragment reports the chosen area through onAreaConfirm below.
        Mouth.make(this, "area", () -> new SelectAreaFragment());
    }

    private void listenerAreaUpdated() {
        mProfileVm.getUpdateAreaLd().observe(this,
                observe(Wu.class, data -> {
                    mUpdated = true;
                    String areaPath = mAreaUpdated.getAreaPath();
                    // A leading "全国-" (three characters) is dropped, e.g. "全国-A-B" becomes "A-B",
                    // before it is stored and shown.
                    if (areaPath.startsWith("全国-")) {
                        areaPath = areaPath.substring(3);
                    }
                    mAreaUpdated.setAreaPath(areaPath);
                    mBinding.getUserInfo().setSysAreaModel(mAreaUpdated);
                    mBinding.areaPs.setContent(areaPath);
                }));
    }

    @Override
    public void onAreaConfirm(Area area) {
        Timber.d("onAreaConfirm area=%s", area.getAreaPath());
        Log.e("onAreaConfirm",area.getAreaPath());
        // Kept so the success observer in listenerAreaUpdated can apply the area once the server
        // confirms it.
        this.mAreaUpdated = area;
        mProfileVm.updateArea(mBinding.getUserInfo().getUserName(), area.getId());
    }
}
