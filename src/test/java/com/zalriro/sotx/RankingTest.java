/*
 * Tests the speed ranks, city and venue ranks, weekly world ranks and venue check-in by QR code
 * against a stub backend seeded with today's uploaded days. Each test starts a fresh server and a
 * fresh app process in setUp, seeds three ranked users, then signs in through openMoments and
 * polls the UI with idleUntil until the server's replies have landed. Rows are read by binding
 * adapter positions directly, so positions off the screen can be checked too. The check-in tests
 * chain openVenues, scanAtFirstVenue and showCode, which hand state on through the sensor and
 * captureIntent fields.
 */
package com.zalriro.sotx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.graphics.Rect;
import android.hardware.Camera;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zalriro.sotx.activity.CaptureActivity;
import com.zalriro.sotx.activity.VenueActivity;
import com.zalriro.sotx.activity.WebActivity;
import com.zalriro.sotx.fragment.MomentFragment;
import com.zalriro.sotx.fragment.SpeedFragment;
import com.zalriro.sotx.fragment.SportListFragment;
import com.zalriro.sotx.stubs.TestSupport;
import com.zalriro.sotx.stubs.sensor.Sensor;
import com.zalriro.sotx.stubs.server.BackendServer;
import com.zalriro.sotx.stubs.server.BackendState.User;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import de.greenrobot.event.EventBus;
import unnamed.BleManager;
import unnamed.DeviceMessage;
import unnamed.FragmentFactory;
import unnamed.PrefsUtil;
import unnamed.ScanCameraManager;
import unnamed.SportApiClient;
import unnamed.TrendsViewHolder;

