/*
 * Serializable invoice application form keyed by order id. purchaserName defaults to an empty
 * string, while the other purchaser fields start null.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.io.Serializable;

/**
 * 申请开发票
 */
public class ApplyTicketReq implements Serializable {

    public String orderId;
    public String purchaserName="";
    public String purchaserAddressPhone;
    public String purchaserBankcardNo;
    public String purchaserInvoiceTaxNo;
    public String purchaserEmail;

}
