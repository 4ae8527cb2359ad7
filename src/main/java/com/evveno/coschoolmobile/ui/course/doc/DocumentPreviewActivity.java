/*
 * Shows one course attachment full screen, either as a PDF in pdfView or as a swipeable list of
 * images in the ViewPager, and reports reading progress back to the course API. After onCreate
 * reads the attachment info and user number, the cache service connection decides the source.
 * Cached files are read from the local database and the external cache directory. Otherwise the
 * record is fetched from CourseApi, a PDF's length is probed over HTTP, and the record type picks
 * the viewer. The cache button turns on only once content converted and nothing is cached yet, and
 * a finished download for this attachment reloads from local files.
 */
package com.evveno.coschoolmobile.ui.course.doc;

import android.Manifest;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.util.Pools;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;
import cn.finalteam.galleryfinal.widget.zoonview.PhotoViewAttacher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evveno.coschoolbase.domain.cache.CacheService;
import com.evveno.coschoolbase.domain.cache.CsBindOperator;
import com.evveno.coschoolbase.domain.cache.dao.CacheDbHolder;
import com.evveno.coschoolbase.domain.datasource.api.CourseApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.AttachPosUpdatePrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.PeriodAttachPrs;
import com.evveno.coschoolbase.util.DocImmersiver;
import com.evveno.coschoolbase.util.NavBarChecker;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.vo.Attach;
import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolbase.vo.PeriodAttach;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityDocumentPreviewBinding;
import com.evveno.coschoolmobile.ui.common.AncestorActivity;
import com.evveno.rx.permissions.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Content only loads after the cache service connects through the CsBindOperator lifecycle
 * observer, so mAttachInfo and mUserNumber must be set before initAttributes runs, since its
 * connect callback reads them.
 */
public class DocumentPreviewActivity extends AncestorActivity {

    /**沉浸模式对象*/
    private DocImmersiver mDocImmersiver;

    /**data binding当前视图绑定类*/
    private ActivityDocumentPreviewBinding mBinding;

    /**viewpager适配器*/
    private ImagePagerAdapter mAdapter;

    /**当前附件的实体类*/
    private PeriodAttach mAttach;

    /**RX的订阅管理者*/
    private CompositeDisposable mCompositeDisposable;

    /**是否文件转换成功*/
    private boolean mConvertSuccess;

    /**是否未被缓存*/
    private boolean mNotCached;

    /**是否已看完*/
    private boolean mIsComplete;

    /**当前进度或状态是否改变*/
    private boolean mStateOrPosChanged;

    /**
     * Wall-clock time in milliseconds of the last progress report attempt; updatePosition skips
     * calls within 1000 ms of it, and starting at 0 lets the first pause pass the throttle.
     */
    private long mLastUpdatePos;

    /**缓存服务元素*/
    private CsBindOperator mCsBindOperator;

    /**当前正在预览附件的详情*/
    private AttachInfo mAttachInfo;

    /**是否从本地文件中取数据进行显示*/
    private boolean mLocal;

    /**
     * Read from the user info preferences with a null default; it scopes both the cache database
     * query and the per-user folder under the external cache directory.
     */
    private String mUserNumber;

    /**屏幕底部是否存在软虚拟按键*/
    private boolean mHasNavBar;
    /**软虚拟按键能否移动*/
    private boolean mNavBarCanMove;
    /**软虚拟按键是否在底部*/
    private boolean mNavBarOnBottom;
    /**底部空间区域是否存在*/
    private boolean mBottomSpacePresent;

    /**
     * True while the ViewPager is dragging or settling, as set in onPageScrollStateChanged; the
     * previous and next handlers return early while it is set.
     */
    private boolean mBlockClick;

