/*
 * Lists the organisations of the user passed in the launching Intent. initView sets up a spaced
 * vertical RecyclerView with its adapter. initData then reads the UserInfo parcelable extra and
 * adds one ItemSchoolListCell per organisation, each holding the organisation's name and its
 * group-name list.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evveno.coschoolbase.vo.UserInfo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.Cell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseAdapter;
import com.evveno.coschoolmobile.newpackage.rvcell.ItemSchoolListCell;
import com.evveno.coschoolmobile.newpackage.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SchoolListActivity extends AppCompatActivity {
    RecyclerView rcv;
    RVBaseAdapter rvBaseAdapter;
    List<Cell> cellList = new ArrayList<>();
    UserInfo userInfo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_list);
        // initView must come first because initData hands the cells to rvBaseAdapter, which
        // initView creates.
        initView();
        initData();
    }

    private void initData() {
        // The launcher must use this exact key. If the extra is missing, userInfo is null and the
        // list stays empty.
        userInfo = getIntent().getParcelableExtra("com.evveno.tinycoschool.USER_INFO");
        if (userInfo != null){
            // Cells keep the order of orgInfoList, and they are all handed to the adapter in one
            // addAll call after the loop.
            for (int i = 0; i < userInfo.orgInfoList.size(); i++){
                ItemSchoolListCell itemSchoolListCell = new ItemSchoolListCell();
                itemSchoolListCell.setData(userInfo.orgInfoList.get(i).orgName,userInfo.orgInfoList.get(i).groupNameList);
                cellList.add(itemSchoolListCell);
            }
            rvBaseAdapter.addAll(cellList);
        }
    }

    private void initView() {
        rcv = findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.addItemDecoration(new SpacesItemDecoration(true, 15, 10));
        rvBaseAdapter = new RVBaseAdapter();
        rcv.setAdapter(rvBaseAdapter);
    }
}
