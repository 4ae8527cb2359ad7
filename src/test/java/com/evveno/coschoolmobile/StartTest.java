/*
 * Runs the app's launch path under Robolectric with native graphics, using AppRule to launch
 * activities and follow the ones they start. Without a stored token the splash leads to the login
 * screen, which is then drawn to target/start.png. With a token, the splash leads to the main
 * screen. Pressing back before the splash routes must start nothing.
 */
package com.evveno.coschoolmobile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evveno.coschoolmobile.newpackage.activity.NewLoginActivity;
import com.evveno.coschoolmobile.ui.main.MainActivity;
import com.evveno.coschoolmobile.ui.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The app's start: SplashActivity against the backend stand-in. Also the README's start command,
 * which prints the screen that shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void withoutTokenSplashRoutesToLogin() throws Exception {
        SplashActivity splash = AppRule.launch(SplashActivity.class);
        NewLoginActivity login = AppRule.follow(splash, NewLoginActivity.class);
        assertNotNull(login.findViewById(R.id.tab_layout));
        show(login);
    }

    @Test
    public void backOnTheSplashBeforeItRoutesOpensNoScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // A short idle lets the splash start before back is pressed. The long idle after destroy
        // lets any start the splash still had scheduled run before the check.
        AppRule.idle(100);
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        AppRule.idle(3000);
        // A null next-started intent means the splash started no activity at all.
        assertNull(Shadows.shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void withStoredTokenSplashRoutesToMain() {
        // Sign-in happens before the splash launches, so the splash starts with the token already
        // in place.
        AppRule.signIn().finish();
        SplashActivity splash = AppRule.launch(SplashActivity.class);
        AppRule.follow(splash, MainActivity.class);
    }

    /**
     * Lays the decor view out at a fixed 1080×1920, draws it into an ARGB bitmap and writes a PNG.
     * The target directory must exist, or FileOutputStream throws FileNotFoundException.
     */
    static void show(Activity activity) throws Exception {
        System.out.println("showing: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // try-with-resources closes the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
