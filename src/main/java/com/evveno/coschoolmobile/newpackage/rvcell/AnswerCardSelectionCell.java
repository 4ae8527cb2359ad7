/*
 * Shows one answer-card question as a row of selectable options. setSelectContent must run before
 * binding: it parses the item's JSON selection text with Gson into option beans. onBindViewHolder
 * hands those beans to a SelectionButtonLayout together with the single-or-multiple flag. Each
 * option change arrives through selectedListener, which stores the latest state in isChoose and
 * selectionStr and then calls the SelectedNumberListener, so that listener must be set before the
 * user taps. getSelection reads the options back from the layout and joins the chosen ones with
 * "|".
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetBlankTestRes;
import com.evveno.coschoolmobile.newpackage.bean.SelectionJson;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;
import com.evveno.coschoolmobile.newpackage.ui.SelectionButtonLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardSelectionCell extends RVBaseCell {
    SelectionButtonLayout sbly;
    TextView tvTitle;
    List<SelectionButtonLayout.SelectBean> list;
    boolean isSingleSelected;
    GetBlankTestRes.ResultBean.TestitemListBean testitemListBean;
    SelectedNumberListener selectedNumberListener;
    public boolean isChoose;
    public String selectionStr;


    public AnswerCardSelectionCell(boolean isSingleSelected) {
        this.isSingleSelected = isSingleSelected;
        // selectType is the bracketed label in the title. Field initializers run before the
        // constructor body, so this assignment overrides the default given at the declaration.
        selectType = isSingleSelected? "单选" : "多选";
    }

    String selectType = "单选";

    SelectedListener selectedListener = new SelectedListener() {
        @Override
        public void change(boolean isChoose, String selectionStr) {
            AnswerCardSelectionCell.this.isChoose = isChoose;
            AnswerCardSelectionCell.this.selectionStr = selectionStr;
            selectedNumberListener.selectNumber();
        }
    };

    public void setSelectContent(GetBlankTestRes.ResultBean.TestitemListBean testitemListBean) {
        this.testitemListBean = testitemListBean;
        list = new ArrayList<>();
        Gson gson = new Gson();
        // Only each entry's title is copied into an option bean. An empty JSON array gives an
        // empty option list.
        List<SelectionJson> list1 = gson.fromJson(testitemListBean.selection, new TypeToken<List<SelectionJson>>() {
        }.getType());
        for (int i = 0; i < list1.size(); i++) {
            SelectionButtonLayout.SelectBean selectBean = new SelectionButtonLayout.SelectBean();
            selectBean.selection = list1.get(i).title;
            list.add(selectBean);
        }
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_single, parent, false);
        return new RVBaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        sbly = holder.retrieveView(R.id.sbly);
        tvTitle = holder.retrieveView(R.id.tv_title);
        // The title is the 1-based position followed by the type label, so position 0 on a
        // single-choice cell reads "1.[单选]".
        tvTitle.setText((position + 1) + ".[" + selectType + "]");
        sbly.setSelectLis(list, isSingleSelected);
        // The layout must be bound before getSelection is called, because getSelection reads sbly.
        sbly.setSelectedListener(selectedListener);
    }

    public String getSelection() {
        List<SelectionButtonLayout.SelectBean> slectionList = sbly.getSlectionList();
        // The layout's current list replaces the cell's own, so the next bind passes the user's
        // current options back into the layout.
        list = slectionList;
        String selection = "";
        int size = slectionList.size();
        // Only selected options are joined, in list order. With options A, B and C, where A and C
        // are selected, the result is "A|C". With nothing selected, the result is an empty string.
        for (int i = 0; i < size; i++) {
            if (slectionList.get(i).isSelected) {
                if (selection.isEmpty()) {
                    selection = slectionList.get(i).selection;
                } else {
                    selection = selection + "|" + slectionList.get(i).selection;
                }
            }
        }
        return selection;
    }

    public int getTestItemId() {
        return testitemListBean.testitemId;
    }

    public interface SelectedNumberListener {
        void selectNumber();
    }

    public void setSelectedNumberListener(SelectedNumberListener selectedNumberListener) {
        this.selectedNumberListener = selectedNumberListener;
    }

    public interface SelectedListener {
        void change(boolean isChoose, String selData);
    }
}
