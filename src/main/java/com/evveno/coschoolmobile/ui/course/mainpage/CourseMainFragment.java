/*
 * Builds the course-selection home page: a banner carousel, a notice strip, a grid of live courses
 * and a grid of hot recorded courses, plus a title and a platform-closed flag. Each grid is first
 * filled from CourseMainDao, then reloaded from CourseSelectApi, and successful responses are
 * written back to the DAO. The closed flag is persisted in SPUtils under KEY_CLOSEFLAG. Every
 * click handler reads it and does nothing while it is true. A ClosedDialogFragment is shown when
 * the flag is set and dismissed on a CloseEvent, and pull to refresh reruns the banner, live, hot
 * and notice loads.
 */
package com.evveno.coschoolmobile.ui.course.mainpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.dao.CourseMainDao;
import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.NumRequest;
import com.evveno.coschoolbase.ui.common.RecyclerBaseAdapter;
import com.evveno.coschoolbase.ui.common.RecyclerViewBaseHolder;
import com.evveno.coschoolbase.vo.BannerVo;
import com.evveno.coschoolbase.vo.HotRecordCourseVo;
import com.evveno.coschoolbase.vo.LiveRecentCourseVo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolbase.widget.GridSpacingItemDecor;
import com.evveno.coschoolmobile.MobileApplication;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.databinding.FragmentCourseMainRefactorBinding;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.GetMainFragmentTitleRes;
import com.evveno.coschoolmobile.newpackage.bean.GetNoticeRes;
import com.evveno.coschoolmobile.newpackage.event.CloseEvent;
import com.evveno.coschoolmobile.newpackage.model.KeyWordModel;
import com.evveno.coschoolmobile.newpackage.ui.ClosedDialogFragment;
import com.evveno.coschoolmobile.newpackage.ui.NoticeDialogFragment;
import com.evveno.coschoolmobile.newpackage.ui.TextSwitchView;
import com.evveno.coschoolmobile.ui.common.BaseFragment;
import com.evveno.coschoolmobile.ui.course.activity.BannerContentHtmlActivity;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.search.SearchActivity;
import com.evveno.coschoolmobile.util.Jumper;
import com.orhanobut.logger.Logger;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "选课" fragment
 */
public class CourseMainFragment extends BaseFragment {
    private static final String TAG = "CourseMainFragment";

    private CourseSelectApi mApi;
    private CourseMainDao mCourseMainDao;

    private FragmentCourseMainRefactorBinding mBinding;

    /**
     * Replaced wholesale by network or DAO results. The carousel click listener indexes it by page
     * position, so it must stay aligned with the URL list last passed to slideView.update.
     */
    private List<BannerVo> mBannerVos = new ArrayList<>();  //banner数据

    /**
     * Read once from the DAO during setup and not updated from network results. The load callbacks
     * check their size to decide whether a failure should show the empty state.
     */
    private List<HotRecordCourseVo> mHotRecordListCache = new ArrayList<>();
    private List<LiveRecentCourseVo> mLiveRecentCache = new ArrayList<>();
    /**
     * Title and notice subscriptions, disposed in onDestroy; disposable2 is overwritten by each
     * refresh.
     */
    Disposable disposable;
    Disposable disposable2;
    /**
     * Kept as fields so onHiddenChanged can reuse the closed dialog and onMessageEvent can dismiss
     * it.
     */
    ClosedDialogFragment closedDialogFragment;
    NoticeDialogFragment noticeDialogFragment;
    boolean isRefreshing;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every load method below uses the API and DAO, so they are set up once per fragment
        // instance.
        mApi = RsGenerator.create(MobileApplication.getInstance(), CourseSelectApi.class);
        mCourseMainDao = CourseMainDao.getInstance(getActivity());

