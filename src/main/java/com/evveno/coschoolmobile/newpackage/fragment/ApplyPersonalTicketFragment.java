/*
 * Collects a personal invoice name and email, requires both to be non-empty, and opens
 * ApplyPersonalTicketActivity for a result with the request and amount. The order number and
 * amount are held in this class's own fields, which setData fills.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.activity.ApplyPersonalTicketActivity;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketReq;

public class ApplyPersonalTicketFragment extends BaseApplyTicketFragment  {
  View view;
  TextView tvTotal, tvNext;

  EditText etName, etEmail;


  /**
   * These fields hide the base-class fields of the same names; the overriding setData writes
   * these, and every read in this class uses them.
   */
  public String amount, orderNumber;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_apply_personalticket, container, false);
    tvTotal = (TextView) view.findViewById(R.id.tv_total);
    tvNext = (TextView) view.findViewById(R.id.tv_next);
    etName = (EditText) view.findViewById(R.id.et_name);
    etEmail = (EditText) view.findViewById(R.id.et_email);
    tvNext.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (etName.getText().toString().trim().isEmpty()) {
          ToastUtils.showShort("名称不能为空");
          return;
        }

        if (etEmail.getText().toString().trim().isEmpty()) {
          ToastUtils.showShort("邮箱不能为空");
          return;
        }

        // A new request is built on each valid tap and carries only the order id, name and email.
        applyTicketReq=new ApplyTicketReq();
        applyTicketReq.orderId=orderNumber;
        applyTicketReq.purchaserName=etName.getText().toString().trim();
        applyTicketReq.purchaserEmail=etEmail.getText().toString().trim();

        Intent intent = new Intent(getActivity(), ApplyPersonalTicketActivity.class);
        intent.putExtra("ticket_req", applyTicketReq);
        intent.putExtra("amount", amount);

        startActivityForResult(intent, ApplyPersonalTicketActivity.APPLY_TICKET_REQUEST_CODE);
      }
    });
    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Needs setData to have run before this lifecycle step.
    tvTotal.setText(amount);
  }

  @Override
  public void setData(String orderNumber, String amount) {
    this.orderNumber = orderNumber;
    this.amount = amount;
  }
}
