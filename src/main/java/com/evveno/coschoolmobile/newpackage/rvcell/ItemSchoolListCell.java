/*
 * Displays one school and class name pair for a member in a two-text row. setData stores the
 * names, and onBindViewHolder copies them into the row's TextViews.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

/**
 * 成员关联的学校列表
 */
public class ItemSchoolListCell extends RVBaseCell{

    TextView tvSchoolName;
    TextView tvClassName;


    /**
     * Both stay null until setData runs, so binding earlier passes null to setText.
     */
    String schoolName;
    String className;
    public void setData(String schoolName, String className){
        this.schoolName = schoolName;
        this.className = className;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_school_list, parent, false));
    }

    @Override
    public int getItemType() {
        // Type id 0 is the only value this cell reports.
        return 0;
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvSchoolName = holder.retrieveView(R.id.tv_school_name);
        tvClassName = holder.retrieveView(R.id.tv_class_name);

        tvSchoolName.setText(schoolName);
        tvClassName.setText(className);
    }

}
