/*
 * Detects shakes from the accelerometer and reports them to a ShakeListener. The constructor
 * registers the detector with the sensor service at game rate, and unregister stops the updates.
 * Each accepted reading is compared with the previous accepted one, and a large enough change per
 * elapsed millisecond calls onShake.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
	private ShakeListener listener;
	private Context context;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	/**
	 * Starts at 0, so the first reading always passes the interval check and is measured against a
	 * zero baseline.
	 */
	private long lastTime;
	private float lastX;
	private float lastY;
	private float lastZ;

	public ShakeDetector(Context context) {

		this.context = context;
		register();
	}

	public void register() {
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			accelerometer = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (accelerometer != null) {
			sensorManager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void setShakeListener(ShakeListener listener) {
		this.listener = listener;
	}

	public void unregister() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentTime = System.currentTimeMillis();

		long timeInterval = currentTime - lastTime;
		// Readings less than 70 ms after the last accepted one are dropped without moving the
		// baseline.
		if (timeInterval < 70) {
			return;
		}
		lastTime = currentTime;

		float x = event.values[SensorManager.DATA_X];
		float y = event.values[SensorManager.DATA_Y];
		float z = event.values[SensorManager.DATA_Z];

		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;

		lastX = x;
		lastY = y;
		lastZ = z;

		// The change vector's length is divided by the interval in ms and scaled by 10000. For
		// example, a change of 3 over 100 ms gives 300, below the threshold, while a change of 30
		// over 100 ms gives exactly 3000 and triggers a shake.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
				* deltaZ)
				/ timeInterval * 10000;

		if (speed >= 3000) {
			listener.onShake();
		}

	}

}
