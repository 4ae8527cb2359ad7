/*
 * Shows the teachers of one organisation in a paged list with pull-to-refresh. initParams builds
 * the request, with the organisation id from the extras, page 1 and page size 20, and builds an
 * adapter whose fetch-more callback calls loadData(false). onCreate depends on both objects being
 * ready when it attaches the adapter and loads the first page. loadData(true) replaces the list
 * with page 1. loadData(false) advances mCurrentPageNo, appends the next page, and steps the
 * counter back if the request fails.
 */
package com.evveno.coschoolmobile.ui.course.teacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.core.rvskeleton.OrdinaryVhrFactory;
import com.evveno.coschoolbase.domain.core.rvskeleton.SkeletonAdapter;
import com.evveno.coschoolbase.domain.core.rvskeleton.VhrFactory;
import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.core.ListDataInfo;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.InstituteTeaRequest;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.vo.TeacherVo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolbase.widget.WrapContentLinearLayoutManager;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityTeacherBinding;
import com.evveno.coschoolmobile.ui.common.BaseActivity;

public class TeacherActivity extends BaseActivity {

    /**
     * Extra key under which callers pass the organisation id; initParams reads it with getInt,
     * which gives 0 when the key is absent.
     */
    public final static String EXTRA_ORG_ID = "EXTRA_ORG_ID";

    private ActivityTeacherBinding mBinding;

    private SkeletonAdapter mAdapter;

    private InstituteTeaRequest mRequestBody;

    private int mOrgId;

    /**
     * Page of the last loaded batch; after each successful load it is replaced by the page number
     * the server returns.
     */
    private int mCurrentPageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityTeacherBinding) mBaseBinding;
        // Pulling to refresh reloads from page 1 and replaces the list.
        mBinding.srlLayout.setOnRefreshListener(() -> loadData(true));
        mBinding.rcvList.setLayoutManager(new WrapContentLinearLayoutManager(TeacherActivity.this, LinearLayoutManager.VERTICAL, false));
        mBinding.rcvList.setHasFixedSize(true);
        // mAdapter must already be built by initParams at this point, or the RecyclerView gets a
        // null adapter.
        mBinding.rcvList.setAdapter(mAdapter);
        // The empty state is shown until the first response decides between data and no data.
        mBinding.setNoData(true);
        loadData(true);
    }

    /**
     * Example: with mCurrentPageNo at 2, a load-more call sends page 3. If the request fails, the
     * counter returns to 2. If it succeeds, the counter takes the pageNo from the result. A
     * refresh sends page 1 but leaves the counter unchanged until its response arrives.
     */
    private void loadData(final boolean showLoading) {
        if (showLoading) {
            mRequestBody.setPageNo(1);
        } else {
            mCurrentPageNo++;
            mRequestBody.setPageNo(mCurrentPageNo);
        }
        RsGenerator.create(getApplicationContext(), CourseSelectApi.class).getInstituteTea(mRequestBody)
                .compose(SwitchTransformer.found()).doOnSubscribe(disposable -> {
            if (showLoading) {
                mBinding.setLoading(true);
            } else {
                mAdapter.setFetchingMore(true);
            }
        }).subscribe(resp -> {
            // Only the message "success" counts as a good response; any other message takes the
            // failure branch even though the call itself completed.
            if ("success".equals(resp.getMessage())) {
                ListDataInfo<TeacherVo> result = resp.getResult();
                if (showLoading) {
                    mBinding.setLoading(false);
                    mAdapter.setItems(result.getData());
                } else {
                    mAdapter.setFetchingMore(false);
                    mAdapter.removeFetching();
                    mAdapter.addItems(result.getData());
                    mAdapter.notifyDataSetChanged();
                }
                // The empty state follows the adapter's item count after the update, so a refresh
                // that returns no rows shows no data.
                if (mAdapter.getItemCount() == 0) {
                    mBinding.setNoData(true);
                } else {
                    mBinding.setNoData(false);
                }
                mCurrentPageNo = result.getPageNo();
                // The server's hasMore flag decides whether scrolling to the end can trigger
                // another loadData(false).
                if (result.hasMore()) {
                    mAdapter.enableFetchMore();
                } else {
                    mAdapter.disableFetchMore();
                }
            } else {
                if (showLoading) {
                    mBinding.setLoading(false);
                } else {
                    mCurrentPageNo--;
                    mAdapter.setFetchingMore(false);
                    // The index of the last row is read before removeFetching shrinks the count,
                    // and that index is the one reported as removed.
                    int pos = mAdapter.getItemCount() - 1;
                    mAdapter.removeFetching();
                    mAdapter.notifyItemRemoved(pos);
                }
            }
        }, e -> {
            // Network or parsing errors land here: a refresh only hides the loading state, while a
            // load-more rolls the page counter back and drops the trailing fetching row.
            if (showLoading) {
                DarkToast.showShort(this, "加载数据失败");
                mBinding.setLoading(false);
            } else {
                DarkToast.showShort(this, "加载更多失败");
                mCurrentPageNo--;
                int pos = mAdapter.getItemCount() - 1;
                mAdapter.removeFetching();
                mAdapter.notifyItemRemoved(pos);
            }
        });
    }

    @Override
    protected void initParams(Bundle bundle) {
        WindowUtils.setStatusBarNoColor(this);
        WindowUtils.statusBarLightMode(this);
        mRequestBody = new InstituteTeaRequest();
        // Each request sent by this screen carries this organisation id.
        mOrgId = bundle.getInt(EXTRA_ORG_ID);
        mRequestBody.setOrgId(mOrgId);
        mRequestBody.setPageNo(1);
        // Every page requests 20 teachers.
        mRequestBody.setPageSize(20);
        VhrFactory factory = new OrdinaryVhrFactory();
        factory.addViewHolder(InstituteTeaVhr.class);
        // The adapter's fetch-more callback loads the next page without resetting to page 1.
        mAdapter = new SkeletonAdapter(factory, () -> loadData(false));
    }

}
