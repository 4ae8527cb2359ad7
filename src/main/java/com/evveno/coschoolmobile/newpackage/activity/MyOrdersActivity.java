/*
 * Builds a seven-page order list. Each page is an OrdersFragment given a list of order state
 * codes, and a ViewPager with a FragmentPagerAdapter shows the pages while the TabLayout follows
 * the pager. The state groups are fixed in the fields. Page position, fragmentList index and tabs
 * index must line up, because the adapter reads fragmentList and tabs by the same position.
 * onCreate runs initView to find the views, then initData to fill the tabs, fragments and adapter.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.fragment.OrdersFragment;
import com.evveno.coschoolmobile.widget.TitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyOrdersActivity extends AppCompatActivity{
    ViewPager viewPager;
    TabLayout tabLayout;
    TitleView titleView;
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * getPageTitle returns tabs[position], so this order must match the order fragments are added
     * to fragmentList.
     */
    String[] tabs={"全部","待支付","交易成功","交易关闭","待退款","已退款","拒绝退款"};
    OrdersFragment allOrdersFragment;//全部
    OrdersFragment tobePaidFragment;//待支付
    OrdersFragment tradeSuccessfulFragment;//交易成功
    OrdersFragment tradeClosedFragment;//交易关闭
    OrdersFragment toBereturnedRefundFragment;//待退款
    OrdersFragment returnedRefundFragment;//已退款
    OrdersFragment refuseReturneRefundFragment;//拒绝退款

    /**
     * Each list groups the state codes one tab shows; for example, the refund-pending tab gets
     * REFUNDING, REFUND_PEND and WAIT_REFUND_AUDIT. Arrays.asList gives fixed-size lists, so
     * adding a code means editing these lines, not calling add.
     */
    List<String> tobePaidList = Arrays.asList("READY","PROCESSING");
    List<String> tradeClosedList= Arrays.asList("CANCELLED","CLOSED");
    List<String> tradeSuccessfulList= Arrays.asList("SUCCESSFUL");
    List<String> toBeReturnedRefundList = Arrays.asList("REFUNDING","REFUND_PEND","WAIT_REFUND_AUDIT");
    List<String> returnedRefundList= Arrays.asList("PART_REFUND","FULL_REFUND");
    List<String> refuseReturnRefundList= Arrays.asList("REFUND_REFUSED");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorders);
        initView();
        initData();
    }

    private void initView(){
       titleView=(TitleView)findViewById(R.id.my_orders_tv);
        titleView.setText("我的订单");
        tabLayout=(TabLayout)findViewById(R.id.tab_layout);
        viewPager=(ViewPager)findViewById(R.id.viewpager);

    }

    private void initData(){
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("待支付"));
        tabLayout.addTab(tabLayout.newTab().setText("交易成功"));
        tabLayout.addTab(tabLayout.newTab().setText("交易关闭"));
        tabLayout.addTab(tabLayout.newTab().setText("待退款"));
        tabLayout.addTab(tabLayout.newTab().setText("已退款"));
        tabLayout.addTab(tabLayout.newTab().setText("拒绝退款"));
        allOrdersFragment=new OrdersFragment();
        // The all-orders page gets null instead of a state list, while the other six pages each
        // get one of the lists above.
        allOrdersFragment.setStates(null);
        tobePaidFragment=new OrdersFragment();
        tobePaidFragment.setStates(tobePaidList);
        tradeClosedFragment=new OrdersFragment();
        tradeClosedFragment.setStates(tradeClosedList);
        tradeSuccessfulFragment =new OrdersFragment();
        tradeSuccessfulFragment.setStates(tradeSuccessfulList);
        toBereturnedRefundFragment=new OrdersFragment();
        toBereturnedRefundFragment.setStates(toBeReturnedRefundList);
        returnedRefundFragment =new OrdersFragment();
        returnedRefundFragment.setStates(returnedRefundList);
        refuseReturneRefundFragment=new OrdersFragment();
        refuseReturneRefundFragment.setStates(refuseReturnRefundList);
        // Add order, not creation order, sets page positions: tradeSuccessful is created after
        // tradeClosed but added before it, so index 2 is 交易成功 and index 3 is 交易关闭, matching tabs.
        fragmentList.add(allOrdersFragment);
        fragmentList.add(tobePaidFragment);
        fragmentList.add(tradeSuccessfulFragment);
        fragmentList.add(tradeClosedFragment);
        fragmentList.add(toBereturnedRefundFragment);
        fragmentList.add(returnedRefundFragment);
        fragmentList.add(refuseReturneRefundFragment);
        // getItem and getCount read fragmentList, so the pager has exactly the seven fragments
        // added above.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override public int getCount() {
                return fragmentList.size();
            }

            @Nullable @Override public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
        // Links tabs and pager both ways, so selecting a tab moves the page and swiping moves the
        // tab; the labels shown come from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
