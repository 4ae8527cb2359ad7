package com.evveno.coschoolmobile.newpackage.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.PailObserver;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Status;
import com.evveno.coschoolbase.vo.UserInfo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FragmentNewMineBinding;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.activity.MyHomeWorkActivity;
import com.evveno.coschoolmobile.newpackage.activity.MyOrdersActivity;
import com.evveno.coschoolmobile.newpackage.activity.NewMyStudyReportActivity;
import com.evveno.coschoolmobile.newpackage.activity.PointsDetailActivity;
import com.evveno.coschoolmobile.newpackage.ui.ClosedDialogFragment;
import com.evveno.coschoolmobile.ui.cache.CacheActivity;
import com.evveno.coschoolmobile.ui.message.MessageActivity;
import com.evveno.coschoolmobile.ui.my.MyVm;
import com.evveno.coschoolmobile.ui.my.changepassword.ChangePasswordActivity;
import com.evveno.coschoolmobile.ui.my.collection.MyCollectionActivity;
import com.evveno.coschoolmobile.ui.my.profile.ProfileActivity;
import com.evveno.coschoolmobile.ui.my.setting.SettingActivity;

public class NewMyFragment extends Fragment implements View.OnClickListener {

    public static final int REQUEST_CODE_PROFILE = 11;
    public static final int REQUEST_CODE_MSG = 12;
    View view;

    String tokenStr = "";

    private FragmentNewMineBinding mBinding;
    private MyVm mMyVm;
    private MsgCountReceiver mMsgCountReceiver = new MsgCountReceiver();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMyVm = ViewModelProviders.of(this).get(MyVm.class);
        IntentFilter filter = new IntentFilter("ACTION_MSG_COUNT");
        if (getActivity() != null) {
            getActivity().registerReceiver(mMsgCountReceiver, filter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_mine, container, false);
        tokenStr = getArguments().getString("com.evveno.tinycoschool.TOKEN_STR");

        mBinding.tvEditProfile.setOnClickListener(this::onProfileClick);
        mBinding.rlMsg.setOnClickListener(this::onMsgClick);
        mBinding.rlMyreport.setOnClickListener(this::onMyReportClick);
        mBinding.rlMyorder.setOnClickListener(this::onMyOrderClick);
        mBinding.rlMycollect.setOnClickListener(this::onMyCollectClick);
        mBinding.rlSetting.setOnClickListener(this::onSettingClick);
        mBinding.rlModifyPassword.setOnClickListener(this::onModifyPasswordClick);
        mBinding.rlCache.setOnClickListener(this::onCacheClick);
        mBinding.rlPoints.setOnClickListener(this::onPointsDetailClick);
        mBinding.rlMywork.setOnClickListener(this::onMyHomeWorkClick);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mMyVm = ViewModelProviders.of(this).get(MyVm.class);
    }

    /**
     * 外部调用改变标题和图片的方法
     *
     * @param name      姓名
     * @param imagePath 图片路径
     */
    public void showUserInfo(String name, String imagePath) {
        if (!TextUtils.isEmpty(name))
            mBinding.tvName.setText(name);
        if (!TextUtils.isEmpty(imagePath)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ph_avatar)
                    .circleCrop();
            Glide.with(this)
                    .load(imagePath)
                    .apply(options)
                    .into(mBinding.ivAvatar);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(mMsgCountReceiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PROFILE && resultCode == Activity.RESULT_OK) {
            UserInfo userInfo = data.getParcelableExtra("com.evveno.tinycoschool.USER_INFO");
            mMyVm.getUserInfo().setValue(Pail.success(userInfo));
        } else if (requestCode == REQUEST_CODE_MSG && resultCode == Activity.RESULT_OK) {
            mBinding.setMsgCount(data.getIntExtra("com.evveno.tinycoschool.MSG_UN_READ_COUNT", 0));
        }
    }

    public static NewMyFragment newInstance(String token) {
        NewMyFragment newMyFragment = new NewMyFragment();
        Bundle args = new Bundle();
        args.putString("com.evveno.tinycoschool.TOKEN_STR", token);
        newMyFragment.setArguments(args);
        return newMyFragment;
    }

    String learningPoints;
    String pointsRuleUrl;

