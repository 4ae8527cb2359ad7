/*
 * Shared base for invoice-application fragments: setData stores the order number and amount, and
 * subclasses build applyTicketReq from them.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.support.v4.app.Fragment;

import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketReq;

public class BaseApplyTicketFragment extends Fragment {
  public String amount, orderNumber;

  protected ApplyTicketReq applyTicketReq;

  public void setData(String orderNumber, String amount) {
    this.orderNumber = orderNumber;
    this.amount = amount;
  }
}
