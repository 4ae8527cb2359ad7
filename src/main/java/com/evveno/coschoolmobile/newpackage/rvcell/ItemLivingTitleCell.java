/*
 * Section header for the live course list that shows a single state text. setData stores the
 * string and each bind writes it into tv_state; the cell reports item type 0.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class ItemLivingTitleCell extends RVBaseCell {
    TextView tvState;
    String state;

    /**
     * Call before binding; a null state leaves the text view empty.
     */
    public void setData( String state) {
        this.state = state;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_living_title, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {

        tvState =  (TextView)holder.retrieveView(R.id.tv_state);
        tvState.setText(state);

    }

    @Override
    public int getItemType() {
        return 0;
    }

}