        KeyWordModel.updateKeyWords();
        // Paired with the unregister in onDestroy; this is what lets onMessageEvent receive
        // CloseEvent.
        EventBus.getDefault().register(this);


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again while the stored closed flag is true, the closed
        // dialog is shown again. The instance is built once and reused on later shows.
        if (!hidden && SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG, false)) {
            if (closedDialogFragment == null) {
                closedDialogFragment = new ClosedDialogFragment();
                closedDialogFragment.setIsMainPage(true);
                closedDialogFragment.setIsShowClose(false, R.mipmap.icon_platform_closed, "系统升级维护中,请稍后访问...");
            }
            closedDialogFragment.showAllowingStateLoss(getActivity().getSupportFragmentManager(), "close");
        }
    }

    @Override
    protected void onViewLoadComplete() {

        // mBaseBinding comes from BaseFragment. The cast relies on obtainLayoutId returning the
        // layout whose generated binding is FragmentCourseMainRefactorBinding.
        mBinding = (FragmentCourseMainRefactorBinding) mBaseBinding;

        // Tapping a rotating notice line opens its full text in a dialog, unless the platform is
        // marked closed.
        mBinding.tsvNotice.setNoticeItemClickListener(new TextSwitchView.NoticeItemClickListener() {
            @Override
            public void click(String content) {
                if (SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG, false)) {
                    return;
                }
                noticeDialogFragment = new NoticeDialogFragment();
                noticeDialogFragment.setContent(content);
                noticeDialogFragment.showAllowingStateLoss(getChildFragmentManager(), "notice");

            }


        });
        // Search and the two more links follow the same pattern: return early while the closed
        // flag is set.
        mBinding.ivSearch.setOnClickListener(view -> {
            if (SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG, false)) {
                return;
            }
            startActivity(new Intent(getActivity(), SearchActivity.class));
        });

        mBinding.moreLiveTv.setOnClickListener(view -> {
            if (SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG, false)) {
                return;
            }
            Jumper.liveList(getContext());
        });
        mBinding.moreReplayTv.setOnClickListener(view -> {
            if (SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG, false)) {
                return;
            }
            Jumper.replayList(getContext());
        });


        // The carousel advances every 5000 ms; autoplay itself is started and stopped in onStart
        // and onStop.
        mBinding.slideView.setImageLoader(new GlideImageLoader());
        mBinding.slideView.setDelayTime(5000);
        mBinding.slideView.setOnBannerListener(position -> {
            // A COURSE banner opens course detail for its typeItemId. Any other type opens its
            // link in the web content activity.
            if ("COURSE".equals(mBannerVos.get(position).getType())) {
                //如果关闭了
                if (SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG, false)) {
                    return;
                }
                CourseDetailActivity.startCourseDetailActivity(getActivity(), mBannerVos.get(position).getTypeItemId());
            } else {
                if (SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG, false)) {
                    return;
                }
                Intent intent = new Intent(getActivity(), BannerContentHtmlActivity.class);
                if (mBannerVos.get(position).getLink() != null) {
                    if (!mBannerVos.get(position).getLink().contains("http")) {
                        intent.putExtra("EXTRA_URL", "http://" + mBannerVos.get(position).getLink());
                    } else {
                        intent.putExtra("EXTRA_URL", mBannerVos.get(position).getLink());
                    }

                    startActivity(intent);
                }

            }
        });

        mBinding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Refresh stops the notice rotation, then calls the load methods rather than the add
        // methods. The add methods would attach another item decoration and layout manager to each
        // grid.
        mBinding.refreshLayout.setOnRefreshListener(() -> {
            isRefreshing = true;
            mBinding.tsvNotice.stopCycle();
            addBanner();
            loadLiveRecent();
            loadHotRecord();
            initNotice();

        });


        // Initial order: banner placeholder and request, then the live and hot grids from cache
        // followed by their network loads, then notices and the title.
        addBanner();
        addLiveRecent();
        addHotRecord();
        initNotice();
        // The title response also carries the closed flag. It is persisted before the dialog
        // check, so every click handler sees the new value from then on.
        disposable = HttpMethods.getInstance().getApiService().getMainFragmentTitle().compose(SchedulerTransformer.found()).subscribe(new Consumer<GetMainFragmentTitleRes>() {
            @Override
            public void accept(GetMainFragmentTitleRes getMainFragmentTitleRes) throws Exception {
                mBinding.tvTitle.setText(getMainFragmentTitleRes.result.homepageTitle);
                SPUtils.getInstance().put(GlobalConstants.KEY_CLOSEFLAG, getMainFragmentTitleRes.result.closedFlag);
                boolean closedFlag = getMainFragmentTitleRes.result.closedFlag;
                if (closedFlag) {
                    closedDialogFragment = new ClosedDialogFragment();
                    closedDialogFragment.setIsMainPage(true);
                    closedDialogFragment.setIsShowClose(false, R.mipmap.icon_platform_closed, "系统升级维护中,请稍后访问...");
                    closedDialogFragment.showAllowingStateLoss(getActivity().getSupportFragmentManager(), "close");

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.showShort(throwable.toString());
                // On failure a fixed fallback title is shown and the stored closed flag keeps its
                // previous value.
                mBinding.tvTitle.setText("名师空中课堂");
            }
        });


    }

    /**
     * Delivered on the main thread. It does nothing if the closed dialog was never created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent closeEvent) {
        if (closedDialogFragment != null)
            closedDialogFragment.dismissAllowingStateLoss();
    }


    /**
     * Carousel image loader. Null paths are skipped and any exception from Glide is swallowed, so
     * a bad banner leaves that page without an image.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            if (path != null) {
                try {
                    Glide.with(context).load(path).into(imageView);
                } catch (Exception ignore) {
                    // load failures are ignored
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registration from onCreate and cancels the title and notice requests. The
        // banner, live and hot subscriptions are not held in fields.
        EventBus.getDefault().unregister(this);
        if (disposable != null) {
            disposable.dispose();
        }
        if (disposable2 != null) {
            disposable2.dispose();
        }
        super.onDestroy();
    }

    private void initNotice() {
        disposable2 = HttpMethods.getInstance().getApiService().getMainNotice().compose(SchedulerTransformer.found()).subscribe(new Consumer<GetNoticeRes>() {

            @Override
            public void accept(GetNoticeRes getNoticeRes) throws Exception {

                // Chosen by notice count. Two or more go into the rotating TextSwitchView, holding
                // each for 3000 ms. Exactly one is shown as static clickable text. Zero notices, a
                // non-success status or an error hide the whole notice row.
                if (getNoticeRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)) {
                    if (getNoticeRes.result.size() > 1) {
                        mBinding.rlNotice.setVisibility(View.VISIBLE);
                        mBinding.tsvNotice.setVisibility(View.VISIBLE);
                        mBinding.tvNotice.setVisibility(View.GONE);
                        mBinding.tsvNotice.setNoticeList(getNoticeRes.result);
                        mBinding.tsvNotice.setTextStillTime(3000L);
                    } else if (getNoticeRes.result.size() == 1) {
                        mBinding.rlNotice.setVisibility(View.VISIBLE);
                        mBinding.tsvNotice.setVisibility(View.GONE);
                        mBinding.tvNotice.setVisibility(View.VISIBLE);
                        mBinding.tvNotice.setText(getNoticeRes.result.get(0).content);
                        // The listener captures this response, so a tap shows the text of the
                        // notice from the load that installed it.
                        mBinding.tvNotice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG, false)) {
                                    return;
                                }
                                noticeDialogFragment = new NoticeDialogFragment();
                                noticeDialogFragment.setContent(getNoticeRes.result.get(0).content);
                                noticeDialogFragment.showAllowingStateLoss(getChildFragmentManager(), "notice");
                            }
                        });

                    } else {
                        mBinding.rlNotice.setVisibility(View.GONE);
                    }
                } else {
                    mBinding.rlNotice.setVisibility(View.GONE);
                }


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mBinding.rlNotice.setVisibility(View.GONE);
            }
        });
    }

    //轮播图
    private void addBanner() {
        // Starts from one blank BannerVo, so the carousel has a single page and the click listener
        // a valid position while the request runs.
        mBannerVos.clear();

        if (mBannerVos == null || mBannerVos.size() == 0) {
            for (int i = 0; i < 1; i++) {
                BannerVo bannerVo = new BannerVo();

                mBannerVos.add(bannerVo);
            }
        }
        mBinding.slideView.update(getBannerImgUrl());
        // A success with a non-empty list replaces the placeholder and is saved to the DAO. An
        // empty success list keeps the placeholder. A non-success message or an error falls back
        // to the banners stored by the DAO.
        mApi.getBanner().compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    if ("success".equals(resp.getMessage())) {
                        int mListSize = resp.getResult() != null ? resp.getResult().size() : 0;

                        if (resp.getResult() != null && mListSize > 0) {
                            mBannerVos = resp.getResult();
                            mCourseMainDao.insertBanners(mBannerVos);
                            mBinding.slideView.update(getBannerImgUrl());
                        } else {
                            mBinding.slideView.update(getBannerImgUrl());
                        }

                    } else {
                        mBannerVos = mCourseMainDao.getBanner();
                        mBinding.slideView.update(getBannerImgUrl());
                    }
                }, e -> {
                    mBannerVos = mCourseMainDao.getBanner();
                    mBinding.slideView.update(getBannerImgUrl());
                });
    }

    /**
     * Maps each banner to its itemValue in order, so URL index i matches mBannerVos index i. A
     * null or empty list yields an empty URL list.
     */
    private List<String> getBannerImgUrl() {
        List<String> urls = new ArrayList<>();
        if (mBannerVos != null && mBannerVos.size() > 0) {
            int size = mBannerVos.size();
            for (int i = 0; i < size; i++) {
                urls.add(mBannerVos.get(i).getItemValue());
            }
        }
        return urls;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only between onStart and onStop.
        mBinding.slideView.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBinding.slideView.stopAutoPlay();
    }

    /*
    直播中
     */
    private void addLiveRecent() {
        // Nested scrolling is off so the grid scrolls with the enclosing page. It uses two columns
        // with 15 dp horizontal and 18 dp vertical spacing, including the vertical edges.
        mBinding.rcvLivingRecent.setNestedScrollingEnabled(false);
        mBinding.rcvLivingRecent.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mBinding.rcvLivingRecent.addItemDecoration(GridSpacingItemDecor.builder()
                .spanCount(2)
                .horizontalSpaceDp(getActivity(), 15)
                .verticalSpaceDp(getActivity(), 18)
                .includeVerticalEdge(true)
                .build());
        mBinding.rcvLivingRecent.setHasFixedSize(true);
        // Cached rows are shown at once and replaced only if the network load succeeds with data.
        mLiveRecentCache = mCourseMainDao.getLiveRecent();
        setLiveRecentData(mLiveRecentCache);
        loadLiveRecent();
    }

    private void loadLiveRecent() {
        // Asks for 5 courses but shows and caches at most 4; receiving more than 4 is what reveals
        // moreLiveTv. For example, 5 results store and show the first 4 and make the link visible,
        // while 3 results store and show all 3.
        mApi.getLiveRecentCourse(new NumRequest(5))
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    if ("success".equals(resp.getMessage())) {

                        if (resp.getResult() != null && resp.getResult().size() > 0) {
                            //数据库只保存4条
                            if (resp.getResult().size() > 4) {
                                mBinding.moreLiveTv.setVisibility(View.VISIBLE);
                                mCourseMainDao.insertLiveRecents(resp.getResult().subList(0, 4));
                                setLiveRecentData(resp.getResult().subList(0, 4));
                            } else {
                                mCourseMainDao.insertLiveRecents(resp.getResult());
                                setLiveRecentData(resp.getResult());
                            }

                        } else {
                            // setLiveRecentData sets this flag true, and the empty and failure
                            // paths set it false. An empty success list always sets it false, but
                            // a failure does so only when the DAO cache was also empty, so cached
                            // rows stay on screen.
                            mBinding.setIsLiveRecentEmpty(false);
                        }
                    } else {
                        if (mLiveRecentCache.size() == 0) {
                            mBinding.setIsLiveRecentEmpty(false);
                        }
                        // A non-success message is shown to the user verbatim and logged.
                        DarkToast.showLong(getActivity(), resp.getMessage());

                        Logger.d(TAG, "load live recent fail,reason:" + resp.getMessage());
                    }

                }, e -> {
                    if (mLiveRecentCache.size() == 0) {
                        mBinding.setIsLiveRecentEmpty(false);
                    }
                    Logger.d(TAG, "load live recent fail");
                    DarkToast.showLong(getActivity(), "加载数据失败");
                });
    }

    /**
     * 正在直播的列表数据
     */
    private void setLiveRecentData(List<LiveRecentCourseVo> list) {
        // Each call installs a new adapter over the given list, which the bind code and click
        // listeners capture directly.
        mBinding.setIsLiveRecentEmpty(true);
        mBinding.rcvLivingRecent.setAdapter(new RecyclerBaseAdapter<LiveRecentCourseVo>(getContext(), R.layout.item_course_img, list) {
            @Override
            public void onBindView(RecyclerViewBaseHolder holder, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.iv_img);
                TextView textView = (TextView) holder.getView(R.id.tv_combination);
                // The combination tag shows only for courseCategoryType "COMBINATION"; null counts
                // as not.
                if (list.get(position).courseCategoryType != null && list.get(position).courseCategoryType.equals("COMBINATION")) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);


                }
                View ongoingTv = holder.getView(R.id.ongoing_tv);
                if (list.get(position).isOn()) {
                    ongoingTv.setVisibility(View.VISIBLE);
                }
                // The cover is center-cropped with 5 px rounded corners and shows ph_course while
                // loading.
                Glide.with(getActivity())
                        .load(list.get(position).getAttachUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ph_course)
                                .transforms(new CenterCrop(), new RoundedCorners(Math.round(5))))
                        .into(imageView);
                ((TextView) holder.getView(R.id.tv_name)).setText(list.get(position).getCourseName());
                ((TextView) holder.getView(R.id.tv_learning_count)).setText(list.get(position).getStartTime().substring(0, 11).replaceAll("-", ".") + "-" + list.get(position).getEndTime().substring(0, 11).replaceAll("-", "."));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //若关闭则禁止跳转
                        if (SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG, false)) {
                            return;
                        }
                        CourseDetailActivity.startCourseDetailActivity(getActivity(), list.get(position).getCourseId());
                    }
                });


            }
        });
    }

    /*
        录播中
         */
    private void addHotRecord() {
        // Same grid setup and cache-then-network sequence as addLiveRecent, for hot recorded
        // courses.
        mBinding.rcvRecordHot.setNestedScrollingEnabled(false);
        mBinding.rcvRecordHot.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mBinding.rcvRecordHot.addItemDecoration(GridSpacingItemDecor.builder()
                .spanCount(2)
                .horizontalSpaceDp(getActivity(), 15)
                .verticalSpaceDp(getActivity(), 18)
                .includeVerticalEdge(true)
                .build());
        mBinding.rcvRecordHot.setHasFixedSize(true);
        mHotRecordListCache = mCourseMainDao.getRecordHot();
        setRecordHotData(mHotRecordListCache);
        loadHotRecord();
    }

    private void loadHotRecord() {
        // Same rule as live courses: 5 requested, at most 4 kept, with moreReplayTv revealed when
        // more come back. Unlike the live load, failures show no toast.
        mApi.getHotRecordCourse(new NumRequest(5))
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    if ("success".equals(resp.getMessage())) {

                        if (resp.getResult() != null && resp.getResult().size() > 0) {
                            //数据库只保存4条
                            if (resp.getResult().size() > 4) {
                                mBinding.moreReplayTv.setVisibility(View.VISIBLE);
                                mCourseMainDao.insertRecordHots(resp.getResult().subList(0, 4));
                                setRecordHotData(resp.getResult().subList(0, 4));
                            } else {
                                mCourseMainDao.insertRecordHots(resp.getResult());
                                setRecordHotData(resp.getResult());
                            }
                        } else {
                            mBinding.setIsRecordEmpty(false);
                        }
                    } else {
                        if (mHotRecordListCache.size() == 0) {
                            mBinding.setIsRecordEmpty(false);
                        }
                    }
                }, e -> {
                    if (mHotRecordListCache.size() == 0) {
                        mBinding.setIsRecordEmpty(false);
                    }
                    Logger.d(TAG, "load hot record fail");
                });

        // Posted right after subscribing, so the refresh spinner is cleared once per call whatever
        // the response. It is the only place the spinner is turned off.
        mBinding.refreshLayout.post(() -> mBinding.refreshLayout.setRefreshing(false));
    }

    /**
     * 热门录播的列表数据
     */
    private void setRecordHotData(List<HotRecordCourseVo> list) {
        // Mirrors setLiveRecentData, but shows the registration count followed by "人在学" and has no
        // ongoing badge.
        mBinding.setIsRecordEmpty(true);
        mBinding.rcvRecordHot.setAdapter(new RecyclerBaseAdapter<HotRecordCourseVo>(getContext(), R.layout.item_course_img, list) {
            @Override
            public void onBindView(RecyclerViewBaseHolder holder, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.iv_img);
                TextView textView = (TextView) holder.getView(R.id.tv_combination);
                // The constant-first equals makes a null category hide the tag.
                textView.setVisibility("COMBINATION".equals(list.get(position).courseCategoryType) ? View.VISIBLE : View.GONE);

                Glide.with(getActivity())
                        .load(list.get(position).getAttachUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ph_course)
                                .transforms(new CenterCrop(), new RoundedCorners(Math.round(5))))
                        .into(imageView);
                ((TextView) holder.getView(R.id.tv_name)).setText(list.get(position).getCourseName());
                ((TextView) holder.getView(R.id.tv_learning_count)).setText(list.get(position).getCourseRegister() + "人在学");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //若关闭则禁止跳转
                        if (SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG, false)) {
                            return;
                        }
                        CourseDetailActivity.startCourseDetailActivity(getActivity(), list.get(position).getCourseId());
                    }
                });


            }
        });
    }

    @Override
    protected int obtainLayoutId() {
        // The cast in onViewLoadComplete expects this layout's generated binding.
        return R.layout.fragment_course_main_refactor;

    }
}
