/*
 * Shows a ranking list for one course. gotoQxbActivity puts the course id into the launching
 * Intent. onCreate binds the views, then initData reads that id back and requests the rank list
 * over the network. Both the success path and the error path end in refreshView, which switches
 * between an empty state and a filled state; when the user has points, the filled state also shows
 * the user's own points, rank and percentage. The request's Disposable is kept so that onDestroy
 * can cancel it.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.GetRankListReq;
import com.evveno.coschoolmobile.newpackage.bean.GetRankListRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.Cell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseAdapter;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemRankCell;
import com.evveno.coschoolmobile.newpackage.ui.TitleView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 1、数据为空，rlEmptyView显示
 * 2、数据不为空，将要展示的数据拿来处理
 */
public class QxbActivity extends AppCompatActivity {
    RecyclerView rcv;
    RVBaseAdapter rvBaseAdapter;
    List<Cell> cellList;
    TitleView titleView;
    TextView tvPoints,tvRank,tvPercent;
    RelativeLayout rlOwnNoPoints,rlOwnPoints,rlWithRank,rlEmptyView;
    ImageView ivWithBack;
    /**
     * Intent extra key: gotoQxbActivity writes the course id under it and initData reads it back.
     */
    public static final String EXTRE_COURSE_ID = "courseId";
    Long courseId;
    /**
     * Subscription of the rank-list request, kept so onDestroy can dispose of it and stop
     * callbacks from reaching the views after the activity is gone.
     */
    Disposable disposable;

    public static void gotoQxbActivity(Context context,Long courseId){
        Intent intent = new Intent(context,QxbActivity.class);
        intent.putExtra(EXTRE_COURSE_ID,courseId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // initData because the response callback writes into those views and the adapter.
        setContentView(R.layout.activity_qxb);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initData assigned the subscription.
        if (disposable != null){
            disposable.dispose();
        }
    }

    private void initData() {
        // If the extra is missing, the course id falls back to 0.
        courseId = getIntent().getLongExtra(EXTRE_COURSE_ID,0);
        GetRankListReq reqBean = new GetRankListReq();
        // The page number sent is one more than the request bean's initial value: for example, an
        // initial 0 is sent as page 1.
        int i = reqBean.pageNo;
        reqBean.pageNo = ++i;
        reqBean.courseId = courseId;

        disposable = HttpMethods.getInstance().getApiService().getRankList(reqBean)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<GetRankListRes>() {
                    @Override
                    public void accept(GetRankListRes resBean) throws Exception {
                        refreshView(resBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refreshView(new GetRankListRes());
                        ToastUtils.showShort(throwable.toString());
                    }
                });
    }

    /**
     * The size of resBean.result.data picks the layout. An empty list shows the title bar and the
     * empty view and hides the rank header and the list. A non-empty list does the reverse and
     * fills the adapter.
     */
    private void refreshView(GetRankListRes resBean) {
        /**数据为空处理*/
        if (resBean.result.data.size() == 0){
            titleView.setVisibility(View.VISIBLE);
            rlEmptyView.setVisibility(View.VISIBLE);
            rlWithRank.setVisibility(View.GONE);
            rcv.setVisibility(View.GONE);
        }else {
            titleView.setVisibility(View.GONE);
            rlEmptyView.setVisibility(View.GONE);
            rlWithRank.setVisibility(View.VISIBLE);
            rcv.setVisibility(View.VISIBLE);

            // A null currentPoints shows the "no points" block in place of the points, rank and
            // percentage fields.
            if (resBean.result.currentPoints == null){
                rlOwnNoPoints.setVisibility(View.VISIBLE);
                rlOwnPoints.setVisibility(View.GONE);
            }else {
                rlOwnNoPoints.setVisibility(View.GONE);
                rlOwnPoints.setVisibility(View.VISIBLE);
                // The values are turned into text by string concatenation; for example, a ratio of
                // 35 is shown as "35%".
                tvPercent.setText(resBean.result.ratio+"%");
                tvPoints.setText(resBean.result.currentPoints+"");
                tvRank.setText(resBean.result.ranking+"");

            }
            // Each call builds a new cell list with one ItemRankCell per entry, passing the entry
            // and its zero-based position i.
            cellList = new ArrayList<>();
            for(int i = 0; i < resBean.result.data.size(); i++){
                ItemRankCell itemRankCell = new ItemRankCell(resBean.result.data.get(i),i);
                cellList.add(itemRankCell);
            }
            rvBaseAdapter.addAll(cellList);
        }
    }

    private void initView() {
        // Both this back image and the TitleView's back area finish the activity.
        ivWithBack = findViewById(R.id.iv_with_back);
        ivWithBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlEmptyView = findViewById(R.id.rl_empty_view);
        rcv = findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rvBaseAdapter = new RVBaseAdapter();
        rcv.setAdapter(rvBaseAdapter);
        tvPoints = findViewById(R.id.tv_points);
        tvRank = findViewById(R.id.tv_rank);
        tvPercent = findViewById(R.id.tv_percent);
        rlOwnNoPoints = findViewById(R.id.rl_own_no_points);
        rlOwnPoints = findViewById(R.id.rl_own_points);
        rlWithRank = findViewById(R.id.rl_with_rank);

        titleView = findViewById(R.id.title_view);
        // Sets the title text, with an empty second argument, and shows the left back area.
        titleView.setTitleText("勤学榜","");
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
}
