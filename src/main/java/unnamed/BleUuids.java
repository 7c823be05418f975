package unnamed;

/**
 * Short UUIDs (the xxxx of 0000xxxx-0000-1000-8000-00805f9b34fb) of the connected sensor's profile.
 * BleDeviceScanner.applyDeviceProfile sets them from the advertised code; until then they hold
 * the ffe0 set of the default "KU" model.
 */
public class BleUuids {
	public static String serviceUuidShort = "ffe0";
	public static String notifyUuidShort = "ffe4";
	public static String indicateUuidShort = "ffe4";
	public static String writeUuidShort = "ffe5";
	public static String readUuidShort = "ffe9";
}
