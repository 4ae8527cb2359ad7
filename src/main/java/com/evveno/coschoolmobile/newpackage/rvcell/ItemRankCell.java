/*
 * Shows one leaderboard entry from GetRankListRes in item_rank_layout: a rank badge or number, an
 * avatar, the user name, the organisation name and the learning points. The entry and its
 * zero-based rank position are fixed at construction. onBindViewHolder first looks the views up
 * into fields, and only then calls setIvRank, which reads those fields.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetRankListRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class ItemRankCell extends RVBaseCell {
    TextView tvRank, tvName, tvSchoolName, tvPoints;
    ImageView ivRank;
    SimpleDraweeView svHead;
    GetRankListRes.ResultBean.DataBean dataBean;
    /**
     * Zero-based rank position, separate from the adapter position passed to onBindViewHolder;
     * this value alone decides the badge.
     */
    int pos;

    public ItemRankCell(GetRankListRes.ResultBean.DataBean dataBean, int pos) {
        this.dataBean = dataBean;
        this.pos = pos;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {

        tvRank = holder.retrieveView(R.id.tv_rank);
        ivRank = holder.retrieveView(R.id.iv_rank);
        svHead = holder.retrieveView(R.id.sv_head);
        tvName = holder.retrieveView(R.id.tv_name);
        tvSchoolName = holder.retrieveView(R.id.tv_school_name);
        tvPoints = holder.retrieveView(R.id.tv_points);

        // This call has to follow the view lookups above, because setIvRank uses the ivRank and
        // tvRank fields they fill.
        setIvRank();

        tvName.setText(dataBean.userName);
        // An empty organisation name is shown as "--".
        tvSchoolName.setText(dataBean.orgName.isEmpty() ? "--" : dataBean.orgName);
        tvPoints.setText(dataBean.learningPoints + "分");

        // The mugshot string is handed to Fresco's SimpleDraweeView as an image URI.
        svHead.setImageURI(dataBean.mugshot);

    }

    /**
     * Positions 0, 1 and 2 show the three medal images and hide the number; every other position
     * hides the image and shows pos + 1. Each branch sets both visibilities, so a reused layout
     * never shows the image and the number together.
     */
    private void setIvRank() {
        switch (pos) {
            case 0:
                ivRank.setVisibility(View.VISIBLE);
                tvRank.setVisibility(View.GONE);
                ivRank.setImageResource(R.mipmap.icon_rank1);
                break;
            case 1:
                ivRank.setVisibility(View.VISIBLE);
                ivRank.setImageResource(R.mipmap.icon_rank2);
                tvRank.setVisibility(View.GONE);
                break;
            case 2:
                ivRank.setVisibility(View.VISIBLE);
                ivRank.setImageResource(R.mipmap.icon_rank3);
                tvRank.setVisibility(View.GONE);
                break;
            default:
                ivRank.setVisibility(View.GONE);
                tvRank.setVisibility(View.VISIBLE);
                // Integer addition runs before the string concatenation, so pos 5 shows "6", not
                // "51".
                tvRank.setText(pos + 1 + "");
                break;

        }
    }

}
