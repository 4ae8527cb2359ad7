/*
 * Shows the home page notice in the inherited message dialog, only setting its title to 公告.
 */
package com.evveno.coschoolmobile.newpackage.ui;

/**
 * 首页公告详情框
 */
public class NoticeDialogFragment extends NewMessageDialog {

    public NoticeDialogFragment() {
        setTitle("公告");
    }
}
