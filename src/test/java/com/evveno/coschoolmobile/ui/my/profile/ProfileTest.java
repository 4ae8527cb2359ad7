/*
 * Drives the profile screen reached from the My tab and checks that each edit reaches both the
 * server and the screen. Each test opens the screen with open and acts on a row or its dialog. It
 * then waits for a toast or the row's text to change, and reads the stored user back with
 * onServer. open and onServer are public so other tests reuse them. The avatar tests call
 * photoOnDevice first so that the picker has an image to find.
 */
package com.evveno.coschoolmobile.ui.my.profile;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;

import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.util.SpUtils;
import com.evveno.coschoolbase.vo.UserInfo;
import com.evveno.coschoolbase.widget.wheelview.WheelView;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.newpackage.activity.SchoolListActivity;
import com.evveno.coschoolmobile.newpackage.fragment.MyTab;
import com.evveno.coschoolmobile.widget.ProfileStrip;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen, opened from the My tab: avatar, gender, birthday, area and schools, saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public AppRule app = new AppRule();

    /** Opens the profile the way the learner does: the My tab's "编辑资料". */
    public static ProfileActivity open() {
        Fragment my = MyTab.open();
        my.getView().findViewById(R.id.tv_edit_profile).performClick();
        return AppRule.follow(my.getActivity(), ProfileActivity.class);
    }

    public static UserInfo onServer() {
        // Reads the current user directly from the API, without going through the screen, and
        // blocks for the first response. Assertions therefore see what the server stored.
        return RsGenerator.create(RuntimeEnvironment.getApplication(), MyApi.class).getInfo().blockingFirst().getResult();
    }

    static String content(ProfileActivity profile, int id) {
        // Each profile row is a ProfileStrip, and its content is the value shown for that row.
        return ((ProfileStrip) profile.findViewById(id)).getContent();
    }

    /** A photo in the device's Pictures folder, where the picker finds it. */
    public static void photoOnDevice() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // The bitmap is 120 by 80, filled with one opaque colour, and written as a PNG. The
        // quality of 100 has no effect for a lossless format.
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static View avatarSheet(ProfileActivity profile) {
        // Tapping the avatar row shows the source sheet as a dialog fragment tagged
        // selectAvatarSource. The returned view holds its gallery and camera options.
        profile.findViewById(R.id.profile_rl).performClick();
        return Views.shown(profile, "selectAvatarSource").getView();
    }

    @Test
    public void avatarFromTheGalleryIsUploaded() throws Exception {
        photoOnDevice();
        ProfileActivity profile = open();
        avatarSheet(profile).findViewById(R.id.select_from_photos_tv).performClick();
        // The only sign that the upload has finished is the success toast, so the test polls for
        // it before reading the server.
        AppRule.idleUntil(() -> "更改头像成功".equals(ShadowToast.getTextOfLatestToast()));

        String url = onServer().getMugshot();
        // The URL doubles as the failure message. The stored mugshot must point under the test
        // server's upload path.
        assertTrue(url, url.startsWith(app.server.root() + "upload/"));
        // The same URL must also be cached in the user-info preferences.
        assertEquals(url, SpUtils.userInfo(profile).getString("mugshot", null));
        profile.finish();
        // After finish, the activity's result Intent must carry the updated UserInfo under the
        // USER_INFO key.
        assertEquals(url, ((UserInfo) shadowOf(profile).getResultIntent()
                .getParcelableExtra("com.evveno.tinycoschool.USER_INFO")).getMugshot());
    }

    @Test
    public void cameraAsksForPermissionsThenUploadsTheShot() throws Exception {
        photoOnDevice();
        ProfileActivity profile = open();
        avatarSheet(profile).findViewById(R.id.take_a_photo_tv).performClick();
        // Lets the permission request go out before reading what was asked for. The test expects
        // exactly two permissions.
        AppRule.idle(100);
        String[] asked = shadowOf(profile).getLastRequestedPermission().requestedPermissions;
        assertEquals(2, asked.length);

        // Grants the permissions in the shadow application, then delivers the result by hand
        // because no system dialog answers under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        profile.onRequestPermissionsResult(ProfileActivity.REQ_CODE_CAMERA, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppRule.idleUntil(() -> "更改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(onServer().getMugshot().startsWith(app.server.root() + "upload/"));
    }

    @Test
    public void genderIsSaved() {
        ProfileActivity profile = open();
        // The test user starts as male, so choosing female is a real change.
        assertEquals("男", content(profile, R.id.gender_ps));
        profile.findViewById(R.id.gender_ps).performClick();
        View sex = Views.shown(profile, "sex").getView();
        sex.findViewById(R.id.female_rb).performClick();
        sex.findViewById(R.id.confirm_tv).performClick();
        AppRule.idleUntil(() -> "女".equals(content(profile, R.id.gender_ps)));
        // The row shows the localized label, while the server keeps the value FEMALE.
        assertEquals("FEMALE", onServer().getGender());
    }

    @Test
    public void birthdayIsSaved() {
        ProfileActivity profile = open();
        assertEquals("2008-05-01", content(profile, R.id.birthday_ps));
        profile.findViewById(R.id.birthday_ps).performClick();
        AppRule.idle(100);
        // The date picker is a plain Dialog rather than a tagged fragment, so it is taken as the
        // latest dialog shown.
        Dialog picker = ShadowDialog.getLatestDialog();
        // A tap above the year wheel's middle turns it back one year.
        NumberPicker year = Views.find(picker.getWindow().getDecorView(), NumberPicker.class);
        long t = SystemClock.uptimeMillis();
        // DOWN and UP land at the same point, one sixth of the way down the wheel, so they form a
        // tap rather than a drag.
        year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, year.getWidth() / 2f, year.getHeight() / 6f, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, year.getWidth() / 2f, year.getHeight() / 6f, 0));
        // Twenty rounds of a 50 ms idle followed by computeScroll let the year wheel's scroll run
        // to rest before confirming.
        for (int i = 0; i < 20; i++) {
            AppRule.idle(50);
            year.computeScroll();
        }
        picker.findViewById(R.id.confirm_tv).performClick();
        // Only the year changes: 2008-05-01 becomes 2007-05-01.
        AppRule.idleUntil(() -> "2007-05-01".equals(content(profile, R.id.birthday_ps)));
        assertEquals("2007-05-01", onServer().getBirthday());
    }

    @Test
    public void areaIsPickedOnTheWheelsAndSaved() {
        ProfileActivity profile = open();
        assertEquals("北京市-北京市-朝阳区", content(profile, R.id.area_ps));
        profile.findViewById(R.id.area_ps).performClick();
        View area = Views.shown(profile, "area").getView();
        // The sheet fills its wheels asynchronously. The district wheel showing the current
        // district means all three wheels are ready to drag.
        AppRule.idleUntil(() -> "朝阳区".equals(shown(area, R.id.day_wv)));
        drag(area.findViewById(R.id.year_wv), 2); // 北京市, 上海市, 广东省: its cities load
        // Changing the province reloads the lower wheels, so each drag waits for the district
        // wheel to show the new list before the next step.
        AppRule.idleUntil(() -> "天河区".equals(shown(area, R.id.day_wv)));
        drag(area.findViewById(R.id.month_wv), 1); // 广州市, 深圳市: its districts load
        AppRule.idleUntil(() -> "南山区".equals(shown(area, R.id.day_wv)));
        area.findViewById(R.id.confirm_tv).performClick();
        AppRule.idleUntil(() -> "广东省-深圳市-南山区".equals(content(profile, R.id.area_ps)));
        // The server keeps the same hyphen-joined province-city-district path that the row shows.
        assertEquals("广东省-深圳市-南山区", onServer().getSysAreaModel().getAreaPath());
    }

    @Test
    public void schoolRowListsTheJoinedSchools() {
        ProfileActivity profile = open();
        // The row joins the school and class with a comma. The list screen has one item that shows
        // both texts.
        assertEquals("示例实验中学,初一(1)班", content(profile, R.id.psv_school));
        profile.findViewById(R.id.psv_school).performClick();
        SchoolListActivity schools = AppRule.follow(profile, SchoolListActivity.class);
        RecyclerView list = schools.findViewById(R.id.rcv);
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(Views.text(list, "示例实验中学"));
        assertNotNull(Views.text(list, "初一(1)班"));
    }

    /** The text of the wheel's middle row, "" while it is empty. */
    static String shown(View sheet, int wheelId) {
        WheelView wheel = sheet.findViewById(wheelId);
        // getCurrentItem indexes the selected middle row. A wheel with no adapter yields an empty
        // string, so polling needs no null check.
        return wheel.getAdapter() == null ? "" : String.valueOf(wheel.getAdapter().getItem(wheel.getCurrentItem()));
    }

    /** Drags a wheel up by the given number of rows, as a finger does, and lets go. */
    static void drag(View wheel, int rows) {
        // A row is the wheel's text height (17sp) times the line spacing SelectAreaFragment sets.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, wheel.getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = paint.getFontMetrics();
        // A row is the larger of the font's ascent-to-descent span and the text size, times 2.7.
        // For rows = 2, the finger moves up twice that height from the wheel's middle.
        float row = Math.max(fm.descent - fm.ascent, paint.getTextSize()) * 2.7f;
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The events are spaced a second apart so the release is slow, and the wheel stops near
        // the distance dragged.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, y - rows * row, 0));
    }
}
