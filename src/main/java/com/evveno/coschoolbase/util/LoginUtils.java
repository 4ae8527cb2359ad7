package com.evveno.coschoolbase.util;

import android.content.Context;
import android.text.TextUtils;

import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.response.Login;
import com.evveno.coschoolbase.domain.datasource.repository.daos.AppSpDao;
import com.evveno.coschoolbase.domain.datasource.repository.daos.UserInfoDao;
import com.evveno.coschoolbase.widget.DarkToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;
import retrofit2.Response;

/**
 * 登录相关的工具：校验输入、从响应头取 token、处理登录响应、退出登录
 */
public class LoginUtils {

    /**
     * 响应头中的 token，例如 "Set-Cookie: token=abc; Path=/" 中的 abc
     */
    private static final Pattern TOKEN_PATTERN = Pattern.compile("token=([^;\\s]+)");

    /**
     * 从响应头文本（Headers.toString()）中取出 token 的值，不带 "token=" 前缀
     * @param headers 响应头文本
     * @return token，没有时返回 null
     */
    public static String findToken(String headers) {
        Matcher matcher = TOKEN_PATTERN.matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * 校验账号，为空时提示
     */
    public static boolean validateRegisterName(Context context, String registerName) {
        if (TextUtils.isEmpty(registerName)) {
            DarkToast.showShort(context, "请输入账号");
            return false;
        }
        return true;
    }

    /**
     * 校验密码，为空时提示
     */
    public static boolean validatePassword(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            DarkToast.showShort(context, "请输入密码");
            return false;
        }
        return true;
    }

    /**
     * 校验图片验证码，为空时提示
     */
    public static boolean validateValidationCode(Context context, String validationCode) {
        if (TextUtils.isEmpty(validationCode)) {
            DarkToast.showShort(context, "请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * 退出登录：清除本地保存的登录信息
     */
    public static void doLogout(Context context) {
        SpUtils.clearUserLoginInfo(context);
    }

    /**
     * 处理登录响应。成功时从响应头取出 token，以 "token=" 前缀保存到 AppSpDao，
     * 保存用户信息，再回调 onOkay；失败时回调 onNotOk，带上服务端信息转换出的 Login
     * （可能为 null）；没有响应体时回调 onError。
     */
    public static void handleLoginResp(Context context, Response<ApiResp<Login>> response, LoginRespCallback callback) {
        Headers headers = response.headers();
        ApiResp<Login> body = response.body();
        if (body == null) {
            callback.onError();
            return;
        }
        if (body.okay()) {
            Login login = body.getResult();
            login.tokenStr = "token=" + findToken(headers.toString());
            new AppSpDao(context).putTokenStr(login.tokenStr);
            if (login.userInfo != null) {
                new UserInfoDao(context).save(login.userInfo.getUserNumber(),
                        login.userInfo.getUserName(),
                        login.userInfo.getMugshot(),
                        login.userInfo.getUserId());
            }
            callback.onOkay(login);
        } else {
            callback.onNotOk(Login.convert(body), body.getMessage());
        }
    }

    /**
     * 登录响应的回调
     */
    public interface LoginRespCallback {
        void onOkay(Login login);

        void onNotOk(Login login, String errorMessage);

        void onError();
    }
}
