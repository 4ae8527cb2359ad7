/*
 * Whiteboard response whose result is a plain list of strings, starting empty so a fresh object
 * holds no entries.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

public class GetWhitePadRes {

    /**
     * message : 获取成功
     * result : []
     * status : SUCCESS
     */

    public String message;
    public String status;
    //图片地址列表
    public List<String> result = new ArrayList<>();

}
