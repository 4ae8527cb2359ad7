/*
 * Runs a feedback screen where the user types text, picks photos and submits them with course
 * identifiers. onCreate starts a request for the resource server settings, and each picked photo
 * is uploaded right away using that response's URL and domain, so a photo picked before the
 * settings arrive has no upload address. Confirmed uploads become tiles in a six-column grid whose
 * first tile is a fixed add-photo button. submit() turns every tile after that button into an
 * attachment, sends it with the ids read in initParams, and closes the screen whatever the result.
 */
package com.evveno.coschoolmobile.ui.course.complaint;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.permission.EasyPermissions;

import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.ResServerApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.FeedBackRequest;
import com.evveno.coschoolbase.domain.gallery.GlideImageLoader;
import com.evveno.coschoolbase.domain.gallery.GlidePauseOnScrollListener;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.vo.ResServer;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolbase.widget.GridSpacingItemDecor;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityComlaintBinding;
import com.evveno.coschoolmobile.ui.common.BaseActivity;
import com.evveno.coschoolmobile.ui.common.MMBaseRecyclerViewAdapter;
import com.evveno.coschoolmobile.util.InputUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 投诉反馈
 */

public class ComplaintActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Passed to openGallerySingle and checked again in the callback, so gallery results carrying
     * any other request code are ignored.
     */
    private static final int REQ_CODE_GALLERY = 1;
    private ActivityComlaintBinding mBinding;
    private FunctionConfig mFunctionConfig;
    /**
     * Shared with the adapter: index 0 holds the add-photo tile and later indexes hold uploaded
     * photos.
     */
    private List<ImageDetail> mImageDetails = new ArrayList<>();
    private ImagePreviewAdapter mAdapter;
    /**
     * For each picked photo, an ImageDetail is filled with its local path and uploaded at once. It
     * reaches the grid only after the server confirms, so tiles appear in the order the uploads
     * finish.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (REQ_CODE_GALLERY == reqeustCode) {
                for (int i = 0; i < resultList.size(); i++) {
                    ImageDetail imageDetail = new ImageDetail();
                    imageDetail.setImage(true);
                    imageDetail.setPicUrl(resultList.get(i).getPhotoPath());
                    imageDetail.setLoadInfo("TYPE_LOADED");
                    File file = new File(resultList.get(i).getPhotoPath());
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                    // The file goes into a multipart part named "file", under the name shortened
                    // by cutFileName.
                    MultipartBody.Part fillPart = MultipartBody.Part.createFormData("file", cutFileName(file.getName()), requestBody);
                    // mUploadUrl and mResServer are set only when getResourceServerConfig gets a
                    // success response; before that they are still null.
                    mResServerApi.upload(mUploadUrl, fillPart)
                            .compose(SwitchTransformer.found())
                            .subscribe(uploaded -> {
                                if (uploaded.isResult()) {
                                    // The domain plus the path of the first returned file becomes
                                    // the attachment URL that submit sends.
                                    imageDetail.setImgPath(mResServer.getDomainName() + uploaded.getFiles().get(0).getFilePath());
                                    imageDetail.setImgName(uploaded.getFiles().get(0).getOriginName());
                                    imageDetail.setImgType(getImgType(uploaded.getFiles().get(0).getOriginName()));
                                    // The count includes the add tile. With the tile plus 4 photos
                                    // it is 5, so the photo is added and the count becomes 6. The
                                    // next upload sees 6 and shows the limit toast, which keeps at
                                    // most five photos beside the tile.
                                    if (mAdapter.getItemCount() <= 5) {
                                        mAdapter.add(imageDetail);
                                    } else {
                                        DarkToast.showLong(ComplaintActivity.this, "照片数量不超过5张");
                                    }
                                } else {
                                    DarkToast.showLong(ComplaintActivity.this, "上传失败");
                                }
                            }, e -> DarkToast.showLong(ComplaintActivity.this, "上传失败"));
                }
            }
        }

        // Cuts the base name to 55 characters and keeps the extension, so a 60-character name
        // ending in ".jpg" becomes its first 55 characters plus ".jpg". A name with no dot or with
        // several dots, such as "a.b.jpg", returns "".
        private String cutFileName(String fileName) {
            String[] split = fileName.split("\\.");
            if (split.length == 2) {
                String name = split[0];
                if (name.length() > 55) {
                    name = name.substring(0, 55);
                }
                return name + "." + split[1];
            }
            return "";
        }

        // Gallery failures are ignored, so nothing is added and no message is shown.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };
    private String mUploadUrl;

    private ResServer mResServer;
    /**
     * Set true only when the settings response message is "success", and false for any other
     * message or an error.
     */
    private boolean isObtainRsConfigSuccess;
    /**
     * 课程id
     */
    private int mCourseId;

    /**
     * 期id
     */
    private int mPeriodId;

    /**
     * 活动班级id
     */
    private int mUnitId;

    /**
     * 主讲老师id
     */
    private int mTeacherId;
    private CourseSelectApi mApi;
    private ResServerApi mResServerApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comlaint;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setStatusBarNoColor(this);
        WindowUtils.statusBarLightMode(this);
        // mBaseBinding comes from BaseActivity and is cast to this screen's binding type.
        mBinding = (ActivityComlaintBinding) mBaseBinding;
        mApi = RsGenerator.create(getApplicationContext(), CourseSelectApi.class);
        mResServerApi = RsGenerator.create(getApplicationContext(), ResServerApi.class);
        mFunctionConfig = initFunctionConfig();
        // The layout and the spacing decoration both use six columns, so the gaps line up with the
        // grid.
        mBinding.rcvPhoto.setLayoutManager(new GridLayoutManager(this, 6));
        mBinding.rcvPhoto.addItemDecoration(GridSpacingItemDecor.builder().spanCount(6).horizontalSpaceDp(this, 15).build());
        //初始采用添加照片图标
        ImageDetail imageDetail = new ImageDetail("", "", false);
        mAdapter = new ImagePreviewAdapter(mImageDetails, this);
        mAdapter.add(imageDetail);
        mBinding.rcvPhoto.setAdapter(mAdapter);
        mBinding.tvComplaintSubmit.setOnClickListener(view -> {
            submit();
        });
        // Requested once per creation. Uploads depend on its response.
        getResourceServerConfig();
    }

    private void submit() {
        // Empty text stops the submit. Attachments are optional.
        if (mBinding.etContent.getText().length() == 0) {
            DarkToast.showLong(this, "请输入反馈内容");
            return;
        }
        FeedBackRequest request = new FeedBackRequest();
        request.setUnitId(mUnitId);
        request.setCourseId(mCourseId);
        request.setPeriodId(mPeriodId);
        request.setTeacherId(mTeacherId);
        request.setContent(mBinding.etContent.getText().toString());
        List<FeedBackRequest.AttachListEntity> attachListEntities = new ArrayList<>();
        if (mAdapter.getList().size() > 0) {
            // Starts at 1 to skip the add tile. If only the tile is present, attachList is sent
            // empty.
            for (int i = 1; i < mAdapter.getList().size(); i++) {
                FeedBackRequest.AttachListEntity attachListEntity = new FeedBackRequest.AttachListEntity();
                attachListEntity.setAttachUrl(mAdapter.getList().get(i).getImgPath());
                attachListEntity.setContentFormat(mAdapter.getList().get(i).getImgType());
                attachListEntity.setName(mAdapter.getList().get(i).getImgName());
                attachListEntities.add(attachListEntity);
            }
        }
        request.setAttachList(attachListEntities);
        mApi.addFeedBack(request)
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    // Success is judged only by the message text. On success, on any other message
                    // and on error, the keyboard is hidden and the screen is closed.
                    if ("success".equals(resp.getMessage())) {
                        DarkToast.showLong(this, "提交反馈成功！");
                        InputUtils.hideSoftInputFromWindow(this, mBinding.etContent);
                        // finish is posted to the text field's queue, so the keyboard-hide call is
                        // issued first and the screen closes on a later pass of the main loop.
                        mBinding.etContent.post(() -> {
                            finish();
                        });
                    } else {
                        DarkToast.showLong(this, "提交反馈失败！");
                        InputUtils.hideSoftInputFromWindow(this, mBinding.etContent);
                        mBinding.etContent.post(() -> {
                            finish();
                        });
                    }
                }, e -> {
                    Logger.d("submit complaint fail");
                    DarkToast.showLong(this, "提交投诉失败！");
                    InputUtils.hideSoftInputFromWindow(this, mBinding.etContent);
                    mBinding.etContent.post(() -> {
                        finish();
                    });
                });
    }


    /**
     * 获取资源服务器配置
     */
    private void getResourceServerConfig() {
        mResServerApi.resServer()
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    if ("success".equals(resp.getMessage())) {
                        mResServer = resp.getResult();
                        // The URL built here is the endpoint used for every later photo upload.
                        mUploadUrl = mResServer.buildUrl();
                        isObtainRsConfigSuccess = true;
                    } else {
                        Logger.d("get resource server config fail" + resp.getMessage());
                        isObtainRsConfigSuccess = false;
                    }
                }, e -> {
                    Logger.d("get resource server config fail");
                    isObtainRsConfigSuccess = false;
                });
    }


    /**
     * Permission results are not acted on in either callback.
     */
    @Override
    public void onPermissionsGranted(List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(List<String> perms) {

    }

    /**
     * Closes the screen without sending anything.
     */
    public void onBackClick(View view) {
        finish();
    }

    /**
     * Holds the photo tile's preview image and its delete icon.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView mPhotpIv, mDeleteIv;

        private PhotoViewHolder(View itemView) {
            super(itemView);
            mPhotpIv = (ImageView) itemView.findViewById(R.id.iv_photo);
            mDeleteIv = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Decides each tile's type by position alone: position 0 is the add button and every later
     * position is a photo.
     */
    class ImagePreviewAdapter extends MMBaseRecyclerViewAdapter<ImageDetail> {
        private static final int TYPE_ADD_PHOTO = 1;
        private static final int TYPE_PHOTO = 2;
        private Context mContext;
        private List<ImageDetail> mList;

        public ImagePreviewAdapter(List<ImageDetail> list, Context context) {
            super(list, context);
            this.mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ADD_PHOTO) {
                // The add tile's click handling is set in the HeaderViewHolder constructor, not in
                // onBindViewHolder.
                return new HeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_add_photo, parent, false));
            } else {
                return new PhotoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_photo_list, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            // Only photo tiles are bound here.
            if (TYPE_PHOTO == holder.getItemViewType()) {
                PhotoViewHolder h = (PhotoViewHolder) holder;
                // The delete icon removes this tile from the shared adapter by its bind-time
                // position.
                h.mDeleteIv.setOnClickListener(view ->
                        mAdapter.remove(position));
                // The preview comes from the local picked file, not from the uploaded URL.
                h.mPhotpIv.setImageURI(Uri.fromFile(new File(list.get(position).getPicUrl())));
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_ADD_PHOTO : TYPE_PHOTO;
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Tapping the add tile opens single-photo picking with the shared config, and the result
         * goes to mOnHanlderResultCallback.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(view ->
                    GalleryFinal.openGallerySingle(REQ_CODE_GALLERY, mFunctionConfig, mOnHanlderResultCallback));
        }
    }

    @Override
    protected void initParams(Bundle bundle) {
        // Bundle.getInt returns 0 for a missing key, so an absent id is sent as 0.
        mCourseId = bundle.getInt("EXTRA_COURSE_ID");
        mPeriodId = bundle.getInt("EXTRA_PERIOD_ID");
        mUnitId = bundle.getInt("EXTRA_UNIT_ID");
        mTeacherId = bundle.getInt("EXTRA_TEACHER_ID");
    }

    /**
     * 初始化图片选择控件
     */
    private FunctionConfig initFunctionConfig() {
        // Sets square cropping without editing and a multi-select cap of 5. It then initializes
        // GalleryFinal globally with a Glide loader and the capture and crop folders, and returns
        // the function config that openGallerySingle uses.
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        ThemeConfig theme = ThemeConfig.DARK;
        GlideImageLoader imageLoader = new GlideImageLoader();
        GlidePauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        FunctionConfig functionConfig = builder.setEnableEdit(false)
                .setEnableCrop(true)
                .setCropSquare(true)
                .setForceCrop(false)
                .setMutiSelectMaxSize(5)
                .build();
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, theme)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .setTakePhotoFolder(new File(getExternalCacheDir(), "/capture/"))
                .setEditPhotoCacheFolder(new File(getExternalCacheDir(), "/crop/"))
                .build();
        GalleryFinal.init(coreConfig);
        return functionConfig;
    }

    /**
     * 取文件扩展名
     */
    public String getImgType(String name) {
        // Returns the text after a single dot, so "photo.png" gives "png". Names with no dot or
        // with several dots give "".
        String[] imgNames = name.split("\\.");
        if (imgNames.length == 2) {
            return imgNames[1];
        } else {
            return "";
        }
    }

}
