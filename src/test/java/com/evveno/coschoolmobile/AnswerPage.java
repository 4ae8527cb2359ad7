package com.evveno.coschoolmobile;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The answer page (assets test/) as the homework, exam and class test screens use it. Robolectric's
 * WebView runs no script, so this plays the page's side: it reads the calls the screen makes into
 * the page (javascript: URLs) and calls the screen's bridge object mobileH5Obj as the page's script
 * does, converting the values as the WebView bridge does. Each name must be one the script defines
 * or calls, so the page and the screens stay in step.
 */
public final class AnswerPage {

    private static final String SCRIPT = read("src/main/assets/test/test.js") + read("src/main/assets/test/index.html");

    private AnswerPage() {
    }

    private static String read(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The argument of the last call the screen made into the page, which must be to this page function. */
    public static JSONObject lastCall(WebView web, String function) {
        String url = shadowOf(web).getLastLoadedUrl();
        String prefix = "javascript:" + function + "(";
        assertTrue(String.valueOf(url), url != null && url.startsWith(prefix));
        assertTrue("the page has no function " + function, SCRIPT.contains("function " + function + "("));
        String arg = url.substring(prefix.length(), url.length() - 1);
        try {
            return arg.isEmpty() ? null : new JSONObject(arg);
        } catch (org.json.JSONException e) {
            throw new AssertionError(arg, e);
        }
    }

    /** Waits until the screen's last call into the page is to this function. */
    public static JSONObject awaitCall(WebView web, String function) {
        try {
            AppRule.idleUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:" + function + "("));
        } catch (AssertionError e) {
            throw new AssertionError("no call to " + function + "; last: " + shadowOf(web).getLastLoadedUrl(), e);
        }
        return lastCall(web, function);
    }

    /** Calls mobileH5Obj.method as the page's script does (numbers, booleans and strings as JavaScript values). */
    public static void call(WebView web, String method, Object... jsArgs) {
        assertTrue("the page never calls " + method, SCRIPT.contains("mobileH5Obj." + method + "("));
        Object bridge = shadowOf(web).getJavascriptInterface("mobileH5Obj");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class) && m.getParameterCount() == jsArgs.length) {
                Object[] args = new Object[jsArgs.length];
                for (int i = 0; i < args.length; i++) {
                    args[i] = convert(jsArgs[i], m.getParameterTypes()[i]);
                }
                try {
                    m.invoke(bridge, args);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
                AppRule.idle(100);
                return;
            }
        }
        fail("mobileH5Obj has no @JavascriptInterface " + method + " taking " + jsArgs.length + " values");
    }

    /** The bridge's conversion: primitives and String take the value; any other object type gets null. */
    private static Object convert(Object js, Class<?> type) {
        if (type == String.class) return String.valueOf(js);
        if (type == boolean.class) return js;
        if (type == int.class) return ((Number) js).intValue();
        if (type == long.class) return ((Number) js).longValue();
        if (type == double.class) return ((Number) js).doubleValue();
        return null;
    }
}
