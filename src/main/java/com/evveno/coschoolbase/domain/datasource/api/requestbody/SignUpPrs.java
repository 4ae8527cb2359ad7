/*
 * Sign-up request that adds an int registration space id to the inherited fields. The id stays 0
 * until its setter is called.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 注册请求实体，比父类多了注册空间id
 */

public class SignUpPrs extends SignInCommonPrs {

    /**
     * 注册空间id
     */
    private int registerSpId;

    public int getRegisterSpId() {
        return registerSpId;
    }

    public void setRegisterSpId(int registerSpId) {
        this.registerSpId = registerSpId;
    }
}
