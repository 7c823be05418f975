package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.zalriro.sotx.application.MyApplication;

	/**
	 * Forwards each result to the application handler, so list updates all happen on that
	 * handler's thread.
	 */
	class  ScanCallback implements BluetoothAdapter.LeScanCallback{
	    final BleDeviceScanner owner;
	    ScanCallback (BleDeviceScanner scanner){
	        this.owner = scanner;
	    }

	    /**
	     * 收到蓝牙设备广播
	     * 
	     * @param device 当前搜索到的蓝牙设备实例
	     * @param rssi  信号强度
	     * @param scanRecord  广播包数据
	     * 
	     * 以下为广播包数据示例：
	     * <code>
	     * 02 01 06       Length = 02 Type = 01 Flags = 06
	     * 06 08 4c 65 6d 6f 6e    Length = 06 Type = 08 "Lemon"
	     * 08 09 54 6f 6f 74 68 4c 65 6d 6f 6e    Length = 08 Type = 09 "ToothLemon"
	     * 03 03 f0 ff     Length = 03 Type = 03 Service Class UUIDs = ffF0
	     * 05 ff 12 00 00 00       Length = 05 Type = FF
	     * </code>
	     */
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			// Each result's record, device and rssi are captured now and processed later on the
			// handler.
			MyApplication.getInstance().getHandler().post(new ScanResultProcessor (this, scanRecord, device, rssi ));
		}
	}
