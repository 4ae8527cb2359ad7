/*
 * Shows a text clipped to three lines with an ellipsis, plus a toggle image that switches between
 * full and clipped text. Both child views are looked up once after inflation, so setText works
 * only after that. setText resets to collapsed, then waits for layout to check whether the last
 * shown line was ellipsized, which decides whether the toggle is needed.
 */
package com.evveno.coschoolmobile.widget;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;

/**
 * 可展开的文字（机构介绍）：收起时最多显示 {@link #COLLAPSED_LINES} 行，文字超出时显示
 * 展开/收起按钮。布局中包含 id 为 tv_introduce_institute 的文字和 ib_expand_collapse_toggle 的按钮。
 */
public class ExpandableTextLayout extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;

    private TextView mTextView;
    private View mToggle;
    private boolean mExpanded;

    public ExpandableTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both ids must exist among the inflated children, or the calls just below throw on null.
        mTextView = findViewById(R.id.tv_introduce_institute);
        mToggle = findViewById(R.id.ib_expand_collapse_toggle);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        mToggle.setOnClickListener(v -> {
            mExpanded = !mExpanded;
            applyExpanded();
        });
        applyExpanded();
    }

    public void setText(String text) {
        mExpanded = false;
        mTextView.setText(text);
        applyExpanded();
        // Whether the text is cut off is known once it has been laid out.
        mTextView.post(() -> {
            Layout layout = mTextView.getLayout();
            // An ellipsis on the last visible line means the collapsed text was cut; an empty text
            // has no lines and counts as not cut.
            boolean cut = layout != null && layout.getLineCount() > 0
                    && layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
            // The toggle stays visible while expanded, so the user can collapse again even if they
            // tapped it before this check ran.
            mToggle.setVisibility(cut || mExpanded ? VISIBLE : GONE);
        });
    }

    private void applyExpanded() {
        // Integer.MAX_VALUE lifts the line limit when expanded.
        mTextView.setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        // The down arrow (展开) expands, the up arrow (收起) collapses.
        ((ImageView) mToggle).setImageResource(mExpanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
    }
}
