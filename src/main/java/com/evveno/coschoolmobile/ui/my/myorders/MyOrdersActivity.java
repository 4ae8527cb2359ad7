/*
 * Shows the user's orders, filtered by state, with paging and pull-to-refresh handled by a
 * ListLoader over MyApi.orders. Row clicks come in through the onPayClick, onCancelClick and
 * onCourseClick methods that take an Order. Re-buying creates a new order and opens
 * PayDetailActivity. Paying an existing order opens PayWayChooseFrag, which calls back onPayClick
 * with the order number, payment type and course id. That fetches an order string and hands it to
 * the WeChat SDK, or to Alipay on a worker thread whose result returns through mHandler.
 * mCourseId, mOrderNum and mOrderString are set in that callback and read later by the payment
 * result code.
 */
package com.evveno.coschoolmobile.ui.my.myorders;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.evveno.coschoolbase.domain.core.ListLoader;
import com.evveno.coschoolbase.domain.core.RxAutoDisposer;
import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.core.rvskeleton.OrdinaryVhrFactory;
import com.evveno.coschoolbase.domain.core.rvskeleton.SkeletonAdapter;
import com.evveno.coschoolbase.domain.core.rvskeleton.VhrFactory;
import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.exception.TagException;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.BuyCourseRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.CancelOrderPrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.CourseDetailRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.MyOrderListPrs;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.OrderPayRequest;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.TradeCancelRequest;
import com.evveno.coschoolbase.util.Constants;
import com.evveno.coschoolbase.util.Mouth;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.vo.CourseDetailVo;
import com.evveno.coschoolbase.vo.Order;
import com.evveno.coschoolbase.vo.OrderNumber;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityMyOrdersBinding;
import com.evveno.coschoolmobile.ui.common.AncestorActivity;
import com.evveno.coschoolmobile.ui.common.dialogs.ConfirmDialog;
import com.evveno.coschoolmobile.ui.common.dialogs.LoadingDialog;
import com.evveno.coschoolmobile.ui.course.activity.CourseDetailActivity;
import com.evveno.coschoolmobile.ui.course.activity.PayDetailActivity;
import com.evveno.coschoolmobile.ui.course.activity.PayResultActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Locale;

import org.json.JSONObject;

import timber.log.Timber;

public class MyOrdersActivity extends AncestorActivity implements PayWayChooseFrag.OnPayClickListener {

    /**
     * Filter values stored in the binding's state. stateParam maps them to the server state
     * strings, and STATE_ALL maps to null.
     */
    public static final int STATE_ALL = 0;

    public static final int STATE_READY = 1;

    public static final int STATE_CLOSED = 2;

    public static final int STATE_SUCCESSFUL = 3;

    public static final int STATE_CANCELLED = 4;

    private ActivityMyOrdersBinding mBinding;

    private SkeletonAdapter mAdapter;

    private MyApi mMyApi;

    private CourseSelectApi mApi;

    private MyOrderListPrs mMyOrderListPrs;

    private ListLoader mListLoader;

    private IWXAPI mWeChatApi; // 微信支付

    /**
     * Set in onPayClick(String, int, int) before payment starts. Later the Alipay thread, the
     * result handler and tradeCancel read them, so they describe the most recent payment attempt
     * only.
     */
    private int mCourseId;

    private String mOrderString;

