// Stand-in for the racket sensor (a device): on Robolectric's Bluetooth shadows it advertises, serves its GATT profile, answers each frame the app writes (gaps/2-ble.md §7) and, in DFU mode, runs the DfuService the app starts.
package com.zalriro.sotx.stubs.sensor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zalriro.sotx.service.RFStarBLEService;
import com.zalriro.sotx.stubs.TestSupport;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import no.nordicsemi.android.nrftoolbox.dfu.DfuService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import unnamed.BleManager;
import unnamed.ProtocolUtil;

public class Sensor {

    /** One day of play the sensor holds: its summary counts; it makes one stroke record per counted stroke. */
    public static class Day {
        final int day, duration, smash, pick, empty, maxSpeed, highFar, drive, cut;

        public Day(int day, int duration, int smash, int pick, int empty, int maxSpeed, int highFar, int drive, int cut) {
            this.day = day; this.duration = duration; this.smash = smash; this.pick = pick; this.empty = empty;
            this.maxSpeed = maxSpeed; this.highFar = highFar; this.drive = drive; this.cut = cut;
        }

        public int total() {
            return smash + pick + highFar + drive + cut;
        }
    }

    public final String mac, code;
    public String name, version, flashedVersion;
    public int battery = 80;
    public boolean inRange = true, live;
    /** "ble", "ymodem" (its bootloader) or "dfu" (left for Nordic DFU). */
    public String mode = "ble";
    public final List<Day> days = new ArrayList<Day>();
    /** Stroke indexes left out of the next detail stream (the app must ask for them again). */
    public final Set<Integer> dropOnce = new HashSet<Integer>();
    /** Every write the app made, in order. */
    public final List<byte[]> received = new ArrayList<byte[]>();
    public final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    public int firmwareLength = -1, dfuRuns, links;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream block = new ByteArrayOutputStream();
    private boolean eot;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;

    public Sensor(String mac, String name, String code) {
        this.mac = mac; this.name = name; this.code = code;
        this.version = code + "V375";
        this.flashedVersion = code + "V380";
    }

    private boolean nordic() {
        return code.startsWith("N") || code.startsWith("A");
    }

    private static Application hosted;

