/*
 * Shows the desktop image for one live class, loaded through a presenter in the MVP base activity.
 * onCreate reads the class id, binds the views, starts a looping GIF and then calls initData,
 * which attaches this activity to the presenter and sends the request. The presenter reports back
 * through onSuccessCheckDeskTop or onFail. Each of these picks one of two layouts: the desktop
 * image, or a "no desk" placeholder with a toast.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.basemvp.BaseMvpActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.CheckDeskTopReq;
import com.evveno.coschoolmobile.newpackage.bean.CheckDeskTopRes;
import com.evveno.coschoolmobile.newpackage.presenter.CheckDeskTopPresenter;
import com.evveno.coschoolmobile.newpackage.view.ICheckDeskTopView;

public class CheckDeskTopActivity extends BaseMvpActivity<ICheckDeskTopView, CheckDeskTopPresenter> implements ICheckDeskTopView {

    CheckDeskTopReq checkDeskTopReq;
    int liveclassId;
    public static final String LIVECLASSID = "liveclassId";
    ImageView ivNoDeskTop;
    RelativeLayout rlNoDesktop;
    ImageView ivNoDesk;
    TextView tvNoDesk;
    ImageView ivDesk;
    int ivHeight;
    int width, height;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkdesktop);
        // A missing extra gives 0, and that 0 is sent in the request unchanged.
        liveclassId = getIntent().getIntExtra(LIVECLASSID, 0);
        ivDesk = findViewById(R.id.iv_desk);
        ivNoDesk = findViewById(R.id.iv_nodesk);
        ivNoDeskTop = findViewById(R.id.iv_nodesktop);
        rlNoDesktop = findViewById(R.id.rl_nodesktop);
        tvNoDesk = findViewById(R.id.tv_no_desktop);
        // The animated GIF fills the "no desktop" area until a result arrives; both result paths
        // hide it.
        Glide.with(this).asGif().load(R.mipmap.no_desktop).into(ivNoDeskTop);
        initData();
    }

    @Override
    protected CheckDeskTopPresenter initPresenter() {
        return new CheckDeskTopPresenter();
    }

    private void initData() {
        // The view is attached before the request is sent, so the presenter has a target for
        // whichever callback it fires.
        presenter.attachView(this);
        CheckDeskTopReq req = new CheckDeskTopReq();
        req.liveclassId = liveclassId;
        presenter.checkDeskTop(req);
    }

    @Override
    public void onSuccessCheckDeskTop(CheckDeskTopRes checkDeskTopRes) {
        // A non-null, non-empty result is passed straight to Glide as the image source. Null or ""
        // falls through to the placeholder branch with the server message.
        if (checkDeskTopRes.result != null && !checkDeskTopRes.result.isEmpty()) {
            rlNoDesktop.setVisibility(View.GONE);
            tvNoDesk.setVisibility(View.GONE);
            ivNoDeskTop.setVisibility(View.GONE);
            ivNoDesk.setVisibility(View.GONE);
            ivDesk.setVisibility(View.VISIBLE);
            Glide.with(this).load(checkDeskTopRes.result).into(ivDesk);
        }else {
            Glide.with(this).load(R.mipmap.no_desk).into(ivNoDesk);
            rlNoDesktop.setVisibility(View.VISIBLE);
            tvNoDesk.setVisibility(View.VISIBLE);
            ivNoDeskTop.setVisibility(View.GONE);
            ivNoDesk.setVisibility(View.VISIBLE);
            ivDesk.setVisibility(View.GONE);
            ToastUtils.showShort(checkDeskTopRes.message);
        }
    }

    @Override
    public void onFail(String message) {
        // This is the same placeholder layout as the empty-result branch, so a network failure and
        // "no desktop" look the same except for the toast text.
        Glide.with(this).load(R.mipmap.no_desk).into(ivNoDesk);
        rlNoDesktop.setVisibility(View.VISIBLE);
        tvNoDesk.setVisibility(View.VISIBLE);
        ivNoDeskTop.setVisibility(View.GONE);
        ivNoDesk.setVisibility(View.VISIBLE);
        ivDesk.setVisibility(View.GONE);
        ToastUtils.showShort(message);
    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    /**
     * Starts this screen for a live class id, which onCreate reads back under LIVECLASSID.
     */
    public static void goInActivity(Context context, int liveclassId) {
        Intent intent = new Intent(context, CheckDeskTopActivity.class);
        intent.putExtra(LIVECLASSID, liveclassId);
        context.startActivity(intent);
    }
}
