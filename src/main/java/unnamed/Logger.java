/*
 * Thin wrappers over android.util.Log; debug and log both write at debug level, info at info
 * level.
 */
package unnamed;

import android.util.Log;

/**
 * Tagged log lines through android.util.Log.
 */
public class Logger {

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
