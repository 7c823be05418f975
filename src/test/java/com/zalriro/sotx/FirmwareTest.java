/*
 * Robolectric tests of the firmware update paths against a stub backend server and stub sensors.
 * setUp starts a fresh server and mounts external storage, and tearDown stops whichever server the
 * field holds. The flow tests open the device popup, pick the upgrade row and tap Update in the
 * new-firmware dialog. An N4 sensor is flashed by DFU on the data tab, while an M4 goes to
 * UpdateDeviceActivity for a YModem transfer. Two further tests check the packet builder's
 * sequence wrap and zip unpacking.
 */
package com.zalriro.sotx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalriro.sotx.activity.UpdateDeviceActivity;
import com.zalriro.sotx.stubs.TestSupport;
import com.zalriro.sotx.stubs.sensor.Sensor;
import com.zalriro.sotx.stubs.server.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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

import unnamed.FileUtil;
import unnamed.PrefsUtil;
import unnamed.ProtocolUtil;
import unnamed.StoragePaths;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FirmwareTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Mounted storage lets the download be written under StoragePaths.updateDir.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        // A test that replaces the server assigns the field, so the new server is the one stopped
        // here.
        server.stop();
    }

    /** Device popup, row 4 (upgrade): version query and firmware check. */
    private static void openUpgradeRow(final Activity main) {
        main.findViewById(R.id.connect_device).performClick();
        // The device popup is taken as the latest popup window from the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = (ListView) popup.getContentView().findViewById(R.id.device_layout);
        // performItemClick needs a row view, so one is built from the adapter for position 4, and
        // 4 is also passed as the id.
        rows.performItemClick(rows.getAdapter().getView(4, null, rows), 4, 4);
    }

    /** The upgrade row, then Update in the new-firmware dialog that follows. */
    private static void upgradeRow(final Activity main) {
        openUpgradeRow(main);
        // Waits, with 10000 as its limit, until the latest dialog is showing and has a sheet_item
        // view, which marks the new-firmware dialog.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.sheet_item) != null, 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.sheet_item).performClick();
    }

    @Test
    public void nordicSensorIsFlashedByDfuFromTheDataTab() {
        final Sensor sensor = new Sensor("C0:11:22:33:44:77", "Racket N4", "N4").install();
        final Activity main = SensorTest.connect(server, "13800000006", sensor);
        upgradeRow(main);
        // The version query has stored the sensor's version before any update.
        assertEquals("N4V375", PrefsUtil.getString(main, "deviceversion"));
        // download, then the enter-bootloader frame (41 + model 04), the link dropped, and DfuService started
        TestSupport.idleUntil(() -> SensorTest.wrote(sensor, 0x5F, 0x60, 0x41, 0x04) && sensor.runDfu(), 15000);
        // The downloaded zip must sit in the update folder.
        assertTrue(new File(StoragePaths.updateDir + "n4-v380.zip").exists());
        final String done = main.getString(R.string.update_done);
        // Completion is marked by a showing dialog whose title starts with the update_done text.
        TestSupport.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView title = (TextView) d.findViewById(R.id.sheet_title);
            return d.isShowing() && title != null && title.getText().toString().startsWith(done);
        }, 10000);
        // The stub sensor reports the new version only after the DFU run.
        assertEquals("N4V380", sensor.version);
        // The DFU route must not send the last-version request to the app server.
        assertFalse(server.cleartext.contains("appserv.example/VersionController/getLastVersion"));
    }

    @Test
    public void otherSensorsAreFlashedOverYmodemOnTheFirmwarePageWhichThenFinishes() throws Exception {
        final Sensor sensor = new Sensor("C0:11:22:33:44:88", "Racket M4", "M4").install();
        Activity main = SensorTest.connect(server, "13800000007", sensor);
        upgradeRow(main);
        // For this model the upgrade opens the firmware page instead of running DFU on the data
        // tab.
        final Activity page = TestSupport.startNext();
        assertTrue(page instanceof UpdateDeviceActivity);
        // Waits up to 30000 for both the sensor and the page subtitle to show the new version.
        TestSupport.idleUntil(() -> sensor.version.equals("M4V380")
                && ((TextView) page.findViewById(R.id.txt_vewsion_subtitle)).getText().toString().endsWith("M4V380"), 30000);
        byte[] file = Files.readAllBytes(new File(StoragePaths.updateDir + "m4-v130.bin").toPath());
        // The bytes the sensor received must equal the downloaded .bin file exactly.
        assertArrayEquals(file, sensor.firmware.toByteArray());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(page.getString(R.string.update_done),
                ((TextView) popup.getContentView().findViewById(R.id.txt_update_msg)).getText().toString());

        // Cancel on the completion popup finishes the page with result code 100.
        popup.getContentView().findViewById(R.id.btn_update_cancle).performClick();
        TestSupport.idleUntil(page::isFinishing, 5000);
        assertEquals(100, shadowOf(page).getResultCode());
    }

    @Test
    public void modelWithoutFirmwareIsToldThereIsNone() throws Exception {
        // The default server is replaced by one whose firmware list is empty.
        server.stop();
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/backend-data.json")).getAsJsonObject();
        data.add("firmware", new JsonArray());
        server = BackendServer.start(data);
        final Activity main = SensorTest.connect(server, "13800000008", new Sensor("C0:11:22:33:44:99", "Racket NB", "NB").install());
        openUpgradeRow(main);
        TestSupport.idleUntil(() -> main.getString(R.string.no_new_firmware).equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void ymodemSequenceNumbersWrapModulo256() {
        // Index 510 wraps to 254, and the next byte is its ones' complement, 255 - 254 = 1, as in
        // the YModem block header.
        byte[] block = ProtocolUtil.buildPacket(new byte[128 * 600], "fw", 510);
        assertEquals((byte) 254, block[1]);
        assertEquals((byte) 1, block[2]);
    }

    @Test
    public void firmwareZipWithAFolderEntryUnpacksIntoThatFolder() throws Exception {
        File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fw.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // A folder entry comes first, so unzip must create the folder before writing the file
            // into it.
            out.putNextEntry(new ZipEntry("n4/"));
            out.putNextEntry(new ZipEntry("n4/n4-v380.bin"));
            out.write(new byte[] {1, 2, 3});
        }
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update");
        FileUtil.unzip(zip, root.getPath());
        // The file must land at root/n4/n4-v380.bin with its three bytes.
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(root, "n4/n4-v380.bin").toPath()));
    }
}
