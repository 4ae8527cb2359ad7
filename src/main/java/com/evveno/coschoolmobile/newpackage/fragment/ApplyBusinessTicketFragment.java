/*
 * Collects company invoice details and validates them: name and email must be non-empty and the
 * tax number must have an allowed length. It then packs the details into an ApplyTicketReq and
 * opens ApplyBusinessTicketActivity for a result. The order number and amount come from the base
 * class through setData, which has to be called before the fragment is created so the total can be
 * shown.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.content.Context;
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
import com.evveno.coschoolmobile.newpackage.activity.ApplyBusinessTicketActivity;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketReq;

public class ApplyBusinessTicketFragment extends BaseApplyTicketFragment {
  View view;
  TextView tvTotal, tvNext;

  Context context;



  EditText etName, etTaxNumber, etAddressPhone, etBank, etEmail;


  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_apply_business_ticket, container, false);
    tvTotal = (TextView) view.findViewById(R.id.tv_total);
    tvNext = (TextView) view.findViewById(R.id.tv_next);

    etName = (EditText) view.findViewById(R.id.et_name);
    etTaxNumber = (EditText) view.findViewById(R.id.et_tax_number);
    etAddressPhone = (EditText) view.findViewById(R.id.et_address_phone);
    etBank = (EditText) view.findViewById(R.id.et_bank);
    etEmail = (EditText) view.findViewById(R.id.et_email);

    tvNext.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        checkIsEmpty();
      }
    });
    return view;
  }

  /**
   * Checks stop at the first failure and show a toast; address/phone and bank are optional and may
   * be empty.
   */
  private void checkIsEmpty() {

    if (etName.getText().toString().trim().isEmpty()) {
      ToastUtils.showShort("名称不能为空");
      return;
    }

    // After trimming, the tax number must have 15, 17, 18 or 20 characters; for example, a
    // 16-character entry is rejected.
    if (!(etTaxNumber.getText().toString().trim().length() == 15
        || etTaxNumber.getText().toString().trim().length() == 17
        || etTaxNumber.getText().toString().trim().length() == 18
        || etTaxNumber.getText().toString().trim().length() == 20)) {
      ToastUtils.showShort("请输入正确的税号");
      return;
    }

    if (etEmail.getText().toString().trim().isEmpty()) {
      ToastUtils.showShort("邮箱不能为空");
      return;
    }

    // A new request is built on each valid tap using the base-class orderNumber and amount.
    applyTicketReq = new ApplyTicketReq();
    applyTicketReq.orderId = orderNumber;
    applyTicketReq.purchaserAddressPhone = etAddressPhone.getText().toString().trim();
    applyTicketReq.purchaserBankcardNo = etBank.getText().toString().trim();
    applyTicketReq.purchaserEmail = etEmail.getText().toString().trim();
    applyTicketReq.purchaserInvoiceTaxNo = etTaxNumber.getText().toString().trim();
    applyTicketReq.purchaserName = etName.getText().toString().trim();

    Intent intent = new Intent(getActivity(), ApplyBusinessTicketActivity.class);
    intent.putExtra("ticket_req", applyTicketReq);
    intent.putExtra("amount", amount);

    // The request code comes from the target activity, so the result can be matched in
    // onActivityResult.
    startActivityForResult(intent, ApplyBusinessTicketActivity.APPLY_TICKET_REQUEST_CODE);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Shows the amount passed to setData; it is empty if setData was not called first.
    tvTotal.setText(amount);
  }
}
