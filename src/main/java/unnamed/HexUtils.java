package unnamed;

import com.lidroid.xutils.util.LogUtils;

public class HexUtils {
	/**
	 * Each byte becomes a space and two uppercase hex digits, so {0x0A, 0xFF} gives " 0A FF"; an
	 * empty array gives "".
	 */
	public static String bytesToHex(byte[] bytes) {
		StringBuffer hex = new StringBuffer();
		// 把数组每一字节换成16进制连成字符串
		int len = bytes.length;
		for (int i = 0; i < len; i++) {
			hex.append(" " + String.format("%02X", bytes[i]));
		}
		LogUtils.i(hex.toString());
		return hex.toString();
	}
}
