/*
 * Shows the outcome of a payment according to the status extra: success, failure or timeout, each
 * with its own icon, text and buttons. After a timeout, "重新购买" creates a new order with the price
 * and course type that PayDetailActivity saved in the "pay" preferences, then opens a new payment
 * page. The title-bar back button opens the course detail page.
 */
package com.evveno.coschoolmobile.ui.course.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.BuyCourseRequest;
import com.evveno.coschoolbase.vo.OrderNumber;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ActivityPayResultBinding;
import com.evveno.coschoolmobile.ui.common.BaseActivity;
import com.evveno.coschoolmobile.ui.main.MainActivity;
import com.evveno.coschoolmobile.ui.my.myorders.MyOrdersActivity;
import com.evveno.coschoolmobile.widget.TitleView;

/**
 * 支付返回页面
 */
public class PayResultActivity extends BaseActivity {

    /**
     * Key and status strings shared with PayDetailActivity. onCreate compares the received status
     * against the three PAY_STATUS values.
     */
    public static final String EXTRA_PAY_STATUS = "EXTRA_PAY_STATUS";
    public static final String EXTRA_COURSE_TYPE  = "EXTRA_COURSE_TYPE";
    public static final String PAY_STATUS_SUCCESS = "PAY_STATUS_SUCCESS";
    public static final String PAY_STATUS_FAILURE = "PAY_STATUS_FAILURE";
    public static final String PAY_STATUS_TIMEOUT = "PAY_STATUS_TIMEOUT";
    public static final String  EXTRA_COURSE_ID="EXTRA_COURSE_ID";
    public static final String EXTRA_COURSE_PRICE = "EXTRA_COURSE_PRICE";

    private ActivityPayResultBinding mBinding;
    /**
     * Set in initParams and dereferenced in onCreate, so the EXTRA_PAY_STATUS extra must be
     * present.
     */
    private String mPayStatus;
    private int mCourseId;
    ImageView ivBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityPayResultBinding) mBaseBinding;
        // Goes to the course detail page without finishing this one.
        mBinding.titleView.setOnBackClickListener(new TitleView.OnBackClickListener() {
            @Override
            public void click() {
                CourseDetailActivity.startCourseDetailActivity(PayResultActivity.this,mCourseId);
            }
        });
        
        // A status matching none of the three branches leaves the layout's default views
        // untouched.
        if (mPayStatus.equals(PAY_STATUS_SUCCESS)) {
            mBinding.ivResult.setImageResource(R.drawable.pay_success);
            mBinding.tvPayStatus.setText("支付成功");
            mBinding.tvViewCourse.setText("查看课程");
            mBinding.tvViewCourse.setOnClickListener(view -> {
               CourseDetailActivity.startCourseDetailActivity(PayResultActivity.this,mCourseId);
            });
            mBinding.tvSelectCourse.setText("继续选课");
            mBinding.tvSelectCourse.setOnClickListener(v -> {
                Intent intent = new Intent(PayResultActivity.this, MainActivity.class);
                // Asks MainActivity to switch fragments through EXTRA_TOGGLE_FRAGMENT_INDEX. This
                // page stays open.
                intent.putExtra("EXTRA_TOGGLE_FRAGMENT_INDEX","TOGGLE_TO_SELECT_COURSE");
                startActivity(intent);
            });
        } else if (mPayStatus.equals(PAY_STATUS_FAILURE)) {
            // Failure hides both course buttons and offers only the order list, which replaces
            // this page.
            mBinding.ivResult.setImageResource(R.drawable.pay_failure);
            mBinding.tvSelectCourse.setVisibility(View.GONE);
            mBinding.tvViewCourse.setVisibility(View.GONE);
            mBinding.tvViewOrderList.setVisibility(View.VISIBLE);
            mBinding.tvPayStatus.setText("支付失败");
            mBinding.tvViewOrderList.setText("查看订单");
            mBinding.tvViewOrderList.setOnClickListener(view -> {
               startActivity(new Intent(PayResultActivity.this,MyOrdersActivity.class));
               finish();
            });
        } else if (mPayStatus.equals(PAY_STATUS_TIMEOUT)) {
            // Timeout reuses tvViewCourse as "查看订单" and tvSelectCourse as the rebuy button.
            mBinding.ivResult.setImageResource(R.drawable.pay_timeout);
            mBinding.tvPayStatus.setText("支付超时");
            mBinding.tvViewCourse.setText("查看订单");
            mBinding.tvViewCourse.setOnClickListener(view -> {
                startActivity(new Intent(PayResultActivity.this,MyOrdersActivity.class));
                finish();
            });
            mBinding.tvSelectCourse.setText("重新购买");
            mBinding.tvSelectCourse.setOnClickListener(view -> {
                buyCourse();
            });

        }
    }
    //重新购买课程
    private void buyCourse(){
        // The price comes from the "pay" preferences and is an empty string if PayDetailActivity
        // never saved one. The currency is fixed to CNY.
        CourseSelectApi apis = RsGenerator.create(this, CourseSelectApi.class);
        apis.buyCourse(new BuyCourseRequest(mCourseId, getSpfValue("price"), "CNY"))
                .compose(SwitchTransformer.found())
                .subscribe(resp -> {
                    if (resp.getMessage().equals("success")) {
                        Intent intent = new Intent(PayResultActivity.this, PayDetailActivity.class);
                        // On success the result is cast to OrderNumber, and the new number and
                        // saved course type reopen PayDetailActivity. This page is not finished.
                        intent.putExtra(PayDetailActivity.EXTRA_ORDER_NUMBER, ((OrderNumber)resp.getResult()).getOrderNumber());
                        intent.putExtra("EXTRA_COURSE_ID",mCourseId);
                        intent.putExtra("EXTRA_COURSE_TYPE",getSpfValue("courseType"));
                        startActivity(intent);
                    }else{
                        DarkToast.showLong(PayResultActivity.this, resp.getMessage());
                    }
                }, e -> {
                    DarkToast.showLong(PayResultActivity.this, "购买失败，请稍后重试");
                });
    }
    /**
     * Returns an empty string when the key was never written.
     */
    private  String getSpfValue(String sp){
        SharedPreferences payPrefs = getSharedPreferences("pay",MODE_PRIVATE);
        return payPrefs.getString(sp,"");
    }


    @Override
    protected void initParams(Bundle bundle) {
        // Both values come from the intent extras, and the course id defaults to 0 when absent.
        mPayStatus = bundle.getString(EXTRA_PAY_STATUS);
        mCourseId=bundle.getInt("EXTRA_COURSE_ID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }
}
