/*
 * Response holding one class plan string. Unlike most responses here, result starts null, so check
 * it before reading classPlan.
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class GetPeriodPlanRes {


    /**
     * message : 获取成功
     * result : {"classPlan":""}
     * status : SUCCESS
     */

    public String message;
    public ResultBean result;
    public String status;

    public static class ResultBean {
        public String classPlan;
    }
}
