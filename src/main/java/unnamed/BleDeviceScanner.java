/*
 * Runs one Bluetooth LE scan session behind a popup list and, on connect, switches the shared UUID
 * profile to the chosen device family. showDevicePopup starts a scan and builds the popup around
 * the devices list, which ScanResultProcessor fills on the application handler and the adapter
 * shows; the item listener sets selectedIndex, and ConnectButtonListener reads devices and
 * deviceNames at that index. Dismissal through the mask, the connect button or the window itself
 * ends in ScannerPopupDismissListener, which stops the scan and empties both lists. The fields are
 * package-visible state shared with these helper classes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Singleton that scans for LE devices, keeps those whose advertised code is in targetCodes,
 * and offers them in a popup.
 */
public class BleDeviceScanner {

  /**
   * Created on the first getInstance call; the adapter and targetCodes are set up only in that
   * same branch, so the codes are added once.
   */
  static BleDeviceScanner instance;

  /**
   * Kept in step with devices: entry n is the two-character code read from the scan record of
   * device n.
   */
  List<String> deviceNames = new LinkedList<String>();
  private static BluetoothAdapter bluetoothAdapter;
  static final List<String> targetCodes = new ArrayList<String>();
  PopupWindow popupWindow;
  /**
   * Null until the first showDevicePopup, so ScanResultProcessor checks it for null before each
   * use.
   */
  BluetoothDeviceAdapter deviceListAdapter;

  public static BleDeviceScanner getInstance() {
    if (instance == null) {
      instance = new BleDeviceScanner();
      bluetoothAdapter = MyApplication.getInstance().getBluetoothAdapter();
      targetCodes.add("M4");
      targetCodes.add("N4");
      targetCodes.add("NB");
      targetCodes.add("NC");
      targetCodes.add("N2");
    }
    return instance;
  }

  /**
   * Written by ScanResultProcessor for each scan record; true when a code in that record is in
   * targetCodes.
   */
  boolean matchesTarget = false;
  byte[] scanRecord = {};
  ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();

  private void setScanning(boolean enable, long time) {
    if (enable) {
      // Called with Integer.MAX_VALUE, the stop task is scheduled about 24.8 days out, so in
      // practice the scan ends through stopScan on connect or dismissal; the lists are cleared
      // before startScan so a new session starts empty, as the adapter shows this same devices
      // list.
      MyApplication.getInstance().getHandler().postDelayed(new StopScanTask(this), time);
      devices.clear();
      deviceNames.clear();
      startScan();
    } else {
      stopScan();
    }
  }

  /**
   * 取消搜索
   */
  @SuppressLint("NewApi")
  final void stopScan() {
    if (bluetoothAdapter != null) {
      bluetoothAdapter.stopLeScan(scanCallback);
    }
  }

  /**
   * 开始搜索
   */
  @SuppressLint("NewApi")
  private void startScan() {
    if (bluetoothAdapter != null) {
      bluetoothAdapter.startLeScan(scanCallback);
    }
  }

  /**
   * One callback object is kept so stopLeScan receives the same instance that startLeScan
   * registered, which it needs to stop that scan.
   */
  @SuppressLint("NewApi")
  BluetoothAdapter.LeScanCallback scanCallback = new ScanCallback(this);

  /**
   * Position in devices and deviceNames picked in the list, or -1 when none is picked; the connect
   * button ignores taps while it is -1.
   */
  protected int selectedIndex = -1;
  public void showDevicePopup(Context context, View parent, final FragmentCallback callback) {
    setScanning(true, Integer.MAX_VALUE);

    View rootView = View.inflate(context, R.layout.popupwindow_linknrefresh, null);
    View mask = rootView.findViewById(R.id.mask);
    final View container = rootView.findViewById(R.id.container);
    Animation animIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
    mask.startAnimation(animIn);
    Animation containerAnimIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
    container.startAnimation(containerAnimIn);

    mask.setOnClickListener(new AnimateClickListener(this, mask, container, context));
    popupWindow = new PopupWindow(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
        true);
    popupWindow.setTouchable(true);
    popupWindow.setTouchInterceptor(new PopupTouchListener(this));
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    popupWindow.setOnDismissListener(new ScannerPopupDismissListener(this));
    ListView deviceList = (ListView) rootView.findViewById(R.id.deviceList);
    TextView title = (TextView) rootView.findViewById(R.id.title);
    title.setTypeface(MyApplication.contentFont);
    title.setText(AppContextUtil.getStringRes(R.string.popuwindow_link_text1));
    Button connectButton = (Button) rootView.findViewById(R.id.connectBtn);
    connectButton.setTypeface(MyApplication.contentFont);
    connectButton.setText(AppContextUtil.getStringRes(R.string.popuwindow_link_text3));
    // The adapter wraps the devices list itself, so entries that ScanResultProcessor adds appear
    // on its next refreshList.
    deviceListAdapter = new BluetoothDeviceAdapter(context, devices);
    deviceList.setAdapter(deviceListAdapter);
    deviceList.setOnItemClickListener(new ScannerDeviceItemClickListener(this));

    connectButton.setOnClickListener(new ConnectButtonListener(this, mask, container, context, callback));
  }

  void animateOut(View mask, View container, Context ctx) {
    Animation animOut = AnimationUtils.loadAnimation(ctx, R.anim.fade_out);
    mask.startAnimation(animOut);
    Animation containerAnimOut = AnimationUtils.loadAnimation(ctx, R.anim.slide_out_bottom);
    container.startAnimation(containerAnimOut);
    // The popup is dismissed 300 ms later, after the out animations have started on a visible
    // window; the dismissal then runs ScannerPopupDismissListener.
    MyApplication.getInstance().getHandler().postDelayed(new DismissPopupTask(this), 300);
  }

  public void applyDeviceProfile(String selectedDeviceName) {
    MyApplication.getInstance().deviceModelPrefix = selectedDeviceName;
    // The prefix test comes first, so "N4" or "NB" take the 1000/3000 set, while "M4" reaches the
    // second branch through contains("M"); a name matching neither branch leaves BleUuids
    // unchanged.
    if (selectedDeviceName.startsWith("A") || selectedDeviceName.startsWith("N")) {
      BleUuids.serviceUuidShort = "1000";
      BleUuids.notifyUuidShort  = "3000";
      BleUuids.indicateUuidShort = "0003";
      BleUuids.writeUuidShort = "1000";
      BleUuids.readUuidShort = "2000";
    } else if (selectedDeviceName.contains("KU") || selectedDeviceName.contains("M")) {
      BleUuids.serviceUuidShort = "ffe0";
      BleUuids.notifyUuidShort = "ffe4";
      BleUuids.writeUuidShort = "ffe5";
      BleUuids.readUuidShort = "ffe9";
      BleUuids.indicateUuidShort = "ffe4";
    }
  }
}
