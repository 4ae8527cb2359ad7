/*
 * Spacer row of view type 4 whose height is set from outside: setHeight builds match-parent params
 * with a fixed pixel height, and each bind applies them to the view_added view.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class AddedCell extends RVBaseCell {
    RelativeLayout.LayoutParams layoutParams;
    View addedView;

    public AddedCell() {

    }

    /**
     * Call before the row binds, since onBindViewHolder applies layoutParams as they stand; a
     * height of 40 gives a 40 px spacer.
     */
    public void setHeight(int height) {
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = height;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addedview, parent, false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        addedView = holder.retrieveView(R.id.view_added);
        addedView.setLayoutParams(layoutParams);
    }


    @Override
    public int getItemType() {
        return 4;
    }
}
