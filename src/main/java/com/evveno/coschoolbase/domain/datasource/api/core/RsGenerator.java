/*
 * Builds and caches two Retrofit instances for the API: one that attaches the saved token as a
 * Cookie header and one without it. Both share a Gson set to the API date format, a
 * JSONObject/JSONArray converter tried before Gson, and the RxJava2 call adapter. The synchronized
 * methods only drop cached instances on token or address changes, and the next create rebuilds
 * them lazily. The token interceptor peeks each JSON reply and spreads a token-broken event when
 * the status is token expired.
 */
package com.evveno.coschoolbase.domain.datasource.api.core;

import android.content.Context;
import android.text.TextUtils;

import com.evveno.coschoolbase.domain.core.TokenBrokenSpread;
import com.evveno.coschoolbase.domain.datasource.api.LoginApi;
import com.evveno.coschoolbase.domain.datasource.api.core.converter.json.JsonConverterFactory;
import com.evveno.coschoolbase.domain.datasource.repository.daos.AppSpDao;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * Retrofit服务的生成器
 * <p>
 * 带token的请求把登录时保存的"token=xxx"放在Cookie请求头里；返回的status为token过期时，
 * 通过{@link TokenBrokenSpread}广播出去。
 */
public class RsGenerator {
    /**
     * 带token的请求头
     */
    private static final String HEADER_TOKEN = "Cookie";

    /**
     * 接口服务地址，以"/"结尾。默认与GlobalConstants.sBaseUrl相同，可由resetBaseUrl修改
     */
    public static String sBaseUrl = "https://api.example/frontend/";

    /**
     * 接口返回的日期格式
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Shared by the converter and by tokenBroken, so peeked replies are parsed with the same
     * settings as normal ones.
     */
    private static final Gson sGson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();

    /**
     * 当前的token串，null表示需要在下次创建服务时从AppSpDao中读取
     */
    private static String sTokenStr;

    /**
     * 带token的Retrofit，token或地址变化后置空
     */
    private static Retrofit sRetrofit;

    /**
     * 不带token的Retrofit，地址变化后置空
     */
    private static Retrofit sRetrofitWithoutToken;

    private RsGenerator() {
    }

    /**
     * 创建带token的服务
     *
     * @param context 上下文，用于读取保存的token
     * @param service 服务接口
     * @param <T>     服务类型
     * @return 服务
     */
    public static synchronized <T> T create(Context context, Class<T> service) {
        if (sRetrofit == null) {
            // Null means the token must be reread. The empty string set by refreshToken(context,
            // null) is kept as is and yields a client without the header.
            if (sTokenStr == null) {
                sTokenStr = new AppSpDao(context).getTokenStr();
            }
            // Built with the current sBaseUrl, so a later address change takes effect only after
            // resetBaseUrl clears this cache.
            sRetrofit = newRetrofit(sTokenStr);
        }
        return sRetrofit.create(service);
    }

    /**
     * 创建不带token的服务
     *
     * @param context 上下文
     * @param service 服务接口
     * @param <T>     服务类型
     * @return 服务
     */
    public static synchronized <T> T createWithoutToken(Context context, Class<T> service) {
        if (sRetrofitWithoutToken == null) {
            // Passing null skips the interceptor, so these calls carry no Cookie and never trigger
            // the token-broken event.
            sRetrofitWithoutToken = newRetrofit(null);
        }
        return sRetrofitWithoutToken.create(service);
    }

    /**
     * 登录相关的服务，不带token
     */
    public static LoginApi loginWorker(Context context) {
        return createWithoutToken(context, LoginApi.class);
    }

    /**
     * 重新读取AppSpDao中保存的token。读取推迟到下一次create，
     * 所以可以在AppSpDao的事务提交前调用。
     *
     * @param context 上下文
     */
    public static synchronized void refreshToken(Context context) {
        // Clearing both makes the next create read AppSpDao again and build a new client; services
        // created earlier keep their old token.
        sTokenStr = null;
        sRetrofit = null;
    }

    /**
     * 使用新的token
     *
     * @param context  上下文
     * @param tokenStr token串，"token=xxx"
     */
    public static synchronized void refreshToken(Context context, String tokenStr) {
        // Null becomes empty so that create does not fall back to AppSpDao; an empty token builds
        // a client that sends no Cookie.
        sTokenStr = tokenStr == null ? "" : tokenStr;
        sRetrofit = null;
    }

    /**
     * 修改服务地址，之后创建的服务都使用新地址
     *
     * @param baseUrl 服务地址，以"/"结尾
     */
    public static synchronized void resetBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
        // Both caches are dropped because each Retrofit fixes its base URL when it is built.
        sRetrofit = null;
        sRetrofitWithoutToken = null;
    }

    /**
     * 下载用的Retrofit，文件地址用@Url给出
     *
     * @return Retrofit
     */
    public static Retrofit createDownloader() {
        // Built fresh on each call with a plain client and no added converters or call adapter, so
        // it carries no token and returns raw bodies.
        return new Retrofit.Builder()
                .baseUrl(sBaseUrl)
                .client(new OkHttpClient())
                .build();
    }

    /**
     * 在当前地址上新建一个Retrofit：Gson、JSONObject/JSONArray转换和RxJava2适配
     *
     * @param tokenStr token串，为空时不带token
     * @return Retrofit
     */
    public static Retrofit newRetrofit(String tokenStr) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (!TextUtils.isEmpty(tokenStr)) {
            builder.addInterceptor(chain -> {
                Request request = chain.request().newBuilder()
                        .header(HEADER_TOKEN, tokenStr)
                        .build();
                Response response = chain.proceed(request);
                if (tokenBroken(response)) {
                    Timber.d("token expired: %s", request.url());
                    TokenBrokenSpread.getInstance().spread();
                }
                return response;
            });
        }
        return new Retrofit.Builder()
                .baseUrl(sBaseUrl)
                .client(builder.build())
                .addConverterFactory(JsonConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(sGson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 返回的json的status是否为token过期
     */
    private static boolean tokenBroken(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            return false;
        }
        MediaType type = body.contentType();
        // Only a subtype of exactly json passes, as in application/json with any charset;
        // text/html or application/problem+json returns false.
        if (type == null || !"json".equals(type.subtype())) {
            return false;
        }
        try {
            // peekBody copies the bytes without consuming the real body, so the converter can
            // still read it; Long.MAX_VALUE peeks the whole body.
            ApiResp resp = sGson.fromJson(response.peekBody(Long.MAX_VALUE).string(), ApiResp.class);
            return resp != null && resp.tokenExpired();
        } catch (JsonParseException e) {
            // 不是{status,...}格式的json
            return false;
        }
    }
}
