/*
 * Ranking request for one course; pageSize defaults to 1000, while pageNo starts at 0 unless set.
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class GetRankListReq {
    /**
     * courseId : 0
     * pageNo : 1
     * pageSize : 1000
     */

    public Long courseId;
    public int pageNo;
    public int pageSize = 1000;
}
