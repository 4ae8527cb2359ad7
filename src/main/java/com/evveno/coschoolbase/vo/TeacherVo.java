/*
 * Read-only holder of a teacher's avatar address and display name, exposed through getters only.
 */
package com.evveno.coschoolbase.vo;

/**
 * 机构教师
 */
public class TeacherVo {
    /**
     * 头像地址
     */
    private String mugshot;

    /**
     * 教师名称
     */
    private String userName;

    public String getMugshot() {
        return mugshot;
    }

    public String getUserName() {
        return userName;
    }
}
