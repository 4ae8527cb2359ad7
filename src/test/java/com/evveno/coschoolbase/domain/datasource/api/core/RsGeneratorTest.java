/*
 * Checks how RsGenerator's services pick up the stored token and the base URL, against the server
 * that AppRule starts. The first test logs in, stores the token through LoginUtils, calls
 * refreshToken and then creates a service. It checks the request thread, the delivery thread and
 * the result, and then checks that an expired token reaches TokenBrokenSpread listeners. The
 * second test moves the base URL away and back, and checks that newly created services follow it.
 * Both token and base URL are RsGenerator statics, so services must be created after refreshToken
 * or resetBaseUrl to see the new value.
 */
package com.evveno.coschoolbase.domain.datasource.api.core;

import android.app.Application;
import android.os.Looper;

import com.evveno.coschoolbase.domain.core.SwitchTransformer;
import com.evveno.coschoolbase.domain.core.TokenBrokenSpread;
import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.LoginInfo;
import com.evveno.coschoolbase.domain.datasource.api.response.Login;
import com.evveno.coschoolbase.util.LoginUtils;
import com.evveno.coschoolmobile.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Token and base-URL handling of the Retrofit services, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RsGeneratorTest {

    @Rule
    public AppRule app = new AppRule();

    private final Application ctx = RuntimeEnvironment.getApplication();

    /**
     * The token a login stores goes out with the services created after refreshToken; the request
     * runs off the main thread and its answer arrives on it; a token the server no longer knows
     * spreads TokenBroken.
     */
    @Test
    public void storedTokenIsSentAndAnExpiredOneIsSpread() {
        LoginInfo info = new LoginInfo();
        info.setRegisterName("13800000001");
        info.setPassword("abc123");
        // blockingFirst waits for the login response; the callbacks are left empty because only
        // the token that handleLoginResp stores matters here.
        LoginUtils.handleLoginResp(ctx, RsGenerator.loginWorker(ctx).login(info).blockingFirst(),
                new LoginUtils.LoginRespCallback() {
                    public void onOkay(Login login) {
                    }

                    public void onNotOk(Login login, String errorMessage) {
                    }

                    public void onError() {
                    }
                });
        // Must follow the login: services created before this call go out without the new token.
        RsGenerator.refreshToken(ctx);
        List<Object> seen = new ArrayList<>();
        // doOnNext sits before compose, so it logs the request's thread, while subscribe logs the
        // delivery thread; hence [false, true, S1001].
        RsGenerator.create(ctx, MyApi.class).getInfo()
                .doOnNext(r -> seen.add(Looper.myLooper() == Looper.getMainLooper()))
                .compose(SwitchTransformer.found())
                .subscribe(r -> {
                    seen.add(Looper.myLooper() == Looper.getMainLooper());
                    seen.add(r.getResult().getUserNumber());
                });
        // Delivery is posted to the main looper, which runs only while idled, so the test waits
        // for all three entries.
        AppRule.idleUntil(() -> seen.size() == 3);
        assertEquals("[false, true, S1001]", seen.toString());

        int[] broken = {0};
        TokenBrokenSpread.TokenBrokenListener listener = () -> broken[0]++;
        TokenBrokenSpread.getInstance().registerListener(listener);
        // Sets the token directly; the server answers it with TOKEN_EXPIRED.
        RsGenerator.refreshToken(ctx, "token=expired");
        assertEquals("TOKEN_EXPIRED", RsGenerator.create(ctx, MyApi.class).getInfo().blockingFirst().getStatus());
        // The listener is called asynchronously, so the test waits for the count rather than
        // asserting at once.
        AppRule.idleUntil(() -> broken[0] == 1);
        // TokenBrokenSpread is a singleton; unregistering keeps this listener out of later tests.
        TokenBrokenSpread.getInstance().unregisterListener(listener);
    }

    /** Services created after resetBaseUrl, with and without token, go to the new address. */
    @Test
    public void resetBaseUrlMovesEveryService() {
        List<String> seen = new ArrayList<>();
        reach(seen);
        // Port 1 on loopback refuses connections, so both services fail.
        RsGenerator.resetBaseUrl("http://127.0.0.1:1/");
        reach(seen);
        RsGenerator.resetBaseUrl(app.server.url());
        reach(seen);
        assertEquals("[TOKEN_EXPIRED, TOKEN_EXPIRED, unreachable, unreachable, TOKEN_EXPIRED, TOKEN_EXPIRED]",
                seen.toString());
    }

    private void reach(List<String> seen) {
        // Both services are created on each call, so they use the base URL set just before.
        for (MyApi api : new MyApi[]{RsGenerator.create(ctx, MyApi.class), RsGenerator.createWithoutToken(ctx, MyApi.class)}) {
            try {
                seen.add(api.getInfo().blockingFirst().getStatus());
            } catch (RuntimeException e) {
                seen.add("unreachable");
            }
        }
    }
}
