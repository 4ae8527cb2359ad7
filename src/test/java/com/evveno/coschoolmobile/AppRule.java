package com.evveno.coschoolmobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolmobile.api.HttpMethods;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.fail;

/**
 * Runs the app against the backend stand-in: starts the server on a free loopback port, points the
 * app's own server setting at it, and drives the main looper while requests run on Rx threads.
 */
public class AppRule extends ExternalResource {

    public BackendServer server;

    private static final java.util.List<org.robolectric.android.controller.ServiceController<?>> hosted =
            new java.util.ArrayList<>();

    @Override
    protected void before() throws Throwable {
        // Android creates the manifest's content providers at process start; Robolectric does not.
        Robolectric.setupContentProvider(com.evveno.cms.provider.CmsInitProvider.class);
        // A new process has a new default EventBus: the old one holds the earlier test's subscribers and a
        // main-thread poster whose pending message went with that test's looper.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = BackendServer.start(0);
        // The app's crash reporter (Bugly) ends the process when any thread dies of an exception. Here the
        // process is the test JVM, running every test: a thread left from an ended test must not end the
        // others. Such a death is printed, as the JVM does without a handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("UNCAUGHT in thread " + thread.getName());
            e.printStackTrace();
        });
        // utilcode keeps the application it found first and SPUtils its instances bound to it, both static:
        // hand it this test's application and forget the instances, so the preferences SPUtils reads are
        // this test's, empty like a fresh install, as the app's own (AppSpDao, SpUtils) are.
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        java.lang.reflect.Field spCache = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        spCache.setAccessible(true);
        ((java.util.Map<?, ?>) spCache.get(null)).clear();
        // The lifecycle library keeps the first application in its static view-model factory: forget it, so
        // AndroidViewModels (their getApplication()) get this test's application.
        java.lang.reflect.Field vmFactory = android.arch.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        vmFactory.setAccessible(true);
        vmFactory.set(null, null);
        // FileProvider keeps the roots it resolved (from the earlier test's folders) per authority: forget them.
        java.lang.reflect.Field fileRoots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((java.util.Map<?, ?>) fileRoots.get(null)).clear();
        // Glide keeps the instance (and disk cache folder) it built for the earlier test's application. The
        // earlier test's screens are never destroyed: end their requests, as their onDestroy would, before
        // the engine stops, so a pending one doesn't start on it at this test's first frame.
        java.lang.reflect.Field glide = com.bumptech.glide.Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        if (glide.get(null) != null) {
            java.lang.reflect.Field managers = com.bumptech.glide.Glide.class.getDeclaredField("managers");
            managers.setAccessible(true);
            for (Object manager : new java.util.ArrayList<>((java.util.List<?>) managers.get(glide.get(null)))) {
                ((com.bumptech.glide.RequestManager) manager).onDestroy();
            }
        }
        com.bumptech.glide.Glide.tearDown();
        // The app's databases are opened through static singletons (the cache db, the home page copy):
        // as in a new process, none is open yet, so this test's files are the ones used.
        for (String[] single : new String[][]{
                {"com.evveno.coschoolbase.domain.cache.dao.CacheDbHolder", "sCacheDb"},
                {"com.evveno.coschoolbase.domain.dao.CourseMainDao", "mInstance"},
                {"com.evveno.coschoolbase.domain.dao.DBHelper", "mInstance"}}) {
            java.lang.reflect.Field instance = Class.forName(single[0]).getDeclaredField(single[1]);
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The setting ChangeServerDialog saves and SplashActivity restores.
        SPUtils.getInstance("baseurl").put("key_base_url", server.url());
        RsGenerator.resetBaseUrl(server.url());
        HttpMethods.getInstance().refreshApi();
        // As in a new process, both clients read the token from the (emptied) preferences again,
        // instead of keeping one an earlier test signed in with.
        RsGenerator.refreshToken(org.robolectric.RuntimeEnvironment.getApplication());
        HttpMethods.getInstance().refreshToken();
    }

    @Override
    protected void after() {
        server.stop();
        // The hosted services end with the test as with the process (CacheService closes its db).
        endServices();
    }

    /** Ends the services started by {@link #host} as Android does when the app's process dies: onDestroy runs. */
    public static void endServices() {
        java.util.List<org.robolectric.android.controller.ServiceController<?>> ending = new java.util.ArrayList<>(hosted);
        hosted.clear();
        for (org.robolectric.android.controller.ServiceController<?> c : ending) {
            c.destroy();
        }
    }

    /**
     * Plays Android's part for one of the app's services (Robolectric only records startService and
     * bindService): the service is created now, every bind of it gets its binder, and every start
     * intent (startService, startForegroundService) reaches onStartCommand when the main looper idles.
     */
    public static <S extends android.app.Service> S host(Class<S> type) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        org.robolectric.android.controller.ServiceController<S> controller =
                Robolectric.buildService(type, intent).create();
        hosted.add(controller);
        org.robolectric.shadows.ShadowApplication shadow = Shadows.shadowOf(app);
        shadow.setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                controller.get().onBind(intent));
        // Starts sent before (to a process that has since died) are not delivered again.
        int[] seen = {shadow.getAllStartedServices().size()};
        Looper.getMainLooper().getQueue().addIdleHandler(() -> {
            if (!hosted.contains(controller)) {
                return false;
            }
            // Robolectric lists binds there too (they arrive as starts without action); startCommand
            // idles the looper, so this runs again inside it: each intent is counted before it goes.
            java.util.List<Intent> started = shadow.getAllStartedServices();
            while (seen[0] < started.size()) {
                Intent next = started.get(seen[0]++);
                if (intent.getComponent().equals(next.getComponent())) {
                    controller.withIntent(next).startCommand(0, seen[0]);
                }
            }
            return true;
        });
        return controller.get();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, for at most 30 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Idles the main looper for the given virtual time, letting background replies land. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(100);
        return controller.get();
    }

    /** Signs in through the real login screen with the seed account 13800000001 / abc123; answers the main screen. */
    public static com.evveno.coschoolmobile.ui.main.MainActivity signIn() {
        com.evveno.coschoolmobile.newpackage.activity.NewLoginActivity login =
                launch(com.evveno.coschoolmobile.newpackage.activity.NewLoginActivity.class);
        Views.type(login, R.id.et_account, "13800000001");
        Views.type(login, R.id.et_passward, "abc123");
        login.findViewById(R.id.tv_login).performClick();
        return follow(login, com.evveno.coschoolmobile.ui.main.MainActivity.class);
    }

    /** Hands the result a finished activity set back to the activity that started it for a result, as Android does. */
    public static void returnTo(Activity caller, Activity finished) {
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
        idle(100);
    }

    /** Waits for the activity to start another one, which must be the expected screen; answers its intent. */
    public static Intent started(Activity from, Class<?> expected) {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        if (!next[0].getComponent().getClassName().equals(expected.getName())) {
            fail("started " + next[0].getComponent().getClassName() + ", expected " + expected.getName());
        }
        return next[0];
    }

    /** Waits for the activity to start another one, then starts that one as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return launch(expected, started(from, expected));
    }

    /** Like follow, but answers the started screen's controller, to take it through pause and stop as the user leaves it. */
    public static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> expected) {
        ActivityController<T> controller = Robolectric.buildActivity(expected, started(from, expected)).setup();
        idle(100);
        return controller;
    }
}
