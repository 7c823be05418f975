/*
 * Binder returned to clients that bind the BLE service; getService hands them the service instance
 * for direct calls.
 */
package unnamed;

import android.os.Binder;

import com.zalriro.sotx.service.RFStarBLEService;

/**
 * 服务绑定器
 * 
 * 
 */
public class ServiceBinder extends Binder {
	final RFStarBLEService service;

	public ServiceBinder(RFStarBLEService service) {
		this.service = service;
	}

	public RFStarBLEService getService() {
		return service;
	}
}
