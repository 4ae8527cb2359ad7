/*
 * Reads ApiResp envelopes with Gson and checks what okay(), tokenExpired() and getMessage() report
 * for three kinds of status. It then checks which statuses Login.convert turns into verify-code,
 * locked or unbound flags, and which it turns into null.
 */
package com.evveno.coschoolbase.domain.datasource.api.core;

import com.evveno.coschoolbase.domain.datasource.api.response.Login;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The {status, message, result} envelope as Gson reads it from the wire.
 */
public class ApiRespTest {

    /**
     * The anonymous TypeToken keeps the generic type, so result is read as a Login and not as a
     * plain map.
     */
    private static ApiResp<Login> login(String json) {
        return new Gson().fromJson(json, new TypeToken<ApiResp<Login>>() {
        }.getType());
    }

    /** "000000000" is success, TOKEN_EXPIRED is expiry, any other status a failure with its code. */
    @Test
    public void statusTellsSuccessExpiryAndTheErrorsCallersTest() {
        ApiResp<Login> ok = login("{status:'000000000',message:'success',result:{recentlySpId:1,userInfo:{userId:1001}}}");
        assertTrue(ok.okay());
        assertFalse(ok.tokenExpired());
        assertEquals(1001, ok.getResult().userInfo.getUserId());

        // NoDataResp is read as a plain class with no result, and it reports the same okay and
        // expiry flags.
        NoDataResp expired = new Gson().fromJson("{status:'TOKEN_EXPIRED',message:'登录已失效'}", NoDataResp.class);
        assertFalse(expired.okay());
        assertTrue(expired.tokenExpired());

        ApiResp<Login> wrong = login("{status:'601020003',message:'账号或密码错误',result:{retryTimes:1}}");
        assertFalse(wrong.okay());
        assertFalse(wrong.tokenExpired());
        assertEquals("账号或密码错误", wrong.getMessage());
        assertFalse(Login.convert(wrong).needShowVerifyCode());

        // The codes Login.convert turns into the flags the login screens branch on.
        assertTrue(Login.convert(login("{status:'601020003',result:{retryTimes:3}}")).needShowVerifyCode());
        assertTrue(Login.convert(login("{status:'600290003'}")).needShowVerifyCode());
        assertTrue(Login.convert(login("{status:'601020038'}")).isLocked());
        assertTrue(Login.convert(login("{status:'601020071'}")).isUnbound());
        // A status that convert does not map gives null rather than a Login.
        assertNull(Login.convert(login("{status:'601020002'}")));
    }
}
