/*
 * Login response model plus conversion of the raw API response into one object the UI can inspect.
 * convert keeps the server result when present. When the result is missing, it turns three known
 * status codes into an empty Login carrying an error flag, and returns null for any other status.
 * The flag is then read through needShowVerifyCode, isLocked and isUnbound.
 */
package com.evveno.coschoolbase.domain.datasource.api.response;

import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.vo.PlatformVo;
import com.evveno.coschoolbase.vo.UserInfo;
import com.google.gson.Gson;

import java.util.List;

/**
 * 移动端对登录各种情况的判定
 * 1.登录成功得到tokenStr, userInfo
 * 2.登录异常的时候会返回retryTimes，如果retryTimes异常，则要显示出验证码
 * <p/>
 * 3.如果像密码错误之类的err,则会返回一个body是null,
 * 而http状态码是非0的错码status, "errordes": "您输入的密码错误",
 * 如果有status "600290003" 则要显示验证码
 */
public class Login {
    /**
     * 错误标志：显示验证码
     */
    public static final int FLAG_SHOW_VERIFY_CODE = 1;
    /**
     * 错误标志：用户已锁定
     */
    public static final int FLAG_LOCK = 2;
    /**
     * 未绑定家长
     */
    public static final int FLAG_UNBOUND = 3;

    public List<PlatformVo> spList;
    /**
     * Stays -1 unless the response sets it.
     */
    public int recentlySpId = -1;
    public String tokenStr;
    /**
     * Starts non-null, so a Login built here for an error case still has a UserInfo object.
     */
    public UserInfo userInfo = new UserInfo();
    // 登录失败重试次数
    public int retryTimes;
    public int errorFlag;
    // 账户绑定返回信息
    public String bingMsg;

    public boolean needShowVerifyCode() {
        return errorFlag == FLAG_SHOW_VERIFY_CODE;
    }

    public boolean isLocked() {
        return errorFlag == FLAG_LOCK;
    }

    /**
     * 是否未绑定家长
     *
     * @return 是否未绑定家长
     */
    public boolean isUnbound() {
        return errorFlag == FLAG_UNBOUND;
    }

    public static Login convert(ApiResp<Login> resp) {
        Login login = resp.getResult();
        String status = resp.getStatus();
        // An unrecognised status with a null result leaves login null, and the caller receives
        // null.
        if (login == null) {
            if ("600290003".equals(status)) {//密码错误
                login = new Login();
                login.errorFlag = FLAG_SHOW_VERIFY_CODE;
            } else if ("601020038".equals(resp.getStatus())) {//已锁定
                login = new Login();
                login.errorFlag = FLAG_LOCK;
            } else if ("601020071".equals(resp.getStatus())) {//未绑定家长号
                login = new Login();
                login.errorFlag = FLAG_UNBOUND;
            }
        }
        //如果重试次数达到3次,显示验证码
        if (login != null && login.retryTimes >= 3) {
            login.errorFlag = Login.FLAG_SHOW_VERIFY_CODE;
        }
        return login;
    }

    @Override
    public String toString() {
        // Serialises every public field to JSON, including the nested user info and platform list.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
