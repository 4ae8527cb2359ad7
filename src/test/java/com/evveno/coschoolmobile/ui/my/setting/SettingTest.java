/*
 * Exercises the settings screen reached from the My tab against the test server. Each test calls
 * open, then acts on ProfileStrip rows and on dialog fragments looked up by tag through dialog.
 * The tests cover the image cache size and clearing, invitation codes that add platforms to switch
 * between, and the update check with download, retry and resume. They also cover handing the apk
 * to the installer, signing out and back in, and the about page. NEW_VERSION is the version the
 * update tests publish on the server.
 */
package com.evveno.coschoolmobile.ui.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.course.live.LiveClass;
import com.evveno.coschoolmobile.ui.course.live.LiveRefactorActivity;
import com.evveno.coschoolmobile.ui.login.LoginActivity;
import com.evveno.coschoolmobile.newpackage.fragment.MyTab;
import com.evveno.coschoolmobile.newpackage.fragment.NewMyFragment;
import com.evveno.coschoolmobile.ui.main.MainActivity;
import com.evveno.coschoolmobile.ui.my.about.AboutActivity;
import com.evveno.coschoolmobile.ui.my.profile.ProfileTest;
import com.evveno.coschoolmobile.ui.my.setting.event.SigningOutEvent;
import com.evveno.coschoolmobile.widget.ProfileStrip;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import backend.CmsService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, opened from the My tab: cache, platforms and invitation codes, update, sign-out, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private static final String NEW_VERSION = "1.7.6.0.20200401";

    @Rule
    public AppRule app = new AppRule();

    private NewMyFragment my;

    private SettingActivity open() {
        my = MyTab.open();
        my.getView().findViewById(R.id.rl_setting).performClick();
        return AppRule.follow(my.getActivity(), SettingActivity.class);
    }

    private static String content(SettingActivity settings, int id) {
        return ((ProfileStrip) settings.findViewById(id)).getContent();
    }

    private static View dialog(SettingActivity settings, String tag) {
        // Idles first so a dialog shown by the previous click is attached. Returns null when no
        // fragment has the tag, which lets tests check that a dialog is gone.
        AppRule.idle(100);
        Fragment dialog = settings.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null ? null : dialog.getView();
    }

    /** Clicks the row of the list that holds the view. */
    private static void clickParent(View view, View list) {
        // Climbs to the list's direct child, the row item, so the click reaches the row rather
        // than the text inside it. The view must lie inside the list.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Clicks the nearest enclosing view of the type (a strip whose label the user taps). */
    private static void clickParent(View view, Class<? extends View> type) {
        // The view must lie inside a view of that type, because the climb stops only at the first
        // match.
        while (!type.isInstance(view)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private void activate(SettingActivity settings, String code) {
        settings.findViewById(R.id.invitation_code_active_ps).performClick();
        // The activation dialog is tagged TAG_ACTIVE. The code is typed into its field and then
        // confirmed.
        View active = dialog(settings, "TAG_ACTIVE");
        ((EditText) active.findViewById(R.id.invitation_code_et)).setText(code);
        active.findViewById(R.id.confirm_btn).performClick();
    }

    @Test
    public void imageCacheSizeIsShownAndCleared() throws Exception {
        // A 2048-byte file in the image disk cache makes the shown size greater than zero.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cover.0"))) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = open();
        AppRule.idleUntil(() -> content(settings, R.id.clear_cache_ps) != null);
        // Formats zero with the platform's formatter, giving the text the row must show once the
        // cache is cleared.
        String zero = android.text.format.Formatter.formatShortFileSize(settings, 0);
        assertFalse(zero.equals(content(settings, R.id.clear_cache_ps)));

        settings.findViewById(R.id.clear_cache_ps).performClick();
        // Clearing asks for confirmation in the clean_cache dialog.
        dialog(settings, "clean_cache").findViewById(R.id.confirm_btn).performClick();
        AppRule.idleUntil(() -> "清空缓存成功".equals(Views.toast()));
        assertEquals(zero, content(settings, R.id.clear_cache_ps));
        assertFalse(new File(cache, "cover.0").exists());
    }

    @Test
    public void invitationCodeAddsAPlatformToSwitchTo() {
        SettingActivity settings = open();
        AppRule.idle(500);
        // Before any code is activated, the platform switch row is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.change_sp_ps).getVisibility());

        activate(settings, "JK56LM");
        // After the first valid code, the row appears and shows the current platform's name.
        AppRule.idleUntil(() -> "示例学习平台".equals(content(settings, R.id.change_sp_ps)));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.change_sp_ps).getVisibility());

        settings.findViewById(R.id.change_sp_ps).performClick();
        RecyclerView platforms = dialog(settings, "chooseSp").findViewById(R.id.list_rv);
        AppRule.idle(100);
        // The matching text is inside a row, so the enclosing row item is clicked.
        clickParent(Views.text(platforms, "示例云课堂"), platforms);
        AppRule.idleUntil(() -> "示例云课堂".equals(content(settings, R.id.change_sp_ps)));
        // Choosing the second platform stores id 2 both locally and on the server, which returns
        // spId as a string.
        assertEquals(2, SPUtils.getInstance().getInt("sp_id"));
        assertEquals("2", ProfileTest.onServer().spId);

        // A wrong code says so; a later good one refreshes the platforms without opening the chooser again.
        activate(settings, "ZZ99ZZ");
        AppRule.idleUntil(() -> "邀请码无效".equals(Views.toast()));
        activate(settings, "EF34GH");
        AppRule.idleUntil(() -> "激活成功！".equals(Views.toast()));
        AppRule.idle(500);
        assertNull(dialog(settings, "chooseSp"));

        // Leaving after a platform change starts MainActivity with SP_CHANGED set to true.
        settings.onBackPressed();
        assertTrue(AppRule.started(settings, MainActivity.class).getBooleanExtra("com.evveno.tinycoschool.SP_CHANGED", false));
    }

    @Test
    public void newVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        SettingActivity settings = open();
        // The row shows the installed version with a V prefix. Before a newer version is
        // published, the check reports that the app is current.
        assertEquals("V1.7.5.1.20200227", content(settings, R.id.check_update_ps));
        settings.findViewById(R.id.check_update_ps).performClick();
        AppRule.idleUntil(() -> "已是最新版本。".equals(Views.toast()));

        app.server.publishVersion(NEW_VERSION, false, "修复已知问题;新增消息中心");
        settings.findViewById(R.id.check_update_ps).performClick();
        AppRule.idleUntil(() -> dialog(settings, "newVersion") != null);
        View update = dialog(settings, "newVersion");
        assertEquals(NEW_VERSION, ((TextView) update.findViewById(R.id.version_tv)).getText().toString());
        // Each semicolon-separated note becomes a numbered line. The first keeps its semicolon and
        // the last ends with a full stop.
        assertEquals("更新内容:\n1.修复已知问题;\n2.新增消息中心。", ((TextView) update.findViewById(R.id.description_tv)).getText().toString());

        update.findViewById(R.id.update_now_btn).performClick();
        // The button changes to the install label when the download completes.
        AppRule.idleUntil(() -> "安装".equals(((TextView) update.findViewById(R.id.update_now_btn)).getText().toString()));
        File apk = new File(settings.getExternalCacheDir(), "update/xkxt.apk");
        // The file saved under the external cache's update folder must match the server's apk byte
        // for byte.
        assertArrayEquals(app.server.file("static/app/coschool-" + NEW_VERSION + ".apk"), Files.readAllBytes(apk.toPath()));
        // Installing unknown apps is not allowed yet: the installer waits for the user to allow it, then installs.
        Intent allow = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.getAction());
        // Allowing installs in the shadow package manager and then returning RESULT_OK lets the
        // flow go on to start the installer.
        shadowOf(settings.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(settings).receiveResult(allow, Activity.RESULT_OK, null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is handed over through a content URI from the app's FileProvider, not a file
        // path.
        assertEquals("content://com.evveno.coschoolmobile.fileprovider/update/xkxt.apk", install.getData().toString());
    }

    @Test
    public void failedDownloadIsDownloadedWhenTappedAgain() throws Exception {
        app.server.publishVersion(NEW_VERSION, false, "");
        SettingActivity settings = open();
        // The storage is in the way: a file where the download folder goes.
        File blocker = new File(settings.getExternalCacheDir(), "update");
        // A one-byte regular file named update sits where the download folder must be created, so
        // the first download fails.
        Files.write(blocker.toPath(), new byte[1]);
        settings.findViewById(R.id.check_update_ps).performClick();
        AppRule.idleUntil(() -> dialog(settings, "newVersion") != null);
        View update = dialog(settings, "newVersion");
        update.findViewById(R.id.update_now_btn).performClick();
        Views.toastSays("下载安装文件出错！");

        assertTrue(blocker.delete());
        // After the failure the button shows 0%. Tapping it again, with the blocker deleted,
        // downloads the file through to the install label.
        Views.click(update, "0%");
        AppRule.idleUntil(() -> "安装".equals(((TextView) update.findViewById(R.id.update_now_btn)).getText().toString()));
    }

    @Test
    public void interruptedDownloadResumesWhenTheNetworkComesBack() throws Exception {
        // With true, the update dialog hides its cancel button, which the test checks below.
        app.server.publishVersion(NEW_VERSION, true, "");
        byte[] whole = app.server.file("static/app/coschool-" + NEW_VERSION + ".apk");
        SettingActivity settings = open();
        // What an interrupted download left behind.
        File apk = new File(settings.getExternalCacheDir(), "update/xkxt.apk");
        apk.getParentFile().mkdirs();
        // Leaves the first half of the apk on disk, as an interrupted download would.
        Files.write(apk.toPath(), Arrays.copyOf(whole, whole.length / 2));

        settings.findViewById(R.id.check_update_ps).performClick();
        AppRule.idleUntil(() -> dialog(settings, "newVersion") != null);
        View update = dialog(settings, "newVersion");
        assertEquals(View.GONE, update.findViewById(R.id.cancel_btn).getVisibility());
        // Broadcasts a mobile connection and then wifi. The download must end with the whole apk,
        // so the partial file gets completed.
        network(ConnectivityManager.TYPE_MOBILE);
        network(ConnectivityManager.TYPE_WIFI);
        AppRule.idleUntil(() -> "安装".equals(((TextView) update.findViewById(R.id.update_now_btn)).getText().toString()));
        assertArrayEquals(whole, Files.readAllBytes(apk.toPath()));
    }

    private static void network(int type) {
        // Builds a connected NetworkInfo of the given type and sends it in a CONNECTIVITY_ACTION
        // broadcast, then idles so receivers run.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        AppRule.idle(100);
    }

    @Test
    public void signOutEndsTheSessionAndReturnsToLogin() {
        SettingActivity settings = open();
        settings.findViewById(R.id.sign_out_btn).performClick();
        // Sign-out is confirmed in the sign_out dialog, after which the login screen opens.
        dialog(settings, "sign_out").findViewById(R.id.confirm_btn).performClick();
        AppRule.follow(settings, LoginActivity.class);
        // The login screen takes the sticky sign-out notice and drops the home page's saved lists.
        assertNull(EventBus.getDefault().getStickyEvent(SigningOutEvent.class));
        // The saved token is cleared locally, and the server now answers the old session with
        // TOKEN_EXPIRED.
        assertEquals("", SPUtils.getInstance().getString("key_token"));
        assertEquals("TOKEN_EXPIRED", RsGenerator.create(settings, MyApi.class).getInfo().blockingFirst().getStatus());
    }

    @Test
    public void signingInAgainEntersLiveClassesAsTheLearner() {
        SettingActivity settings = open();
        settings.findViewById(R.id.sign_out_btn).performClick();
        dialog(settings, "sign_out").findViewById(R.id.confirm_btn).performClick();
        LoginActivity login = AppRule.follow(settings, LoginActivity.class);
        // Signs in again with the test learner's phone number and password.
        Views.type(login, R.id.register_name_et, "13800000001");
        Views.type(login, R.id.password_et, "abc123");
        login.findViewById(R.id.login_btn).performClick();
        AppRule.follow(login, MainActivity.class);

        LiveClass.enter(101, LiveRefactorActivity.class);
        // In the class the learner is himself: he tells the class his own user id.
        AppRule.idleUntil(() -> CmsService.of(app.server).received(302).stream().anyMatch(m -> m.get("from").getAsLong() == 1001L
                && "update_user_info".equals(m.get("name").getAsString()) && m.getAsJsonObject("body").get("userId").getAsLong() == 1001L));
    }

    @Test
    public void aboutShowsTheVersion() {
        SettingActivity settings = open();
        // The label text sits inside the strip, so the enclosing ProfileStrip is clicked.
        clickParent(Views.text(settings, "关于我们"), ProfileStrip.class);
        AboutActivity about = AppRule.follow(settings, AboutActivity.class);
        // The about page shows the version without the V prefix that the settings row adds.
        assertEquals("1.7.5.1.20200227", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());
    }
}
