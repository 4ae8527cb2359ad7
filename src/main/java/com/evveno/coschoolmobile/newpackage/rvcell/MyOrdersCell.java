/*
 * Renders one order in the my-orders list and turns its buttons into numeric action codes for a
 * listener. At bind time, onBindViewHolder looks up the row's views. setStates then maps the order
 * state string to a status label and colour, sets the text, style and visibility of up to three
 * buttons, and stores action codes in leftClick, rightClick and left1Click. A button tap sends the
 * matching code, the order bean and the constructor position to ItemButtonClickListener.click, and
 * a tap elsewhere on the row calls jumpToCourseDetail. onSuccessApplyTicket edits the already
 * bound views in place after an invoice request succeeds.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetMyOrdersRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyOrdersCell extends RVBaseCell implements View.OnClickListener {
    /**
     * Order shown by this row. It is replaced by setData and read on every bind and every tap, so
     * the listener receives this same object; until setData is called, a fresh empty bean is used.
     */
    public GetMyOrdersRes.ResultBean.DataBean dataBean = new GetMyOrdersRes.ResultBean.DataBean();
    /**
     * These view references are refilled from the holder on each bind, so they always point at the
     * most recently bound row views, which onSuccessApplyTicket relies on.
     */
    TextView tvCombination;
    TextView tvOrderNumber;
    TextView tvStates;
    SimpleDraweeView simpleDraweeView;
    TextView tvCourseName;
    TextView tvCurrentPrice;
    TextView tvOriginalPrice;
    TextView tvTime;
    TextView tvLeft1;
    TextView tvLeft;
    TextView tvRight;
    View view;
    Context context;
    /**
     * List position fixed at construction and passed back with every button tap; the position
     * argument of onBindViewHolder does not change it.
     */
    int pos;

    int leftClick;//点击left按钮想要处理的操作 例如取消订单发起的请求，或者申请退款发起的请求
    /**
     * Action code sent when the right button is tapped; setStates assigns it according to the
     * order state.
     */
    int rightClick;
    int left1Click;//针对拒绝退款状态申请发票


    /**
     * Action codes delivered to ItemButtonClickListener.click as clickType; the receiver decides
     * what each one does.
     */
    public static final int PAY_ATONCE = 1;//立即支付
    public static final int CANCEL_ORDER = 2;//取消订单
    public static final int BUG_AGAIN = 3;//再次购买
    public static final int APPLY_REFUND = 4;//申请退款
    public static final int CHECK_REFUND = 5;//查看退款
    public static final int CANCEL_APPLY_REFUND = 6;//取消申请退款
    public static final int CHECK_REASON = 7;//查看原因
    public static final int APPLY_TICKET = 8;//申请发票

    ItemButtonClickListener itemButtonClickListener;

    /**
     * The context is used only to inflate the row layout.
     */
    public MyOrdersCell(Context context, int pos) {
        this.context = context;
        this.pos = pos;
    }

    public void setData(GetMyOrdersRes.ResultBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    public int getItemType() {
        // View type 0; OrderDetailStateCell also reports 0.
        return 0;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent's layout params apply without adding the view to
        // the parent here.
        view = LayoutInflater.from(context).inflate(R.layout.item_myorders, parent, false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        // Views are looked up again on every bind because a holder may be reused for a different
        // order.
        tvCombination = (TextView) holder.retrieveView(R.id.tv_combination);
        tvOrderNumber = (TextView) holder.retrieveView(R.id.tv_order_number);
        tvStates = (TextView) holder.retrieveView(R.id.tv_states);
        simpleDraweeView = (SimpleDraweeView) holder.retrieveView(R.id.riv_covery);
        tvCourseName = (TextView) holder.retrieveView(R.id.tv_coursename);
        tvCurrentPrice = (TextView) holder.retrieveView(R.id.tv_current_price);
        tvOriginalPrice = (TextView) holder.retrieveView(R.id.tv_original_price);
        tvTime = (TextView) holder.retrieveView(R.id.tv_time);
        tvLeft1 = (TextView) holder.retrieveView(R.id.tv_left1);
        tvLeft = (TextView) holder.retrieveView(R.id.tv_left);
        tvRight = (TextView) holder.retrieveView(R.id.tv_right);
        // The cell handles all three button taps itself, and onClick tells them apart by view id.
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvLeft1.setOnClickListener(this);

        tvOrderNumber.setText("订单号:" + dataBean.orderNumber);

        // setStates sets texts, colours, visibility and click codes.
        setStates();
        // The right button is re-enabled before the check below, so a reused row that was disabled
        // for another order's source does not stay disabled.
        tvRight.setEnabled(true);

        // A pending order from any orderSource other than APP_ANDROID keeps the pay button visible
        // but greyed out and disabled, so it cannot be paid from this row.
        if (dataBean.state.equals("READY") || dataBean.state.equals("PROCESSING")) {//待支付
            tvLeft.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            if(!dataBean.orderSource.equals("APP_ANDROID")) {
                tvRight.setBackgroundResource(R.drawable.bg_item_pay_disable);
                tvRight.setTextColor(ColorUtils.getColor(R.color.color_pay_disable));
                tvRight.setEnabled(false);
            }
        }

        tvCourseName.setText(dataBean.courseName);
        // Fresco loads the cover image from the URL string.
        simpleDraweeView.setImageURI(dataBean.courseCoverUrl);
        tvTime.setText(dataBean.createTime);
        tvCurrentPrice.setText("¥ " + dataBean.amount);
        tvOriginalPrice.setText("¥ " + dataBean.coursePrice);
        // The strike-through flag is ORed into the existing paint flags, so the other flags are
        // kept.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The two prices are compared as the strings received, so the original price hides only
        // when both texts match exactly.
        if (dataBean.amount.equals(dataBean.coursePrice)){//原价与现价一样
            tvOriginalPrice.setVisibility(View.GONE);
        }else {
            tvOriginalPrice.setVisibility(View.VISIBLE);
        }
        if (dataBean.courseCategoryType.equals("COMBINATION")) {//组合课程才显示
            tvCombination.setVisibility(View.VISIBLE);
        } else {
            tvCombination.setVisibility(View.GONE);
        }

        //控制item点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes order number, course id, course type and order source taken from the bean
                // held at tap time, not at bind time.
                itemButtonClickListener.jumpToCourseDetail(dataBean.orderNumber, dataBean.courseId, dataBean.courseType, dataBean.orderSource);
            }
        });
    }

    /**
     * Chooses the label, colours and button setup by exact match on the state string. For an
     * unlisted state, the label is empty and the buttons and action codes keep whatever the
     * previous bind left, except tvLeft1, which starts hidden every time.
     */
    private void setStates() {
        String s = "";
        // Hidden first, so only the refund-related branches below can show the third button.
        tvLeft1.setVisibility(View.GONE);
        switch (dataBean.state) {
            case "READY"://待支付
            case "PROCESSING"://待支付

                s = "待支付";
                tvStates.setTextColor(ColorUtils.getColor(R.color.color_ff9c00));
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);

                tvLeft.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
                tvRight.setTextColor(ColorUtils.getColor(R.color.color_fc2400));
                tvLeft.setText(StringUtils.getString(R.string.str_cancel_order));
                tvRight.setText(StringUtils.getString(R.string.str_pay_atonce));
                tvLeft.setBackgroundResource(R.drawable.bg_item_myorder_grey);
                tvRight.setBackgroundResource(R.drawable.bg_item_myorder_red);

                // onClick forwards these codes, and they stay set until a later bind's branch
                // overwrites them.
                leftClick = CANCEL_ORDER;
                rightClick = PAY_ATONCE;

                break;

            case "SUCCESSFUL"://交易成功
                s = "交易成功";
                tvStates.setTextColor(ColorUtils.getColor(R.color.color_999));
                //左1的设置(申请发票)，申请发票状态要待成功那里接收回调
                if (dataBean.isTicketed()) {//已经申请过发票的
                    tvLeft.setTextColor(ColorUtils.getColor(R.color.text_color_10));
                    tvLeft.setText(StringUtils.getString(R.string.str_already_ticket));
                    tvLeft.setBackgroundResource(R.drawable.bg_item_myorder_grey2);
                } else {
                    tvLeft.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
                    tvLeft.setText(StringUtils.getString(R.string.str_aply_ticket));
                    tvLeft.setBackgroundResource(R.drawable.bg_item_myorder_grey);
                    leftClick = APPLY_TICKET;
                }

                //控制课程价格为0的申请发票隐藏
                if (dataBean.amount.equals("0.00")){//免费的隐藏
                    tvLeft.setVisibility(View.GONE);
                }else {
                    tvLeft.setVisibility(View.VISIBLE);
                }

                //右1的设置(申请退款)
                if (dataBean.refundFlag) {//可以退款
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setTextColor(ColorUtils.getColor(R.color.color_fc2400));
                    tvRight.setText(StringUtils.getString(R.string.str_aply_return_money));
                    tvRight.setBackgroundResource(R.drawable.bg_item_myorder_red);
                    rightClick = APPLY_REFUND;
                } else {//不可以退款
                    tvRight.setVisibility(View.GONE);
                }
                break;

            case "CANCELLED"://交易关闭
            case "CLOSED"://交易关闭
                s = "交易关闭";
                tvStates.setTextColor(ColorUtils.getColor(R.color.color_999));
                tvLeft.setVisibility(View.GONE);
                //右1的显示（再次购买）
                tvRight.setTextColor(ColorUtils.getColor(R.color.color_fc2400));
                tvRight.setText(StringUtils.getString(R.string.str_bug_again));
                tvRight.setBackgroundResource(R.drawable.bg_item_myorder_red);
                // The code is set even when the button ends up hidden, because independentFlag
                // only decides visibility.
                rightClick = BUG_AGAIN;
                if (dataBean.independentFlag) {//是否支持重新购买
                    tvRight.setVisibility(View.VISIBLE);
                } else {
                    tvRight.setVisibility(View.GONE);
                }
                break;
            // Four backend states share the pending-refund layout: view the refund on the left,
            // cancel the refund request on the right.
            case "REFUNDING"://待退款
            case "REFUND_FAIL":
            case "REFUND_PEND":
            case "WAIT_REFUND_AUDIT":
                s = "待退款";
                tvStates.setTextColor(ColorUtils.getColor(R.color.color_ff9c00));
                //左1是查看发票，发票状态要待成功那里接收回调
                //左2和右的显示（查看退款，取消退款）
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);

                tvLeft.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
                tvRight.setTextColor(ColorUtils.getColor(R.color.color_fc2400));
                tvLeft.setText(StringUtils.getString(R.string.str_check_return_money));
                tvRight.setText(StringUtils.getString(R.string.str_cancel_apply_return_money));
                tvLeft.setBackgroundResource(R.drawable.bg_item_myorder_grey);
                tvRight.setBackgroundResource(R.drawable.bg_item_myorder_red);

                leftClick = CHECK_REFUND;
                rightClick = CANCEL_APPLY_REFUND;

                // Here an already invoiced order shows the third button as a greyed label, and
                // left1Click is not assigned in this branch.
                if (dataBean.isTicketed()){
                    tvLeft1.setVisibility(View.VISIBLE);
                    tvLeft1.setTextColor(ColorUtils.getColor(R.color.text_color_10));
                    tvLeft1.setText(StringUtils.getString(R.string.str_already_ticket));
                    tvLeft1.setBackgroundResource(R.drawable.bg_item_myorder_grey2);
                }

                break;
            case "PART_REFUND"://已退款
            case "FULL_REFUND":
                s = "已退款";
                tvStates.setTextColor(ColorUtils.getColor(R.color.color_ff9c00));
                //左1是查看发票，发票状态要待成功那里接收回调
                //左2和右的显示（查看退款，再次购买）
                tvLeft.setVisibility(View.VISIBLE);
                if (dataBean.independentFlag) {//是否支持重新购买
                    tvRight.setVisibility(View.VISIBLE);
                } else {
                    tvRight.setVisibility(View.GONE);
                }

                tvLeft.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
                tvRight.setTextColor(ColorUtils.getColor(R.color.color_fc2400));
                tvLeft.setText(StringUtils.getString(R.string.str_check_return_money));
                tvRight.setText(StringUtils.getString(R.string.str_bug_again));
                tvLeft.setBackgroundResource(R.drawable.bg_item_myorder_grey);
                tvRight.setBackgroundResource(R.drawable.bg_item_myorder_red);

                leftClick = CHECK_REFUND;
                rightClick = BUG_AGAIN;

                if (dataBean.isTicketed()){
                    tvLeft1.setVisibility(View.VISIBLE);
                    tvLeft1.setTextColor(ColorUtils.getColor(R.color.text_color_10));
                    tvLeft1.setText(StringUtils.getString(R.string.str_already_ticket));
                    tvLeft1.setBackgroundResource(R.drawable.bg_item_myorder_grey2);
                }

                break;
            case "REFUND_REFUSED"://拒绝退款
                s = "拒绝退款";
                tvStates.setTextColor(ColorUtils.getColor(R.color.color_ff9c00));
                //左1为申请发票，发票状态要待成功那里接收回调
                //左2和右的显示（再次申请退款，查看原因）
                tvLeft1.setVisibility(View.VISIBLE);
                if (dataBean.isTicketed()){
                    tvLeft1.setTextColor(ColorUtils.getColor(R.color.text_color_10));
                    tvLeft1.setText(StringUtils.getString(R.string.str_already_ticket));
                    tvLeft1.setBackgroundResource(R.drawable.bg_item_myorder_grey2);
                }else {
                    tvLeft1.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
                    tvLeft1.setText(StringUtils.getString(R.string.str_aply_ticket));
                    tvLeft1.setBackgroundResource(R.drawable.bg_item_myorder_grey);
                    left1Click = APPLY_TICKET;
                }

                tvLeft.setVisibility(View.VISIBLE);

                tvLeft.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
                tvLeft.setText(StringUtils.getString(R.string.str_return_money_again));
                tvLeft.setBackgroundResource(R.drawable.bg_item_myorder_grey);

                tvRight.setVisibility(View.VISIBLE);
                tvRight.setTextColor(ColorUtils.getColor(R.color.color_fc2400));
                tvRight.setText(StringUtils.getString(R.string.str_check_reason));
                tvRight.setBackgroundResource(R.drawable.bg_item_myorder_red);

                // The left button is styled above and then shown only when a new refund can be
                // requested.
                if (dataBean.refundFlag){//可以退款
                    tvLeft.setVisibility(View.VISIBLE);
                }else {//不可以退款
                    tvLeft.setVisibility(View.GONE);
                }

                // Both codes are assigned whether or not their buttons are visible.
                leftClick = APPLY_REFUND;
                rightClick = CHECK_REASON;

                break;
            default:
                break;

        }
        // Stays empty for states the switch does not list.
        tvStates.setText(s);
    }


    //控制item中按钮的确认
    @Override
    public void onClick(View v) {
        // Routes each button by its view id to the code chosen in setStates, so one button means
        // different actions in different states. For example, in REFUND_REFUSED the left button
        // sends APPLY_REFUND (4) and the right sends CHECK_REASON (7).
        switch (v.getId()) {
            case R.id.tv_left://左
                itemButtonClickListener.click(leftClick,dataBean,pos);
                break;
            case R.id.tv_left1://左
                itemButtonClickListener.click(left1Click,dataBean,pos);
                break;
            case R.id.tv_right://右
                itemButtonClickListener.click(rightClick,dataBean,pos);
                break;
        }

    }


    /**
     * 按钮点击接口处理项
     */
    public interface ItemButtonClickListener {
        /**
         * clickType is one of the action constants above, and pos is the constructor position, not
         * the holder position.
         */
        void click(int clickType,GetMyOrdersRes.ResultBean.DataBean dataBean,int pos);
        void jumpToCourseDetail(String orderNum, int courseId, String courseType, String orderSource);
    }

    /**
     * Must be set before the row can be tapped, since both click paths call this listener
     * directly.
     */
    public void setItemButtonClickListener(ItemButtonClickListener itemButtonClickListener) {
        this.itemButtonClickListener = itemButtonClickListener;
    }


    /**
     * Called after an invoice request succeeds, to update the bean and the row without a rebind.
     * It marks the bean BILLED, then looks for a visible button whose text is the apply-invoice
     * string, checking tvLeft first and tvLeft1 second. It changes only the first match to the
     * already-invoiced text and disables it, so it must run after onBindViewHolder has filled the
     * view fields.
     */
    public void onSuccessApplyTicket(){
        dataBean.invoiceState = "BILLED";
        // The match uses the displayed text rather than the order state, so the same code finds
        // the button in both the SUCCESSFUL and REFUND_REFUSED layouts.
        if (tvLeft.getVisibility() == View.VISIBLE && tvLeft.getText().toString().trim().equals(StringUtils.getString(R.string.str_aply_ticket))){
            tvLeft.setText(StringUtils.getString(R.string.str_already_ticket));
            tvLeft.setEnabled(false);
        }else if (tvLeft1.getVisibility() == View.VISIBLE  && tvLeft1.getText().toString().trim().equals(StringUtils.getString(R.string.str_aply_ticket))){
            tvLeft1.setText(StringUtils.getString(R.string.str_already_ticket));
            tvLeft1.setEnabled(false);
        }
    }
}
