/*
 * A list footer that shows paging progress: a spinner with loading text, an empty footer, or an
 * end panel with a result message. The owner sets the public loadingState to one of the four
 * LOADING_ constants and rebinds. onBindViewHolder then looks up the footer views and sets their
 * visibility and text for that state.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class RefreshFootCell extends RVBaseCell {

    Context context;

    public static final  int LOADING_IN = 1;
    public static final  int LOADING_COMPLETE = 2;
    public static final  int LOADING_END = 3;
    public static final  int LOADING_FAILED = 4;

    /**
     * Starts at 0, which matches no case. A bind before any state is set therefore leaves the
     * layout's own visibilities unchanged.
     */
    public  int loadingState;

    ProgressBar pbLoading;

    TextView tvLoading;

    TextView tvLoadResult;

    LinearLayout llEnd;

    public RefreshFootCell(Context context) {
        this.context = context;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given at construction, not the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_refresh_footer,parent,false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder viewHolder, int position) {
        pbLoading = (ProgressBar) viewHolder.retrieveView(R.id.pb_loading);
        tvLoading = (TextView) viewHolder.retrieveView(R.id.tv_loading);
        tvLoadResult = (TextView) viewHolder.retrieveView(R.id.tv_loading_result);
        llEnd = (LinearLayout) viewHolder.retrieveView(R.id.ll_end);

        switch (loadingState) {
            case LOADING_IN:
                pbLoading.setVisibility(View.VISIBLE);
                tvLoading.setVisibility(View.VISIBLE);
                llEnd.setVisibility(View.GONE);
                break;
            case LOADING_COMPLETE:
                // INVISIBLE keeps the spinner and text in the layout, so the footer keeps its
                // height. The end and failure states use GONE instead.
                pbLoading.setVisibility(View.INVISIBLE);
                tvLoading.setVisibility(View.INVISIBLE);
                llEnd.setVisibility(View.GONE);
                break;
            case LOADING_END:
                // The end and failure states both hide the spinner and show the end panel; only
                // the message text differs.
                pbLoading.setVisibility(View.GONE);
                tvLoading.setVisibility(View.GONE);
                tvLoadResult.setText("已经到底了");
                llEnd.setVisibility(View.VISIBLE);
                break;
            case LOADING_FAILED:
                pbLoading.setVisibility(View.GONE);
                tvLoading.setVisibility(View.GONE);
                llEnd.setVisibility(View.VISIBLE);
                tvLoadResult.setText("加载失败");
                break;
        }
    }

    @Override
    public int getItemType() {
        return 2;
    }


}
