/*
 * Hosts the four bottom tabs (selecting courses, my courses, my, my org) in one container, driven
 * by a checked position kept in the data binding. A tab position reaches showSpecificFragment
 * through the binding handler or on start-up. That method picks a show method, and most show
 * methods look up a fragment by tag, create it if absent, and let navigateTo hide the current one
 * and add or show the target. mCurrFragment is the shared pointer to what is on screen. Each
 * onStart fetches the institute list, which decides whether the my-org tab is shown, and onStop
 * cancels that request.
 */
package com.evveno.coschoolmobile.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.util.Swallower;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.vo.InstituteVo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityMainBinding;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.event.CloseEvent;
import com.evveno.coschoolmobile.newpackage.fragment.NewMyFragment;
import com.evveno.coschoolmobile.newpackage.utils.TranslucentStatusUtil;
import com.evveno.coschoolmobile.ui.common.AncestorActivity;
import com.evveno.coschoolmobile.ui.course.institute.MyInstituteFragment2;
import com.evveno.coschoolmobile.ui.course.mainpage.CourseMainFragment;
import com.evveno.coschoolmobile.ui.mycouses.MyCoursesFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.ListCompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends AncestorActivity {

    LinearLayout lrTop;

    /**
     * Fragment manager tags, one per tab; a lookup by these tags decides whether a tab reuses its
     * existing fragment or builds a new one.
     */
    public static final String TAG_SELECTING_COURSES = "selectingCourses";
    public static final String TAG_MY_COURSES = "myCourses";
    public static final String TAG_MY = "my";
    public static final String TAG_MY_ORG = "myOrg";

    /**
     * Intent extra key read in onNewIntent; when its value equals TOGGLE_TO_SELECT_COURSE the
     * selecting-courses tab is brought forward.
     */
    public static final String EXTRA_TOGGLE_FRAGMENT_INDEX = "EXTRA_TOGGLE_FRAGMENT_INDEX";
    public static final String TOGGLE_TO_SELECT_COURSE = "TOGGLE_TO_SELECT_COURSE";

    private ActivityMainBinding mBinding;
    /**
     * Method reference, so positions reported through the binding handler pass the same checks as
     * the start-up restore.
     */
    private PosSelectedListener mPosSelectedListener = this::showSpecificFragment;
    private FragmentManager mFragmentManager;
    /**
     * Fragment currently in the container, hidden by the next navigation; set to null when all tab
     * fragments are removed so nothing stale is hidden.
     */
    private Fragment mCurrFragment;

    private ListCompositeDisposable mDisposables;

    /**
     * Token from the launching intent, given to the my-tab fragment when it is first created.
     */
    private String mTokenStr;

    /**
     * Latest institute list from onStart; null until the first successful response, and handed to
     * the my-org fragment.
     */
    private List<InstituteVo> mInstituteVos;

    /**
     * Tab positions, stored in the binding's checked position and saved under pos across
     * recreation.
     */
    public static final int POS_SELECTING_COURSES = 0;
    public static final int POS_MY_COURSES = 1;
    public static final int POS_MY = 2;
    public static final int POS_MY_ORG = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar styling is applied before super.onCreate and before the content view is set.
        WindowUtils.setStatusBarNoColor(this);
        WindowUtils.statusBarLightMode(this);
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        TranslucentStatusUtil.initState(this, mBinding.lrTop);
        mTokenStr = getIntent().getStringExtra("com.evveno.tinycoschool.TOKEN_STR");
        mBinding.setHandler(mPosSelectedListener);

        // The manager and the disposable container must exist before initFragment, because the
        // show methods it triggers use mFragmentManager.
        mFragmentManager = getSupportFragmentManager();
        mDisposables = new ListCompositeDisposable();
        initFragment(savedInstanceState);
    }

    /**
     * Restores the saved tab, or 0 on a fresh start; on restore the binding gets the checked
     * position first, then the same path as a tap shows the fragment.
     */
    private void initFragment(Bundle savedInstanceState) {
        final int checkedPos;
        if (savedInstanceState != null) {
            checkedPos = savedInstanceState.getInt("pos");
            mBinding.setCheckedPos(checkedPos);
        } else {
            checkedPos = 0;
        }
        showSpecificFragment(checkedPos);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            boolean sp_changed = intent.getBooleanExtra("com.evveno.tinycoschool.SP_CHANGED", false);
            String toggleIndex = intent.getStringExtra(EXTRA_TOGGLE_FRAGMENT_INDEX);
            // The tab toggle runs before the platform switch, so an intent carrying both extras
            // ends on the my tab.
            if (TOGGLE_TO_SELECT_COURSE.equals(toggleIndex)) {
                showSelectingCourses();
            }
            if (sp_changed) switchPlat();
        }

    }

    //切换平台时如果移除则重新加载界面
    private void switchPlat() {
        removeFragmentByTag();
        showMy();
    }

    private void removeFragmentByTag() {
        // Cleared first so the following navigateTo does not try to hide a fragment that is being
        // removed.
        mCurrFragment = null;
        removeFragment(TAG_SELECTING_COURSES);
        removeFragment(TAG_MY_ORG);
        removeFragment(TAG_MY_COURSES);
        removeFragment(TAG_MY);
    }

    private void removeFragment(String TAG) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment != null) {
            // Committed synchronously so the tag is gone before showMy looks it up; otherwise the
            // old fragment would be found and reused.
            transaction.remove(fragment).commitNowAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same pos key by initFragment.
        outState.putInt("pos", mBinding.getCheckedPos());
    }

    /**
     * 展示指定界面
     */
    private void showSpecificFragment(int pos) {
//点击底部控制栏tab时做状态判断，有相关状况不执行操作
        if (pos == POS_SELECTING_COURSES || pos == POS_MY || !checkClick()) {
            // Positions 0 and 2 always pass; 1 and 3 pass only while the close flag read by
            // checkClick is false or unset. Example: flag true and pos 1 tapped, so nothing runs
            // and the status bar colour stays as it was.
            TranslucentStatusUtil.changeColor(mBinding.lrTop, pos);

            if (pos == POS_SELECTING_COURSES) {
                showSelectingCourses();

            } else if (pos == POS_MY_COURSES) {
                showMyCourses();

            } else if (pos == POS_MY) {
                // A CloseEvent is posted on the default EventBus before the my tab is shown.
                EventBus.getDefault().post(new CloseEvent());
                showMy();

            } else if (pos == POS_MY_ORG) {
                showMyOrg();

            }
        }
    }

    //选课
    public void showSelectingCourses() {
        mBinding.setCheckedPos(POS_SELECTING_COURSES);
        Fragment f = mFragmentManager.findFragmentByTag(TAG_SELECTING_COURSES);
        if (f == null) f = new CourseMainFragment();
        navigateTo(f, TAG_SELECTING_COURSES);
    }

    private void showMyOrg(){
        mBinding.setCheckedPos(POS_MY_ORG);
        MyInstituteFragment2 f = (MyInstituteFragment2) mFragmentManager.findFragmentByTag(TAG_MY_ORG);
        if (f == null) {
            // A new institutes fragment is built only for a non-empty list; an existing one is
            // refreshed with the current list, which may be null.
            if (mInstituteVos!=null && mInstituteVos.size()>0) f = MyInstituteFragment2.newInstance(mInstituteVos);
        } else {
            f.updateInstitutes(mInstituteVos);
        }
        navigateTo(f, TAG_MY_ORG);
    }

    //我选的课
    private void showMyCourses() {
        mBinding.setCheckedPos(POS_MY_COURSES);
        // Unlike the other tabs, a new fragment is made on every visit, and replace removes every
        // fragment already in container_fl, so the other tabs are rebuilt when next shown.
        MyCoursesFragment f = new MyCoursesFragment();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mCurrFragment != null && mCurrFragment.isVisible())
            transaction.hide(mCurrFragment);
        transaction.replace(R.id.container_fl, f, TAG_MY_COURSES);
        transaction.commitAllowingStateLoss();
        mCurrFragment = f;
    }

    /**
     * Reads the close flag from SPUtils' default preferences, false when absent; true blocks the
     * my-courses and my-org taps.
     */
    public boolean checkClick() {
        return SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG, false);
    }

    //我的
    private void showMy() {
        mBinding.setCheckedPos(POS_MY);
        Fragment f = mFragmentManager.findFragmentByTag(TAG_MY);
        // The token is passed only at creation; a reused fragment keeps the one it was built with.
        if (f == null) f = NewMyFragment.newInstance(mTokenStr);
        navigateTo(f, TAG_MY);
    }


    /**
     * Hides the visible current fragment, then adds the target under tag if the manager lacks it
     * or just shows it, so tabs keep their state between switches; the commit is asynchronous and
     * tolerates state loss.
     */
    public void navigateTo(Fragment fragment, String tag) {

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mCurrFragment != null && mCurrFragment.isVisible())
            transaction.hide(mCurrFragment);

        if (!fragment.isAdded()) {
            transaction.add(R.id.container_fl, fragment, tag);

        } else {
            transaction.show(fragment);
        }
        mCurrFragment = fragment;
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refetches institutes on every start, calling the network on the io scheduler and
        // handling the result on the main thread; errors go to Swallower.
        final Disposable getInsDisposable = RsGenerator.create(this, CourseSelectApi.class)
                .getInstitute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // A response that is not okay leaves the previous list and tab visibility
                    // unchanged.
                    if (resp.okay()) {
                        mInstituteVos = resp.getResult();
                        if (mInstituteVos!=null && mInstituteVos.size()>0) {
                            mBinding.setShowMyOrg(true);
                            if (mBinding.getCheckedPos() == POS_MY_ORG) {
                                MyInstituteFragment2 f = (MyInstituteFragment2) mFragmentManager.findFragmentByTag(TAG_MY_ORG);
                                // Only a visible institutes fragment is refreshed in place.
                                if (f!=null && !f.isHidden()) f.updateInstitutes(mInstituteVos);
                            }
                        } else {
                            mBinding.setShowMyOrg(false);
                            // Without institutes the tab is hidden and the checked position falls
                            // back to 0.
                            if (mBinding.getCheckedPos() == POS_MY_ORG) mBinding.setCheckedPos(0);
                        }
                    }
                }, new Swallower());

        mDisposables.add(getInsDisposable);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // clear disposes the pending request, so its callback cannot touch the binding after stop,
        // and leaves the container usable for the next onStart.
        mDisposables.clear();
    }

    //沉浸式状态栏
    public static void setTranslucent(Activity activity) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices are left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