    /**
     * Runs the database query on the io scheduler and rebuilds each cached row's path as a file
     * URI under externalCacheDir/userNumber/attachId/fileName, then picks the viewer on the main
     * thread. It runs when the cache check finds the attachment, and again when onFinishListener
     * sees a matching download finish.
     */
    private void loadLocalData() {
        mCompositeDisposable.add(Observable.fromCallable(() -> {
            List<Attach> attaches = CacheDbHolder.getInstance(DocumentPreviewActivity.this).cacheDao().attaches(mUserNumber, mAttachInfo.getAttachId());
            File path = getExternalCacheDir();
            for (Attach attach : attaches) {
                File file = new File(path, mUserNumber + "/" + mAttachInfo.getAttachId() + "/" + attach.getFileName());
                attach.setFilePath(Uri.fromFile(file).toString());
            }
            return attaches;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(docs -> {
            // The loop stops at the first PDF row, so isPdf ends true if any row is a PDF; with no
            // rows it stays false and the empty list goes to the image adapter.
            boolean isPdf = false;
            for (Attach doc : docs) {
                isPdf = doc.isPdf();
                if (isPdf) {
                    break;
                }
            }
            if (isPdf) {
                mBinding.pdfView.setBackgroundColor(Color.LTGRAY);
                mBinding.pdfView.setVisibility(View.VISIBLE);
                // The PDF is taken from the first row, not from the row that set isPdf.
                Uri uri = Uri.parse(docs.get(0).getFilePath());
                // The page callbacks and onLoad pass the zero-based page to showPosTotal, which
                // adds one for display, e.g. page 0 of 12 is passed as 1 and 12.
                mBinding.pdfView.fromUri(uri).onPageChange((page, pageCount) -> {
                            showPosTotal(page, pageCount);
                        })
                        .enableAnnotationRendering(true).onLoad(nbPages -> {
                    showPosTotal(mBinding.pdfView.getCurrentPage(), mBinding.pdfView.getPageCount());
                }).onRender(nbPages -> {
                    // the saved offset may have come before the PDF was loaded, when jumpTo does nothing
                    if (mAttach != null && mAttach.getAttachOffset() > 0) {
                        mBinding.pdfView.jumpTo(mAttach.getAttachOffset());
                    }
                }).onError(r -> {
                    DarkToast.showShort(this, "资源文件加载失败");
                }).spacing(1).load();
                // The saved offset is fetched separately, and the PDF only jumps when it is
                // greater than 0, here or once it is first drawn.
                getAttachOffset();
            } else {
                // No request sets mAttach on this branch, so unless loadData set it earlier,
                // updatePosition returns without reporting. The adapter must be set before
                // showPosTotal(0) reads its count; an empty list passes 1 and 0.
                mAdapter = new ImagePagerAdapter(mDocImmersiver, DocumentPreviewActivity.this, docs, view -> {
                    mDocImmersiver.showSystemBars();
                });
                mBinding.viewPager.setAdapter(mAdapter);
                showPosTotal(0);
            }
        }));
    }

    /**
     * Order matters: the binding must exist before initComponents touches views, and the intent
     * extras and user number must be read before initAttributes, whose cache callbacks use them.
     * mAttachInfo is used without a null check, so the ATTACH_INFO extra is required.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_document_preview);
        WindowUtils.makeBarsTransparent(this);
        mCompositeDisposable = new CompositeDisposable();
        mDocImmersiver = DocImmersiver.hideNavBar(getSupportFragmentManager());
        mAttachInfo = getIntent().getParcelableExtra("com.evveno.tinycoschool.ATTACH_INFO");
        mUserNumber = SpUtils.userInfo(this).getString("userNumber", null);
        mLocal = getIntent().getBooleanExtra("com.evveno.tinycoschool.IS_LOCAL", false);
        mHasNavBar = NavBarChecker.hasSoftKeys(this);
        mNavBarCanMove = NavBarChecker.navBarCanMove(this);
        initComponents();
        initAttributes();
    }

    /**
     * On connect it subscribes onFinishListener, then asks whether this user's attachment is
     * cached. It sets mNotCached and calls tryEnableCache before loading, and the answer chooses
     * loadLocalData or loadData. On disconnect the listener is removed only while the service is
     * still reachable.
     */
    private void initAttributes() {
        mCsBindOperator = new CsBindOperator(this, new CsBindOperator.ConnectListener() {
            @Override
            public void onConnect(CacheService cacheService) {
                cacheService.addOnFinishListener(onFinishListener);
                cacheService.checkHasCached(mUserNumber, mAttachInfo.getAttachId(), has -> {
                    mNotCached = !has;
                    tryEnableCache();
                    if (has) {
                        loadLocalData();
                    } else {
                        loadData();
                    }
                });
            }

            @Override
            public void onDisConnect() {
                if (mCsBindOperator != null && mCsBindOperator.getCacheService() != null && onFinishListener != null) {
                    mCsBindOperator.getCacheService().removeOnFinishListener(onFinishListener);
                }
            }
        });
        getLifecycle().addObserver(mCsBindOperator);
    }

    /**
     * Installs view listeners before any content arrives; the cache button starts disabled and
     * only tryEnableCache turns it on.
     */
    private void initComponents() {
        mBinding.titleTv.setText(mAttachInfo.makePreviewTitle());
        mBinding.cacheIb.setEnabled(false);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mBinding.previousIb.setEnabled(position != 0);
                mBinding.nextIb.setEnabled(position != mAdapter.getCount() - 1);
                showPosTotal(position);
                if (position == mAdapter.getCount() - 1) {
                    mIsComplete = true;
                    mStateOrPosChanged = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // While the pager drags or settles, Glide requests are paused and button clicks
                // are blocked; both resume only at SCROLL_STATE_IDLE.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mBlockClick = false;
                    Glide.with(DocumentPreviewActivity.this).resumeRequests();
                }else {
                    mBlockClick = true;
                    Glide.with(DocumentPreviewActivity.this).pauseRequests();
                }
            }
        });
        mBinding.viewPager.setOnSingleClick(() -> {
            Timber.d("onViewPagerClick");
            mDocImmersiver.showSystemBars();
        });
        mBinding.pdfView.setOnClickListener(v -> {
            Timber.d("pdfView");
            mDocImmersiver.showSystemBars();
        });
        mBinding.setIsLocal(mLocal);
        // DocImmersiver reports whether the system bars are shown; the pager visibility flag,
        // title, controls and bottom space follow that status. The display metrics are read only
        // for the log line.
        mDocImmersiver.setStatusBarShowListener((status) -> {
            if (mBinding.viewPager != null) {
                mBinding.viewPager.setVisible(status);
            }
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            Timber.d("navBarOnBottom:w%dh%d", metrics.widthPixels, metrics.heightPixels);
            showComponents(status);
        });
        // The Handler is created on the main thread here, and the listener is removed in
        // onDestroy; each display change reruns initSpaces so the spacers follow rotation.
        DisplayManager dm = (DisplayManager) getSystemService(DISPLAY_SERVICE);
        if (dm != null) {
            dm.registerDisplayListener(mDisplayListener, new Handler());
        }
        initSpaces();
    }

    /**
     * 初始化底部虚拟键前的空间区域
     */
    private void initSpaces() {
        // rotation is in degrees
        int rotation = NavBarChecker.getDisplayRotation(DocumentPreviewActivity.this);
        // 0 and 180 degrees count as portrait; this flag and whether the bar can move decide,
        // through NavBarChecker, whether the navigation bar sits on the bottom.
        boolean isVertical = rotation == 0 || rotation == 180;
        mNavBarOnBottom = NavBarChecker.navBarOnBottom(isVertical, mNavBarCanMove);
        Timber.d("isNavBarOnBottom %s", mNavBarOnBottom);
        // Only devices with soft keys get a spacer. At 90 degrees a side bar is matched by
        // endSpace, and at 270 by startSpace. A bottom bar, or any other rotation, uses
        // bottomSpace, shown only while the system bars are. mBottomSpacePresent records that
        // choice so showComponents toggles bottomSpace later.
        if (mHasNavBar) {
            if (rotation == 90) {
                if (mNavBarOnBottom) {
                    mBinding.startSpace.setVisibility(View.GONE);
                    mBinding.endSpace.setVisibility(View.GONE);
                    mBinding.bottomSpace.setVisibility(View.VISIBLE);
                    if (mDocImmersiver.isSystemBarsVisible()) {
                        mBinding.bottomSpace.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.bottomSpace.setVisibility(View.INVISIBLE);
                    }
                    mBottomSpacePresent = true;
                } else {
                    mBinding.startSpace.setVisibility(View.GONE);
                    mBinding.endSpace.setVisibility(View.VISIBLE);
                    mBinding.bottomSpace.setVisibility(View.GONE);
                    mBottomSpacePresent = false;
                }
            } else if (rotation == 270) {
                if (mNavBarOnBottom) {
                    mBinding.startSpace.setVisibility(View.GONE);
                    mBinding.endSpace.setVisibility(View.GONE);
                    if (mDocImmersiver.isSystemBarsVisible()) {
                        mBinding.bottomSpace.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.bottomSpace.setVisibility(View.INVISIBLE);
                    }
                    mBottomSpacePresent = true;
                } else {
                    mBinding.startSpace.setVisibility(View.VISIBLE);
                    mBinding.endSpace.setVisibility(View.GONE);
                    mBinding.bottomSpace.setVisibility(View.GONE);
                    mBottomSpacePresent = false;
                }
            } else {
                mBinding.startSpace.setVisibility(View.GONE);
                mBinding.endSpace.setVisibility(View.GONE);
                if (mDocImmersiver.isSystemBarsVisible()) {
                    mBinding.bottomSpace.setVisibility(View.VISIBLE);
                } else {
                    mBinding.bottomSpace.setVisibility(View.INVISIBLE);
                }
                mBottomSpacePresent = true;
            }
        } else {
            mBinding.startSpace.setVisibility(View.GONE);
            mBinding.endSpace.setVisibility(View.GONE);
            mBinding.bottomSpace.setVisibility(View.GONE);
            mBottomSpacePresent = false;
        }
    }

    /**
     * 获取附件的阅读进度并跳转到对应页
     * */
    private void getAttachOffset() {
        // Sends the same period-attachment request as loadData, but only to store mAttach and jump
        // the PDF to its saved page. A failed response shows the server message, and network
        // errors are only logged. It leaves mIsComplete and mStateOrPosChanged untouched, so for a
        // cached PDF both start false.
        CourseApi courseApi = RsGenerator.create(this, CourseApi.class);
        PeriodAttachPrs prs = new PeriodAttachPrs();
        prs.setAttachId(mAttachInfo.getAttachId());
        prs.setPeriodId(mAttachInfo.getPeriodId());
        prs.setUnitId(mAttachInfo.getUnitId());
        prs.setCourseId(mAttachInfo.getCourseId());
        mCompositeDisposable.add(courseApi.periodAttach(prs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.okay()) {
                        mAttach = resp.getResult();
                        // Offset 0 is skipped because the viewer already starts there; an offset
                        // of 7 jumps to page index 7, shown as page 8.
                        if (mAttach != null && mAttach.getAttachOffset() > 0) {
                            mBinding.pdfView.jumpTo(mAttach.getAttachOffset());
                        }
                    } else {
                        DarkToast.showShort(DocumentPreviewActivity.this, resp.getMessage());
                    }
                }, error -> Timber.e(error, "获取附件错误")));
    }

    /**
     * Fetches the attachment record and, on the io thread, probes a PDF's length before anything
     * is shown, then picks a viewer on the main thread. Every failure ends in a toast, and a
     * FileNotFoundException raised in flatMap gets its own message.
     */
    private void loadData() {
        CourseApi courseApi = RsGenerator.create(this, CourseApi.class);
        PeriodAttachPrs prs = new PeriodAttachPrs();
        prs.setAttachId(mAttachInfo.getAttachId());
        prs.setPeriodId(mAttachInfo.getPeriodId());
        prs.setUnitId(mAttachInfo.getUnitId());
        prs.setCourseId(mAttachInfo.getCourseId());
        mCompositeDisposable.add(courseApi.periodAttach(prs).subscribeOn(Schedulers.io())
                // determine the pdf file size before showing it
                .flatMap(resp -> {
                    if (resp.okay()) {
                        // The HTTP probe runs when the attachment URL ends in pdf, compared in
                        // lower case, or when a separate PDF URL exists; the attachment URL wins
                        // when both apply. Other records keep the size the server sent.
                        if (resp.getResult() != null && (resp.getResult().getAttachUrl().toLowerCase().endsWith("pdf") || !TextUtils.isEmpty(resp.getResult().getPdfUrl()))) {
                            HttpURLConnection connection = null;
                            try {
                                URL url = new URL(resp.getResult().getAttachUrl().toLowerCase().endsWith("pdf") ? resp.getResult().getAttachUrl() : resp.getResult().getPdfUrl());
                                connection = (HttpURLConnection) url.openConnection();
                                // Connect and read each allow 5000 ms, so a silent server can hold
                                // this step for roughly ten seconds before size becomes -1.
                                connection.setConnectTimeout(5000);
                                connection.setReadTimeout(5000);
                                connection.setRequestMethod("GET");
                                // A 200 response stores the Content-Length header.
                                // HttpURLConnection gives -1 when that header is absent, which
                                // leads to the same length error as a failed probe. Any other
                                // status or exception also stores -1.
                                if (connection.getResponseCode() == 200) {
                                    resp.getResult().setSize(connection.getContentLength());
                                } else {
                                    resp.getResult().setSize(-1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                resp.getResult().setSize(-1);
                            } finally {
                                if (connection != null) {
                                    connection.disconnect();
                                }
                            }
                            // A length of exactly 0 counts as a missing file and raises
                            // FileNotFoundException, which the error handler turns into the
                            // file-not-found toast; a non-image record the server reports with
                            // size 0 is handled the same way.
                            if (resp.getResult().getSize() == 0) {
                                throw new FileNotFoundException();
                            }
                        } else if (resp.getResult() != null && resp.getResult().getSize() == 0 && !resp.getResult().isImage()) {
                            throw new FileNotFoundException();
                        }
                        // Responses that are not okay pass through unchanged, so the subscriber
                        // can show their message.
                        return Observable.just(resp);
                    }
                    return Observable.just(resp);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.okay()) {
                        mAttach = resp.getResult();
                        // A null result or a size of -1 marks conversion as failed, so
                        // tryEnableCache leaves the cache button as it was.
                        if (mAttach == null) {
                            mConvertSuccess = false;
                            tryEnableCache();
                            DarkToast.showShort(DocumentPreviewActivity.this, "获取附件错误");
                        } else if (mAttach.getSize() == -1) {
                            mConvertSuccess = false;
                            tryEnableCache();
                            DarkToast.showShort(DocumentPreviewActivity.this, "获取附件文件长度失败,请稍后再试!");
                        } else {
                            // END marks the document complete. READY forces the next progress
                            // report even if the page never moved, and that report carries
                            // LEARNING unless the last page was reached.
                            mIsComplete = "END".equals(mAttach.getLearnState());
                            mStateOrPosChanged = "READY".equals(mAttach.getLearnState());
                            // A single image becomes a one-page list stored back as the show list,
                            // which onCacheClick later downloads. The pager then jumps to the
                            // saved offset, and ViewPager clamps it to its page range.
                            if (mAttach.isImage()) {
                                Attach attach = new Attach();
                                attach.setFilePath(mAttach.getAttachUrl());
                                attach.setSize(mAttach.getSize());
                                List<Attach> result = new ArrayList<>();
                                result.add(attach);
                                mAttach.setShowUrlList(result);
                                if (!docConvertResult(result))
                                    return;
                                mAdapter = new ImagePagerAdapter(mDocImmersiver, this, result, view -> mDocImmersiver.showSystemBars());
                                mBinding.viewPager.setAdapter(mAdapter);
                                showPosTotal(0);
                                mBinding.viewPager.setCurrentItem(mAttach.getAttachOffset());
                            } else if (mAttach.isPdf()) {
                                Attach attach = new Attach();
                                attach.setFilePath(mAttach.getAttachUrl().toLowerCase().endsWith(".pdf") ? mAttach.getAttachUrl() : mAttach.getPdfUrl());
                                attach.setSize(mAttach.getSize());
                                List<Attach> result = new ArrayList<>();
                                result.add(attach);
                                mAttach.setShowUrlList(result);
                                if (!docConvertResult(result))
                                    return;
                                mBinding.cacheIb.performClick();
                            } else if (mAttach.getShowUrlList() != null) {
                                List<Attach> result = mAttach.getShowUrlList();
                                if (!docConvertResult(result))
                                    return;
                                mAdapter = new ImagePagerAdapter(mDocImmersiver, this, result, view -> mDocImmersiver.showSystemBars());
                                mBinding.viewPager.setAdapter(mAdapter);
                                showPosTotal(0);
                                mBinding.viewPager.setCurrentItem(mAttach.getAttachOffset());
                            } else {
                                Timber.e("资源未转换完成");
                                DarkToast.showShort(DocumentPreviewActivity.this, "资源未转换完成");
                            }
                        }
                    } else {
                        DarkToast.showShort(DocumentPreviewActivity.this, resp.getMessage());
                    }
                }, error -> {
                    Timber.e(error, "获取附件错误");
                    if (error instanceof FileNotFoundException) {
                        DarkToast.showShort(DocumentPreviewActivity.this, "资源文件不存在");
                    } else {
                        DarkToast.showShort(DocumentPreviewActivity.this, "获取附件错误");
                    }
                }));
    }

    /**
     * Records whether conversion produced any pages and refreshes the cache button; a null or
     * empty list also shows the not-converted toast and returns false, so the caller stops.
     */
    private boolean docConvertResult(List<Attach> result) {
        if (result == null || result.size() == 0) {
            mConvertSuccess = false;
            tryEnableCache();
            DarkToast.showShort(DocumentPreviewActivity.this, "资源未转换完成");
            return false;
        } else {
            mConvertSuccess = true;
            tryEnableCache();
            return true;
        }
    }

    /**
     * True shows the title, controls and status bar background; false makes them INVISIBLE rather
     * than GONE, so they keep their space. bottomSpace follows only when initSpaces marked it
     * present.
     */
    private void showComponents(boolean status) {
        if (status) {
            mBinding.titleRl.setVisibility(View.VISIBLE);
            mBinding.ctrlLl.setVisibility(View.VISIBLE);
            mBinding.sysBarBg.setVisibility(View.VISIBLE);
            if (mBottomSpacePresent) {
                mBinding.bottomSpace.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.titleRl.setVisibility(View.INVISIBLE);
            mBinding.ctrlLl.setVisibility(View.INVISIBLE);
            mBinding.sysBarBg.setVisibility(View.INVISIBLE);
            if (mBottomSpacePresent) {
                mBinding.bottomSpace.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The position is zero-based and the total comes from the adapter, so mAdapter must be set;
     * position 0 with 5 items passes 1 and 5 to the n_page_total string.
     */
    private void showPosTotal(int pos) {
        mBinding.pageTv.setText(getString(R.string.n_page_total, pos + 1, mAdapter.getCount()));
    }

    /**
     * The PDF variant, with the total supplied by pdfView.
     */
    private void showPosTotal(int pos, int total) {
        mBinding.pageTv.setText(getString(R.string.n_page_total, pos + 1, total));
    }

    /**
     * Ignored while the pager is scrolling. In PDF mode any nonzero position offset moves back one
     * page. At offset 0 the call falls through to the pager, where ViewPager clamps item -1 to 0.
     */
    public void onPreviousClick(View button) {
        if(mBlockClick)
            return;
        mDocImmersiver.showSystemBars();
        if (mBinding.pdfView.getVisibility() == View.VISIBLE) {
            if (mBinding.pdfView.getPositionOffset() != 0) {
                mBinding.pdfView.jumpTo(mBinding.pdfView.getCurrentPage() - 1, true);
                return;
            }
        }
        mBinding.viewPager.setCurrentItem(mBinding.viewPager.getCurrentItem() - 1, true);
    }

    /**
     * Mirrors onPreviousClick: in PDF mode any position offset below 1 moves forward one page,
     * otherwise the pager advances and ViewPager clamps at its last item.
     */
    public void onNextClick(View button) {
        if (mBlockClick)
            return;
        mDocImmersiver.showSystemBars();
        if (mBinding.pdfView.getVisibility() == View.VISIBLE) {
            if (mBinding.pdfView.getPositionOffset() != 1) {
                mBinding.pdfView.jumpTo(mBinding.pdfView.getCurrentPage() + 1, true);
                return;
            }
        }
        mBinding.viewPager.setCurrentItem(mBinding.viewPager.getCurrentItem() + 1, true);
    }

    public void onBackClick(View button) {
        finish();
    }

    /**
     * Needs mAttach with a non-empty show list. It asks for storage write permission; if granted,
     * the list goes to CacheService.addDownload as an array with the user number and attachment
     * info, and if refused the permission dialog is shown. The button is then disabled even when
     * mAttach is null, but the empty-list return skips that step.
     */
    public void onCacheClick(View cacheIb) {
        if (mAttach != null) {
            List<Attach> result = mAttach.getShowUrlList();
            if (result == null || result.size() == 0) {
                DarkToast.showShort(DocumentPreviewActivity.this, "资源未转换完成");
                return;
            }
            mCompositeDisposable.add(new RxPermissions(getSupportFragmentManager()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            // The array is sized from result and filled from getShowUrlList, which
                            // is the same list read above.
                            Attach[] attaches = new Attach[result.size()];
                            mAttach.getShowUrlList().toArray(attaches);
                            Timber.d("onCacheClick:%s",mAttach.getName());
                            CacheService.addDownload(this, mUserNumber, mAttachInfo, attaches);
                        } else {
                            RxPermissions.showDialog(this, "com.evveno.coschoolmobile", "未授予存储空间权限,导致缓存功能无法使用");
                        }
                    }));
        }
        mBinding.cacheIb.setEnabled(false);
    }

    /**
     * Progress is reported on every pause, subject to the one-second throttle in updatePosition.
     */
    @Override
    protected void onPause() {
        super.onPause();
        updatePosition();
    }

    /**
     * Focus changes are passed to DocImmersiver, which holds the system bar state used across this
     * screen.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mDocImmersiver != null) {
            mDocImmersiver.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Only ever enables, never disables. The cache check sets mNotCached first, then
     * docConvertResult or the failure branches set mConvertSuccess and call again; the button
     * turns on when both are true at one of these calls.
     */
    private void tryEnableCache() {
        if (mConvertSuccess && mNotCached) {
            mBinding.cacheIb.setEnabled(true);
        }
    }

    /**
     * Skips when there is no attachment record or within 1000 ms of the last attempt. The offset
     * is the PDF's current page when pdfView is visible, otherwise the pager item. The change flag
     * only gains true here, and mAttach's saved offset is never updated, so once a report is due
     * every later pause sends again. Saved offset 3 and current page 5 send offset 5 with
     * LEARNING, or END after the last page.
     */
    private void updatePosition() {
        if (mAttach == null)
            return;
        if (System.currentTimeMillis() - mLastUpdatePos < 1000){
            return;
        }
        mLastUpdatePos = System.currentTimeMillis();
        int attachOffset;
        if (mBinding.pdfView.getVisibility() == View.VISIBLE) {
            attachOffset = mBinding.pdfView.getCurrentPage();
        } else {
            attachOffset = mBinding.viewPager.getCurrentItem();
        }
        mStateOrPosChanged |= mAttach.getAttachOffset() != attachOffset;
        if (mStateOrPosChanged) {
            com.evveno.coschoolbase.domain.datasource.api.CourseApi api = RsGenerator.create(this, CourseApi.class);
            AttachPosUpdatePrs updatePrs = new AttachPosUpdatePrs();
            updatePrs.setAttachOffset(attachOffset);
            updatePrs.setState(mIsComplete ? "END" : "LEARNING");
            updatePrs.setAttachId(mAttachInfo.getAttachId());
            updatePrs.setPeriodId(mAttachInfo.getPeriodId());
            updatePrs.setUnitId(mAttachInfo.getUnitId());
            updatePrs.setCourseId(mAttachInfo.getCourseId());
            // Runs on a new thread and is not added to mCompositeDisposable, so onDestroy does not
            // cancel it; success and failure are only logged.
            api.updateAttachPos("", updatePrs)
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(resp -> {
                        Timber.d("updatePosition success");
                    }, error -> {
                        Timber.d("updatePosition error");
                    });
        }
    }

    /**
     * Disposing drops every tracked subscription, including pending loads and permission results;
     * the display listener registered in initComponents is removed as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        DisplayManager dm = (DisplayManager) getSystemService(DISPLAY_SERVICE);
        if (dm != null) {
            dm.unregisterDisplayListener(mDisplayListener);
        }
    }
    /**
     * Called by the cache service when a download finishes. It reloads from local files only when
     * the attachment id matches and the second argument equals the info's course id.
     */
    private CacheService.OnFinishListener onFinishListener = new CacheService.OnFinishListener() {
        @Override
        public void onFinish(int attachId, int periodId) {
            if (mAttachInfo != null) {
                if (attachId == mAttachInfo.getAttachId() && periodId == mAttachInfo.getCourseId()) {
                    loadLocalData();
                }
            }
        }
    };

    /**
     * Added and removed displays are only logged; a changed display reruns initSpaces on the UI
     * thread so the spacers match the new rotation.
     */
    private DisplayManager.DisplayListener mDisplayListener = new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayAdded(int displayId) {
            Timber.i("Display #" + displayId + " added.");
        }

        @Override
        public void onDisplayChanged(int displayId) {
            Timber.i("Display #" + displayId + " changed.");
            DocumentPreviewActivity.this.runOnUiThread(DocumentPreviewActivity.this::initSpaces);
        }

        @Override
        public void onDisplayRemoved(int displayId) {
            Timber.i("Display #" + displayId + " removed.");
        }
    };

    /**
     * 图片viewpager的适配器
     */
    static class ImagePagerAdapter extends PagerAdapter {

        /**
         * Context used for every Glide load in this adapter.
         */
        private Context mContext;

        /**
         * The caller's list, assigned as is; each entry's file path is the URL or file URI loaded
         * for that position.
         */
        private List<Attach> mImagePages;

        private View.OnClickListener mOnClickListener;

        private PhotoViewAttacher.OnViewTapListener mOnViewTapListener;

        /**
         * Holds up to 5 detached PhotoViews for reuse; SimplePool discards releases beyond that.
         */
        private Pools.Pool<PhotoView> mPhotoViewPool;

        /**
         * Loads at the image's original size, with the same default drawable as placeholder and
         * error image.
         */
        private RequestOptions mRequestOptions;
        private DocImmersiver docImmersiver;

        /**
         * Taps detected by PhotoView's attacher are forwarded to the supplied click listener, so a
         * tap on the image runs the same action as a click.
         */
        public ImagePagerAdapter(DocImmersiver immersiver, Context context, List<Attach> imagePages, View.OnClickListener onClickListener) {
            docImmersiver = immersiver;
            mContext = context;
            this.mImagePages = imagePages;
            mPhotoViewPool = new Pools.SimplePool<>(5);
            mRequestOptions = new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            mRequestOptions.placeholder(R.drawable.ic_video_img_default);
            mRequestOptions.error(R.drawable.ic_video_img_default);
            mOnClickListener = onClickListener;
            mOnViewTapListener = new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    mOnClickListener.onClick(view);
                }
            };
        }

        @Override
        public
        @NonNull
        Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pooled views keep their tap listener and zoom limits, so only new views set them;
            // medium and maximum zoom are 2x and 4x.
            PhotoView photoView = mPhotoViewPool.acquire();
            if (photoView == null) {
                photoView = new PhotoView(container.getContext());
                photoView.setOnViewTapListener(mOnViewTapListener);
                photoView.setOnClickListener(mOnClickListener);
                photoView.setMediumScale(2.0f);
                photoView.setMaximumScale(4.0f);
            }
            // Replaced on every bind, overriding the listener set at creation, with one that shows
            // the system bars.
            photoView.setOnClickListener(v -> {
                if (null != docImmersiver) {
                    docImmersiver.showSystemBars();
                }
            });
            container.addView(photoView);
            // Glide loads into the reused view, replacing any request it held before.
            Glide.with(mContext).load(mImagePages.get(position).getFilePath())
                    .apply(mRequestOptions).into(photoView);
            // The view itself is the page key, which isViewFromObject compares by identity.
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Detached views go back to the pool for the next instantiateItem; releasing the same
            // instance twice makes SimplePool throw.
            final PhotoView photoView = (PhotoView) object;
            container.removeView(photoView);
            mPhotoViewPool.release(photoView);
        }

        @Override
        public int getCount() {
            // A null list counts as no pages.
            return mImagePages == null ? 0 : mImagePages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
