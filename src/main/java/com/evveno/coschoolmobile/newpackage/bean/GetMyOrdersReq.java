/*
 * Paging request for orders, with a list of order state strings, such as paid, to filter by.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.List;

public class GetMyOrdersReq {


    /**
     * states : ["paid"]
     */
    public long pageNo;
    public long pageSize;
    public List<String> states;
}
