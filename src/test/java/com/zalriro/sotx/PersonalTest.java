/*
 * Drives the Mine tab of a signed-in app, and the screens its rows open, under Robolectric. Each
 * test checks what the views show and what the test backend, preferences and local database end up
 * holding. setUp gives each test a fresh process state and a newly started backend, and tearDown
 * stops that backend. Every test except the failed-download one begins with openMine. openMine
 * signs in, switches tabs, runs the profile service the tab asked Android to start, and waits for
 * the header to show the fixture nickname. open, tap and scroll then drive screens, popups and
 * picker wheels, and assertions read the results back through me().
 */
package com.zalriro.sotx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zalriro.sotx.activity.AdviceActivity;
import com.zalriro.sotx.activity.AnzhuangActivity;
import com.zalriro.sotx.activity.SettingActivity;
import com.zalriro.sotx.activity.FastUseActivity;
import com.zalriro.sotx.activity.PersonalInfoActivity;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.broadcast.GetUserInfoService;
import com.zalriro.sotx.service.DownloadService;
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

import unnamed.ActionSheet;
import unnamed.DataBaseUtils;
import unnamed.DownloadBinder;
import unnamed.PrefsUtil;

/**
 * The Personal tab and the screens it opens, from the app's start (a signed-in SplashActivity,
 * then MainActivity's Mine tab) against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    /**
     * The fixture user's phone. me() finds the backend user by it, and the nickname the tests
     * expect, 用户0010, ends in the same four digits.
     */
    private static final String PHONE = "13800000010";

    /**
     * Replaced in every setUp. Its state is the backend's view of the user, so saves are checked
     * against it rather than against the screen.
     */
    private BackendServer server;
    /**
     * Robolectric's application. Its shadow records started services, started activities and shown
     * popups for the helpers below.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A fresh bus: subscribers of screens from earlier tests must not take this test's events.
        TestSupport.newProcess();
        // The started backend is kept so that tearDown can stop it and tests can read its state.
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // As an @After method this runs even when a test fails midway, so no backend outlives its
        // test.
        server.stop();
    }

    /**
     * Looked up again on every call. Conditions polled inside idleUntil therefore see the
     * backend's current profile map at each check.
     */
    private User me() {
        return server.state.userByPhone(PHONE);
    }

    /** Signed-in start, then the Mine tab. */
    private Activity openMine() {
        Activity main = TestSupport.startSignedIn(server, PHONE);
        main.findViewById(R.id.rb_activity_main_tab_personal).performClick();
        // Idling the main looper lets the tab's click handling run, so its startService request is
        // recorded before runStartedProfileService looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The tab starts GetUserInfoService; its reply (event 3) fills the header.
        runStartedProfileService();
        // The wait ends only when the header shows the backend's nickname, so every caller of
        // openMine starts from a filled header.
        TestSupport.idleUntil(() -> "用户0010".equals(((TextView) main.findViewById(R.id.tv_name)).getText().toString()), 10000);
        return main;
    }

    /** The last start request for that service since the previous call. */
    private Intent startedService(Class<?> service) {
        // Drains all start requests recorded since the last drain and keeps the last one for the
        // given class; requests for other services are dropped along the way. If the tab started
        // GetUserInfoService twice, the second intent is returned. If none matches, assertNotNull
        // fails.
        Intent started = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (service.getName().equals(i.getComponent().getClassName())) {
                started = i;
            }
        }
        assertNotNull(started);
        return started;
    }

    /** Android's part of startService: creates the started GetUserInfoService and delivers the start. */
    private void runStartedProfileService() {
        // Robolectric does not run a started service on its own. The service is built from the
        // recorded intent, created and sent one start with flags 0 and startId 1; until then the
        // header would not get its reply.
        org.robolectric.Robolectric.buildService(GetUserInfoService.class, startedService(GetUserInfoService.class))
                .create().startCommand(0, 1);
    }

    /** Taps a row of a screen and returns the screen it starts. */
    private static Activity open(View row) {
        // The tap settles the looper first, so the click's activity start has been recorded before
        // startNext is called.
        tap(row);
        return TestSupport.startNext();
    }

    private PersonalInfoActivity openProfile() {
        // The header layout is the row that opens the profile editor; the cast fails if the tap
        // starts any other screen.
        return (PersonalInfoActivity) open(openMine().findViewById(R.id.header_layout));
    }

    private static String line(Activity a, int id) {
        // BaseLineView rows show their value on the right, and that text is what the assertions
        // compare, for example 2cm after the height pick.
        return ((BaseLineView) a.findViewById(id)).getRightContent();
    }

    private static void tap(View v) {
        // An always-true condition makes idleUntil return at its first check, so it only flushes
        // work through TestSupport's idling. idleFor then moves the main looper's clock one second
        // on, so tasks posted with a delay of up to a second also run.
        v.performClick();
        TestSupport.idleUntil(() -> true, 1000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The page view of the pager's current (last) item. */
    private static View lastPage(android.support.v4.view.ViewPager pager) {
        // The last page is found by its text, the mine_fast_use_4 string, not by child position.
        // Every child is cast to TextView, so a page of another view type would throw
        // ClassCastException.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page).getText().toString().equals(pager.getContext().getString(R.string.mine_fast_use_4))) {
                return page;
            }
        }
        throw new AssertionError("no last page");
    }

    private PopupWindow latestPopup() {
        // Robolectric keeps the most recently shown PopupWindow, so right after a tap this is the
        // popup that tap opened. It is null before any popup has shown, which is why some waits
        // check for null first.
        return shadowOf(app).getLatestPopupWindow();
    }

    /** Drags a wheel up by the given number of items and lets it settle. */
    private static void scroll(PickerView picker, int items) {
        // One item is taken as a fifth of the wheel's height: a 200 px wheel gives a 40 px step.
        // Before layout, when the height is 0, a fixed 40 px is used.
        float step = picker.getHeight() > 0 ? picker.getHeight() / 5f : 40f;
        long t = SystemClock.uptimeMillis();
        // All events share one timestamp. The press is at y=300, and each move goes one step up
        // for a positive count or down for a negative one.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // With items = 2 and a 40 px step, the moves go to y=260 and y=220; with items = -2 they
        // go to 340 and 380.
        for (int i = 1; i <= Math.abs(items); i++) {
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300 - Integer.signum(items) * i * step, 0));
        }
        // The release point is the whole distance, 300 - items*step, the same point as the last
        // move.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 300 - items * step, 0));
        TestSupport.idleUntil(() -> true, 100);
        // About half a second of wall-clock time is then spent in short idleUntil calls, so the
        // wheel's settling runs before the popup is confirmed.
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
        // The height picker is the popup this tap showed; its content view holds both the wheel
        // and the confirm button.
        View content = latestPopup().getContentView();
        scroll((PickerView) content.findViewById(R.id.pickerview_picker), 2);
        tap(content.findViewById(R.id.button_op));
        // The row shows the pick with its unit, while the backend is later checked for the bare
        // value 2.
        assertEquals("2cm", line(a, R.id.activity_personal_info_heights));

        // hand: 右手握拍 (code "0") to 左手握拍 (code "1")
        tap(a.findViewById(R.id.activity_personal_info_hand_ripple));
        content = latestPopup().getContentView();
        scroll((PickerView) content.findViewById(R.id.pickerview_picker), -2);
        tap(content.findViewById(R.id.button_op));
        assertEquals("左手握拍", line(a, R.id.activity_personal_info_hand));

        // The backend Height is waited on first, so the toast, Hand and local-row checks run only
        // after the save request has been handled. The UserInfoBeanNew row for the same user id
        // must carry Height 2 as well.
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
        // The field is cleared only after the load has filled it. The save must stop at the
        // prompt_info_name toast, and the backend nickname must stay unchanged, which shows no
        // save reached the backend.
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
        // The first popup is confirmed without moving any wheel, so the row takes the wheels'
        // starting pair, 北京东城.
        tap(content.findViewById(R.id.left_btn));
        assertEquals("北京东城", line(a, R.id.activity_personal_info_address));

        tap(a.findViewById(R.id.activity_personal_info_address_ripple));
        // The wait requires a new content view, not the first popup's, before its wheels are
        // dragged.
        TestSupport.idleUntil(() -> latestPopup().getContentView() != content && latestPopup().isShowing(), 10000);
        View second = latestPopup().getContentView();
        // One item on the first wheel and two on the second give 天津河西. Both the row and the
        // separate address text must show it.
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
        // Month and day are picked first and the year is changed last. The row must then read the
        // day the wheels show after the year change.
        scroll((PickerView) content.findViewById(R.id.picker_2), 2);
        scroll((PickerView) content.findViewById(R.id.picker_3), 30);
        scroll((PickerView) content.findViewById(R.id.picker_1), 1);
        tap(content.findViewById(R.id.left_btn));
        assertEquals("1992-03-01", line(a, R.id.activity_personal_info_birth));
    }

    @Test
    public void birthdayInThisYearOpensOnItsMonth() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added: March gives 3.
        int month = now.get(java.util.Calendar.MONTH) + 1;
        org.junit.Assume.assumeTrue(month > 1); // in January this year has only that month
        String year = String.valueOf(now.get(java.util.Calendar.YEAR));
        Activity main = openMine();
        // The stored birthday is set on the backend before the profile opens. For month 3 the
        // suffix is -03-01.
        me().profile.put("Birthday", year + String.format("-%02d-01", month));
        PersonalInfoActivity a = (PersonalInfoActivity) open(main.findViewById(R.id.header_layout));
        // Waiting for the row to start with the year makes sure the stored value has loaded before
        // the picker opens.
        TestSupport.idleUntil(() -> line(a, R.id.activity_personal_info_birth).startsWith(year), 10000);
        tap(a.findViewById(R.id.activity_personal_info_birth_ripple));
        View content = latestPopup().getContentView();
        // Dragging the month wheel down one item must land on the previous month; for month 3 the
        // row must end -02-01. This holds only if the wheel opened on the stored month.
        scroll((PickerView) content.findViewById(R.id.picker_2), -1);
        tap(content.findViewById(R.id.left_btn));
        assertEquals(year + String.format("-%02d-01", month - 1), line(a, R.id.activity_personal_info_birth));
    }

    @Test
    public void newAvatarIsUploadedThenSaved() {
        PersonalInfoActivity a = openProfile();
        TestSupport.idleUntil(() -> ((EditText) a.findViewById(R.id.activity_personal_info_name)).length() > 0, 10000);
        tap(a.findViewById(R.id.activity_personal_info_head));
        // The head tap shows a dialog, and its camera entry must start an image capture for a
        // result.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.textview_camera));
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // Storage is marked mounted before the camera result is delivered, so the result handler
        // sees it. The handler then starts the crop screen.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.zalriro.sotx.model.choosephoto.CropImageActivity", crop.getComponent().getClassName());
        // The crop screen leaves its result in the application, as CropSaveTask does.
        com.zalriro.sotx.application.MyApplication.getInstance().backgroundBitmap =
                android.graphics.Bitmap.createBitmap(120, 120, android.graphics.Bitmap.Config.ARGB_8888);
        // An OK result from the crop, followed by a save, must upload the bitmap. The wait passes
        // once the backend's Icon value contains avatar/.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        tap(a.findViewById(R.id.activity_personal_info_save));
        TestSupport.idleUntil(() -> me().profile.get("Icon").contains("avatar/"), 10000);
    }

    @Test
    public void offlineProfileComesFromTheLocalRowAndIsSavedOnceOnline() {
        PersonalInfoActivity a = openProfile();
        TestSupport.idleUntil(() -> ((EditText) a.findViewById(R.id.activity_personal_info_name)).length() > 0, 10000);
        // The first open has filled the local row. The screen is then finished, the active network
        // is removed, and the profile is opened again directly.
        a.finish();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        PersonalInfoActivity offline = (PersonalInfoActivity) TestSupport.launch(new Intent(app, PersonalInfoActivity.class));
        // The offline screen must fill from local data, so the stored UserID is checked against
        // the backend user's id before the fields are checked.
        assertEquals(me().id, PrefsUtil.getString(app, "UserID", ""));
        assertEquals("用户0010", ((EditText) offline.findViewById(R.id.activity_personal_info_name)).getText().toString());
        assertEquals("男", line(offline, R.id.activity_personal_info_sex));
        // A save without a network stops at the network_error toast. After the saved NetworkInfo
        // is restored, a second save on the same screen must succeed.
        tap(offline.findViewById(R.id.activity_personal_info_save));
        assertEquals(a.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online); // the network is back
        tap(offline.findViewById(R.id.activity_personal_info_save));
        TestSupport.idleUntil(() -> a.getString(R.string.save_succeed).equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void feedbackIsSentThenTheScreenCloses() {
        AdviceActivity a = (AdviceActivity) open(openMine().findViewById(R.id.advice_layout));
        EditText text = (EditText) a.findViewById(R.id.et_content);
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                app.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        TestSupport.idleUntil(() -> shadowOf(imm).isSoftInputVisible(), 5000);
        // The keyboard wait above needs no tap: the feedback screen must show the soft input on
        // its own.
        text.setText("球拍传感器很好用");
        tap(a.findViewById(R.id.rightBtn));
        assertEquals("球拍传感器很好用", MyApplication.getInstance().lastMessage);
        assertEquals("", text.getText().toString());
        // After sending, the application holds the text as lastMessage and the field is empty. The
        // confirmation sheet is then reached through AdviceActivity.getDialog, and tapping its
        // item closes the screen.
        ActionSheet sheet = AdviceActivity.getDialog(a);
        assertTrue(sheet.isShowing());
        tap(sheet.findViewById(R.id.sheet_item));
        assertTrue(a.isFinishing());
    }

    @Test
    public void quickUseGuideShowsItsPagesAndClosesOnTheLast() {
        FastUseActivity a = (FastUseActivity) open(openMine().findViewById(R.id.training_layout));
        // Opening the guide must have put a bitmap in racketBitmap. Item 3 is the fourth page, so
        // its dot is the fourth one, and tapping that page finishes the screen.
        assertNotNull(MyApplication.getInstance().racketBitmap);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) a.findViewById(R.id.vp_fast_use);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(a.findViewById(R.id.dot_01_fast_use).isSelected());
        pager.setCurrentItem(3);
        TestSupport.idleUntil(() -> a.findViewById(R.id.dot_04_fast_use).isSelected(), 2000);
        tap(lastPage(pager));
        assertTrue(a.isFinishing());
    }

    @Test
    public void profileIsAskedForAgainTenMinutesLater() {
        // The nickname is changed only on the backend. Moving the main looper's clock ten minutes
        // on must bring a new reply that shows 新名字, with no tap in between.
        Activity main = openMine();
        me().profile.put("UserName", "新名字");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10));
        TestSupport.idleUntil(() -> "新名字".equals(((TextView) main.findViewById(R.id.tv_name)).getText().toString()), 10000);
    }

    @Test
    public void mineHeaderIsRefreshedByPullingDown() throws Exception {
        Activity main = openMine();
        assertEquals(me().id, PrefsUtil.getString(app, "UserID", ""));
        me().profile.put("UserName", "小羽");
        me().profile.put("Address", "广东深圳");
        android.support.v4.widget.SwipeRefreshLayout refresh =
                (android.support.v4.widget.SwipeRefreshLayout) main.findViewById(R.id.personal_refresh);
        // SwipeRefreshLayout gives no public way to fire its listener. The private mListener field
        // is read by reflection and onRefresh is called directly, after setRefreshing(true) puts
        // the spinner in the state a pull would leave.
        java.lang.reflect.Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        refresh.setRefreshing(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
        // The refresh starts the profile service again, so its start is run here as in openMine.
        // The reply must update name and address, stop the spinner and write the new nickname to
        // the local row.
        runStartedProfileService();
        TestSupport.idleUntil(() -> "小羽".equals(((TextView) main.findViewById(R.id.tv_name)).getText().toString()), 10000);
        assertEquals("广东深圳", ((TextView) main.findViewById(R.id.tv_address)).getText().toString());
        assertTrue(!refresh.isRefreshing());
        UserInfoBeanNew row = (UserInfoBeanNew) DataBaseUtils.queryByUserId(UserInfoBeanNew.class, me().id);
        assertEquals("小羽", row.UserName);
    }

    @Test
    public void mineRowsOpenTheirScreensAndWifiOnlyToggles() {
        Activity main = openMine();
        assertEquals("com.zalriro.sotx.activity.MyTrendActivity",
                open(main.findViewById(R.id.rash_guard_layout)).getClass().getName());
        assertEquals(SettingActivity.class, open(main.findViewById(R.id.setting_layout)).getClass());
        // Each tap flips the onlyWifi preference: from the state openMine leaves, the first tap
        // gives 0 and the second gives 1.
        tap(main.findViewById(R.id.netWorkSetting));
        assertEquals("0", PrefsUtil.getString(app, "onlyWifi"));
        tap(main.findViewById(R.id.netWorkSetting));
        assertEquals("1", PrefsUtil.getString(app, "onlyWifi"));
        // The sensor rows need a connected sensor; without one a sheet says so and its OK closes it.
        tap(main.findViewById(R.id.soft_update_layout));
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        tap(sheet.findViewById(R.id.sheet_item));
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        Activity main = openMine();
        // TargetTime is set to 5 so the logout's reset to 0 shows; the default of -1 tells a
        // removed key apart from a stored 0. Logout must start LoginActivity with isZhuXiao true,
        // drop the uid cookie and finish the main screen.
        PrefsUtil.putInt(app, "TargetTime", 5);
        tap(main.findViewById(R.id.bt_quit));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals("com.zalriro.sotx.activity.LoginActivity", login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isZhuXiao", false));
        assertEquals(null, TestSupport.cookie("uid"));
        assertEquals(0, PrefsUtil.getInt(app, "TargetTime", -1));
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionIsOfferedAndItsDownloadStarted() {
        Activity main = openMine();
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        phone.callActivityOnPause(main); // the user left the app once and came back
        phone.callActivityOnStop(main);
        phone.callActivityOnRestart(main);
        phone.callActivityOnStart(main);
        phone.callActivityOnResume(main);
        // The help row offers the update, and the popup's tip must name 1.1.0.
        tap(main.findViewById(R.id.advice_personal_help));
        TestSupport.idleUntil(() -> latestPopup() != null && latestPopup().isShowing(), 10000);
        View content = latestPopup().getContentView();
        assertTrue(((TextView) content.findViewById(R.id.content_update_tip)).getText().toString().contains("1.1.0"));
        // Android's part of startService/bindService: the service is created and its binder handed over.
        Intent start = new Intent(app, DownloadService.class);
        org.robolectric.android.controller.ServiceController<DownloadService> sc =
                org.robolectric.Robolectric.buildService(DownloadService.class, start).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, DownloadService.class), sc.get().onBind(start));
        // The bind was wired first, so a binding made by this click gets this service's binder.
        // The click's start must carry the apk URL, and that start is then delivered to the
        // already created service as start 1.
        content.findViewById(R.id.tv_one_msg).performClick();
        Intent started = startedService(DownloadService.class);
        assertEquals("http://appserv.zalriro.com/files/apk/sotx-1.1.0.apk", started.getStringExtra("apkUrl"));
        sc.withIntent(started).startCommand(0, 1);
        // A start without the extra (MainActivity.onNewIntent) keeps the URL.
        sc.withIntent(new Intent(app, DownloadService.class)).startCommand(0, 2);
        // The install intent is looked for only after the main screen finishes. It must be a VIEW
        // of an APK whose file has the apk_name name and is not empty.
        TestSupport.idleUntil(() -> main.isFinishing(), 20000);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        java.io.File apk = new java.io.File(install.getData().getPath());
        assertEquals(app.getString(R.string.apk_name), apk.getName());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void aDownloadThatFailsTakesDownItsNotification() {
        // The service is built and started with a URL the backend has no file for, and its binder
        // starts the download directly. Right after, one notification is up; the wait passes once
        // the failure has taken it down.
        Intent start = new Intent(app, DownloadService.class).putExtra("apkUrl", "http://appserv.zalriro.com/files/apk/missing.apk");
        DownloadService service = org.robolectric.Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
        ((DownloadBinder) service.onBind(start)).startDownload();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        TestSupport.idleUntil(() -> shadowOf(notifications).size() == 0, 10000);
    }

    @Test
    public void settingsOpenTheGuideAndTheSiteAndLogOut() {
        SettingActivity settings = (SettingActivity) open(openMine().findViewById(R.id.setting_layout));
        AnzhuangActivity guide = (AnzhuangActivity) open(settings.findViewById(R.id.rv_item_two));
        // The third link tab moves the guide to page index 2 and shows link_image3, and the back
        // button closes the guide.
        tap(guide.findViewById(R.id.link_tab3));
        assertEquals(2, AnzhuangActivity.getCurrentPage(guide));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.link_image3).getVisibility());
        tap(guide.findViewById(R.id.imv_backBtn));
        assertTrue(guide.isFinishing());
        // The website row must open a screen whose url extra is the configured site. Logout from
        // settings then drops the uid cookie and finishes settings.
        Activity web = open(settings.findViewById(R.id.rv_goto_website));
        assertEquals("http://www.vendor-site.example", web.getIntent().getStringExtra("url"));
        tap(settings.findViewById(R.id.btn_logout));
        assertEquals(null, TestSupport.cookie("uid"));
        assertTrue(settings.isFinishing());
    }
}