    ClosedDialogFragment closedDialogFragment;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit_profile:
                if (getActivity() == null) {
                    return;
                }
                if(SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG,false)){
                    if(closedDialogFragment==null){
                        closedDialogFragment= new ClosedDialogFragment();
                        closedDialogFragment.setCanceldOnTouchside(true);
                        closedDialogFragment.setIsShowClose(false,R.mipmap.icon_platform_closed,"系统升级维护中,请稍后访问...");
                    }
                    closedDialogFragment.showAllowingStateLoss(getActivity().getSupportFragmentManager(),"close");
                    return;
                }
                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                intent.putExtra("com.evveno.tinycoschool.TOKEN_STR", tokenStr);
                Pail<UserInfo> pail = mMyVm.getUserInfo().getValue();
                if (pail != null && pail.status == Status.SUCCESS) {
                    intent.putExtra("com.evveno.tinycoschool.USER_INFO", pail.data);
                }
                startActivityForResult(intent, REQUEST_CODE_PROFILE);
        }

    }

    public void onProfileClick(View view) {
        if (getActivity() == null) {
            return;
        }
        if(SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG,false)){
            if(closedDialogFragment==null){
                closedDialogFragment= new ClosedDialogFragment();
                closedDialogFragment.setCanceldOnTouchside(true);
                closedDialogFragment.setIsShowClose(false,R.mipmap.icon_platform_closed,"系统升级维护中,请稍后访问...");
            }
            closedDialogFragment.showAllowingStateLoss(getActivity().getSupportFragmentManager(),"close");
            return;
        }
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("com.evveno.tinycoschool.TOKEN_STR", tokenStr);
        Pail<UserInfo> pail = mMyVm.getUserInfo().getValue();
        if (pail != null && pail.status == Status.SUCCESS) {
            intent.putExtra("com.evveno.tinycoschool.USER_INFO", pail.data);
        }
        startActivityForResult(intent, REQUEST_CODE_PROFILE);
    }

    public void onMyReportClick(View view){
        if(SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG,false)){
            if(closedDialogFragment==null){
                closedDialogFragment= new ClosedDialogFragment();
                closedDialogFragment.setCanceldOnTouchside(true);
                closedDialogFragment.setIsShowClose(false,R.mipmap.icon_platform_closed,"系统升级维护中,请稍后访问...");
            }
            closedDialogFragment.showAllowingStateLoss(getActivity().getSupportFragmentManager(),"close");
            return;
        }
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), NewMyStudyReportActivity.class);
        startActivity(intent);
    }

    public void onSettingClick(View view){
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        intent.putExtra("com.evveno.tinycoschool.TOKEN_STR", tokenStr);
        startActivity(intent);
    }

    public void onModifyPasswordClick(View view){
        //修改密码
        if(SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG,false)){
            if(closedDialogFragment==null){
                closedDialogFragment= new ClosedDialogFragment();
                closedDialogFragment.setCanceldOnTouchside(true);
                closedDialogFragment.setIsShowClose(false,R.mipmap.icon_platform_closed,"系统升级维护中,请稍后访问...");
            }
            closedDialogFragment.showAllowingStateLoss(getActivity().getSupportFragmentManager(),"close");
            return;
        }
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
        intent.putExtra("com.evveno.tinycoschool.TOKEN_STR", tokenStr);
        startActivity(intent);
    }

    public void onMyOrderClick(View view){
        //查看订单界面
        if(SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG,false)){
            if(closedDialogFragment==null){
                closedDialogFragment= new ClosedDialogFragment();
                closedDialogFragment.setCanceldOnTouchside(true);
                closedDialogFragment.setIsShowClose(false,R.mipmap.icon_platform_closed,"系统升级维护中,请稍后访问...");
            }
            closedDialogFragment.showAllowingStateLoss(getActivity().getSupportFragmentManager(),"close");
            return;
        }
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), MyOrdersActivity.class);
        startActivity(intent);
    }

    public void onMyCollectClick(View view){
        //我的收藏
        if(SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG,false)){
            if(closedDialogFragment==null){
                closedDialogFragment= new ClosedDialogFragment();
                closedDialogFragment.setCanceldOnTouchside(true);
                closedDialogFragment.setIsShowClose(false,R.mipmap.icon_platform_closed,"系统升级维护中,请稍后访问...");
            }
            closedDialogFragment.showAllowingStateLoss(getActivity().getSupportFragmentManager(),"close");
            return;
        }
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), MyCollectionActivity.class);
        intent.putExtra("com.evveno.tinycoschool.TOKEN_STR", tokenStr);
        startActivity(intent);
    }

    public void onCacheClick(View view){
        //缓存
        if(SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG,false)){
            if(closedDialogFragment==null){
                closedDialogFragment= new ClosedDialogFragment();
                closedDialogFragment.setCanceldOnTouchside(true);
                closedDialogFragment.setIsShowClose(false,R.mipmap.icon_platform_closed,"系统升级维护中,请稍后访问...");
            }
            closedDialogFragment.showAllowingStateLoss(getActivity().getSupportFragmentManager(),"close");
            return;
        }
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), CacheActivity.class);
        startActivity(intent);
    }

    public void onMsgClick(View view){
        if(SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG,false)){
            if(closedDialogFragment==null){
                closedDialogFragment= new ClosedDialogFragment();
                closedDialogFragment.setCanceldOnTouchside(true);
                closedDialogFragment.setIsShowClose(false,R.mipmap.icon_platform_closed,"系统升级维护中,请稍后访问...");
            }
            closedDialogFragment.showAllowingStateLoss(getActivity().getSupportFragmentManager(),"close");
            return;
        }
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        startActivityForResult(intent, REQUEST_CODE_MSG);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMyVm.getUserInfo().removeObservers(this);
        mMyVm.userInfo().observe(this, PailObserver.<UserInfo>builder(UserInfo.class)
                .success(info -> {
                    showUserInfo(info.getUserName(), info.getMugshot());
                    if (info.orgInfoList != null && info.orgInfoList.size() != 0) {
                        mBinding.tvDesc.setText(info.orgInfoList.get(0).orgName + "  " + info.orgInfoList.get(0).groupNameList);
                    } else
                        mBinding.tvDesc.setText("");
                    mBinding.setMsgCount(info.getUnreadMessages());
                    mBinding.setHomeworkNum(info.homeworkNumber);
                    learningPoints = info.learningPoints;
                    pointsRuleUrl = info.pointRuleUrl + "?pointGroup=STUDENT&spId=" + info.spId;
                    mBinding.tvPoints.setText(info.learningPoints);
                })
                .error(e -> DarkToast.showShort(getContext(), "获取用户信息失败！"))
                .build());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mMyVm.getUserInfo().removeObservers(this);
        if (hidden) {
            return;
        }
        mMyVm.userInfo().observe(this, PailObserver.<UserInfo>builder(UserInfo.class)
                .success(info -> {
                    showUserInfo(info.getUserName(), info.getMugshot());
                    if (info.orgInfoList != null && info.orgInfoList.size() != 0) {
                        mBinding.tvDesc.setText(info.orgInfoList.get(0).orgName + "  " + info.orgInfoList.get(0).groupNameList);
                    } else
                        mBinding.tvDesc.setText("");
                    mBinding.setMsgCount(info.getUnreadMessages());
                    mBinding.setHomeworkNum(info.homeworkNumber);
                    learningPoints = info.learningPoints;
                    pointsRuleUrl = info.pointRuleUrl + "?pointGroup=STUDENT&spId=" + info.spId;
                    mBinding.tvPoints.setText(info.learningPoints);
                })
                .error(e -> DarkToast.showShort(getContext(), "获取用户信息失败！"))
                .build());
    }

    public void onPointsDetailClick(View view) {
        if (getActivity() == null) {
            return;
        }
        if(SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG,false)){
            if(closedDialogFragment==null){
                closedDialogFragment= new ClosedDialogFragment();
                closedDialogFragment.setCanceldOnTouchside(true);
                closedDialogFragment.setIsShowClose(false,R.mipmap.icon_platform_closed,"系统升级维护中,请稍后访问...");
            }
            closedDialogFragment.showAllowingStateLoss(getActivity().getSupportFragmentManager(),"close");
            return;
        }
        Intent intent = new Intent(getActivity(), PointsDetailActivity.class);


        intent.putExtra("key_points", learningPoints);
        intent.putExtra("key_points_rule_url", pointsRuleUrl);
        startActivity(intent);
    }

    public void onMyHomeWorkClick(View view){
        if(getActivity() == null) return;
        if(SPUtils.getInstance().getBoolean(GlobalConstants.KEY_CLOSEFLAG,false)){
            if(closedDialogFragment==null){
                closedDialogFragment= new ClosedDialogFragment();
                closedDialogFragment.setCanceldOnTouchside(true);
                closedDialogFragment.setIsShowClose(false,R.mipmap.icon_platform_closed,"系统升级维护中,请稍后访问...");
            }
            closedDialogFragment.showAllowingStateLoss(getActivity().getSupportFragmentManager(),"close");
            return;
        }
        Intent intent = new Intent(getActivity(), MyHomeWorkActivity.class);
        startActivity(intent);
    }

    public class MsgCountReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_MSG_COUNT".equals(intent.getAction())) {
                String msgCount = intent.getStringExtra("msgCount");
                if (msgCount == null || mBinding == null) {
                    return;
                }
                try {
                    mBinding.setMsgCount(Integer.valueOf(msgCount.trim()));
                } catch (NumberFormatException ignored) {
                    // 非数字的消息数不更新显示
                }
            }
        }
    }
}
