package com.evveno.coschoolmobile.newpackage.bean;

public class GetNextDiscussReq {

    /**
     * liveclassId : 0
     * pageSize : 0
     * index : 0
     */

    public int liveclassId;
    /**
     * pageSize defaults to 20; index is boxed so it can be left null.
     */
    public int pageSize=20;
    public Integer index;
}
