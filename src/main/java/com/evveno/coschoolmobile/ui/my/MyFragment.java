package com.evveno.coschoolmobile.ui.my;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.PailObserver;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Status;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.vo.UserInfo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.MobileApplication;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.FragmentMyBinding;
import com.evveno.coschoolmobile.newpackage.activity.MyOrdersActivity;
import com.evveno.coschoolmobile.ui.cache.CacheActivity;
import com.evveno.coschoolmobile.ui.message.MessageActivity;
import com.evveno.coschoolmobile.ui.my.changepassword.ChangePasswordActivity;
import com.evveno.coschoolmobile.ui.my.collection.MyCollectionActivity;
import com.evveno.coschoolmobile.ui.my.profile.ProfileActivity;
import com.evveno.coschoolmobile.ui.my.report.MyStudyReportActivity;
import com.evveno.coschoolmobile.ui.my.setting.SettingActivity;

/**
 * The "my" tab. It shows cached name and avatar at once, then the fetched user info. The unread
 * message count can be set by the fetch, by a broadcast, or by the result returned from
 * MessageActivity.
 */
public class MyFragment extends Fragment {
    public static final int REQUEST_CODE_PROFILE = 11;
    public static final int REQUEST_CODE_MSG = 12;
    private FragmentMyBinding mBinding;
    private MyVm mMyVm;
    /**
     * Registered on the host activity in onCreate and unregistered in onDestroy, so the two calls
     * must stay paired.
     */
    private MsgCountReceiver mMsgCountReceiver = new MsgCountReceiver();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the user info LiveData outlives view re-creation while the
        // fragment lives.
        mMyVm = ViewModelProviders.of(this).get(MyVm.class);
        // The action string must match the sender's action, and onReceive checks it again.
        IntentFilter msgFilter = new IntentFilter("ACTION_MSG_COUNT");
        if (getActivity() != null) {
            getActivity().registerReceiver(mMsgCountReceiver, msgFilter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects the fragment to be built through newInstance, which is the only place shown that
        // sets this argument.
        String token = getArguments().getString("com.evveno.tinycoschool.TOKEN_STR");
        // userInfo() starts a new fetch on every call, so each view creation refreshes from the
        // server.
        mMyVm.userInfo().observe(this, PailObserver.builder(UserInfo.class)
                .success(data -> {
                    showUserInfo(data.getUserName(), data.getMugshot(), data.getProfile());
                    mBinding.setMsgCount(data.getUnreadMessages());
                })
                .error(e -> DarkToast.showShort(getContext(), "获取用户信息失败！"))
                .build());

        mBinding.profilePs.setOnClickListener(v -> {
            if (getActivity() == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            intent.putExtra("com.evveno.tinycoschool.TOKEN_STR", token);
            // Loaded info is forwarded only when the last value is SUCCESS. Otherwise the profile
            // screen gets just the token.
            final Pail<UserInfo> userInfoPail = mMyVm.getUserInfo().getValue();
            if (userInfoPail != null && userInfoPail.status== Status.SUCCESS) {
                // The cast requires UserInfo to implement Parcelable.
                intent.putExtra("com.evveno.tinycoschool.USER_INFO", (Parcelable) userInfoPail.data);
            }
            startActivityForResult(intent, REQUEST_CODE_PROFILE);
        });

        mBinding.myCollectionPs.setOnClickListener(v -> {
            if (getActivity() == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), MyCollectionActivity.class);
            intent.putExtra("com.evveno.tinycoschool.TOKEN_STR", token);
            startActivity(intent);
        });

        mBinding.rlMessage.setOnClickListener(v -> {
            if (getActivity() == null) {
                return;
            }
            // MessageActivity returns the new unread count, which onActivityResult shows.
            startActivityForResult(new Intent(getActivity(), MessageActivity.class), REQUEST_CODE_MSG);
        });

        mBinding.myOrdersPs.setOnClickListener(v -> {
            if (getActivity() == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), MyOrdersActivity.class);
            startActivity(intent);
        });

        mBinding.offlineCachePs.setOnClickListener(v -> {
            if (getActivity() == null) {
                return;
            }
            startActivity(new Intent(getActivity(), CacheActivity.class));
        });

        mBinding.changePasswordPs.setOnClickListener(v -> {
            if (getActivity() == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
            intent.putExtra("com.evveno.tinycoschool.TOKEN_STR", token);
            startActivity(intent);
        });

        mBinding.settingPs.setOnClickListener(v -> {
            if (getActivity() == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            intent.putExtra("com.evveno.tinycoschool.TOKEN_STR", token);
            startActivity(intent);
        });

        mBinding.myReportPs.setOnClickListener(v -> {
            if (getActivity() == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), MyStudyReportActivity.class);
            startActivity(intent);
        });

        // Runs before the observer becomes active, so these cached values appear first and are
        // later overwritten by the fetched ones. Profile is null here, so the description keeps
        // its layout text.
        SharedPreferences defaultSharedPreferences = SpUtils.userInfo(MobileApplication.getInstance());
        showUserInfo(defaultSharedPreferences.getString("username", null), defaultSharedPreferences.getString("mugshot", null),
                null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Writes the edited info straight into the LiveData, so the observer re-renders without
        // another fetch.
        if (requestCode == REQUEST_CODE_PROFILE && resultCode == Activity.RESULT_OK) {
            final UserInfo userInfo = data.getParcelableExtra("com.evveno.tinycoschool.USER_INFO");
            mMyVm.getUserInfo().setValue(Pail.success(userInfo));
        } else if (requestCode == REQUEST_CODE_MSG && resultCode == Activity.RESULT_OK) {
            Log.e("onActivityResult", "" + data.getIntExtra("com.evveno.tinycoschool.MSG_UN_READ_COUNT", 0));
            int msgCount = data.getIntExtra("com.evveno.tinycoschool.MSG_UN_READ_COUNT", 0);
            mBinding.setMsgCount(msgCount);
        }
    }

    /**
     * Null or empty fields are skipped and the previous text stays. For example, the cached name
     * remains if the server returns an empty name.
     */
    public void showUserInfo(String userName, String mugshot, String profile) {
        if (!TextUtils.isEmpty(userName))
            mBinding.nameTv.setText(userName);
        if (!TextUtils.isEmpty(mugshot))
            Glide.with(this).load(mugshot).apply(new RequestOptions().placeholder(R.drawable.ph_avatar).circleCrop()).into(mBinding.avatarIv);
        if (!TextUtils.isEmpty(profile))
            mBinding.descTv.setText(profile);
    }

    /**
     * An inner class so it can reach mBinding. The count arrives as a string extra and is parsed
     * to an int.
     */
    public class MsgCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_MSG_COUNT".equals(intent.getAction())) {
                mBinding.setMsgCount(Integer.valueOf(intent.getStringExtra("msgCount")));

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(mMsgCountReceiver);
        }
    }

    /**
     * The token is stored under the same key that onViewCreated reads and then forwards to child
     * screens.
     */
    public static MyFragment newInstance(String tokenStr) {
        Bundle args = new Bundle();
        args.putString("com.evveno.tinycoschool.TOKEN_STR", tokenStr);
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
