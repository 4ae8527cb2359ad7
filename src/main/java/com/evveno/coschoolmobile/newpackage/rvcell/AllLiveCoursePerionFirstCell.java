/*
 * Binds one numbered period row of a live course from a shared period list, using currentPeriodPos
 * to pick the entry. setData and the setters must run before binding. onBindViewHolder caches the
 * row's views, fills the name, time and a state badge through parseState, and switches between
 * exam and lesson layouts. Tapping the arrow flips isExpand, writes it into the period bean and
 * reports the list, index and new state through ItemClickListener.click. Tapping the row itself in
 * exam mode calls gotoExam.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.evveno.coschoolbase.util.TimeFormatUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

import java.util.List;

public class AllLiveCoursePerionFirstCell extends RVBaseCell implements View.OnClickListener {

    View view;
    TextView tvPeriodName, tvPeriodName2, tvPeriodTime, tvPeriodState, tvAccuracy;
    View viewDivider;
    ImageView ivRight, ivTest;
    List<GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean> periodListBeanList;
    /**
     * Index into periodListBeanList, not the adapter position; the bound row shows it 1-based, so
     * 0 displays "1.".
     */
    int currentPeriodPos;
    boolean isExpand;
    /**
     * When false, the bind disables itemView so its exam click does not fire; ivRight stays
     * enabled because setEnabled does not reach child views.
     */
    boolean isPayed;
    public boolean isExam;
    Long unidId;
    Context context;
    ItemClickListener itemClickListener;

    /**
     * Stores the list reference itself; onClick later writes isExpand into its elements, and the
     * caller sees that change.
     */
    public void setData(List<GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean> periodListBeanList, boolean isExpand, int currentPeriodPos) {
        this.periodListBeanList = periodListBeanList;
        this.isExpand = isExpand;
        this.currentPeriodPos = currentPeriodPos;
    }

    public AllLiveCoursePerionFirstCell(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setIsExam(boolean isExam) {
        this.isExam = isExam;
    }

    public void setUnitId(Long unidId) {
        this.unidId = unidId;
    }

    public void setIsPayed(boolean isPayed) {
        this.isPayed = isPayed;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_all_courseperiod, parent, false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvAccuracy = holder.retrieveView(R.id.tv_accuracy);
        ivTest = holder.retrieveView(R.id.iv_test);
        viewDivider = holder.retrieveView(R.id.view_divider);
        tvPeriodName = holder.retrieveView(R.id.tv_period_name);
        tvPeriodName2 = holder.retrieveView(R.id.tv_period_name2);
        tvPeriodTime = holder.retrieveView(R.id.tv_period_time);
        tvPeriodState = holder.retrieveView(R.id.tv_period_state);
        ivRight = holder.retrieveView(R.id.iv_right);

        // The arrow carries the period index, which onClick reads back instead of the adapter
        // position.
        ivRight.setTag(currentPeriodPos);
        if (isPayed)
            holder.itemView.setEnabled(true);
        else
            holder.itemView.setEnabled(false);
        // Rebuilt on every bind; it reads isExam, currentPeriodPos and unidId at tap time, so
        // setter calls made after binding take effect on the next tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isExam)
                    itemClickListener.gotoExam(periodListBeanList.get(currentPeriodPos), unidId);
            }
        });
        ivRight.setOnClickListener(this);

        if (isExpand) {
            ivRight.setImageResource(R.drawable.ic_arrow_up);
            viewDivider.setVisibility(View.GONE);
        } else {
            ivRight.setImageResource(R.drawable.ic_arrow_down);
            viewDivider.setVisibility(View.VISIBLE);
        }
        tvAccuracy.setVisibility(View.GONE);
        tvPeriodName.setText((currentPeriodPos + 1) + ".");
        tvPeriodName2.setText(periodListBeanList.get(currentPeriodPos).periodName);
        tvPeriodTime.setText(periodListBeanList.get(currentPeriodPos).startTime + "-" + TimeFormatUtils.getMinite(periodListBeanList.get(currentPeriodPos).endTime));
        // Runs before the exam block so that the END branch there can override the badge text and
        // style.
        parseState(tvPeriodState, periodListBeanList.get(currentPeriodPos).state);
        if (isExam) {
            ivTest.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.GONE);
            // A finished exam (learnState "END") shows accuracy as a label followed by the value
            // and a percent sign, so accuracy 80 ends in "80%", and it hides the time; a null
            // learnState throws here.
            if (periodListBeanList.get(currentPeriodPos).learnState.equals("END")) {
                tvAccuracy.setVisibility(View.VISIBLE);
                tvAccuracy.setText("\u6b63\u786e\u7387: " + periodListBeanList.get(currentPeriodPos).accuracy + "%");
                tvPeriodTime.setVisibility(View.GONE);
                tvPeriodState.setText("\u5df2\u7ed3\u675f");
                tvPeriodState.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
                tvPeriodState.setBackground(context.getResources().getDrawable(R.drawable.bg_no_living_state));
            } else {
                tvAccuracy.setVisibility(View.GONE);
                tvPeriodTime.setVisibility(View.VISIBLE);
            }
        } else {
            tvPeriodTime.setVisibility(View.VISIBLE);
            ivTest.setVisibility(View.GONE);
            ivRight.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Maps state to badge text, color and background, using exam wording for LIVE, READY and END
     * when isExam is set; EXPIRED looks the same in both modes. Any other value leaves the badge
     * as the recycled holder had it, and a null state throws NullPointerException from the string
     * switch.
     */
    private void parseState(TextView tvPeriodState, String state) {
        switch (state) {
            case "LIVE":
                if (isExam)
                    tvPeriodState.setText("\u8fdb\u884c\u4e2d");
                else
                    tvPeriodState.setText("\u76f4\u64ad\u4e2d");
                tvPeriodState.setTextColor(ColorUtils.getColor(R.color.color_fc8f0e));
                tvPeriodState.setBackground(context.getResources().getDrawable(R.drawable.bg_living_state));
                break;
            case "READY":
                if (isExam)
                    tvPeriodState.setText("\u672a\u5f00\u59cb");
                else
                    tvPeriodState.setText("\u6682\u672a\u76f4\u64ad");
                tvPeriodState.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
                tvPeriodState.setBackground(context.getResources().getDrawable(R.drawable.bg_no_living_state));
                break;
            case "END":
                if (isExam)
                    tvPeriodState.setText("\u5df2\u7ed3\u675f");
                else
                    tvPeriodState.setText("\u76f4\u64ad\u7ed3\u675f");
                tvPeriodState.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
                tvPeriodState.setBackground(context.getResources().getDrawable(R.drawable.bg_no_living_state));
                // An END period with any attachment of type "RECORD" switches to the green record
                // badge; the loop stops at the first match.
                for (int i = 0; i < periodListBeanList.get(currentPeriodPos).attachList.size(); i++) {
                    if (periodListBeanList.get(currentPeriodPos).attachList.get(i).attachType.equals("RECORD")) {
                        tvPeriodState.setTextColor(ColorUtils.getColor(R.color.color_green));
                        tvPeriodState.setText("\u5f55\u64ad\u5df2\u751f\u6210");
                        tvPeriodState.setBackground(context.getResources().getDrawable(R.drawable.bg_record_state));
                        break;
                    }
                }
                break;
            case "EXPIRED":
                tvPeriodState.setText("\u5df2\u5931\u6548");
                tvPeriodState.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
                tvPeriodState.setBackground(context.getResources().getDrawable(R.drawable.bg_no_living_state));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Reads back the Integer tag set in onBindViewHolder.
        int pos = (int) v.getTag();
        // The toggle is mirrored into the period bean and sent to the listener; the arrow icon
        // only changes when the row is bound again.
        isExpand = !isExpand;
        periodListBeanList.get(pos).isExpand = isExpand;
        itemClickListener.click(periodListBeanList, pos, isExpand);
    }

    /**
     * The two record cells also return 0 and inflate the same item_all_courseperiod layout, so a
     * holder created by any of them has the ids this bind looks up.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * click reports an arrow toggle with the whole list and the period index; gotoExam receives
     * the tapped period and the unit id set by setUnitId.
     */
    public interface ItemClickListener {
        void click(List<GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean> periodListBeanList, int pos, boolean isExpand);

        void gotoExam(GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean periodListBeanList, Long unidId);
    }
}