    private String mOrderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WindowUtils.setStatusBarNoColor(this);
        WindowUtils.statusBarLightMode(this);
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_orders);

        initAttributes();
        initUiComponents();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the list reloads from the first page with the current filter.
        // This includes returning from PayDetailActivity, PayResultActivity or
        // CourseDetailActivity.
        loadData();
    }

    private RxAutoDisposer mDisposer;

    private void initAttributes() {
        // Created first because every request below adds its Disposable to it.
        mDisposer = new RxAutoDisposer(this);

        mBinding.setAct(this);

        VhrFactory vhrFactory = new OrdinaryVhrFactory();
        vhrFactory.addViewHolder(MyOrderVhr.class);

        // The second argument loads the next page with doLoad(false). It reads mListLoader only
        // when called, so it is safe that the field is assigned a few lines later.
        mAdapter = new SkeletonAdapter(vhrFactory, () -> mListLoader.doLoad(false));

        mMyApi = RsGenerator.create(this, MyApi.class);

        mApi = RsGenerator.create(this, CourseSelectApi.class);

        mMyOrderListPrs = new MyOrderListPrs();

        // The request lambda ignores its parameter and always sends mMyOrderListPrs. This is the
        // same object given to the loader, so a state set on it by loadData or onFilterItemClick
        // applies to the next request. The loader's loading and empty callbacks drive the binding
        // flags.
        mListLoader = new ListLoader<>(this, prs -> mMyApi.orders(mMyOrderListPrs), mMyOrderListPrs, mAdapter)
                .loading(isLoading -> mBinding.setLoading(isLoading))
                .empty(isEmpty -> mBinding.setIsEmpty(isEmpty));
    }

    private void initUiComponents() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.dv_my_orders, null));
        mBinding.itemsRv.addItemDecoration(itemDecoration);
        mBinding.itemsRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.itemsRv.setHasFixedSize(true);
        mBinding.itemsRv.setAdapter(mAdapter);

        // The empty hint shows until the loader first reports a result.
        mBinding.setIsEmpty(true);

        // Pull-to-refresh reloads from the first page, keeping the current filter.
        mBinding.refreshLayout.setOnRefreshListener(() -> mListLoader.doLoad(true));
    }

    private void loadData() {
        // 请求数据
        String state = stateParam(mBinding.getState());
        // The filter kept in the binding is copied into the request every time, so the list and
        // the highlighted filter agree after a restart.
        mMyOrderListPrs.setState(state);
        mListLoader.doLoad(true);
    }

    @Nullable
    private String stateParam(int filter) {
        String state = null;
        switch (filter) {
            case STATE_READY: // 等待支付
                state = "READY";
                break;
            case STATE_CLOSED: // 交易关闭
                state = "CLOSED";
                break;
            case STATE_SUCCESSFUL: // 交易成功
                state = "SUCCESSFUL";
                break;
            case STATE_CANCELLED: // 交易取消
                state = "CANCELLED";
                break;
            case STATE_ALL:
            default:
                break;
        }
        return state;
    }

    public void onFilterItemClick(int state) {
        // 切换选中状态
        if (mBinding.getState() != state) {
            mBinding.setState(state);

            String s = stateParam(state);
            mMyOrderListPrs.setState(s);

            mListLoader.doLoad(true);
        }
    }

    public void onPayClick(Order order) {
        // Re-buy creates a new order instead of paying this one. The else branch pays the existing
        // order.
        if (order.isRebuy()) { // 重新购买
            CourseSelectApi api = RsGenerator.create(getApplicationContext(), CourseSelectApi.class);

            Observable<ApiResp<OrderNumber>> observable;
            if (order.isFromIos()) { // 如果是来自 ios 的订单，再买一次前需要查询课程现价
                // If the detail request fails, TagException is thrown inside flatMap and ends up
                // in the error consumer below, which only dismisses the dialog and logs.
                observable = api.getCourseDetail(new CourseDetailRequest(order.getCourseId()))
                        .flatMap(resp -> {
                            if (resp.okay()) {
                                CourseDetailVo courseDetailVo = resp.getResult();
                                String price = courseDetailVo.getPrice();
                                return api.buyCourse(new BuyCourseRequest(order.getCourseId(), price, "CNY"));
                            } else {
                                throw TagException.one("PriceObtainError");
                            }
                        });
            } else {
                // Locale.US keeps a dot as the decimal separator on any device locale, and %.2f
                // always gives two decimals. For example 99.5 becomes "99.50".
                String price = String.format(Locale.US, "%.2f", order.getAmount());
                observable = api.buyCourse(new BuyCourseRequest(order.getCourseId(), price, "CNY"));
            }

            // The "CreatingOrder" loading dialog opens on subscribe and is dismissed under the
            // same tag on both success and error.
            Disposable disposable = observable
                    .compose(SwitchTransformer.found())
                    .doOnSubscribe(disposable1 -> Mouth.make(this, "CreatingOrder", () ->
                            LoadingDialog.newInstance("生成订单中~")))
                    .subscribe(resp -> {
                        Mouth.dismiss(MyOrdersActivity.this, "CreatingOrder");
                        // Success is judged by the message text "success". The new order number
                        // from the response, not the old one, goes to PayDetailActivity.
                        if (resp.getMessage().equals("success")) {
                            Intent intent = new Intent(this, PayDetailActivity.class);
                            intent.putExtra("EXTRA_ORDER_NUMBER", resp.getResult().getOrderNumber());
                            intent.putExtra("EXTRA_COURSE_ID", order.getCourseId());
                            startActivity(intent);
                        } else {
                            DarkToast.showLong(this, resp.getMessage());
                        }
                    }, e -> {
                        Mouth.dismiss(MyOrdersActivity.this, "CreatingOrder");
                        Timber.e(e);
                    });

            mDisposer.add(disposable);
        } else {
            // The WeChat API must exist before the dialog is built, because the creator calls
            // isWXAppInstalled on it.
            createWeChatApi();

            Mouth.make(this, "payment", new Mouth.Creator<DialogFragment>() {
                @Override
                public DialogFragment doCreate() {
                    return PayWayChooseFrag.newInstance(order.getOrderNumber(), order.getCourseId(), order.getAmount(), mWeChatApi.isWXAppInstalled());
                }
            });
        }
    }

    public void onCancelClick(Order order) {
        // cancelOrder runs only when the user confirms in the dialog.
        Mouth.make(this, "cancelOrder", () -> ConfirmDialog.newInstance("确定取消该订单吗？",
                () -> cancelOrder(order)));
    }

    private void cancelOrder(Order order) {
        CancelOrderPrs cancelOrderPrs = new CancelOrderPrs();
        cancelOrderPrs.setOrderNumber(order.getOrderNumber());
        Disposable disposable = mMyApi.cancelOrder(cancelOrderPrs)
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    if (resp.okay()) {
                        DarkToast.showShort(this, "取消订单成功！");
                    } else {
                        DarkToast.showShort(this, resp.getMessage());
                    }
                    // The list reloads after any server reply, success or not. A transport error
                    // only logs.
                    mListLoader.doLoad(true);
                }, e -> Timber.e(e));
        mDisposer.add(disposable);
    }

    public void onCourseClick(Order order) {
        CourseDetailActivity.startCourseDetailActivity(this, order.getCourseId());
    }

    /**
     * Called by PayWayChooseFrag once the user picks a method. payType 0 means WECHAT_APP and any
     * other value means ALIPAY. The course id and order number are stored first for the result
     * handling later.
     */
    @Override
    public void onPayClick(String orderNumber, int payType, int courseId) {
        mCourseId = courseId;
        mOrderNum = orderNumber;

        Disposable disposable =
                mApi.getOrderInfo(new OrderPayRequest(orderNumber, payType == 0 ? "WECHAT_APP" : "ALIPAY"))
                        .compose(SwitchTransformer.found())
                        .subscribe((JSONObject object) -> {
                            if ("success".equals(object.optString("message"))) {
                                // For WeChat the order string is itself JSON holding the PayReq
                                // fields. For Alipay it is passed unchanged to PayTask.
                                mOrderString = object.optJSONObject("result")
                                        .optString("orderString");
                                if (payType == 0) {
                                    weChatPay(new JSONObject(mOrderString));
                                } else {
                                    // Alipay runs on its own thread, because PayTask.pay blocks
                                    // until Alipay returns. The result comes back through
                                    // mHandler.
                                    new AliPayThread().start();
                                }
                            } else {
                                DarkToast.showShort(this, object.optString("message"));
                                // A reply other than "success" and a request error both reload the
                                // list, so the rows match the server again.
                                mListLoader.doLoad(true);
                            }
                        }, e -> {
                            Timber.e(e);
                            DarkToast.showShort(this, "获取支付信息失败");
                            mListLoader.doLoad(true);
                        });
        mDisposer.add(disposable);
    }

    private void createWeChatApi() {
        // Created and registered once, then reused by later payment dialogs and by weChatPay.
        if (mWeChatApi == null) {
            mWeChatApi = WXAPIFactory.createWXAPI(this, Constants.WE_CHAT_APP_ID);
            mWeChatApi.registerApp(Constants.WE_CHAT_APP_ID);
        }
    }

    private void weChatPay(JSONObject object) {
        createWeChatApi();

        PayReq request = new PayReq();
        // Only appId and packageValue are fixed here. Every other field is copied by name from the
        // order JSON, and optString gives an empty string for a missing key.
        request.appId = Constants.WE_CHAT_APP_ID;  // 微信开放平台审核通过的应用APPID
        request.partnerId = object.optString("partnerid");
        request.prepayId = object.optString("prepayid");
        request.packageValue = "Sign=WXPay";  // 固定值
        request.nonceStr = object.optString("noncestr"); // 随机字符串
        request.timeStamp = object.optString("timestamp");
        request.sign = object.optString("sign");
        mWeChatApi.sendReq(request);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread. That lets handleMessage start activities after the Alipay thread posts to it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String result = msg.obj.toString();
                // The status is the four characters at index 14 to 17 of the result. Results
                // shorter than 18 characters are ignored. 9000 opens PayResultActivity with
                // success, 8000 does nothing, 6001 calls tradeCancel, and any other code opens
                // PayResultActivity with failure, each using the stored mCourseId.
                if (result.length() >= 18) {
                    String status = result.substring(14, 18);
                    if (TextUtils.equals(status, "9000")) {
                        // 支付成功
                        Intent intent = new Intent(MyOrdersActivity.this, PayResultActivity.class);
                        intent.putExtra("EXTRA_PAY_STATUS", "PAY_STATUS_SUCCESS");
                        intent.putExtra("EXTRA_COURSE_ID", mCourseId);
                        startActivity(intent);
                    } else if (TextUtils.equals(status, "8000")) {
                        // 支付结果确认中
                    } else if (TextUtils.equals(status, "6001")) {
                        // 中途取消
                        tradeCancel();
                    } else {
                        // 支付失败
                        Intent intent = new Intent(MyOrdersActivity.this, PayResultActivity.class);
                        intent.putExtra("EXTRA_PAY_STATUS", "PAY_STATUS_FAILURE");
                        intent.putExtra("EXTRA_COURSE_ID", mCourseId);
                        startActivity(intent);
                    }
                }
            }
        }
    };

    private void aliPay() {
        PayTask alipay = new PayTask(this);
        // Runs on AliPayThread. mOrderString must already have been set by onPayClick(String, int,
        // int).
        String result = alipay.pay(mOrderString, true);
        Message msg = new Message();
        // what = 1 is the only value handleMessage acts on.
        msg.what = 1;
        msg.obj = result;
        mHandler.sendMessage(msg);
    }

    private class AliPayThread extends Thread {
        @Override
        public void run() {
            aliPay();
        }
    }

    private void tradeCancel() {
        // Tells the server the trade was cancelled in the SDK, for the order in mOrderNum. The
        // boolean result of the success check is thrown away, and only a request error shows a
        // toast.
        mApi.cancelPayTrade(new TradeCancelRequest("SDK_CANCEL", mOrderNum))
                .compose(SwitchTransformer.found())
                .subscribe((JSONObject jsonObject) -> "success".equals(jsonObject.optString("message")),
                        e -> DarkToast.showShort(MyOrdersActivity.this, "取消交易失败"));
    }

}
