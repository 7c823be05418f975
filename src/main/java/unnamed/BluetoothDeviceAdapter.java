/*
 * Shows Bluetooth devices in a list, with a checkbox for the one selected row and a signal icon
 * taken from a per-address RSSI map. Callers record signal values through putRssi and ask for
 * redraws through refreshList. A task posted on the handler reopens the redraw window every 2000
 * ms, while setSelected redraws at once. The task starts in the constructor and keeps reposting
 * until stopRefresh removes it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BluetoothDeviceAdapter extends BaseAdapter {

	List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
	/**
	 * Holds the latest RSSI for each device address, and each putRssi replaces it. It is kept
	 * apart from the device list, so an address can have an entry with no matching row.
	 */
	Map<String, Integer> rssiMap = new LinkedHashMap<String, Integer>();

	/**
	 * -1 means no row is checked, because no position ever equals it.
	 */
	private int selectedPosition = -1;
	/**
	 * Set to true by ScanRefreshTask every 2000 ms and cleared by refreshList. As a result,
	 * refreshList redraws at most once per period.
	 */
	boolean refreshDue = true;
	Runnable scanTask = new ScanRefreshTask(this);
	Context context;
	public final Handler handler;

	public BluetoothDeviceAdapter(Context context,
			List<BluetoothDevice> devices) {
		super();
		this.devices = devices;
		this.context = context;
		handler = new Handler();
		// The first tick comes after 2000 ms. Because refreshDue starts true, the first
		// refreshList call redraws without waiting for it.
		handler.postDelayed(scanTask, 2000);
	}

	public BluetoothDevice getDevice(int position) {
		return devices.get(position);
	}

	public void stopRefresh() {
		handler.removeCallbacks(scanTask);
	}

	public void putRssi(String address, int rssi) {
		rssiMap.put(address, rssi);
	}

	/**
	 * 開始刷新列表
	 */
	public void refreshList() {
		if (refreshDue) {
			refreshDue = false;
			notifyDataSetChanged();
		}
	}

	public void setSelected(int p) {
		selectedPosition = p;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		return getDevice(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row on every call and ignores convertView, so nothing from an earlier
		// bind carries over.
		View view = View.inflate(context, R.layout.item_bluetooth, null);
		ImageView iconView = (ImageView) view.findViewById(R.id.icon);
		CheckBox btName = (CheckBox) view.findViewById(R.id.chk_name);
		ImageView signal = (ImageView) view.findViewById(R.id.img_signal);
		btName.setTypeface(MyApplication.contentFont);
		if (position == selectedPosition) {
			btName.setChecked(true);
		} else {
			btName.setChecked(false);
		}
		// Name and signal are set only for a device with a name and a non-blank address. Otherwise
		// the row keeps the layout's defaults.
		if (devices.size() > 0
				&& devices.get(position).getName() != null
				&& !TextUtils.isEmpty(devices.get(position).getAddress()
						.trim())) {
			btName.setText(devices.get(position).getName().trim());
			// A device with no signal recorded yet shows no signal icon.
			if (rssiMap.containsKey(devices.get(position).getAddress())) {
				int rssi = rssiMap.get(devices.get(position).getAddress());
				// Buckets the dBm value. For example, -60 is in (-65, -55] and gets icon_signal4,
				// -55 itself also gets icon_signal4, and -100 or lower gets icon_signal1.
				if (rssi > -55) {
					signal.setImageResource(R.drawable.icon_signal5);
				} else if (rssi <= -55 && rssi > -65) {
					signal.setImageResource(R.drawable.icon_signal4);
				} else if (rssi <= -65 && rssi > -85) {
					signal.setImageResource(R.drawable.icon_signal3);
				} else if (rssi <= -85 && rssi > -100) {
					signal.setImageResource(R.drawable.icon_signal2);
				} else {
					signal.setImageResource(R.drawable.icon_signal1);
				}
			}
		}
		return view;
	}

}
