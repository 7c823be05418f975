package com.zalriro.sotx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalriro.sotx.activity.PersonalInfoActivity;
import com.zalriro.sotx.beans.UserInfoBeanNew;
import com.zalriro.sotx.stubs.TestSupport;
import com.zalriro.sotx.stubs.server.BackendServer;
import com.zalriro.sotx.stubs.server.BackendState.User;
import com.zalriro.sotx.view.BaseLineView;
import com.zalriro.sotx.view.PickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.DataBaseUtils;
import unnamed.PrefsUtil;

/**
 * The Personal tab and the screens it opens, against the server replacement. MainActivity (the
 * tab's host) does not compile yet, so the profile editor is started here with the intent the
 * tab's ActivityNavigator.startPersonalInfo sends.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    private static final String PHONE = "13800000010";

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private User me() {
        return server.state.userByPhone(PHONE);
    }

    private PersonalInfoActivity openProfile() {
        TestSupport.signIn(server, PHONE);
        return (PersonalInfoActivity) TestSupport.launch(new Intent(app, PersonalInfoActivity.class));
    }

    private static String line(Activity a, int id) {
        return ((BaseLineView) a.findViewById(id)).getRightContent();
    }

    private static void tap(View v) {
        v.performClick();
        TestSupport.idleUntil(() -> true, 1000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private PopupWindow latestPopup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    /** Drags a wheel up by the given number of items and lets it settle. */
    private static void scroll(PickerView picker, int items) {
        float step = picker.getHeight() > 0 ? picker.getHeight() / 5f : 40f;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        for (int i = 1; i <= Math.abs(items); i++) {
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300 - Integer.signum(items) * i * step, 0));
        }
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 300 - items * step, 0));
        TestSupport.idleUntil(() -> true, 100);
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            TestSupport.idleUntil(() -> true, 100);
        }
    }

    @Test
    public void profileLoadsPicksAndSaves() {
        PersonalInfoActivity a = openProfile();
        EditText name = (EditText) a.findViewById(R.id.activity_personal_info_name);
        TestSupport.idleUntil(() -> name.getText().toString().equals("用户0010"), 10000);
        assertEquals("男", line(a, R.id.activity_personal_info_sex));

        // height: the wheel starts on 0 for an unfilled height; two items up gives 2.
        tap(a.findViewById(R.id.activity_personal_info_height_ripple));
        View content = latestPopup().getContentView();
        scroll((PickerView) content.findViewById(R.id.pickerview_picker), 2);
        tap(content.findViewById(R.id.button_op));
        assertEquals("2cm", line(a, R.id.activity_personal_info_heights));

        // hand: 右手握拍 (code "0") to 左手握拍 (code "1")
        tap(a.findViewById(R.id.activity_personal_info_hand_ripple));
        content = latestPopup().getContentView();
        scroll((PickerView) content.findViewById(R.id.pickerview_picker), -2);
        tap(content.findViewById(R.id.button_op));
        assertEquals("左手握拍", line(a, R.id.activity_personal_info_hand));

        tap(a.findViewById(R.id.activity_personal_info_save));
        TestSupport.idleUntil(() -> "2".equals(me().profile.get("Height")), 10000);
        TestSupport.idleUntil(() -> a.getString(R.string.save_succeed).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("1", me().profile.get("Hand"));
        UserInfoBeanNew row = (UserInfoBeanNew) DataBaseUtils.queryByUserId(UserInfoBeanNew.class, me().id);
        assertEquals("2", row.Height);
    }

    @Test
    public void saveIsRefusedWithoutNickname() {
        PersonalInfoActivity a = openProfile();
        EditText name = (EditText) a.findViewById(R.id.activity_personal_info_name);
        TestSupport.idleUntil(() -> name.getText().length() > 0, 10000);
        name.setText("");
        tap(a.findViewById(R.id.activity_personal_info_save));
        assertEquals(a.getString(R.string.prompt_info_name), ShadowToast.getTextOfLatestToast());
        assertEquals("用户0010", me().profile.get("UserName"));
    }

    @Test
    public void addressShownIsAddressReported() {
        PersonalInfoActivity a = openProfile();
        TestSupport.idleUntil(() -> ((EditText) a.findViewById(R.id.activity_personal_info_name)).length() > 0, 10000);
        tap(a.findViewById(R.id.activity_personal_info_address_ripple));
        TestSupport.idleUntil(() -> latestPopup() != null && latestPopup().isShowing(), 10000);
        View content = latestPopup().getContentView();
        tap(content.findViewById(R.id.left_btn));
        assertEquals("北京东城", line(a, R.id.activity_personal_info_address));

        tap(a.findViewById(R.id.activity_personal_info_address_ripple));
        TestSupport.idleUntil(() -> latestPopup().getContentView() != content && latestPopup().isShowing(), 10000);
        View second = latestPopup().getContentView();
        scroll((PickerView) second.findViewById(R.id.addr_picker_1), 1);
        scroll((PickerView) second.findViewById(R.id.addr_picker_2), 2);
        tap(second.findViewById(R.id.left_btn));
        assertEquals("天津河西", line(a, R.id.activity_personal_info_address));
        assertEquals("天津河西", ((TextView) a.findViewById(R.id.activity_personal_info_address_text)).getText().toString());
    }

    @Test
    public void birthdayAfterYearChangeIsTheShownDay() {
        PersonalInfoActivity a = openProfile();
        TestSupport.idleUntil(() -> ((EditText) a.findViewById(R.id.activity_personal_info_name)).length() > 0, 10000);
        tap(a.findViewById(R.id.activity_personal_info_birth_ripple));
        View content = latestPopup().getContentView();
        scroll((PickerView) content.findViewById(R.id.picker_2), 2);
        scroll((PickerView) content.findViewById(R.id.picker_3), 30);
        scroll((PickerView) content.findViewById(R.id.picker_1), 1);
        tap(content.findViewById(R.id.left_btn));
        assertEquals("1992-03-01", line(a, R.id.activity_personal_info_birth));
    }

    @Test
    public void newAvatarIsUploadedThenSaved() {
        PersonalInfoActivity a = openProfile();
        TestSupport.idleUntil(() -> ((EditText) a.findViewById(R.id.activity_personal_info_name)).length() > 0, 10000);
        tap(a.findViewById(R.id.activity_personal_info_head));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.textview_camera));
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.zalriro.sotx.model.choosephoto.CropImageActivity", crop.getComponent().getClassName());
        // The crop screen leaves its result in the application, as CropSaveTask does.
        com.zalriro.sotx.application.MyApplication.getInstance().backgroundBitmap =
                android.graphics.Bitmap.createBitmap(120, 120, android.graphics.Bitmap.Config.ARGB_8888);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        tap(a.findViewById(R.id.activity_personal_info_save));
        TestSupport.idleUntil(() -> me().profile.get("Icon").contains("avatar/"), 10000);
    }

    @Test
    public void offlineProfileComesFromTheLocalRow() {
        PersonalInfoActivity a = openProfile();
        TestSupport.idleUntil(() -> ((EditText) a.findViewById(R.id.activity_personal_info_name)).length() > 0, 10000);
        a.finish();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        PersonalInfoActivity offline = (PersonalInfoActivity) TestSupport.launch(new Intent(app, PersonalInfoActivity.class));
        assertEquals("用户0010", ((EditText) offline.findViewById(R.id.activity_personal_info_name)).getText().toString());
        assertEquals("男", line(offline, R.id.activity_personal_info_sex));
        tap(offline.findViewById(R.id.activity_personal_info_save));
        assertEquals(a.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
