/*
 * Reads the versionName of one fixed package through the PackageManager. It returns "1.0.0" when
 * that package is not installed; the given context only supplies the PackageManager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtils {
	public static String getVersionName(Context ctx) {
		String versionName = "1.0.0";
		// 获取packagemanager的实例
		PackageManager packageManager = ctx.getPackageManager();
		// 按固定包名获取版本信息
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo("com.zalriro.sotx", 0);
			versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

}
