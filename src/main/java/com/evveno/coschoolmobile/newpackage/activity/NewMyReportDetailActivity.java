/*
 * Shows one course report in a single detail fragment. start packs courseId, courseName and type
 * into the intent. onCreate reads them and adds a fragment to fr_content whose arguments carry the
 * course id and name. The type value chooses between the study report detail and the reply detail.
 * The title's back button finishes the activity.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.fragment.NewMyStudyReportDetailFragment;
import com.evveno.coschoolmobile.newpackage.fragment.ReplyDetailStudyReportFragment;
import com.evveno.coschoolmobile.newpackage.ui.TitleView;

public class NewMyReportDetailActivity extends AppCompatActivity {
    public static final String EXTRA_COURSE_ID = "courseId";
    public static final String EXTRA_COURSE_NAME = "courseName";
    public static final String EXTRA_TYPE = "type";
    TitleView titleView;
    long courseId;
    String courseName = "";

    NewMyStudyReportDetailFragment newMyStudyReportDetailFragment;
    ReplyDetailStudyReportFragment replyDetailStudyReportFragment;
    FragmentManager fragmentManager;
    int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_myreport_detail);
        initView();
        initData();
    }

    private void initData() {

        // Missing extras fall back to courseId 0 and type 0. courseName becomes null when absent,
        // replacing the "" default.
        courseId = getIntent().getLongExtra(EXTRA_COURSE_ID, 0);
        courseName = getIntent().getStringExtra(EXTRA_COURSE_NAME);
        type =getIntent().getIntExtra(EXTRA_TYPE,0);

        fragmentManager = getSupportFragmentManager();
        // On recreation the restored fragment is already in fr_content, so nothing is added again.
        // Both fragment fields then stay null.
        if (fragmentManager.findFragmentById(R.id.fr_content) != null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("courseId", courseId);
        bundle.putString("courseName", courseName);
        // Type 0 adds the study report detail and type 1 the reply detail, both with the same
        // bundle. Any other type leaves the container empty.
        if (type == 0){
            newMyStudyReportDetailFragment = new NewMyStudyReportDetailFragment();
            newMyStudyReportDetailFragment.setArguments(bundle);

            fragmentManager.beginTransaction().add(R.id.fr_content, newMyStudyReportDetailFragment).commitAllowingStateLoss();
        }else if (type == 1){
            replyDetailStudyReportFragment = new ReplyDetailStudyReportFragment();
            replyDetailStudyReportFragment.setArguments(bundle);
            fragmentManager.beginTransaction().add(R.id.fr_content, replyDetailStudyReportFragment).commitAllowingStateLoss();
        }




    }

    private void initView() {
        titleView = findViewById(R.id.title_view);
        titleView.setTitleText("课程报告", "");
        titleView.showLeft(true);
        titleView.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void rlBackClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

    }

    /**
     * Puts the three extras under the same keys that initData reads.
     */
    public static void start(Context context, long courseId, String courseName,int type) {
        Intent intent = new Intent(context, NewMyReportDetailActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_COURSE_NAME, courseName);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }
}
