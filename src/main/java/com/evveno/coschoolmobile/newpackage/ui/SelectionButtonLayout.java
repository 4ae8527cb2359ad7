/*
 * Builds a row of option buttons from a list of SelectBean entries and keeps each entry's
 * isSelected flag matching its button's look. setSelectLis rebuilds the children and picks
 * single-choice or multiple-choice drawables; each tap goes through onClick to setSelection, which
 * updates flags and backgrounds, joins the selected option texts with '|' and reports them with a
 * flag telling whether the click left a selection.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rvcell.AnswerCardSelectionCell;

import java.util.ArrayList;
import java.util.List;

public class SelectionButtonLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Shared with the caller: clicks write isSelected directly into these entries.
     */
    List<SelectBean> list;
    Context context;
    List<SelectionItem> selectionItemList;
    Drawable selectedDrawable, unselectedDrawable;
    boolean isSingleSelect;
    AnswerCardSelectionCell.SelectedListener selectedListener;
    int selectionListSize;

    public SelectionButtonLayout(Context context) {
        super(context);
        init(context);
    }

    public SelectionButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    public void setSelectLis(List<SelectBean> list, boolean isSingleSelect) {
        this.list = list;
        // Cached size is used by the single-choice reset loop, so the list must not change length
        // without another setSelectLis call.
        selectionListSize = this.list.size();
        this.isSingleSelect = isSingleSelect;
        selectionItemList = new ArrayList<>();
        // Clears previous buttons so repeated calls don't stack rows.
        removeAllViews();
        if(isSingleSelect) {
            selectedDrawable = getResources().getDrawable(R.drawable.bg_answer_single_selected);
            unselectedDrawable = getResources().getDrawable(R.drawable.bg_answer_single);
        } else {
            selectedDrawable = getResources().getDrawable(R.drawable.bg_answer_multiple_selected);
            unselectedDrawable = getResources().getDrawable(R.drawable.bg_answer_multiple);
        }

        for(int i = 0, l = list.size(); i < l; i++) {
            SelectionItem selectionItem = new SelectionItem(context);
            String selection = list.get(i).selection;
            selectionItem.setText(selection);
            selectionItem.setOnClickListener(this);
            // The tag holds the index so onClick can map a button back to its entry in both list
            // and selectionItemList.
            selectionItem.setTag(i);
            selectionItemList.add(selectionItem);
            if(list.get(i).isSelected) {
                selectionItem.setSecectedBg(selectedDrawable, R.color.white);
            } else {
                selectionItem.setSecectedBg(unselectedDrawable, R.color.color_black_33);
            }
            addView(selectionItem);
        }
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        setSelection(position);
    }

    private void setSelection(int position) {
        // Reported to the listener; false means the click left nothing selected in multiple mode,
        // or deselected the clicked option in single mode.
        boolean flag = true;
        if(!isSingleSelect) {
            // Multiple choice: the look is chosen from the state before the flip, then the flag
            // flips, so both end up matching.
            selectionItemList.get(position).setSecectedBg(list.get(position).isSelected?unselectedDrawable : selectedDrawable,
                    list.get(position).isSelected? R.color.color_black_33: R.color.white);
            list.get(position).isSelected = !list.get(position).isSelected;
            boolean allFalse = true;
            for(int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelected) {
                    allFalse = false;
                    break;
                }
            }
            if(allFalse) {
                flag = false;
            }
        } else {
            // Single choice: picking a new option clears every button and flag first and marks
            // only the clicked one; tapping the selected option just clears it.
            if(!list.get(position).isSelected) {
                for(int i = 0; i < selectionListSize; i++) {
                    selectionItemList.get(i).setSecectedBg(unselectedDrawable, R.color.color_black_33);
                    list.get(i).isSelected = false;
                }
                selectionItemList.get(position).setSecectedBg(selectedDrawable, R.color.white);
                list.get(position).isSelected = true;
            } else {
                selectionItemList.get(position).setSecectedBg(unselectedDrawable, R.color.color_black_33);
                flag = false;
                list.get(position).isSelected = false;
            }
        }
        // Joins selected texts in list order; with A and C selected the result is "A|C", with none
        // it stays empty.
        String temp = "";
        for(int i = 0; i < list.size(); i++) {
            if(list.get(i).isSelected) {
                if(temp.isEmpty()) {
                    temp = list.get(i).selection;
                } else {
                    temp += "|"+list.get(i).selection;
                }
            }
        }
        // selectedListener must be set before the first click; this is the only place a selection
        // leaves the layout.
        selectedListener.change(flag, temp);
    }

    /**
     * Returns the same list instance passed in, now carrying flags updated by clicks.
     */
    public List<SelectBean> getSlectionList() {
        return list;
    }

    public void setSelectedListener(AnswerCardSelectionCell.SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public static class SelectBean {
        public String selection;
        public boolean isSelected;
    }
}
