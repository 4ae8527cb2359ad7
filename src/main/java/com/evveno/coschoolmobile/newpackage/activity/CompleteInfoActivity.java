/*
 * Collects a school and an optional class for the user and submits them, or lets the user skip the
 * step. Tapping the school field loads the organization list and shows a picker. Confirming a
 * school stores orgId, clears any chosen class and discards the class picker. The class field
 * works only once orgId is set, and it loads classes for that orgId. Submit sends orgId and
 * groupId, and a submit response or a skip opens the main screen with the token from the starting
 * intent. Each request's Disposable is kept in a field and disposed in onDestroy.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.CompleteInfoReq;
import com.evveno.coschoolmobile.newpackage.bean.CompleteInfoRes;
import com.evveno.coschoolmobile.newpackage.bean.EmptyBody;
import com.evveno.coschoolmobile.newpackage.bean.GetClassListReq;
import com.evveno.coschoolmobile.newpackage.bean.GetClassListRes;
import com.evveno.coschoolmobile.newpackage.bean.GetOrgListRes;
import com.evveno.coschoolmobile.newpackage.bean.SkipCompleteInfoReq;
import com.evveno.coschoolmobile.newpackage.bean.SkipCompleteInfoRes;
import com.evveno.coschoolmobile.newpackage.ui.SelectClassDialogFragment;
import com.evveno.coschoolmobile.newpackage.ui.SelectSchoolDialogFragment;
import com.evveno.coschoolmobile.newpackage.ui.TitleView;
import com.evveno.coschoolmobile.util.Jumper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CompleteInfoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound in initView to the school, submit and class views; tvSchool and tvClass also display
     * the names chosen in the pickers.
     */
    TextView tvSchool, tvcSubmit, tvClass;
    TitleView titleView;
    /**
     * Each picker stays null until a list request succeeds with at least one entry. A null picker
     * makes the next tap reload the list instead of reshowing an old one.
     */
    SelectSchoolDialogFragment selectSchoolDialogFragment;
    SelectClassDialogFragment selectClassDialogFragment;
    /**
     * Token handed on to the main screen. onCreate overwrites this empty default with the intent
     * extra, which getStringExtra returns as null when the extra is absent.
     */
    String mTokenStr = "";
    /**
     * One disposable per request: organization list, class list, submit, skip. All are
     * disposed in onDestroy so no callback runs against a destroyed activity.
     */
    Disposable orgListDisposable, classListDisposable, completeInfoDisposable, skipDisposable;
    /**
     * Selected organization and class, where null means nothing chosen. groupId is reset to null
     * whenever a new school is confirmed, so it either belongs to the current orgId or is unset.
     */
    Long orgId, groupId;
    /**
     * Rebuilt on every initClass call and filled with the orgId current at that call.
     */
    GetClassListReq getClassListReq;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completeinfo);
        mTokenStr = getIntent().getStringExtra("com.evveno.tinycoschool.TOKEN_STR");
        initView();
    }

    private void initView() {
        tvcSubmit = findViewById(R.id.tv_submit);
        tvSchool = findViewById(R.id.tv_school);
        tvClass = findViewById(R.id.tv_class);

        // All three views send taps to onClick, which switches on the view id.
        tvSchool.setOnClickListener(this);
        tvClass.setOnClickListener(this);
        tvcSubmit.setOnClickListener(this);

        titleView = findViewById(R.id.title_view);
        // The second text is the right-hand action, and its tap reaches
        // onTitleClickListener.rightClick. That listener field is set when the instance is
        // created, so it is already non-null when initView runs.
        titleView.setTitleText("完善信息", "跳过");
        titleView.setOnTitleClickListener(onTitleClickListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_school:
                // A first tap, or any tap after a failed or empty load, fetches the organizations;
                // initSchool shows the picker itself once the picker is built.
                if (selectSchoolDialogFragment == null) {
                    initSchool();
                } else {
                    selectSchoolDialogFragment.showAllowingStateLoss(getSupportFragmentManager(), "school");
                }
                break;
            case R.id.tv_class:
                // Both null and 0 count as no school. The null test comes first, and the ||
                // short-circuits, so the Long is unboxed for the comparison with 0 only when it is
                // non-null.
                if (orgId == null || orgId == 0){
                    ToastUtils.showShort("请先选择所属学校/学校");
                    return;
                }
                // Same pattern as the school dialog: it is created on the first successful
                // non-empty load and reused until another school is chosen.
                if (selectClassDialogFragment == null) {
                    initClass();
                } else {
                    selectClassDialogFragment.showAllowingStateLoss(getSupportFragmentManager(), "school");
                }
                break;
            case R.id.tv_submit:
                // Only a school is required here. groupId may still be null if no class was
                // picked, and it is sent as it is.
                if (orgId == null) {
                    ToastUtils.showShort("请选择机构");
                    return;
                }
                CompleteInfoReq completeInfoReq = new CompleteInfoReq();
                completeInfoReq.orgId = orgId;
                completeInfoReq.groupId = groupId;
                // The handle is kept in a field so onDestroy can dispose the request if the screen
                // closes first.
                completeInfoDisposable = HttpMethods.getInstance().getApiService().completeInfo(completeInfoReq)
                        .compose(SchedulerTransformer.<CompleteInfoRes>found())
                        .subscribe(new Consumer<CompleteInfoRes>() {
                            @Override
                            public void accept(CompleteInfoRes completeInfoRes) throws Exception {
                                // The status only changes the toast text. The main screen opens in
                                // both cases.
                                if (completeInfoRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                                    ToastUtils.showShort("完善信息成功");
                                } else {
                                    ToastUtils.showShort("完善信息失败");
                                }
                                Jumper.toMain(CompleteInfoActivity.this,mTokenStr);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On an error, only the exception text is shown and the user stays
                                // on this screen, so submit can be tapped again.
                                ToastUtils.showShort(throwable.toString());
                            }
                        });
                break;
            default:
                break;
        }
    }

    private void initSchool() {
        // Sends an empty request body. The picker is built only from a successful, non-empty
        // result.
        orgListDisposable = HttpMethods.getInstance().getApiService().getOrgList(new EmptyBody())
                .compose(SchedulerTransformer.<GetOrgListRes>found())
                .subscribe(new Consumer<GetOrgListRes>() {
                    @Override
                    public void accept(final GetOrgListRes getOrgListRes) throws Exception {
                        if (getOrgListRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                            // An empty list shows a message and leaves selectSchoolDialogFragment
                            // null, so the next tap queries again.
                            if (getOrgListRes.result.isEmpty()){
                                ToastUtils.showShort("未查询到相关机构/学校");
                                return;
                            }
                            selectSchoolDialogFragment = new SelectSchoolDialogFragment();
                            selectSchoolDialogFragment.setData(getOrgListRes);
                            selectSchoolDialogFragment.setOperateClickListener(new SelectSchoolDialogFragment.OperateClickListener() {
                                @Override
                                public void confirm(int position) {
                                    // position indexes the same result list passed to setData, so
                                    // the name and the id come from one entry. For example,
                                    // position 2 sets both the text and orgId from result.get(2).
                                    tvSchool.setText(getOrgListRes.result.get(position).orgName);
                                    orgId = getOrgListRes.result.get(position).orgId;
                                    // 换了学校，班级要按新学校重新选
                                    selectClassDialogFragment = null;
                                    groupId = null;
                                    tvClass.setText("");
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                            selectSchoolDialogFragment.showAllowingStateLoss(getSupportFragmentManager(), "school");
                        } else {
                            // A non-success status shows the server's message and builds no
                            // picker.
                            ToastUtils.showShort(getOrgListRes.message);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.toString());
                    }
                });
    }

    private void initClass() {
        // A new request object is built on each call.
        getClassListReq = new GetClassListReq();
        // The class list is scoped to the organization chosen when the dialog is built; choosing
        // another school drops the dialog so it is built again.
        getClassListReq.orgId = orgId;
        classListDisposable = HttpMethods.getInstance().getApiService().getClassList(getClassListReq)
                .compose(SchedulerTransformer.<GetClassListRes>found())
                .subscribe(new Consumer<GetClassListRes>() {
                    @Override
                    public void accept(final GetClassListRes getClassListRes) throws Exception {
                        // On success, an empty class list only shows a message and leaves the
                        // picker null, so the next tap on the class field retries.
                        if (getClassListRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                            if (getClassListRes.result.isEmpty()){
                                ToastUtils.showShort("未查询到相关班级");
                                return;
                            }
                            selectClassDialogFragment = new SelectClassDialogFragment();
                            selectClassDialogFragment.setData(getClassListRes);
                            selectClassDialogFragment.setOperateClickListener(new SelectClassDialogFragment.OperateClickListener() {
                                @Override
                                public void confirm(int position) {
                                    // Stores the groupId of the same entry whose name is shown, so
                                    // submit sends the class the user sees.
                                    groupId = getClassListRes.result.get(position).groupId;
                                    tvClass.setText(getClassListRes.result.get(position).groupName);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                            selectClassDialogFragment.showAllowingStateLoss(getSupportFragmentManager(), "class");
                        } else {
                            // A non-success status shows the server message; groupId keeps its
                            // previous value.
                            ToastUtils.showShort(getClassListRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.toString());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Each Disposable stays null until its request is first made, so the null checks limit
        // disposal to requests that were actually started.
        super.onDestroy();
        if (orgListDisposable != null) {
            orgListDisposable.dispose();
        }
        if (classListDisposable != null) {
            classListDisposable.dispose();
        }
        if (completeInfoDisposable != null) {
            completeInfoDisposable.dispose();
        }
        if (skipDisposable!=null){
            skipDisposable.dispose();
        }
    }

    /**
     * Title bar callbacks: the back action has an empty body, and the right action sends the skip
     * request and opens the main screen.
     */
    public TitleView.OnTitleClickListener onTitleClickListener = new TitleView.OnTitleClickListener() {
        @Override
        public void rlBackClick() {
        }

        @Override
        public void rightClick() {
            // The skip request's response is not inspected and its errors are ignored: the main
            // screen opens at once, and only once.
            skipDisposable = HttpMethods.getInstance().getApiService().skipCompleteInfo(new SkipCompleteInfoReq())
                    .compose(SchedulerTransformer.<SkipCompleteInfoRes>found())
                    .subscribe(new Consumer<SkipCompleteInfoRes>() {
                        @Override
                        public void accept(SkipCompleteInfoRes skipCompleteInfoRes) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
            Jumper.toMain(CompleteInfoActivity.this,mTokenStr);
        }
    };
}
