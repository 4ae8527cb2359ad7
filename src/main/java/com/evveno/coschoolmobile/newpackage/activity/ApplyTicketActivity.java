/*
 * Hosts the invoice request form, switching between a business and a personal fragment with a
 * radio group. The order number and amount from the intent are handed to each fragment when it is
 * first created. Each fragment is built once, kept in a field, and shown by replacing the content
 * container. Results from child pages are passed on to this page's caller.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.fragment.ApplyBusinessTicketFragment;
import com.evveno.coschoolmobile.newpackage.fragment.ApplyPersonalTicketFragment;

/**
 * 申请开发票页面
 */

public class ApplyTicketActivity extends AppCompatActivity {
    RadioGroup radioGroup;
    ApplyBusinessTicketFragment applyBusinessTicketFragment;
    ApplyPersonalTicketFragment applyPersonalTicketFragment;
     public static final String ORDER_NUMBER = "order_number";
    public static final String AMOUNT = "amount";
    String orderNumber;
    String amount;
    FragmentManager fragmentManager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyticket);
        // Both extras are read before initView, because the radio listener uses them when it
        // creates a fragment.
        orderNumber = getIntent().getStringExtra(ORDER_NUMBER);
        amount = getIntent().getStringExtra(AMOUNT);
        initView();
    }


    private void initView() {
        fragmentManager = getSupportFragmentManager();
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rg_business:
                        // setData runs only when the fragment is first created; later switches
                        // reuse the same instance.
                        if (null == applyBusinessTicketFragment) {
                            applyBusinessTicketFragment = new ApplyBusinessTicketFragment();
                            applyBusinessTicketFragment.setData(orderNumber, amount);
                        }
                        // commitAllowingStateLoss lets the switch go through even if state was
                        // already saved.
                        fragmentManager.beginTransaction().replace(R.id.fr_content, applyBusinessTicketFragment).commitAllowingStateLoss();
                        break;
                    case R.id.rg_personal:
                        if (null == applyPersonalTicketFragment) {
                            applyPersonalTicketFragment = new ApplyPersonalTicketFragment();
                            applyPersonalTicketFragment.setData(orderNumber, amount);
                        }
                        fragmentManager.beginTransaction().replace(R.id.fr_content, applyPersonalTicketFragment).commitAllowingStateLoss();
                        break;
                }
            }
        });
        // Checked after the listener is set, so the initial selection fires it and the business
        // form is shown; checking first would leave the container empty.
        radioGroup.check(R.id.rg_business);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unless the child page was cancelled, its result code is passed back and this page closes,
        // whatever the request code; the caller sees the child page's outcome.
        if (resultCode != RESULT_CANCELED) {
            setResult(resultCode);
            finish();
        }
    }


}
