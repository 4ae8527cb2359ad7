package com.evveno.coschoolbase.util;

import android.app.Application;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.coschoolbase.domain.BaseApp;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.repository.daos.AppSpDao;
import com.evveno.coschoolbase.domain.datasource.repository.daos.UserInfoDao;
import com.evveno.coschoolbase.viewmodels.LoginViewModel;
import com.evveno.coschoolmobile.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;

/**
 * The stored login values: each writer's name is the one its readers use.
 */
@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    @Rule
    public AppRule app = new AppRule();

    /** Token, sp id, userId and base URL read back where their readers look; logout clears the login. */
    @Test
    public void storedValuesReadBackUnderTheCallersNamesAndLogoutClearsThem() throws Exception {
        Application ctx = RuntimeEnvironment.getApplication();
        // Token: LoginUtils saves through AppSpDao, SplashActivity reads SPUtils "key_token";
        // the new login screens write "key_token", RsGenerator/HttpMethods/AncestorActivity read AppSpDao.
        new AppSpDao(ctx).putTokenStr("token=a");
        assertEquals("token=a", SPUtils.getInstance().getString("key_token"));
        SPUtils.getInstance().put("key_token", "token=b");
        assertEquals("token=b", new AppSpDao(ctx).getTokenStr());
        // Platform: putSpId (old login) and ChoosePlatformDialog/NormalLoginFragment's "sp_id",
        // read by SettingVm (getInt "sp_id") and AncestorActivity (AppSpDao).
        SpUtils.putSpId(ctx, 7);
        assertEquals(7, SpUtils.getInt(ctx, "sp_id"));
        SPUtils.getInstance().put("sp_id", 8);
        assertEquals(8, new AppSpDao(ctx).getSpId());
        // User: UserInfoDao writes the "userInfo" file the live/discuss screens read.
        new UserInfoDao(ctx).save("S1001", "测试学生", "m.png", 1001);
        assertEquals(1001, SpUtils.userInfo(ctx).getInt("userId", 0));
        assertEquals("S1001", SpUtils.userInfo(ctx).getString("userNumber", null));
        // Base URL: what LoginViewModel saves is what BaseApp restores at the next start and what
        // SplashActivity/ChangeServerDialog read.
        new LoginViewModel(ctx).updateBaseUrl("http://10.0.0.1/frontend/");
        RsGenerator.resetBaseUrl(app.server.url());
        Method obtainBaseUrl = BaseApp.class.getDeclaredMethod("obtainBaseUrl");
        obtainBaseUrl.setAccessible(true);
        obtainBaseUrl.invoke(ctx);
        assertEquals("http://10.0.0.1/frontend/", RsGenerator.sBaseUrl);
        assertEquals("http://10.0.0.1/frontend/", SPUtils.getInstance("baseurl").getString("key_base_url"));

        SPUtils.getInstance().put("userId", 1001L);
        SpUtils.putString(ctx, "registerName", "13800000001");
        SpUtils.clearUserLoginInfo(ctx);
        assertEquals("", new AppSpDao(ctx).getTokenStr());
        assertEquals("", SPUtils.getInstance().getString("key_token"));
        assertEquals(-1, new AppSpDao(ctx).getSpId());
        assertEquals(0, SpUtils.userInfo(ctx).getInt("userId", 0));
        assertEquals(0, SPUtils.getInstance().getLong("userId", 0));
        assertEquals("13800000001", SpUtils.getString(ctx, "registerName"));
    }
}
