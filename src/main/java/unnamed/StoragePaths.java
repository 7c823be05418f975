package unnamed;

import android.os.Environment;

/**
 * Folders and files of the app on external storage. MainActivity.createAppDirectories sets the
 * folders under sotx/ (and creates them) once it knows the member; the values below stand until
 * then, and the last three are read only, so they keep these values.
 */
public class StoragePaths {
	public static String rootDir = Environment.getExternalStorageDirectory().getPath() + "/";
	public static String appDir = rootDir + "sotx/";
	public static String mainDataDir = appDir + "maindatalist/";
	public static String detailDataDir = appDir + "detaildatalist/";
	public static String matchDataDir = appDir + "matchdatalist/";
	public static String realtimeHistoryDir = appDir + "realtimehistory/";
	public static String updateDir = appDir + "update/";
	public static String userDir;
	public static String userIconPath;
	public static String apkDir = appDir + "apk/";
	// Firmware files are looked up under basePath + "update/", the same folder as updateDir.
	public static String basePath = appDir;
	// Cached sport-style replies, one file per day (FragmentSportStyle).
	public static String fragmentDataDir = appDir + "fragmentdata/";
	// The screenshot that the share screens save and hand to ShareActivity and PostActivity.
	public static String shareImagePath = appDir + "share/share.jpg";
}