/**
 * Rankings and venues (issue 8), from the app's start: signed in, MainActivity's moment tab holds the speed
 * ranks (its first tab) and the weekly world ranks (its third); ranks come from days seeded on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RankingTest {
    /**
     * Started fresh for each test so seeded users and days never leak between tests; stopped in
     * tearDown.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage
        server = TestSupport.startServer();
        // Must run before any seeding or sign-in, because the tab fragments are kept in a static
        // and would otherwise come from an earlier test.
        TestSupport.newProcess(); // the tab fragments of a new app process (they live in a static)
        // Overall speed order is 250, 230, 180 km/h. Only the first and third users share city 1,
        // and the third has an empty address, which exercises the missing-address text.
        user("13900000001", "飞羽", "北京朝阳", "1", 250, 120, 800);
        user("13900000002", "小林", "上海浦东", "2", 230, 60, 300);
        user("13900000003", "阿强", "", "1", 180, 30, 100);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A user who uploaded today's day: max speed (KM/H), minutes, strokes; chose cityId (or none). */
    private User user(String phone, String name, String address, String cityId, int speed, int minutes, int strokes) {
        // Registers the phone, sets its profile and city, and stores a single day keyed by today's
        // ISO date. It also marks the day and the last upload with the current time so the server
        // treats it as fresh. All values are sent as strings. For example, minutes 120 gives
        // CarolineTotal "960", and every stroke of the day is counted as SmashTimes.
        User u = server.state.registerUser(phone);
        u.profile.put("UserName", name);
        u.profile.put("Address", address);
        u.cityId = cityId;
        JsonObject day = new JsonObject();
        day.addProperty("SportDate", LocalDate.now().toString());
        day.addProperty("MaxSpeed", Integer.toString(speed));
        day.addProperty("SportDuration", Integer.toString(minutes));
        day.addProperty("TotalTimes", Integer.toString(strokes));
        day.addProperty("CarolineTotal", Integer.toString(minutes * 8));
        day.addProperty("Session", "1");
        JsonObject kinds = new JsonObject();
        for (String kind : new String[] {"CutTimes", "DriveTimes", "EmptyTimes", "HighFarTimes", "ParryTimes", "PickTimes"}) {
            kinds.addProperty(kind, "0");
        }
        kinds.addProperty("SmashTimes", Integer.toString(strokes));
        day.add("SportTypeAmount", kinds);
        u.days.put(LocalDate.now().toString(), day);
        u.dayStamps.put(LocalDate.now().toString(), System.currentTimeMillis());
        u.lastUpload = System.currentTimeMillis();
        return u;
    }

    /** Signed in as phone, the moment tab shown (its first tab: the speed ranks). */
    private Activity openMoments(String phone) {
        // Polls for the speed pager because the moment tab's fragment is built asynchronously
        // after the click.
        Activity main = TestSupport.startSignedIn(server, phone);
        main.findViewById(R.id.rb_activity_main_tab_moment).performClick();
        TestSupport.idleUntil(() -> main.findViewById(R.id.speed_viewpager) != null, 5000);
        return main;
    }

    /**
     * Reads the moment tab's speed fragment from the app's static fragment slot, the same slot
     * newProcess resets.
     */
    private static SpeedFragment speed() {
        return (SpeedFragment) FragmentFactory.getFragment(4);
    }

    /** The speed page whose list has count rows (the overall page has its title hidden). */
    private static View page(Activity main, boolean overall) {
        // Returns the first pager child whose title visibility matches the requested kind, or null
        // before the pager has built its pages. Callers poll with it for that reason.
        ViewPager pager = (ViewPager) main.findViewById(R.id.speed_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View p = pager.getChildAt(i);
            boolean hidden = p.findViewById(R.id.text_title).getVisibility() == View.INVISIBLE;
            if (hidden == overall) {
                return p;
            }
        }
        return null;
    }

    /**
     * Counts 0 while no adapter is set, so polling conditions can call it before the ranks arrive.
     */
    private static int rows(View page) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.list_news);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static int rows(TrendsViewHolder holder) {
        RecyclerView list = TrendsViewHolder.getRecyclerView(holder);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Creates and binds a fresh holder for the position instead of reading a laid-out child. This
     * works for any position, including rows the RecyclerView never drew.
     */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void speedRanksOverallCityAndOneVenueWithBack() {
        // With this fourth user the overall order is 250, 230, 200, 180, so this user is third and
        // the 180 km/h user with no address is the last row.
        user("13900000009", "我", "北京海淀", "1", 200, 45, 200);
        Activity main = openMoments("13900000009");
        TestSupport.idleUntil(() -> page(main, true) != null && rows(page(main, true)) == 4, 10000);
        View overall = page(main, true);
        RecyclerView list = (RecyclerView) overall.findViewById(R.id.list_news);
        assertEquals("1", text(row(list, 0), R.id.rank_text));
        assertEquals("飞羽", text(row(list, 0), R.id.name_text));
        assertEquals("北京朝阳", text(row(list, 0), R.id.address_text));
        assertEquals("250 KM/H", text(row(list, 0), R.id.speed_text));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.top_badge).getVisibility());
        // Only the top row shows the badge; row 3 is the fourth place.
        assertEquals(View.INVISIBLE, row(list, 3).findViewById(R.id.top_badge).getVisibility());
        // An empty address is replaced by the app's no-address string rather than shown blank.
        assertEquals(main.getString(R.string.no_address), text(row(list, 3), R.id.address_text));
        assertEquals("3", text(overall, R.id.text_distance)); // "my" header
        assertEquals("我", text(overall, R.id.text_name));

        // City page: the city the server has for me, then its rank.
        TestSupport.idleUntil(() -> rows(SpeedFragment.getCityHolder(speed())) == 3, 10000);
        assertEquals("当前城市：北京", TrendsViewHolder.getTitle(SpeedFragment.getCityHolder(speed())).getText().toString());

        // Venues of the city, then one venue's rank, then back to the venues.
        main.findViewById(R.id.rbVenue).performClick();
        // The venue holder is created lazily by the venue tab, so it is null-checked before its
        // rows are counted.
        TestSupport.idleUntil(() -> SpeedFragment.getVenueHolder(speed()) != null
                && rows(SpeedFragment.getVenueHolder(speed())) == 2, 10000);
        RecyclerView venues = TrendsViewHolder.getRecyclerView(SpeedFragment.getVenueHolder(speed()));
        // Waits for laid-out children as well as the adapter count, because the click below needs
        // a real item view.
        TestSupport.idleUntil(() -> venues.getChildCount() == 2, 5000);
        View venue = venues.getChildAt(0);
        assertEquals("朝阳羽毛球馆", text(venue, R.id.tv_name));
        venue.findViewById(R.id.item_layout).performClick();
        // Opening one venue's ranks hides the moment fragment; that flag is what the back key
        // later reverses.
        TestSupport.idleUntil(() -> MomentFragment.isHidden, 10000);
        assertEquals(3, rows(SpeedFragment.getVenueHolder(speed())));
        assertEquals("当前球馆：朝阳羽毛球馆", TrendsViewHolder.getTitle(SpeedFragment.getVenueHolder(speed())).getText().toString());

        // Back is sent through the activity's onKeyDown, so the activity decides to return to the
        // venue list instead of leaving.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.idleUntil(() -> !MomentFragment.isHidden, 10000);
        assertEquals(2, rows(SpeedFragment.getVenueHolder(speed())));
    }

    @Test
    public void theEmptyCityPageChoosesACity() {
        // A null city id means the server has no city for this user, so the city page starts on
        // its empty view.
        user("13900000010", "新手", "", null, 150, 10, 50);
        Activity main = openMoments("13900000010");
        TestSupport.idleUntil(() -> SpeedFragment.getCityHolder(speed()) != null, 10000);
        TrendsViewHolder city = SpeedFragment.getCityHolder(speed());
        assertEquals(View.VISIBLE, TrendsViewHolder.getEmptyView(city).getVisibility());

        // The empty view's action button opens the city picker dialog; the dialog is polled
        // because it appears asynchronously.
        TrendsViewHolder.getActionButton(city).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView cities = (ListView) dialog.findViewById(R.id.city_dialog_list);
        // Position 1 of the picker is the city the server knows as id 2.
        assertEquals("上海", cities.getAdapter().getItem(1));
        cities.performItemClick(cities.getAdapter().getView(1, null, cities), 1, 1);

        // Picking a city closes the dialog and updates the title and stored preference at once,
        // before any server round trip.
        assertFalse(dialog.isShowing());
        // The preference key is the signed-in member id followed by a fixed suffix, so each member
        // keeps a separate city.
        assertEquals("2", PrefsUtil.getString(main, SportApiClient.memberId + "MYCITYID", null));
        assertEquals("当前城市：上海", TrendsViewHolder.getTitle(city).getText().toString());
        // City 2 then holds two users, the seeded one and this one, once the server has stored the
        // new city id.
        TestSupport.idleUntil(() -> "2".equals(server.state.userByPhone("13900000010").cityId) && rows(city) == 2, 10000);
        assertEquals(View.GONE, TrendsViewHolder.getEmptyView(city).getVisibility());
    }

    @Test
    public void reloadAndTheDailyUploadRefreshTheRanks() {
        // This phone has no seeded day, so only the three users from setUp are ranked.
        Activity main = openMoments("13900000011");
        TestSupport.idleUntil(() -> page(main, true) != null && rows(page(main, true)) == 3, 10000);

        // Seeded after the first load, so the list only grows if the reload button fetches again;
        // at 300 km/h this user goes to the top.
        user("13900000004", "快手", "", "1", 300, 10, 10);
        main.findViewById(R.id.speed_reload_button).performClick();
        TestSupport.idleUntil(() -> rows(page(main, true)) == 4, 10000);
        assertEquals("快手", text(row((RecyclerView) page(main, true).findViewById(R.id.list_news), 0), R.id.name_text));

        // Seeded without a reload click, so only the posted device message can bring this fifth
        // row in; at 320 km/h it goes to the top.
        user("13900000005", "闪电", "", "2", 320, 10, 10);
        EventBus.getDefault().post(new DeviceMessage("", 1, 13)); // the day's upload was accepted
        TestSupport.idleUntil(() -> rows(page(main, true)) == 5, 10000);
        assertEquals("闪电", text(row((RecyclerView) page(main, true).findViewById(R.id.list_news), 0), R.id.name_text));
    }

    @Test
    public void theRulesPageOpensInTheWebScreen() {
        Activity main = openMoments("13900000012");
        main.findViewById(R.id.trend_rule_icon).performClick();
        // Takes the next intent the app started, which the rule icon fills with the page address
        // and the rules title.
        Intent web = TestSupport.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://appserv.rankings.example/ActiveController/getA9Rule", web.getStringExtra("url"));
        assertEquals(main.getString(R.string.A9_rule), web.getStringExtra("title"));
        // Launching the intent confirms that the web screen loads exactly the address it was
        // given.
        Activity screen = TestSupport.launch(web);
        assertEquals(web.getStringExtra("url"), shadowOf((WebView) screen.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void weeklyWorldRanksByDurationAndHits() {
        // Durations are 120, 60, 45 and 30 minutes and strokes are 800, 300, 500 and 100, so this
        // user is third by time and second by hits.
        user("13900000013", "我", "", "1", 100, 45, 500);
        Activity main = openMoments("13900000013");
        // The third tab holds the weekly world ranks. Its fragment's two pages are durations first
        // and hits second.
        main.findViewById(R.id.gojing_tab_3).performClick();
        SportListFragment fragment = (SportListFragment) FragmentFactory.getFragment(6);
        TestSupport.idleUntil(() -> SportListFragment.getPageViews(fragment) != null && SportListFragment.getPageViews(fragment).size() == 2, 5000);
        List<View> pages = SportListFragment.getPageViews(fragment);
        RecyclerView durations = (RecyclerView) pages.get(0).findViewById(R.id.list_news);
        RecyclerView hits = (RecyclerView) pages.get(1).findViewById(R.id.list_news);
        // Both lists are filled by separate replies, so each adapter is awaited before counting.
        TestSupport.idleUntil(() -> durations.getAdapter() != null && hits.getAdapter() != null, 10000);

        assertTrue(text(pages.get(0), R.id.text_title).endsWith("周世界羽毛球排行榜"));
        assertEquals(4, durations.getAdapter().getItemCount());
        // 120 minutes shows as a whole 2 h.
        assertEquals("飞羽", text(row(durations, 0), R.id.user_name));
        assertEquals("2  h", text(row(durations, 0), R.id.score));
        assertEquals("3", text(pages.get(0), R.id.text_distance)); // 45 min: third
        assertTrue(text(pages.get(0), R.id.text_count).startsWith("42 m")); // tenths of an hour: 0.7 h

        // The total button moves the pager to the hits page, and the check is made synchronously
        // after the click.
        main.findViewById(R.id.button_total).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_sport_list)).getCurrentItem());
        assertEquals(4, hits.getAdapter().getItemCount());
        assertTrue(text(row(hits, 0), R.id.score).startsWith("800"));
        assertEquals("2", text(pages.get(1), R.id.text_distance)); // 500 strokes: second
    }

    // ---- venue check-in ----

    private Sensor sensor;
    /**
     * Kept by scanAtFirstVenue so a later step can send the scanner's result back to the venue
     * screen that asked for it.
     */
    private Intent captureIntent;

    /** Signed in with city 1 and a connected sensor: the check-in button of the speed page opens the venues. */
    private VenueActivity openVenues(String phone) {
        // City 1 is needed because the venue list is requested for the city the speed fragment
        // holds.
        user(phone, "我", "", "1", 200, 45, 200);
        sensor = new Sensor("C0:1D:00:00:00:07", "SOTX-M4", "M4").install();
        Activity main = openMoments(phone);
        // Connects the stub sensor directly through the manager, without the scan popup, and then
        // waits for both the link and the city id.
        BleManager.connect(BleManager.getAdapter(main).getRemoteDevice(sensor.mac), main, null);
        TestSupport.idleUntil(() -> BleManager.instance != null && SpeedFragment.getCityId() != null, 10000);
        // The overall page's refresh button, with a sensor connected, starts the venue screen for
        // the current city.
        page(main, true).findViewById(R.id.trend_refresh_button).performClick();
        Intent venues = TestSupport.nextStarted();
        assertEquals("1", venues.getStringExtra("cityId"));
        VenueActivity screen = (VenueActivity) TestSupport.launch(venues);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // The stub server offers two venues in city 1.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 10000);
        return screen;
    }

    /** Taps the first venue (朝阳羽毛球馆, 101), then the scan button: the capture screen, its camera on. */
    private CaptureActivity scanAtFirstVenue(VenueActivity venues) {
        RecyclerView list = (RecyclerView) venues.findViewById(R.id.recycler_view);
        TestSupport.idleUntil(() -> list.getChildCount() > 0, 5000);
        // Choosing a venue stores its id in preferences, and the scanner later compares scanned
        // codes against that id.
        list.getChildAt(0).findViewById(R.id.item_layout).performClick();
        assertEquals("101", PrefsUtil.getString(venues, "venueID", null));
        venues.findViewById(R.id.btn_ny_venue).performClick();
        // The capture screen is started for a result, so its intent is kept for receiveResult and
        // also built into a real activity.
        Intent intent = captureIntent = shadowOf(venues).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        android.view.SurfaceView surface = (android.view.SurfaceView) capture.findViewById(R.id.surfaceView);
        // Robolectric never creates the SurfaceView's surface, so the callback is invoked by hand
        // to open the camera.
        capture.surfaceCreated(surface.getHolder()); // the preview surface is ready
        return capture;
    }

    /** The camera delivers one landscape NV21 frame holding text as a QR code in the middle of the crop frame. */
    private static void showCode(CaptureActivity capture, String text) throws Exception {
        // The camera is read from the manager's private field so that its shadow can deliver a
        // preview frame.
        ScanCameraManager manager = capture.getCameraManager();
        Field f = ScanCameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(manager);
        android.graphics.Point res = manager.getCameraResolution();
        // An NV21 frame is a full luminance plane of res.x by res.y bytes followed by interleaved
        // chroma at half that size. For example, 640 by 480 gives 460800 bytes.
        byte[] frame = new byte[res.x * res.y * 3 / 2];
        // 0xFF makes the whole luminance plane white, so the only dark pixels are the code's
        // modules.
        java.util.Arrays.fill(frame, (byte) 0xFF);
        Rect rect = capture.getFramingRect();
        // For example, with res.y 480, a portrait rect centre of (10, 20) becomes the landscape
        // point (20, 459).
        int cx = rect.centerY();            // portrait (px, py) is landscape (py, res.y - 1 - px)
        int cy = res.y - 1 - rect.centerX();
        // A 140 by 140 matrix, centred on the crop frame, must lie inside the frame; otherwise the
        // index below falls outside the array and throws.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 140, 140);
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) {
                    // Only luminance bytes are written: row (cy - 70 + y) times the row stride
                    // res.x, plus column (cx - 70 + x).
                    frame[(cy - qr.getHeight() / 2 + y) * res.x + cx - qr.getWidth() / 2 + x] = 0;
                }
            }
        }
        // Delivers the frame through the preview callback the capture screen registered, as a real
        // camera would.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /**
     * The scanner expects Base64 text that decodes to a JSON object with Name and CourtID. NO_WRAP
     * keeps the code on one line.
     */
    private static String code(String name, String courtId) {
        String json = "{\"Name\":\"" + name + "\",\"CourtID\":\"" + courtId + "\"}";
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Decoding runs off the main thread, so the result popup is polled until it is both created
     * and showing.
     */
    private static View popup(CaptureActivity capture) {
        TestSupport.idleUntil(() -> CaptureActivity.getResultPopup(capture) != null
                && CaptureActivity.getResultPopup(capture).isShowing(), 10000);
        return CaptureActivity.getResultPopup(capture).getContentView();
    }

    @Test
    public void venueCheckInByQrCodeSendsC0AndClosesBothScreens() throws Exception {
        VenueActivity venues = openVenues("13900000014");
        CaptureActivity capture = scanAtFirstVenue(venues);
        showCode(capture, code("朝阳羽毛球馆", "101"));
        View result = popup(capture);
        assertTrue(text(result, R.id.tv_scanResult_info).contains("朝阳羽毛球馆"));

        // Writes are counted before the confirm so that the check-in frame can be told apart from
        // earlier traffic.
        int sent = sensor.received.size();
        result.findViewById(R.id.tv_scanResult_confirm).performClick();
        TestSupport.idleUntil(capture::isFinishing, 10000);
        // The newest write must be the check-in frame, and its third byte is the command.
        byte[] c0 = sensor.received.get(sensor.received.size() - 1);
        assertTrue(sensor.received.size() > sent);
        assertEquals((byte) 0xC0, c0[2]);
        assertEquals(100, shadowOf(capture).getResultCode());

        // The scanner's result has to be fed back by hand; the venue screen then sets its own
        // result and closes too.
        shadowOf(venues).receiveResult(captureIntent, 100, null); // the scanner's result reaches the venues
        assertEquals(888888, shadowOf(venues).getResultCode());
        assertTrue(venues.isFinishing());
    }

    /**
     * A frame from the sensor arriving while the scanner is open closes it with the same result
     * code that a confirmed check-in gives.
     */
    @Test
    public void aSensorFrameBeforeAnyCodeClosesTheScanner() throws Exception {
        VenueActivity venues = openVenues("13900000017");
        CaptureActivity capture = scanAtFirstVenue(venues);
        // Every clip gets a 100 ms duration and no preparation delay, so the spoken speed can play
        // under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0)); // the speed is spoken
        sensor.live = true; // live mode was left on: a stroke comes on the indicate characteristic, no popup yet
        sensor.swing(7, 150, 123, 45);
        TestSupport.idleUntil(capture::isFinishing, 10000);
        assertEquals(100, shadowOf(capture).getResultCode());
    }

    @Test
    public void aCodeOfAnotherVenueShowsTheMismatchPopup() throws Exception {
        VenueActivity venues = openVenues("13900000015");
        CaptureActivity capture = scanAtFirstVenue(venues);
        // Counted before the scan so the final check proves that the mismatch path writes nothing
        // to the sensor.
        int sent = sensor.received.size();
        showCode(capture, code("海淀羽毛球中心", "102"));
        View mismatch = popup(capture);
        assertTrue(text(mismatch, R.id.tv_noticeWarn_info).contains("朝阳羽毛球馆"));
        mismatch.findViewById(R.id.tv_noticeWarn_back).performClick();
        // The back button finishes the scanner at once, without any polling.
        assertTrue(capture.isFinishing());
        assertEquals(sent, sensor.received.size()); // no check-in frame
    }

    @Test
    public void aCodeThatIsNoVenueShowsOneFailurePopup() throws Exception {
        VenueActivity venues = openVenues("13900000016");
        CaptureActivity capture = scanAtFirstVenue(venues);
        // The text decodes but is not venue JSON, so the scanner takes its failure path.
        showCode(capture, Base64.encodeToString("no venue here".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        View failure = popup(capture);
        assertEquals(venues.getString(R.string.scancode_err_fetch_data_null), text(failure, R.id.tv_scanResult_info));
        // Counts every window attached to the capture screen that holds the result text, so a
        // second copy of the failure popup would be caught.
        int shown = 0;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(capture.getWindowManager())).getViews()) {
            shown += v.findViewById(R.id.tv_scanResult_info) != null ? 1 : 0;
        }
        assertEquals(1, shown);
    }
}
