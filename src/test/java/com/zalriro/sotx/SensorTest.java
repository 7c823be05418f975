/*
 * Tests the link between the app and a stub Bluetooth racket sensor against a stub backend:
 * scanning and connecting, the time sync with its history download and upload, live stroke
 * display, renaming and disconnecting from the device popup, reconnect retries and a command
 * started from the mine tab. setUp starts the server and installs the sensor, and the static
 * connect helper drives the real connect UI and stores the main activity for each test. Sensor
 * traffic is checked through the stub's list of received writes, usually by prefix with wrote.
 */
package com.zalriro.sotx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.stubs.TestSupport;
import com.zalriro.sotx.stubs.sensor.Sensor;
import com.zalriro.sotx.stubs.server.BackendServer;
import com.zalriro.sotx.stubs.server.BackendState;
import com.zalriro.sotx.view.CenterViewPager;
import com.zalriro.sotx.beans.DetialTable;
import com.zalriro.sotx.beans.MainTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.ActionSheet;
import unnamed.BleManager;
import unnamed.BleUuids;
import unnamed.DataBaseUtils;
import unnamed.TimeStore;
import unnamed.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SensorTest {
    /**
     * Every test here signs in with this one phone; the server registers it on sign-in.
     */
    private static final String PHONE = "13800000005";
    private BackendServer server;
    private Sensor sensor;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Installed before sign-in so the stubbed adapter can already see this address when the
        // app starts scanning.
        sensor = new Sensor("C0:11:22:33:44:55", "Racket N4", "N4").install();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signed-in start, then the data tab's connect control, the scan popup, a tap on the sensor and Connect. */
    static Activity connect(BackendServer server, String phone, Sensor sensor) {
        // Static so other test classes can reuse the full connect flow with their own server and
        // sensor.
        final Activity main = TestSupport.startSignedIn(server, phone);
        main.findViewById(R.id.connect_ripple).performClick();
        TestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000);
        // A second device with an unknown model prefix advertises too. Only the known sensor
        // should appear, so the list is awaited at exactly one entry.
        new Sensor("C0:11:22:33:44:66", "Other", "ZZ").install().advertise();
        sensor.install().advertise();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final ListView list = (ListView) popup.getContentView().findViewById(R.id.deviceList);
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 1, 5000);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        popup.getContentView().findViewById(R.id.connectBtn).performClick();
        // Waits for both the button label and the stored address, because the address is saved
        // separately from the label being shown.
        TestSupport.idleUntil(() -> isConnectedShown(main, sensor.name) && sensor.mac.equals(PrefsUtil.getString(main, "DeviceMac", "0")), 5000);
        return main;
    }

    private void connect() {
        main = connect(server, PHONE, sensor);
    }

    /**
     * True only while the connect button is visible and labelled with the sensor's name.
     */
    static boolean isConnectedShown(Activity main, String name) {
        Button button = (Button) main.findViewById(R.id.connect_device);
        return button.getVisibility() == View.VISIBLE && name.equals(button.getText().toString());
    }

    @Test
    public void scanListsOnlyKnownSensorsAndConnectsTheChosenOne() {
        connect();
        assertTrue(isConnectedShown(main, "Racket N4"));
        // Connecting loads the service UUID and model prefix matching the chosen sensor.
        assertEquals("1000", BleUuids.serviceUuidShort);
        assertEquals("N4", MyApplication.getInstance().deviceModelPrefix);
        assertEquals(sensor.mac, PrefsUtil.getString(main, "DeviceMac", "0"));
        assertEquals(sensor.mac, BleManager.instance.address);
    }

    @Test
    public void aRecordStartingOrEndingInTheManufacturerTypeListsNothing() {
        main = TestSupport.startSignedIn(server, PHONE);
        main.findViewById(R.id.connect_ripple).performClick();
        TestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000);
        BluetoothAdapter adapter = BleManager.getAdapter(RuntimeEnvironment.getApplication());
        // Iterates a copy of the registered scan callbacks, so a callback that changes the
        // shadow's list cannot disturb the loop.
        for (BluetoothAdapter.LeScanCallback cb : new java.util.ArrayList<BluetoothAdapter.LeScanCallback>(shadowOf(adapter).getLeScanCallbacks())) {
            cb.onLeScan(adapter.getRemoteDevice(sensor.mac), -60, new byte[] {(byte) 0xFF, 2, 1, 6, 7, (byte) 0xFF});
        }
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A malformed record adds no entry, and the adapter stays empty instead of failing.
        assertEquals(0, ((ListView) popup.getContentView().findViewById(R.id.deviceList)).getAdapter().getCount());
    }

    /**
     * Returns true when any write starts with the given bytes. Each int is cast to a byte, so 0xC0
     * compares equal to the signed byte -64. Writes shorter than the prefix never match, and with
     * no writes the result is false.
     */
    static boolean wrote(Sensor s, int... frameStart) {
        for (byte[] w : s.received) {
            boolean same = w.length >= frameStart.length;
            for (int i = 0; same && i < frameStart.length; i++) {
                same = w[i] == (byte) frameStart[i];
            }
            if (same) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void timeSyncStoresTheSensorsHistoryAndUploadsIt() {
        // Days since the Unix epoch in UTC; the sensor and the local tables key days by this
        // number.
        int today = (int) (System.currentTimeMillis() / 86400000L);
        sensor.days.add(new Sensor.Day(today, 1800, 2, 1, 3, 180, 1, 0, 1));
        sensor.dropOnce.add(3);
        connect();
        main.findViewById(R.id.sync_time).performClick();
        final BackendState.User user = server.state.userByPhone(PHONE);
        // The three conditions mark the end of the whole chain: history stored on the server, the
        // closing write sent to the sensor, and the upload reply's time stamp saved locally.
        TestSupport.idleUntil(() -> user.strokes.size() == 1 && wrote(sensor, 0x5F, 0x60, 0x30, 0x01)
                && Long.toString(user.lastUpload).equals(TimeStore.getTimeSign()), 20000); // the daily upload's reply
        // The server keys days by date, and only one day exists, so the first key is that day.
        String date = user.days.firstKey();
        assertEquals("5", user.days.get(date).get("TotalTimes").getAsString());
        assertEquals(5, user.strokes.get(date).size());
        // index 3 was left out of the stream: the app asked for it alone
        assertTrue(wrote(sensor, 0x5F, 0x60, 0x04, 0x01, 0x00, 0x03, 0x00, 0x01));
        // The local day row is looked up by its day number, and its refresh flag is cleared once
        // all five detail rows are stored.
        MainTable day = (MainTable) DataBaseUtils.queryOne(MainTable.class, Integer.toString(today));
        assertEquals("0", day.getIsNeedRefreshDetial());
        assertEquals(5, DataBaseUtils.queryList(DetialTable.class, "date = ?", new String[] {Integer.toString(today)}).size());
        assertEquals(Long.toString(user.lastUpload), TimeStore.getTimeSign());
        // Both uploads must not appear in the server's cleartext log.
        assertFalse(server.cleartext.contains("api.sportapp.example/SportController/addSportDetailTotal"));
        assertFalse(server.cleartext.contains("api.sportapp.example/SportController/addSportRecordDailyTotal"));
        // The date label shows the today text because the synced day is the current one.
        assertEquals(main.getString(R.string.today), ((TextView) main.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void liveModeShowsEachStroke() {
        connect();
        main.findViewById(R.id.soundSetting).performClick(); // speech off: its sound files need JVM module access here
        main.findViewById(R.id.shareFrame).performClick();
        // The share frame turns live mode on; the stub sets live once it receives that command.
        TestSupport.idleUntil(() -> sensor.live, 5000);
        sensor.swing(7, 150, 123, 45);
        final TextView speed = (TextView) main.findViewById(R.id.speed);
        // Polled because the stroke frame arrives through the Bluetooth callback and reaches the
        // view later.
        TestSupport.idleUntil(() -> "150".equals(speed.getText().toString()), 5000);
        assertTrue(speed.isShown());
        assertEquals("45Deg", ((TextView) main.findViewById(R.id.angle)).getText().toString());

        ((CenterViewPager) main.findViewById(R.id.myviewpager)).setCurrentItem(1);
        // Leaving the first pager page turns live mode off, and the app must send exactly the off
        // frame below.
        TestSupport.idleUntil(() -> !sensor.live, 5000);
        byte[] liveOff = {0x5F, 0x60, 0x03, 0x03, 0x01, (byte) 0xC6};
        assertTrue(sensor.received.stream().anyMatch(w -> java.util.Arrays.equals(liveOff, w)));
    }

    @Test
    public void devicePopupShowsBatteryRenamesAndDisconnects() {
        connect();
        main.findViewById(R.id.connect_device).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final ListView rows = (ListView) popup.getContentView().findViewById(R.id.device_layout);
        // The battery level comes from the sensor by an asynchronous read, so the first row is
        // polled until it shows it.
        TestSupport.idleUntil(() -> "80%".equals(((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.battery_text)).getText().toString()), 5000);
        View row0 = rows.getAdapter().getView(0, null, rows);
        ((EditText) row0.findViewById(R.id.edit_text)).setText("Smash King");
        // Closing the popup is what sends the typed name; the button takes the name only after the
        // sensor confirms it.
        popup.dismiss();
        TestSupport.idleUntil(() -> "Smash King".equals(((Button) main.findViewById(R.id.connect_device)).getText().toString()), 5000);
        assertEquals("Smash King", sensor.name);

        main.findViewById(R.id.connect_device).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView again = (ListView) popup.getContentView().findViewById(R.id.device_layout);
        // The second row of the device popup disconnects. The manager instance is cleared and the
        // button is hidden synchronously.
        again.performItemClick(again.getAdapter().getView(1, null, again), 1, 1);
        assertNull(BleManager.instance);
        assertEquals(View.GONE, main.findViewById(R.id.connect_device).getVisibility());
    }

    /** The device popup's first row renamed to name, then the popup closed, which sends it. */
    private void rename(String name) {
        // Rebinds row 0 through the adapter, so the name is typed into a freshly bound row.
        main.findViewById(R.id.connect_device).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = (ListView) popup.getContentView().findViewById(R.id.device_layout);
        ((EditText) rows.getAdapter().getView(0, null, rows).findViewById(R.id.edit_text)).setText(name);
        popup.dismiss();
    }

    @Test
    public void aTooLongNameTypedBeforeTheSensorEchoesARenameLeavesTheEchoedName() {
        connect();
        rename("Smash King");
        // The second rename is sent before the echo of the first has been handled.
        rename("我的球拍扣杀最快"); // 24 bytes: refused, while the sensor's echo of the first is still on its way
        TestSupport.idleUntil(() -> "Smash King".equals(((Button) main.findViewById(R.id.connect_device)).getText().toString()), 5000);
        // The refusal is shown as a toast, and the button keeps the name the sensor echoed.
        assertEquals("名字过长，请重新设置", ShadowToast.getTextOfLatestToast());
        assertEquals("Smash King", sensor.name);
    }

    @Test
    public void redrawnDevicePopupRowsKeepOneNameWatcher() {
        connect();
        main.findViewById(R.id.connect_device).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final ListView rows = (ListView) popup.getContentView().findViewById(R.id.device_layout);
        // Polls until real child rows exist and have been redrawn with the battery level, so each
        // row has been bound more than once.
        TestSupport.idleUntil(() -> rows.getChildCount() > 0
                && "80%".equals(((TextView) rows.getChildAt(0).findViewById(R.id.battery_text)).getText().toString()), 5000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each rebind must replace the row's name watcher, not add another, or one edit would
            // send several renames.
            assertEquals(1, shadowOf((EditText) rows.getChildAt(i).findViewById(R.id.edit_text)).getWatchers().size());
        }
    }

    @Test
    public void droppedLinkIsRetriedUpToFiveTimes() {
        connect();
        // The stub refuses links while out of range. The app keeps retrying and the count of link
        // attempts grows meanwhile.
        sensor.leave();
        TestSupport.idleUntil(() -> sensor.links == 3, 10000);
        assertEquals(View.GONE, main.findViewById(R.id.connect_device).getVisibility());
        // Back in range, the next retry succeeds and the connected button returns.
        sensor.inRange = true;
        TestSupport.idleUntil(() -> isConnectedShown(main, sensor.name), 10000);
        assertNotNull(BleManager.instance);

        final int links = sensor.links;
        sensor.leave();
        // With the sensor kept out of range, the retries run out and the manager instance is
        // cleared; the 20 s wait covers every retry.
        TestSupport.idleUntil(() -> BleManager.instance == null, 20000);
        // Four further link attempts follow the second drop, and the application's initialized
        // flag is then reset.
        assertEquals(links + 4, sensor.links);
        assertFalse(MyApplication.getInstance().initialized);
    }

    @Test
    public void startFromTheMineTabIsAckedThenTheTimeIsSynced() {
        connect();
        main.findViewById(R.id.rb_activity_main_tab_personal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The software update row opens an action sheet, and its item sends the start command.
        main.findViewById(R.id.soft_update_layout).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ActionSheet && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.sheet_item).performClick();
        TestSupport.idleUntil(() -> main.getString(R.string.setting_clearing).equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The start command goes out once the acknowledgement toast has appeared.
        assertTrue(wrote(sensor, 0x5F, 0x60, 0xA5, 0x04));
        // For 4 s after the start, no time sync command may have been written.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(wrote(sensor, 0x5F, 0x60, 0x02));
        // The time sync then follows within the next 5 s.
        TestSupport.idleUntil(() -> wrote(sensor, 0x5F, 0x60, 0x02), 5000);
    }
}
