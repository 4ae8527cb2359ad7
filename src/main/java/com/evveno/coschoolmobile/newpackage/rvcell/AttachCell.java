/*
 * A course-detail row for one attachment of a period. It shows the attachment name, an icon chosen
 * from the attachment's type and format, and a divider only when the cell was built as last. The
 * constructor fixes the period sort, context, paid flag, last flag and click callback. setData
 * must supply the attachment before binding, and setPeriodEntity supplies the period that is
 * passed back on click. A tap forwards periodSort, the attachment and the period to
 * ItemClickListener when the cell is paid; otherwise it only shows a short toast.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class AttachCell extends RVBaseCell implements View.OnClickListener {
    View view;
    RelativeLayout rlRoot;
    TextView tvAttachName;
    ImageView ivAttachType;
    GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean.AttachListBean attachListBean;
    int periodSort;
    Context context;
    View viewDivider;
    boolean isPayed;
    boolean isLast;
    GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean periodListBean;

    public void setPeriodEntity(GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean periodListBean) {
        this.periodListBean = periodListBean;
    }

    public interface ItemClickListener {
        void click(int periodSort, GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean.AttachListBean attachListBean, GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean periodListBean);
    }

    public ItemClickListener itemClickListener;

    public AttachCell(int periodSort, Context context, boolean isPayed, boolean isLast, ItemClickListener listener) {
        this.periodSort = periodSort;
        this.context = context;
        this.isPayed = isPayed;
        this.isLast = isLast;
        this.itemClickListener = listener;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public void setData(GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean.AttachListBean attachListBean) {
        this.attachListBean = attachListBean;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the context given at construction rather than the parent's context, and
        // the inflated view is also kept in a field.
        view = LayoutInflater.from(context).inflate(R.layout.item_attach, parent, false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        rlRoot = (RelativeLayout) holder.retrieveView(R.id.rl_root);
        rlRoot.setOnClickListener(this);
        rlRoot.setTag(position);
        viewDivider = holder.retrieveView(R.id.view_divider);
        tvAttachName = (TextView) holder.retrieveView(R.id.tv_attach_name);
        ivAttachType = (ImageView) holder.retrieveView(R.id.iv_attach_type);
        // attachListBean must already be set by setData, because binding reads its name,
        // attachType and contentFormat.
        tvAttachName.setText(attachListBean.name);
        // Both branches set visibility, so a recycled row does not keep the divider state of its
        // earlier attachment.
        if (isLast) {
            viewDivider.setVisibility(View.VISIBLE);
        } else {
            viewDivider.setVisibility(View.GONE);
        }
        setIvAttach();
    }

    /**
     * The checks run in order and the first match wins, so a VIDEO or RECORD attachType beats any
     * contentFormat. Matching is case-sensitive: "XLS", "PPT" and "PDF" match only in upper case,
     * while "jpg" and "png" match only in lower case. When nothing matches, the image is cleared.
     */
    private void setIvAttach() {
        if (attachListBean.attachType.equals("VIDEO") || attachListBean.attachType.equals("RECORD")) {
            ivAttachType.setImageResource(R.drawable.ic_video_file);
        } else if (attachListBean.contentFormat.equals("XLS")
                || attachListBean.contentFormat.equals("XLSX")) {
            ivAttachType.setImageResource(R.drawable.ic_xls_file);
        } else if (attachListBean.contentFormat.equals("jpg")
                || attachListBean.contentFormat.equals("png")) {
            ivAttachType.setImageResource(R.drawable.ic_img_file);
        } else if (attachListBean.contentFormat.equals("PPT")
                || attachListBean.contentFormat.equals("PPTX")) {
            ivAttachType.setImageResource(R.drawable.ic_ppt_file);
        } else if (attachListBean.attachType.equals("PREPARE_LESSION")
                || attachListBean.contentFormat.equals("PDF")) {
            ivAttachType.setImageResource(R.mipmap.icon_prepare_lesson);
        } else {
            // Clearing the drawable keeps a recycled row from showing the icon of an earlier
            // attachment.
            ivAttachType.setImageDrawable(null);
        }
    }

    @Override
    public void onClick(View v) {
        int tag = (int) v.getTag();
        // isPayed is fixed at construction, so reflecting a change in payment status needs a new
        // cell.
        if (isPayed) {
            // periodListBean is null here unless setPeriodEntity was called before the tap.
            itemClickListener.click(periodSort, attachListBean, periodListBean);
        } else {
            ToastUtils.showShort("请先报名");
        }
    }
}
