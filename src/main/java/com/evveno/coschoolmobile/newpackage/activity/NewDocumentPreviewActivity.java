/*
 * Shows one course attachment, either as a PDF or as a single zoomable image, and reports opening
 * and reading progress to the server. onCreate reports the open event and then initView checks
 * SharedPreferences, keyed by the attach id, for a cached local file. A cached file that still
 * exists is shown directly; a missing or unreadable one sends control to initData, which asks the
 * server for the attachment URLs. downLoadPdfOrImg fetches the bytes, shows a PDF at once, and
 * writes the file into the external cache so the next launch finds it through the same key.
 * onDestroy disposes the requests and sends a final progress update built from totalCount.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pools;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;
import cn.finalteam.galleryfinal.widget.zoonview.PhotoViewAttacher;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evveno.coschoolbase.util.DocImmersiver;
import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolbase.widget.HackyViewPager;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.DocReq;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodAttachReq;
import com.evveno.coschoolmobile.newpackage.bean.GetPeriodAttachRes;
import com.evveno.coschoolmobile.newpackage.bean.UpdatePdfReq;
import com.evveno.coschoolmobile.newpackage.utils.MyFileUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Handles only the back button click; PDF page changes and image taps are wired to listeners that
 * do nothing.
 */
public class NewDocumentPreviewActivity extends AppCompatActivity implements View.OnClickListener{
    private ImagePagerAdapter mAdapter;
    PDFView pdfView;
    TextView tvPdfName;
    RelativeLayout rlBack;
    /**
     * Intent extra key; when the extra is absent, onCreate treats the screen as live.
     */
    public static final String ISLIVE="isLive";
    AttachInfo mAttachInfo;
    LinearLayout llBottom;
    HackyViewPager hackyViewPager;
    /**
     * disposable holds the attach lookup and disposable3 the progress update, while disposable2 is
     * assigned first by the open-doc call and then again by each download.
     */
    Disposable disposable,disposable2,disposable3;
    /**
     * Event name sent with openDoc; it becomes the live variant in onCreate when isLive is true.
     */
    String eventName="REPLAY_WORD_OPEN";
    String pdfPath="";
    /**
     * totalCount is written only by the page listener of a freshly downloaded PDF, so it stays 0
     * when a cached file is shown.
     */
    int totalCount,currentCount;//页数
    /**
     * Attach id as a string; it is both the SharedPreferences key for the cached path and the base
     * name of the cached file.
     */
    String padfKey="";
    File filePdf;
    DocReq docReq = new DocReq();
    boolean isLive;//是否是直播

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_document_preview);
        // Precondition: the intent must carry this parcelable, because the lines below dereference
        // mAttachInfo without a null check.
        mAttachInfo=getIntent().getParcelableExtra("com.evveno.tinycoschool.ATTACH_INFO");
        isLive = getIntent().getBooleanExtra(ISLIVE, true);
        if (isLive){
            eventName = "LIVE_WORD_OPEN";
        }

        docReq.attachId = mAttachInfo.getAttachId();
        docReq.courseId = mAttachInfo.getCourseId();
        docReq.periodId = mAttachInfo.getPeriodId();
        // Reports that the document was opened; both the result and any error are ignored, so a
        // failed report does not block the preview.
        disposable2 = HttpMethods.getInstance().getApiService().openDoc(eventName, docReq)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        // Runs right after the request is subscribed, without waiting for its answer.
        initView();
    }

    /**
     * Picks between the cached file and a network fetch. For example, attach id 42 with a stored
     * path that exists shows that file, while a stored path whose file was deleted clears key "42"
     * and calls initData.
     */
    private void initView() {
        llBottom=findViewById(R.id.ctrl_ll);
        hackyViewPager = findViewById(R.id.hack_viewpager);
        hackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tvPdfName=findViewById(R.id.tv_pdf_name);
        tvPdfName.setText(mAttachInfo.makePreviewTitle());
        rlBack=findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        pdfView=findViewById(R.id.pdfView);
        padfKey=String.valueOf(mAttachInfo.getAttachId());
        pdfPath= SPUtils.getInstance().getString(String.valueOf(mAttachInfo.getAttachId()),"");
        // An empty string is the default returned when nothing is cached, and it is also the value
        // written back to clear a stale entry.
        if (!pdfPath.isEmpty()){
            if (!new File(pdfPath).exists()){
                SPUtils.getInstance().put(padfKey,"");
                initData();//文件被删了，从网络拉取数据
                return;
            }
            // The cached file is taken as an image or a PDF from mAttachInfo, not from the file's
            // extension.
            if(mAttachInfo.isImage()){
                pdfView.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                hackyViewPager.setVisibility(View.VISIBLE);
                // getContentFormat must be non-null here; only the exact lowercase value "gif"
                // makes the adapter load the file as an animated GIF.
                mAdapter= new ImagePagerAdapter(this, pdfPath,true, mAttachInfo.getContentFormat().equals("gif"),new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                hackyViewPager.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }else {
                pdfView.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                hackyViewPager.setVisibility(View.GONE);
                // If the cached PDF cannot be parsed, the error listener clears the cache entry
                // and falls back to the network, so a corrupt file is replaced on this same
                // launch.
                pdfView.fromFile(new File(pdfPath)).onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        SPUtils.getInstance().put(padfKey,"");
                        initData();//加载出错时 从网络拉取数据
                    }
                }).onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {

                    }
                }).load();
            }
        }else {
            initData();
        }
    }

    /**
     * Requests the attachment's URLs by attach, course, period and unit id, then routes to the PDF
     * download or to the image pager.
     */
    private void initData() {//获取pdf文件
        GetPeriodAttachReq getPeriodAttachReq=new GetPeriodAttachReq();
        getPeriodAttachReq.attachId=mAttachInfo.getAttachId();
        getPeriodAttachReq.courseId=mAttachInfo.getCourseId();
        getPeriodAttachReq.periodId=mAttachInfo.getPeriodId();
        getPeriodAttachReq.unitId=mAttachInfo.getUnitId();
        disposable = HttpMethods.getInstance().getApiService().getPeriodAttach(getPeriodAttachReq)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<GetPeriodAttachRes>() {
                    @Override
                    public void accept(GetPeriodAttachRes getPeriodAttachRes) throws Exception {
                        String status=getPeriodAttachRes.status;
                        // Any status other than this success code ends the handler silently,
                        // leaving all three views as the layout set them.
                        if (!status.equals("000000000")){
                            return ;
                        }
                        // && binds tighter than ||, so this reads as (result non-null and
                        // attachUrl ends with "pdf") or pdfUrl non-empty. The suffix test is
                        // case-insensitive, so both "a.PDF" and "a.pdf" match.
                        if (getPeriodAttachRes.result!=null&&getPeriodAttachRes.result.attachUrl.toLowerCase().endsWith("pdf")||!getPeriodAttachRes.result.pdfUrl.isEmpty()){
                           //本地没有保存
                            pdfView.setVisibility(View.VISIBLE);
                            hackyViewPager.setVisibility(View.GONE);
                            llBottom.setVisibility(View.GONE);
                            // attachUrl is preferred when it is itself a PDF; otherwise the
                            // converted pdfUrl is used, for example a ".docx" attachUrl with a
                            // non-empty pdfUrl downloads the pdfUrl.
                            String attachUrl=getPeriodAttachRes.result.attachUrl.toLowerCase().endsWith("pdf")?getPeriodAttachRes.result.attachUrl:getPeriodAttachRes.result.pdfUrl;
                            downLoadPdfOrImg(attachUrl,"pdf");//PDF下载并保存
                            return;
                        }
                        // Reached only when no PDF form exists; an attachment that is neither a
                        // PDF nor an image shows nothing.
                        if(getPeriodAttachRes.result.isImage()){
                            pdfView.setVisibility(View.GONE);
                            llBottom.setVisibility(View.GONE);
                            hackyViewPager.setVisibility(View.VISIBLE);
                            // This constructor leaves isLocal false, so the pager streams the
                            // remote URL while the same file downloads in the background for the
                            // cache.
                            mAdapter= new ImagePagerAdapter(NewDocumentPreviewActivity.this, getPeriodAttachRes.result.attachUrl, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            hackyViewPager.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                            // contentFormat becomes the cached file's extension, for example "png"
                            // gives "42.png".
                            downLoadPdfOrImg(getPeriodAttachRes.result.attachUrl,getPeriodAttachRes.result.contentFormat);//图片下载并保存
                        }

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }


    /**
     * Downloads the file, shows a PDF in pdfView and saves it under the attach id. The format is
     * the file extension.
     */
    private void downLoadPdfOrImg(String downLoadUrl,String format){//下载pdf或图片
        disposable2= HttpMethods.getInstance().getApiService()
                .downLoadPdfOrImg(downLoadUrl)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(final ResponseBody responseBody) throws Exception {
                        // The cached file goes under the external cache directory, so nothing is
                        // read or saved unless external storage is mounted.
                        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                            // The body is read on a plain background thread, because
                            // responseBody.bytes() blocks while it pulls the whole file into
                            // memory.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // If reading fails, the empty array stays in place and is
                                    // still passed on to the viewer and to the file writer.
                                    byte[] bytes = new byte[0];
                                    try {
                                        bytes = responseBody.bytes();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    // Only a PDF goes to the PDF view, on the main thread; an
                                    // image shows in the pager.
                                    final byte[] pdfBytes = bytes;
                                    // Compared with the literal "pdf", so an image download skips
                                    // the viewer and is only cached.
                                    if ("pdf".equals(format)) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                pdfView.fromBytes(pdfBytes).onPageChange(new  OnPageChangeListener(){
                                                    @Override
                                                    public void onPageChanged(int page, int pageCount) {
                                                        // Records the page count so onDestroy can report
                                                        // progress; it is set only once the viewer reports a
                                                        // page change.
                                                        totalCount=pageCount;
                                                    }
                                                }).load();
                                            }
                                        });
                                    }
                                    //获取文件保存到本地
                                    filePdf = new File(getExternalCacheDir().getPath(), padfKey+"."+format);
                                    if (filePdf.exists()){
                                        filePdf.delete();
                                    }
                                    FileUtils.createOrExistsFile(filePdf);
                                    MyFileUtils.saveByteToPdf(bytes,filePdf);
                                    // The absolute path is stored under the attach id, and
                                    // initView reads it back on the next launch.
                                    SPUtils.getInstance().put(padfKey,filePdf.getAbsolutePath());
                                }
                            }).start();
                        }else {
                            ToastUtils.showShort("为获取存储权限");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Shows the raw exception text as a short toast.
                        ToastUtils.showShort(throwable.toString());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Sends the reading position for this attachment; the state is "END" when attachOffset is the
     * last page index and "LEARNING" otherwise.
     */
    public void updatePdfProgress(int attachOffset,int pageSize){
        UpdatePdfReq updatePdfReq=new UpdatePdfReq();
        updatePdfReq.attachOffset=attachOffset;
        // With 10 pages, offset 9 gives "END" and offset 3 gives "LEARNING".
        updatePdfReq.state=attachOffset==pageSize-1?"END":"LEARNING";//LEARNING END
        updatePdfReq.attachId=mAttachInfo.getAttachId();
        updatePdfReq.courseId=mAttachInfo.getCourseId();
        updatePdfReq.periodId=mAttachInfo.getPeriodId();
        updatePdfReq.unitId=mAttachInfo.getUnitId();
        // Fire-and-forget: the result and errors are both ignored.
        disposable3 = HttpMethods.getInstance().getApiService()
                .updateAttachPdfProgress(updatePdfReq)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable!=null){
            disposable.dispose();
        }
        if(disposable2!=null){
            disposable2.dispose();
        }
        if (disposable3!=null){
            disposable3.dispose();
        }
        // Called with pageSize = totalCount + 1, so attachOffset always equals pageSize - 1 and
        // the state is always "END". For example, 12 pages gives offset 12, size 13 and "END", and
        // a cached PDF with totalCount 0 gives offset 0, size 1 and "END".
        updatePdfProgress(totalCount,totalCount+1);
    }

    public static void gotoPrepareClass(Context context){
        Intent intent=new Intent(context, NewDocumentPreviewActivity.class);
    }

    /**
     * Pager with exactly one page holding a PhotoView; it loads either a local file or a remote
     * URL through Glide.
     */
    static class ImagePagerAdapter extends PagerAdapter {
        private Context mContext;
        private Pools.Pool<PhotoView> mPhotoViewPool;
        private RequestOptions mRequestOptions;
        private View.OnClickListener mOnClickListener;
        private String mImagePages;

        boolean isLocal;
        String filePath;
        private DocImmersiver docImmersiver;
        boolean isGif;

        /**
         * Local-file form: imagePages is treated as a file path, and isGif selects GIF decoding.
         */
        public  ImagePagerAdapter(Context context, String imagePages,boolean isLocal, boolean isGif,View.OnClickListener onClickListener){
            mContext=context;
            this.filePath=imagePages;
            this.isLocal=isLocal;
            this.isGif=isGif;
            // Keeps up to five released PhotoViews for reuse by instantiateItem.
            mPhotoViewPool = new Pools.SimplePool<>(5);
            // SIZE_ORIGINAL loads the image at full resolution so that zooming keeps detail; the
            // same drawable serves as the placeholder and the error image.
            mRequestOptions = new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            mRequestOptions.placeholder(R.drawable.ic_video_img_default);
            mRequestOptions.error(R.drawable.ic_video_img_default);
            mOnClickListener=onClickListener;
            // Taps picked up by the zoom attacher are forwarded to the caller's click listener.
            mOnViewTapListener = new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    mOnClickListener.onClick(view);
                }
            };
        }

        /**
         * Remote form: imagePages is a URL, and isLocal and isGif keep their default false.
         */
        public ImagePagerAdapter(Context context, String imagePages,View.OnClickListener onClickListener) {
            mContext = context;
            mImagePages=imagePages;
            mPhotoViewPool = new Pools.SimplePool<>(5);
            mRequestOptions = new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            mRequestOptions.placeholder(R.drawable.ic_video_img_default);
            mRequestOptions.error(R.drawable.ic_video_img_default);
            mOnClickListener=onClickListener;
            mOnViewTapListener = new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    mOnClickListener.onClick(view);
                }
            };
        }
        private PhotoViewAttacher.OnViewTapListener mOnViewTapListener;

        @Override
        public int getCount() {
            // Always a single page, whatever the source.
            return 1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the PhotoView itself as the page key, so identity comparison
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A view from the pool keeps the tap listener and zoom levels set when it was first
            // created.
            PhotoView photoView = mPhotoViewPool.acquire();
            if (photoView == null) {
                photoView = new PhotoView(container.getContext());
                photoView.setOnViewTapListener(mOnViewTapListener);
                photoView.setOnClickListener(mOnClickListener);

                // Double-tap zoom steps to 2x, and pinch zoom stops at 4x.
                photoView.setMediumScale(2.f);
                photoView.setMaximumScale(4.f);
            }
            // Replaces the click listener on every instantiate, so a click shows the system bars
            // only when docImmersiver is set and no longer reaches mOnClickListener.
            photoView.setOnClickListener(v -> {
                if (docImmersiver != null){
                    docImmersiver.showSystemBars();
                }
            });
            container.addView(photoView);

            // Local files go through File so that Glide reads from disk; the remote path loads the
            // URL string instead.
            if (isLocal){
                if (isGif){
                    Glide.with(mContext).asGif().load(new File(filePath)).apply(mRequestOptions).into(photoView);
                }else {
                    Glide.with(mContext).load(new File(filePath)).apply(mRequestOptions).into(photoView);
                }
            }else {
                Glide.with(mContext).load(mImagePages).apply(mRequestOptions).into(photoView);
            }


            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the PhotoView returned by instantiateItem.
            PhotoView photoView = (PhotoView) object;
            container.removeView(photoView);
            // Returns the view to the pool so a later instantiateItem can reuse it instead of
            // building a new one.
            mPhotoViewPool.release(photoView);
        }
    }
}
