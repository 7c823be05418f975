/*
 * Robolectric tests of the main screen and its Data tab for a signed-in user whose sport days are
 * already on a BackendServer. setUp starts a fresh process state and the server, registers one
 * user and writes two days to its state with upload: today and eight days ago. startMain signs in
 * through TestSupport. startRestored then waits for today's max speed "187" on the speed page,
 * which is how tests know the startup history restore has filled the pages. dataTab and page look
 * fragments up by type, the latter in the Data tab's child fragment manager, and text reads a
 * TextView from a fragment's view. Tests that change server data must do so before calling
 * startRestored.
 */
package com.zalriro.sotx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalriro.sotx.activity.MainActivity;
import com.zalriro.sotx.activity.SetTargetActivity;
import com.zalriro.sotx.activity.ShareActivity;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.beans.MainTable;
import com.zalriro.sotx.fragment.DataFragmentTwo;
import com.zalriro.sotx.fragment.FragmentBattingRecord;
import com.zalriro.sotx.fragment.FragmentEnergy;
import com.zalriro.sotx.fragment.FragmentFast;
import com.zalriro.sotx.fragment.FragmentSportStyleNew;
import com.zalriro.sotx.fragment.FragmentTarget;
import com.zalriro.sotx.fragment.PracticeFragment;
import com.zalriro.sotx.stubs.TestSupport;
import com.zalriro.sotx.stubs.sensor.Sensor;
import com.zalriro.sotx.stubs.server.BackendServer;
import com.zalriro.sotx.stubs.server.BackendState;
import com.zalriro.sotx.view.CenterViewPager;
import com.zalriro.sotx.view.VerticalSeekBar;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import unnamed.DataBaseUtils;
import unnamed.SportApiClient;
import unnamed.StoragePaths;
import unnamed.TimeStore;
import unnamed.VoicePlayer;

