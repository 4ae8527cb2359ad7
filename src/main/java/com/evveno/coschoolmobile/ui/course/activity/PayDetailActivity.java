/*
 * Shows an unpaid course order and pays it through WeChat, Alipay, or an "INNER" channel when the
 * order is whitelisted. initParams reads the order number, course id and course type from the
 * extras and creates the WeChat API. onCreate loads the order detail, and setData renders it,
 * starts the expiry countdown and arms the pay button. payReqeust gets a signed order string from
 * the server and hands it to the chosen SDK. Alipay results return from a worker thread through
 * mHandler, while WeChat success arrives as a PaySuccessEvent or through the NotifyMessageManager
 * finish listener. Price and course type go into the "pay" SharedPreferences so PayResultActivity
 * can buy again.
 */
package com.evveno.coschoolmobile.ui.course.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.OrderNumberRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.OrderPayRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.TradeCancelRequest;
import com.evveno.coschoolbase.util.Constants;
import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.util.StatusBarUtil;
import com.evveno.coschoolbase.vo.CourseOrderDetailVo;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityPayDetailBinding;
import com.evveno.coschoolmobile.newpackage.event.PaySuccessEvent;
import com.evveno.coschoolmobile.ui.common.BaseActivity;
import com.evveno.coschoolmobile.ui.common.dialogs.ConfirmDialog;
import com.evveno.coschoolmobile.ui.common.dialogs.LoadingDialog;
import com.evveno.coschoolmobile.ui.my.myorders.MyOrdersActivity;
import com.evveno.coschoolmobile.widget.NotifyMessageManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 支付详情页面
 */
public class PayDetailActivity extends BaseActivity {

    /**
     * Extra key read in initParams; PayResultActivity.buyCourse also uses it to open a new
     * instance of this page.
     */
    public static final String EXTRA_ORDER_NUMBER = "EXTRA_ORDER_NUMBER";