    /**
     * Powers the phone's Bluetooth and hosts the app's BLE service for binding, once per application (test);
     * a new application also starts without the BLE singletons and other statics of an earlier one, as a new process would.
     */
    public static void powerOn() {
        Application application = RuntimeEnvironment.getApplication();
        if (hosted == application) {
            return;
        }
        hosted = application;
        TestSupport.newProcess();
        ReflectionHelpers.setStaticField(unnamed.BleDeviceScanner.class, "instance", null);
        BleManager.instance = null;
        BleManager.device = null;
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BleManager.getAdapter(application)).setEnabled(true);
        RFStarBLEService service = Robolectric.setupService(RFStarBLEService.class);
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, RFStarBLEService.class), service.onBind(null));
    }

    /** Puts this sensor in range of the phone (powering the phone's Bluetooth first). */
    public Sensor install() {
        powerOn();
        BluetoothDevice device = BleManager.getAdapter(RuntimeEnvironment.getApplication()).getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onNewGatt);
        return this;
    }

    /** Answers the app's running LE scans with this sensor's advertisement (07 FF + its code). */
    public void advertise() {
        BluetoothAdapter adapter = BleManager.getAdapter(RuntimeEnvironment.getApplication());
        byte[] record = {2, 1, 6, 7, (byte) 0xFF, (byte) code.charAt(1), (byte) code.charAt(0), 0, 0, 0, 0};
        for (BluetoothAdapter.LeScanCallback cb : new ArrayList<BluetoothAdapter.LeScanCallback>(shadowOf(adapter).getLeScanCallbacks())) {
            cb.onLeScan(adapter.getRemoteDevice(mac), -60, record);
        }
    }

    /** The sensor goes out of range: the link drops, and connection attempts fail until it is back. */
    public void leave() {
        inRange = false;
        final BluetoothGatt g = gatt;
        main.post(() -> app.onConnectionStateChange(g, 8, BluetoothProfile.STATE_DISCONNECTED));
    }

    /** A stroke in live mode: frame 0A (mode, speed, lateral force x0.1 N, angle). */
    public void swing(int strokeMode, int speed, int force, int angle) {
        if (live) {
            send(frame(20, 0x0A, strokeMode, speed >> 8, speed, force >> 8, force, angle >> 8, angle));
        }
    }

    /** Runs the DfuService the app started for this sensor while it waits in DFU mode; true if one ran. */
    public boolean runDfu() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(DfuService.class.getName()) && "dfu".equals(mode)
                    && mac.equals(intent.getStringExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS"))) {
                Robolectric.buildService(DfuService.class, intent).create().startCommand(0, ++dfuRuns);
                version = flashedVersion;
                mode = "ble";
                return true;
            }
        }
        return false;
    }

    private void onNewGatt(final BluetoothGatt g) {
        gatt = g;
        links++;
        app = shadowOf(g).getGattCallback();
        shadowOf(g).setGattCallback(relay);
        main.post(() -> {
            if (inRange) {
                g.connect();
            } else {
                app.onConnectionStateChange(g, 133, BluetoothProfile.STATE_DISCONNECTED);
            }
        });
    }

    /** Sits between the shadow GATT and the app's callback: the device side sees each write. */
    private final BluetoothGattCallback relay = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                main.post(() -> {
                    addProfile(g);
                    g.discoverServices();
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // Write completions are not passed on to the app's callback, unlike Android, where the
            // app's onCharacteristicWrite is called after each characteristic write.
            receive(c.getValue().clone());
        }
    };

    private void addProfile(BluetoothGatt g) {
        String[][] profile = nordic() ? new String[][] {{"1000", "2000", "3000"}}
                : new String[][] {{"ffe0", null, "ffe4"}, {"ffe5", "ffe9", null}};
        for (String[] p : profile) {
            BluetoothGattService s = new BluetoothGattService(RFStarBLEService.toUuid(p[0]), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            for (int i = 1; i < 3; i++) {
                if (p[i] == null) {
                    continue;
                }
                BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(RFStarBLEService.toUuid(p[i]), i == 1
                        ? BluetoothGattCharacteristic.PROPERTY_WRITE : BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                        BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
                c.addDescriptor(new BluetoothGattDescriptor(RFStarBLEService.toUuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
                s.addCharacteristic(c);
                if (i == 2) {
                    notify = c;
                    shadowOf(g).allowCharacteristicNotification(c);
                }
            }
            shadowOf(g).addDiscoverableService(s);
        }
    }

    static byte[] frame(int length, int... payload) {
        byte[] f = new byte[length];
        f[0] = 0x5F;
        f[1] = 0x60;
        for (int i = 0; i < payload.length; i++) {
            f[2 + i] = (byte) payload[i];
        }
        int sum = 0;
        for (int i = 0; i < length - 1; i++) {
            sum += f[i] & 0xFF;
        }
        f[length - 1] = (byte) sum;
        return f;
    }

    private void send(final byte[] value) {
        main.post(() -> {
            notify.setValue(value);
            app.onCharacteristicChanged(gatt, notify);
        });
    }

    private void receive(byte[] v) {
        received.add(v);
        if ("ymodem".equals(mode) && !(block.size() == 0 && v.length > 3 && v[0] == 0x5F && v[1] == 0x60)) {
            ymodem(v);
            return;
        }
        if (v.length < 4 || v[0] != 0x5F || v[1] != 0x60 || frame(v.length, copy(v))[v.length - 1] != v[v.length - 1]) {
            return;
        }
        int cmd = v[2] & 0xFF;
        switch (cmd) {
            case 0x02:
                send(frame(5, 0x02, 0x00));
                break;
            case 0x03:
                if (v[3] == 2) {
                    history();
                } else if (v[3] == 3) {
                    live = v[4] == 0;
                }
                break;
            case 0x04:
                details(v[3], ((v[4] & 0xFF) << 8) | (v[5] & 0xFF), v[7] == 1);
                break;
            case 0x30:
                int[] p = new int[8];
                p[0] = 0x30;
                p[1] = 0x01;
                for (int i = 0; i < 6; i++) {
                    p[2 + i] = version.charAt(i);
                }
                send(frame(11, p));
                break;
            case 0x31:
            case 0x41:
                mode = nordic() ? "dfu" : "ymodem";
                if (!nordic()) {
                    firmware.reset();
                    firmwareLength = -1;
                    eot = false;
                    send(new byte[] {0x43});
                }
                break;
            case 0xA2:
                name = new String(v, 3, 16).trim();
                int[] n = new int[17];
                n[0] = 0xA2;
                for (int i = 0; i < 16; i++) {
                    n[1 + i] = v[3 + i];
                }
                send(frame(20, n));
                break;
            case 0x22:
                send(frame(6, 0x28, battery >> 8, battery));
                break;
            case 0xA5:
                send(frame(20, 0xA5, v[3]));
                break;
            case 0xC0:
                send(frame(5, 0xC0, 0x01));
                break;
            default:
                break;
        }
    }

    private static int[] copy(byte[] v) {
        int[] p = new int[v.length - 3];
        for (int i = 0; i < p.length; i++) {
            p[i] = v[2 + i];
        }
        return p;
    }

    private void history() {
        send(frame(5, 0x03, 0x02));
        for (Day d : days) {
            send(frame(20, 0x07, d.day >> 8, d.day, 0, 0, 0, 0, d.duration >> 8, d.duration, 0, 1));
            send(frame(20, 0x08, d.smash >> 8, d.smash, 0, 0, d.pick >> 8, d.pick, d.empty >> 8, d.empty,
                    d.maxSpeed >> 8, d.maxSpeed, d.highFar >> 8, d.highFar, d.drive >> 8, d.drive, d.cut >> 8, d.cut));
        }
        send(frame(5, 0x20, 0));
        send(frame(5, 0x20, 0));
    }

    /** Strokes of session (1-based order of the day in the last history), from index, or just that index. */
    private void details(int session, int from, boolean one) {
        Day d = days.get(session - 1);
        for (int i = from; i < (one ? from + 1 : d.total()); i++) {
            if (!one && dropOnce.remove(i)) {
                continue;
            }
            long time = d.day * 86400L + 3600 + i * 10;
            int speed = 100 + i, force = 20 + i, radian = 30 + i;
            send(frame(20, 0x05, 1 + i % 5, speed >> 8, speed, force >> 8, force, radian >> 8, radian,
                    (int) (time >> 24), (int) (time >> 16), (int) (time >> 8), (int) time, i % 4, 0, 0, i >> 8, i));
        }
        send(frame(5, 0x22, 0));
        send(frame(5, 0x22, 0));
    }

    private void ymodem(byte[] v) {
        // The first EOT is acknowledged at once, unlike standard YMODEM, where the receiver
        // answers the first EOT with NAK, acknowledges the second and then sends C to ask for the
        // next header block.
        if (v.length == 1 && v[0] == 0x04) {
            eot = true;
            send(new byte[] {0x06});
            return;
        }
        block.write(v, 0, v.length);
        if (block.size() < 133) {
            return;
        }
        byte[] b = block.toByteArray();
        block.reset();
        byte[] data = new byte[128];
        System.arraycopy(b, 3, data, 0, 128);
        int crc = ProtocolUtil.crc16(data);
        // Only 128-byte SOH blocks are accepted (any other first byte gets NAK), while standard
        // YMODEM also allows 1024-byte STX blocks; the block number is checked against its
        // complement but not against the expected sequence, so a resent data block is appended
        // again.
        if (b[0] != 1 || (byte) (b[1] + b[2]) != (byte) 0xFF || (byte) (crc >> 8) != b[131] || (byte) crc != b[132]) {
            send(new byte[] {0x15});
        } else if (eot) {
            mode = "ble";
            version = flashedVersion;
        } else if (firmwareLength < 0) {
            // Reads the file name up to its NUL and the size up to the next NUL only; a standard
            // YMODEM header may follow the size with a space and further fields, which parseInt
            // here would not accept.
            int end = 0;
            while (data[end] != 0) {
                end++;
            }
            int digits = end + 1;
            while (data[digits] != 0) {
                digits++;
            }
            firmwareLength = Integer.parseInt(new String(data, end + 1, digits - end - 1));
            send(new byte[] {0x06, 0x43});
        } else {
            firmware.write(data, 0, Math.min(128, firmwareLength - firmware.size()));
            send(new byte[] {0x06});
        }
    }
}