/**
 * The main screen and the Data tab, from a signed-in start whose sport days are on the server
 * replacement: tabs, the startup history restore, picking a day, the weekly target and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class MainDataTest {

    private static final String PHONE = "13900000004";
    /**
     * Both dates are computed once when the class loads, in the same yyyy-MM-dd form the uploads
     * use.
     */
    private static final String TODAY = day(0);
    /**
     * Eight days back lies outside any seven-day week containing today, so only today counts
     * toward the week totals.
     */
    private static final String EARLIER = day(8);

    private BackendServer server;
    private BackendState.User user;

    private static String day(int daysAgo) {
        // The multiplication is done in long because of the 86400000L factor, so large daysAgo
        // values do not overflow int.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.newProcess(); // the database of this test's app, not of the test before
        server = TestSupport.startServer();
        user = server.state.registerUser(PHONE);
        // Today: 60 strokes, 20 high-far and 10 smash, so the style page expects 20/60 = 33% and
        // 10/60 = 17%.
        upload(TODAY, "{\"CarolineTotal\":\"321\",\"MaxSpeed\":\"187\",\"TotalTimes\":\"60\",\"Session\":\"1\",\"SportDuration\":\"95\","
                + "\"SportTypeAmount\":{\"HighFarTimes\":\"20\",\"SmashTimes\":\"10\",\"PickTimes\":\"10\",\"CutTimes\":\"10\",\"DriveTimes\":\"10\",\"EmptyTimes\":\"0\",\"ParryTimes\":\"0\"}}", 1000L);
        // The earlier day: 5 of 20 strokes are high-far, 25% on its style page, with max speed
        // 150.
        upload(EARLIER, "{\"CarolineTotal\":\"120\",\"MaxSpeed\":\"150\",\"TotalTimes\":\"20\",\"Session\":\"1\",\"SportDuration\":\"30\","
                + "\"SportTypeAmount\":{\"HighFarTimes\":\"5\",\"SmashTimes\":\"5\",\"PickTimes\":\"5\",\"CutTimes\":\"5\",\"DriveTimes\":\"0\",\"EmptyTimes\":\"0\",\"ParryTimes\":\"0\"}}", 900L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A day as the sensor upload leaves it on the server. */
    private void upload(String date, String json, long stamp) {
        JsonObject d = JsonParser.parseString(json).getAsJsonObject();
        // SportDate is added to the JSON because the app keys its rows by that field.
        d.addProperty("SportDate", date);
        user.days.put(date, d);
        user.dayStamps.put(date, stamp);
        // lastUpload keeps the largest stamp, so uploading an older day (stamp 700 after 1000)
        // does not lower it.
        user.lastUpload = Math.max(user.lastUpload, stamp);
    }

    private MainActivity startMain() {
        Activity a = TestSupport.startSignedIn(server, PHONE);
        // Fails here if sign-in lands anywhere but the main screen.
        assertTrue(a instanceof MainActivity);
        return (MainActivity) a;
    }

    private static DataFragmentTwo dataTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DataFragmentTwo) {
                return (DataFragmentTwo) f;
            }
        }
        // Throws instead of returning null so a missing tab fails with a clear message.
        throw new AssertionError("no data tab");
    }

    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // The data pages are children of the Data tab, not of the activity.
        for (Fragment f : dataTab(main).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Starts signed in and waits until the restored days show on the data pages. */
    private MainActivity startRestored() {
        final MainActivity main = startMain();
        // Polls up to 10000 ms because the restore reaches the pages asynchronously.
        TestSupport.idleUntil(() -> "187".equals(text(page(main, FragmentFast.class), R.id.maxSpeedTxt)), 10000);
        return main;
    }

    @Test
    public void mainScreenShowsFourTabsCreatedOnceAndMakesTheFolders() {
        MainActivity main = startMain();
        RadioButton data = (RadioButton) main.findViewById(R.id.rb_activity_main_tab_data);
        RadioButton practice = (RadioButton) main.findViewById(R.id.rb_activity_main_tab_training);
        assertEquals("Data", data.getText().toString());
        assertEquals("Practice", practice.getText().toString());
        DataFragmentTwo dataFragment = dataTab(main);
        assertFalse(dataFragment.isHidden());

        practice.performClick();
        // Fragment hiding is applied after the click, so the test waits for it.
        TestSupport.idleUntil(() -> dataFragment.isHidden(), 5000);
        int selected = main.getResources().getColor(R.color.text_green);
        assertEquals(selected, practice.getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.text_normal), data.getCurrentTextColor());

        data.performClick();
        TestSupport.idleUntil(() -> !dataFragment.isHidden(), 5000);
        // Returning to Data must show the same fragment instance, not a new one.
        assertSame(dataFragment, dataTab(main));
        assertEquals(selected, data.getCurrentTextColor());
        int practiceTabs = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            practiceTabs += f instanceof PracticeFragment ? 1 : 0;
        }
        // Exactly one PracticeFragment exists after switching tabs twice, i.e. tabs are not
        // recreated.
        assertEquals(1, practiceTabs);

        assertTrue(new File(StoragePaths.mainDataDir).isDirectory());
        assertTrue(new File(StoragePaths.updateDir).isDirectory());
        // The user folder is the app folder plus the member id and a trailing slash.
        assertEquals(StoragePaths.appDir + SportApiClient.memberId + "/", StoragePaths.userDir);
        assertTrue(new File(StoragePaths.userDir).isDirectory());
    }

    @Test
    public void backClosesTheReplyBarThenAsksForASecondPress() {
        MainActivity main = startMain();
        MainActivity.getSearchLayout(main).setVisibility(View.VISIBLE);
        MainActivity.getTabGroup(main).setVisibility(View.GONE);
        // With the reply bar open, the first back press only hides it and brings back the tabs,
        // without a toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, MainActivity.getSearchLayout(main).getVisibility());
        assertEquals(View.VISIBLE, MainActivity.getTabGroup(main).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The next back press shows the press-again toast and keeps the activity open.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void historyRestoreFillsTheDataPages() {
        MainActivity main = startRestored();
        // One database row per uploaded day.
        assertEquals(2, DataBaseUtils.queryColumn(MainTable.class, "SportDate", null, null).size());
        assertEquals("Today", text(dataTab(main), R.id.tv_time));

        FragmentEnergy energy = page(main, FragmentEnergy.class);
        boolean todayBar = false;
        int[] bars = {R.id.week_bar_number1, R.id.week_bar_number2, R.id.week_bar_number3, R.id.week_bar_number4,
                R.id.week_bar_number5, R.id.week_bar_number6, R.id.week_bar_number7};
        // Today's bar position depends on the weekday, so any of the seven bars may show 321.
        for (int id : bars) {
            todayBar |= "321".equals(text(energy, id));
        }
        assertTrue(todayBar);
        FragmentSportStyleNew style = page(main, FragmentSportStyleNew.class);
        assertEquals("33%", text(style, R.id.highFarPercent));
        assertEquals("17%", text(style, R.id.smashPercent));
        // Today's 95 minutes count toward the week as more than one hour.
        assertTrue(text(page(main, FragmentTarget.class), R.id.text_duration).startsWith("1h"));
    }

    @Test
    public void aRestoreWithNothingNewAddsNoRows() {
        final MainActivity main = startRestored();
        String sign = TimeStore.getTimeSign();
        // A second upload-time fetch with nothing newer on the server.
        new SportApiClient().fetchUserUploadTime(main);
        long end = System.currentTimeMillis() + 1500;
        // Waits 1500 ms of wall time while idling the looper, giving any fetch time to finish.
        TestSupport.idleUntil(() -> System.currentTimeMillis() > end, 5000);
        assertEquals(2, DataBaseUtils.queryColumn(MainTable.class, "SportDate", null, null).size());
        // No rows added and the time sign unchanged means nothing was restored again.
        assertEquals(sign, TimeStore.getTimeSign());
    }

    @Test
    public void dataTabHoldsFivePagesCentredOnTheSpeedPageAndSwipes() {
        final MainActivity main = startRestored();
        assertEquals(5, dataTab(main).getChildFragmentManager().getFragments().size());
        final CenterViewPager pager = (CenterViewPager) dataTab(main).getView().findViewById(R.id.myviewpager);
        // Five pages with the speed page at index 2, the middle one.
        assertEquals(2, CenterViewPager.currentItemOf(pager));
        assertEquals(View.VISIBLE, DataFragmentTwo.rippleStart.getVisibility());
        int y = pager.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, y, 0));
        for (int x = 240; x >= 70; x -= 10) {
            // Moves left in 10 px steps from 240 to 70, 40 ms apart, so the swipe spans 720 ms
            // before the up event at 800 ms.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + (250 - x) * 4, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 70, y, 0));
        // A leftward drag of 180 px must advance the pager from 2 to 3.
        TestSupport.idleUntil(() -> CenterViewPager.currentItemOf(pager) == 3, 5000);
        // Landing on page 3 also sets the application's connect mode to 3 and hides the ripple.
        assertEquals(3, MyApplication.getInstance().connectMode);
        assertEquals(View.GONE, DataFragmentTwo.rippleStart.getVisibility());
    }

    @Test
    public void pickingADayReloadsThePages() {
        final MainActivity main = startRestored();
        DataFragmentTwo data = dataTab(main);
        data.getView().findViewById(R.id.pick_date).performClick();
        TestSupport.idleUntil(() -> DataFragmentTwo.getDateListView(data) != null, 5000);
        // The newest day is listed first, so position 1 is EARLIER.
        assertEquals(TODAY, DataFragmentTwo.getDateListView(data).getAdapter().getItem(0));
        DataFragmentTwo.getDateListView(data).performItemClick(null, 1, 1);
        // 150 is EARLIER's max speed, so its appearance shows the pages reloaded.
        TestSupport.idleUntil(() -> "150".equals(text(page(main, FragmentFast.class), R.id.maxSpeedTxt)), 5000);
        assertEquals(EARLIER, text(data, R.id.tv_time));
        // EARLIER's high-far share: 5 of 20 strokes, 25%.
        assertEquals("25%", text(page(main, FragmentSportStyleNew.class), R.id.highFarPercent));
    }

    @Test
    public void weeklyTargetComesFromTheServerAndAWholeHourWeekShows() {
        user.targetHours = 5;
        user.targetTime = TODAY + " 08:00:00";
        // Today becomes 120 minutes, so the week holds 2 hours against the 5-hour target: 2h 0m
        // and 2/5 = 40.0%.
        user.days.get(TODAY).addProperty("SportDuration", "120");
        final MainActivity main = startRestored();
        final FragmentTarget target = page(main, FragmentTarget.class);
        TestSupport.idleUntil(() -> "5h".equals(text(target, R.id.text_hours)), 10000);
        // The server's target must also be stored locally as "5".
        assertEquals("5", TimeStore.getTarget());
        assertEquals("2h\t\t0m", text(target, R.id.text_duration));
        assertEquals("40.0%", text(target, R.id.text_percent));
    }

    @Test
    public void aWeekOf59MinutesShowsAsTheHourItRoundsTo() {
        user.days.get(TODAY).addProperty("SportDuration", "59");
        final MainActivity main = startRestored();
        final FragmentTarget target = page(main, FragmentTarget.class);
        // The test expects 59 minutes to show as 1h 0m rather than 0h 59m.
        TestSupport.idleUntil(() -> "1h\t\t0m".equals(text(target, R.id.text_duration)), 5000);
    }

    @Test
    public void aCommaLocaleShowsTheWeekHours() {
        Locale before = Locale.getDefault();
        // A German locale writes decimals with a comma; the week hours must still be parsed and
        // shown.
        Locale.setDefault(Locale.GERMANY);
        try {
            final MainActivity main = startRestored();
            // Today's 95 minutes are expected as 1h 36m, i.e. 1.6 hours.
            assertEquals("1h\t\t36m", text(page(main, FragmentTarget.class), R.id.text_duration));
        } finally {
            // Restored in finally so later tests run with the previous locale.
            Locale.setDefault(before);
        }
    }

    @Test
    public void aLateDecemberDayInWeekOneShowsItsWeekNotJanuaryOfThatYear() {
        // 2025-12-30 belongs to the week starting Monday 2025-12-29, week 1 of 2026.
        upload("2025-12-30", "{\"CarolineTotal\":\"111\",\"MaxSpeed\":\"120\",\"TotalTimes\":\"5\",\"Session\":\"1\",\"SportDuration\":\"10\","
                + "\"SportTypeAmount\":{\"HighFarTimes\":\"5\",\"SmashTimes\":\"0\",\"PickTimes\":\"0\",\"CutTimes\":\"0\",\"DriveTimes\":\"0\",\"EmptyTimes\":\"0\",\"ParryTimes\":\"0\"}}", 800L);
        // 2025-01-02 is in week 1 of 2025, the week a lookup by week number with the day's own
        // year would wrongly show.
        upload("2025-01-02", "{\"CarolineTotal\":\"222\",\"MaxSpeed\":\"110\",\"TotalTimes\":\"5\",\"Session\":\"1\",\"SportDuration\":\"10\","
                + "\"SportTypeAmount\":{\"HighFarTimes\":\"5\",\"SmashTimes\":\"0\",\"PickTimes\":\"0\",\"CutTimes\":\"0\",\"DriveTimes\":\"0\",\"EmptyTimes\":\"0\",\"ParryTimes\":\"0\"}}", 700L);
        final MainActivity main = startRestored();
        DataFragmentTwo data = dataTab(main);
        data.getView().findViewById(R.id.pick_date).performClick();
        TestSupport.idleUntil(() -> DataFragmentTwo.getDateListView(data) != null, 5000);
        // Listed third, after TODAY and EARLIER.
        assertEquals("2025-12-30", DataFragmentTwo.getDateListView(data).getAdapter().getItem(2));
        DataFragmentTwo.getDateListView(data).performItemClick(null, 2, 2);
        TestSupport.idleUntil(() -> "120".equals(text(page(main, FragmentFast.class), R.id.maxSpeedTxt)), 5000);
        FragmentEnergy energy = page(main, FragmentEnergy.class);
        TestSupport.idleUntil(() -> weekBarShows(energy, "111"), 5000);
        // The picked day's week must show its own 111 calories and not the January day's 222.
        assertFalse(weekBarShows(energy, "222"));
    }

    private static boolean weekBarShows(FragmentEnergy energy, String calories) {
        // All seven bars are checked since the weekday decides which bar a day uses.
        int[] bars = {R.id.week_bar_number1, R.id.week_bar_number2, R.id.week_bar_number3, R.id.week_bar_number4,
                R.id.week_bar_number5, R.id.week_bar_number6, R.id.week_bar_number7};
        for (int id : bars) {
            if (calories.equals(text(energy, id))) {
                return true;
            }
        }
        return false;
    }

    private SetTargetActivity openSetTarget(MainActivity main) {
        page(main, FragmentTarget.class).getView().findViewById(R.id.layout_trigger).performClick();
        // The click must start SetTargetActivity, which is then launched from the recorded intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SetTargetActivity.class.getName(), next.getComponent().getClassName());
        return (SetTargetActivity) TestSupport.launch(next);
    }

    @Test
    public void backKeyOnSetTargetSavesAndUploadsTheTarget() {
        final MainActivity main = startRestored();
        SetTargetActivity set = openSetTarget(main);
        ((VerticalSeekBar) set.findViewById(R.id.vsb)).setProgress(7);
        // The label follows the seek bar: progress 7 shows "7".
        assertEquals("7", ((TextView) set.findViewById(R.id.tv_demo_value)).getText().toString());
        set.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(set.isFinishing());
        // Polls up to 10000 ms for the upload to return and the target page to show 7h.
        TestSupport.idleUntil(() -> "7h".equals(text(page(main, FragmentTarget.class), R.id.text_hours)), 10000);
        // The server user's target reaching 7 proves the back key uploads.
        assertEquals(Integer.valueOf(7), user.targetHours);
        assertEquals("7", TimeStore.getTarget());
    }

    @Test
    public void backArrowOnSetTargetOnlySavesLocally() {
        final MainActivity main = startRestored();
        SetTargetActivity set = openSetTarget(main);
        ((VerticalSeekBar) set.findViewById(R.id.vsb)).setProgress(3);
        set.findViewById(R.id.iv_view_back).performClick();
        assertTrue(set.isFinishing());
        // The back arrow stores the new target locally at once.
        assertEquals("3", TimeStore.getTarget());
        long end = System.currentTimeMillis() + 1000;
        // Waits 1000 ms so any upload would have time to arrive before the check below.
        TestSupport.idleUntil(() -> System.currentTimeMillis() > end, 5000);
        // Still null because setUp never set a target and the back arrow sent none.
        assertNull(user.targetHours);
    }

    @Test
    public void sharingAPageSavesItAndOpensShare() {
        final MainActivity main = startRestored();
        File shared = new File(StoragePaths.shareImagePath);
        // Removing any old file first means a non-empty file proves this click wrote it.
        shared.delete();
        page(main, FragmentBattingRecord.class).getView().findViewById(R.id.share_btn).performClick();
        assertTrue(shared.length() > 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void shareScreenKeepsItsPictureThroughARotationAndClosesAfterARestore() {
        final MainActivity main = startRestored();
        page(main, FragmentBattingRecord.class).getView().findViewById(R.id.share_btn).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ShareActivity> share = Robolectric.buildActivity(ShareActivity.class, next).setup();
        // recreate stands in for a rotation; the picture must survive it unrecycled.
        share.recreate(); // rotated
        ImageView image = (ImageView) share.get().findViewById(R.id.iv_share_image);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertFalse(shown.isRecycled());
        share.get().finish();
        share.pause().stop().destroy();
        // Finishing and destroying the screen must recycle the bitmap it showed.
        assertTrue(shown.isRecycled());

        ReflectionHelpers.setStaticField(ShareActivity.class, "shareBitmap", null); // a new process restores the screen
        ActivityController<ShareActivity> restored = Robolectric.buildActivity(ShareActivity.class, next).setup();
        restored.get().finish();
        // Started with no bitmap in memory, the restored screen must still set up and close
        // without error.
        restored.pause().stop().destroy();
    }

    @Test
    public void flippingTheSpeedCardTurnsTheMaxSpeedFaceToTheLiveFace() {
        final MainActivity main = startRestored();
        final FragmentFast fast = page(main, FragmentFast.class);
        assertTrue(fast.getView().findViewById(R.id.maxSpeedTxt).isShown());
        fast.getView().findViewById(R.id.shareFrame).performClick();
        // The flip is animated, so the test waits for the detail face to appear.
        TestSupport.idleUntil(() -> fast.getView().findViewById(R.id.maxSpeedDetail).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, fast.getView().findViewById(R.id.shareFrame).getVisibility());
        assertTrue(fast.getView().findViewById(R.id.dialChart).isShown());
        // Turning to the live face also enables sound.
        assertTrue(FragmentFast.soundEnabled);
    }

    @Test
    public void aLiveStrokeSpeaksItsSpeed() {
        // Data sources are compared by their first bytes, so the resource clip below matches
        // whatever descriptor the player got.
        DataSource.setFileDescriptorTransform(MainDataTest::clip);
        // Every clip is reported as 100 ms long, so playback can proceed in the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Sensor sensor = new Sensor("C0:11:22:33:44:77", "Racket N4", "N4").install();
        Activity main = SensorTest.connect(server, PHONE, sensor);
        main.findViewById(R.id.shareFrame).performClick();
        // Waits until the sensor has been put into live mode by the flip.
        TestSupport.idleUntil(() -> sensor.live, 5000);
        sensor.swing(7, 150, 123, 45);
        AssetFileDescriptor clip = main.getResources().openRawResourceFd(R.raw.s_150);
        DataSource spoken = DataSource.toDataSource(clip.getFileDescriptor(), clip.getStartOffset(), clip.getLength());
        // Passes once VoicePlayer's player has been given the s_150 clip.
        TestSupport.idleUntil(() -> spoken.equals(shadowOf(VoicePlayer.mediaPlayer).getDataSource()), 5000);
    }

    /** A clip's first bytes, so a data source names the sound whichever descriptor it was opened on. */
    private static String clip(FileDescriptor fd, long offset) {
        // Compares at most the first 256 bytes; a shorter clip leaves zeros after its data.
        ByteBuffer head = ByteBuffer.allocate(256);
        try {
            // A positional read from offset, so the clip's place within a shared resource file is
            // honoured.
            new FileInputStream(fd).getChannel().read(head, offset);
        } catch (IOException e) {
            // A read failure fails the test instead of yielding a misleading key.
            throw new AssertionError(e);
        }
        return Arrays.toString(head.array());
    }
}