    private static final String TAG = "PayDetailActivity";
    /**
     * Signed order string from the server. For WeChat it is parsed as JSON on the main thread, and
     * for Alipay the worker thread reads it from this field.
     */
    private String mOrderString;
    private IWXAPI mIWXAPI;
    /**
     * Formats the remaining milliseconds as a minutes:seconds duration; see initParams for why it
     * uses UTC.
     */
    private SimpleDateFormat mTimeFormat;
    private ActivityPayDetailBinding mBinding;
    private CourseSelectApi mApi;
    private String mOrderNum;
    private int mCourseId;
    /**
     * Non-null only while a countdown is running. onFinish and onDestroy both null it, so it also
     * serves as the "still active" check.
     */
    private CountDownTimer mOrderCount;
    private LoadingDialog mLoadingDialog;
    private String mCourseType;
    /**
     * Copied from the order detail in setData and read by payReqeust to pick the INNER channel. It
     * stays false until the detail has loaded.
     */
    boolean whiteListFlag;
    /**
     * Kept as a field so onDestroy can tell whether the manager still holds this page's listener
     * before clearing it.
     */
    private NotifyMessageManager.NotifyPayFinishListener mPayFinishListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // The base class inflates the layout from getLayoutId, so this cast matches
        // activity_pay_detail.
        mBinding = (ActivityPayDetailBinding) mBaseBinding;
        mApi = RsGenerator.create(this, CourseSelectApi.class);
        // Relies on initParams having already set mOrderNum and mIWXAPI; mIWXAPI is also
        // dereferenced further down. A failed load shows a toast and leaves the page empty and
        // the pay button without a listener.
        mApi.getCourseOrderDetail(new OrderNumberRequest(mOrderNum))
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    // Only a "success" message renders the page. Any other message leaves it blank
                    // with no toast.
                    if ("success".equals(resp.getMessage())) {
                        setData(resp.getResult());
                    }
                }, e -> {
                    DarkToast.showShort(PayDetailActivity.this, "订单加载失败");
                });
        //选择微信支付
        mBinding.rbPayWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The two radio buttons are kept exclusive by hand. Unchecking the other one fires
                // its listener with false, which does nothing, so the listeners do not loop.
                if (isChecked) {
                    mBinding.rbPayWechat.setChecked(true);
                    mBinding.rbPayAli.setChecked(false);
                    mBinding.rbPayWechat.setButtonDrawable(R.drawable.pay_select);
                    mBinding.rbPayAli.setButtonDrawable(R.drawable.pay_un_select);
                }
            }
        });
        //选择支付宝支付
        mBinding.rbPayAli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.rbPayAli.setChecked(true);
                    mBinding.rbPayWechat.setChecked(false);
                    mBinding.rbPayAli.setButtonDrawable(R.drawable.pay_select);
                    mBinding.rbPayWechat.setButtonDrawable(R.drawable.pay_un_select);
                }
            }
        });

        // The title-bar back button asks for confirmation through Mouth.make under the "exit_pay"
        // tag. Only the confirm action finishes the page.
        mBinding.titleView.setOnBackClickListener(() -> {
            ConfirmDialog dialog = Mouth.make(getSupportFragmentManager(),
                    "exit_pay",
                    () -> ConfirmDialog.newInstance("支付尚未完成，确认离开？", "坚决离开", "再考虑一下", () -> {
                        finish();
                    }));
        });

        // With WeChat missing, its option is hidden and Alipay is pre-checked, so payReqeust sends
        // "ALIPAY" because rbPayWechat.isChecked() is false.
        if (!mIWXAPI.isWXAppInstalled()) {
            mBinding.tvWechatInstallTip.setVisibility(View.VISIBLE);
            mBinding.rbPayWechat.setVisibility(View.GONE);
            mBinding.rbPayAli.setChecked(true);
        }

        // Closes this page whenever NotifyMessageManager invokes its pay-finish listener.
        mPayFinishListener = () -> { finish(); };
        NotifyMessageManager.getInstance().setNotifyPayFinishListener(mPayFinishListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from opening MyOrdersActivity after this page is gone.
        if (mOrderCount != null) {
            mOrderCount.cancel();
            mOrderCount = null;
        }
        EventBus.getDefault().unregister(this);
        // The listener is cleared only if it is still this page's own, so a newer instance that
        // registered its own listener keeps it.
        if (NotifyMessageManager.getInstance().getNotifyPayFinishListener() == mPayFinishListener) {
            NotifyMessageManager.getInstance().setNotifyPayFinishListener(null);
        }
    }

    /**
     * System back shows the same confirmation as the title-bar back button.
     */
    @Override
    public void onBackPressed() {
        Mouth.make(getSupportFragmentManager(),
                "exit_pay",
                () -> ConfirmDialog.newInstance("支付尚未完成，确认离开？", "坚决离开", "再考虑一下", () -> {
                    finish();
                }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the pay loading dialog whenever the page leaves the foreground, for example
        // when a payment app comes to the front.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Fills the views from the order detail and stores the price. Then it starts the countdown and
     * creates the loading dialog and the pay click handler, so paying is only possible after a
     * successful load.
     */
    private void setData(CourseOrderDetailVo data) {
        Glide.with(this)
                .load(data.getAttachUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ph_course)
                        .transforms(
                                new CenterCrop(),
                                new RoundedCorners(Math.round(5.0F))))
                .into(mBinding.ivCourseProfile);
        mBinding.tvCourseName.setText(data.getCourseName());
        mBinding.tvSubject.setText(data.getCategoryPathName());
        mBinding.tvAccount.setText(getResources().getString(R.string.order_account, data.getMobile()));
        // Live courses show a start-end range built from two fields; every other type shows the
        // single revise time.
        if ("LIVE".equals(mCourseType)) {
            mBinding.tvTime.setText(data.getStartTime() + "-" + data.getEndTime());
        } else {
            mBinding.tvTime.setText(data.getReviseTime());
        }
        mBinding.tvPayNum.setText("￥" + data.getAmount());
        mBinding.tvPayOriginalNum.setText("￥" + data.coursePrice);
        // ORs in the strike-through flag so the paint keeps its other flags.
        mBinding.tvPayOriginalNum.getPaint().setFlags(mBinding.tvPayOriginalNum.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //课程原价与现价相等时隐藏原价
        if (data.getAmount().equals(data.coursePrice)) {
            mBinding.tvPayOriginalNum.setVisibility(View.GONE);
        } else {
            mBinding.tvPayOriginalNum.setVisibility(View.VISIBLE);
        }

        // Whitelisted orders hide clPay, and payReqeust later uses the stored flag to pay through
        // INNER.
        whiteListFlag = data.whiteListFlag;
        if (data.whiteListFlag) {
            mBinding.clPay.setVisibility(View.GONE);
        } else {
            mBinding.clPay.setVisibility(View.VISIBLE);
        }

        // "￥ " is two characters, so 0..2 covers the symbol and space. For "￥ 99.50", dotIndex is
        // 4: 0..2 is 36px, "99" at 2..4 is 60px, and ".50" at 4..7 is 48px. AbsoluteSizeSpan with
        // an int takes pixels.
        SpannableStringBuilder ssb = new SpannableStringBuilder("￥ " + data.getAmount());
        AbsoluteSizeSpan currencySpan = new AbsoluteSizeSpan(18*2);
        AbsoluteSizeSpan integerSpan = new AbsoluteSizeSpan(30*2);
        AbsoluteSizeSpan decimalSpan = new AbsoluteSizeSpan(24*2);
        // 金额没有小数点时，整数部分一直到末尾
        int dotIndex = ssb.toString().indexOf(".");
        if (dotIndex < 0) {
            // For "￥ 99", dotIndex becomes 4, which equals the length, so the decimal span covers
            // nothing.
            dotIndex = ssb.length();
        }
        ssb.setSpan(currencySpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(integerSpan, 2, dotIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(decimalSpan, dotIndex, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvPayNum1.setText(ssb);
        // Saved for PayResultActivity.buyCourse, which reads "price" back when the user buys again
        // after a timeout.
        saveSpf("price", data.getAmount());
        //初始化订单计时
        if (data.getRemainDate() > 0) {
            startCount(data.getRemainDate());
        } else {
            DarkToast.showShort(PayDetailActivity.this, "订单已逾期");
        }
        mLoadingDialog = LoadingDialog.newInstance(false);
        //进行支付
        mBinding.tvPay.setOnClickListener(v -> {
            mLoadingDialog.show(getSupportFragmentManager(), "loadPay");
            payReqeust();
        });
    }


    /**
     * 开始计时
     */
    private void startCount(long mills) {
        // Ticks once a second. For example, 754000 ms remaining shows as 12分34秒. Hours are not in
        // the format, so 3661000 ms shows as 01分01秒.
        mOrderCount = new CountDownTimer(mills, 1000) {
            @Override
            public void onTick(long millsUntilFinished) {
                mBinding.timeChronometer.setText(mTimeFormat.format(new Date(millsUntilFinished)));
            }

            @Override
            public void onFinish() {
                // Nulling the field before navigating marks the countdown as handled.
                if (mOrderCount != null) {
                    mOrderCount.cancel();
                    mOrderCount = null;
                    // isActivityForeground comes from BaseActivity. If the page is in the
                    // background when time runs out, nothing navigates and the page stays open.
                    if (isActivityForeground) {
                        Intent intent = new Intent(PayDetailActivity.this, MyOrdersActivity.class);
                        startActivity(intent);
                        finish();
                        DarkToast.showShort(PayDetailActivity.this, "订单超时");
                    }
                }
            }
        };
        mOrderCount.start();
    }

    /**
     * Created on the main thread with the no-argument constructor, so handleMessage runs there and
     * can touch views and start activities.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj holds the string returned by PayTask.pay. The four characters at
                    // positions 14 to 17 are taken as the status code, and results shorter than 18
                    // characters are ignored.
                    String rawResult = msg.obj.toString();
                    if (rawResult.length() >= 18) {
                        // 判断resultStatus 为9000, 则代表交易成功
                        String resultStatus = rawResult.substring(14, 18);
                        String localResult = "PAY_STATUS_FAILURE"; // 本地处理
                        // Success opens the result page with PAY_STATUS_SUCCESS and closes this
                        // page. The "8000" branch leaves the user on this page.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            localResult = "PAY_STATUS_SUCCESS";
                            Intent intent = new Intent(PayDetailActivity.this, PayResultActivity.class);
                            intent.putExtra(PayResultActivity.EXTRA_PAY_STATUS, localResult);
                            intent.putExtra("EXTRA_COURSE_ID", mCourseId);
                            startActivity(intent);
                            finish();
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            // 支付结果确认中
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            //支付取消
                            tradeCancel();
                        } else {
                            // Any code other than 9000, 8000 or 6001 opens the result page with
                            // the failure status set above.
                            Intent intent = new Intent(PayDetailActivity.this, PayResultActivity.class);
                            intent.putExtra(PayResultActivity.EXTRA_PAY_STATUS, localResult);
                            intent.putExtra("EXTRA_COURSE_ID", mCourseId);
                            startActivity(intent);
                            finish();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * PayTask.pay blocks until Alipay returns, so it runs on this thread rather than the main
     * thread.
     */
    private class AliPayThread extends Thread {
        @Override
        public void run() {
            aliPay();
        }
    }

    /**
     * 请求支付订单信息并发起支付
     */
    private void payReqeust() {
        // Whitelisted orders request the INNER channel, which needs no client SDK. A success
        // message goes straight to the success page.
        if (whiteListFlag) {
            mApi.getOrderInfo(new OrderPayRequest(mOrderNum, "INNER"))
                    .compose(SwitchTransformer.found())
                    .subscribe(object -> {
                        if ("success".equals(object.optString("message"))) {
                            Intent intent = new Intent(PayDetailActivity.this, PayResultActivity.class);
                            intent.putExtra(PayResultActivity.EXTRA_PAY_STATUS, "PAY_STATUS_SUCCESS");
                            intent.putExtra("EXTRA_COURSE_ID", mCourseId);
                            startActivity(intent);
                            finish();
                        } else {
                            DarkToast.showShort(PayDetailActivity.this, object.optString("message"));
                        }
                    }, e -> {
                        // Errors are logged, the loading dialog is dropped and a toast is shown.
                        Log.d(TAG, "PAY ERROR");
                        // The same error handling is used in both branches: dismiss the dialog if
                        // it is showing, then show a toast.
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                        DarkToast.showShort(PayDetailActivity.this, "支付请求失败");
                    });
        } else {
            // The channel is read from the radio state at click time, and the same check picks the
            // SDK when the response arrives.
            mApi.getOrderInfo(new OrderPayRequest(mOrderNum, mBinding.rbPayWechat.isChecked() ? "WECHAT_APP" : "ALIPAY"))
                    .compose(SwitchTransformer.found())
                    .subscribe(json -> {
                        if ("success".equals(json.optString("message"))) {
                            // The signed string sits under result.orderString and is kept in the
                            // field so the Alipay thread can read it.
                            mOrderString = json.optJSONObject("result").optString("orderString");
                            if (mBinding.rbPayWechat.isChecked()) {
                                weChatPay(new JSONObject(mOrderString));
                            } else {
                                new AliPayThread().start();
                            }
                        } else {
                            DarkToast.showShort(PayDetailActivity.this, json.optString("message"));
                        }
                    }, e -> {
                        Log.d(TAG, "PAY ERROR");
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                        DarkToast.showShort(PayDetailActivity.this, "支付请求失败");
                    });
        }
    }

    /*
     * 单笔交易取消
     */
    private void tradeCancel() {
        // Tells the server that the SDK trade for this order was cancelled. Only failures are
        // shown, and a successful cancel is silent.
        mApi.cancelPayTrade(new TradeCancelRequest("SDK_CANCEL", mOrderNum))
                .compose(SwitchTransformer.found())
                .subscribe(json -> {
                    if (!"success".equals(json.optString("message"))) {
                        DarkToast.showShort(PayDetailActivity.this, "取消交易失败");
                    }
                }, e -> {
                    DarkToast.showShort(PayDetailActivity.this, "取消交易失败");
                });
    }

    /**
     * Delivered on the main thread. It opens the success page but does not call finish, unlike the
     * Alipay and INNER success paths.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaySuccessEvent event) {
        Intent intent = new Intent(PayDetailActivity.this, PayResultActivity.class);
        intent.putExtra(PayResultActivity.EXTRA_PAY_STATUS, PayResultActivity.PAY_STATUS_SUCCESS);
        intent.putExtra(PayResultActivity.EXTRA_COURSE_ID, mCourseId);
        startActivity(intent);
    }

    private void weChatPay(JSONObject jsonObject) {
        // Registers the app id before every request, then copies the server's lowercase keys into
        // PayReq. optString yields an empty string for any missing key.
        mIWXAPI.registerApp(Constants.WE_CHAT_APP_ID);
        PayReq request = new PayReq();
        request.appId = Constants.WE_CHAT_APP_ID;
        request.partnerId = jsonObject.optString("partnerid");
        request.prepayId = jsonObject.optString("prepayid");
        // Fixed package value; every other signing field comes from the server JSON.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = jsonObject.optString("noncestr");
        request.timeStamp = jsonObject.optString("timestamp");
        request.sign = jsonObject.optString("sign");
        mIWXAPI.sendReq(request);
    }

    /**
     * 调用支付宝支付
     */
    private void aliPay() {
        //实例化支付类
        PayTask alipay = new PayTask(PayDetailActivity.this);
        //调取支付方法，传入订单拼接字符串和是否显示等待界面
        String result = alipay.pay(mOrderString, true);
        //支付返回结果
        Message msg = new Message();
        // what = 1 matches the only case that mHandler processes.
        msg.what = 1;
        msg.obj = result;
        // Runs on the worker thread, so the result is passed to the main-thread handler for UI
        // work.
        mHandler.sendMessage(msg);
    }

    @Override
    protected void initParams(Bundle bundle) {
        // Formatting the duration as a Date in UTC maps 0 ms to 00:00. A local zone with a
        // non-whole-hour offset, such as +5:30, would shift the minutes shown.
        mTimeFormat = new SimpleDateFormat("mm分ss秒");
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Null if the extra is absent, and it is sent as-is in every order request.
        mOrderNum = bundle.getString(EXTRA_ORDER_NUMBER);
        // Defaults to 0 when absent, and it is forwarded to every result page.
        mCourseId = bundle.getInt("EXTRA_COURSE_ID");
        mCourseType = bundle.getString("EXTRA_COURSE_TYPE");
        // Saved for PayResultActivity to pass back when it reopens this page.
        saveSpf("courseType", mCourseType);
        mIWXAPI = WXAPIFactory.createWXAPI(this, Constants.WE_CHAT_APP_ID);
    }

    /**
     * Writes one string into the private "pay" preferences. commit is synchronous, and its boolean
     * result is not checked.
     */
    private void saveSpf(String sp, String str) {
        SharedPreferences sharedPreferences = getSharedPreferences("pay", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
        editor.putString(sp, str);
        editor.commit();//提交修改
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_detail;
    }
}
