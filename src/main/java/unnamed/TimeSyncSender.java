package unnamed;

import com.zalriro.sotx.application.MyApplication;

/**
 * Reads the current time in seconds and sends command 8 with the byte 2 and the first four bytes
 * from FileUtil.longToBytes through the application.
 */
public class TimeSyncSender {
	public static void sendTimeSync() {
		long nowTime = DateUtil.currentTimeSeconds();
		Logger.info("==========sendDate==========", "发送时间戳校准========"
				+ nowTime);
		byte[] nowTimeBytes = FileUtil.longToBytes(nowTime);
		MyApplication.getInstance().sendCommand(8, (byte) 2,
				nowTimeBytes[0], nowTimeBytes[1], nowTimeBytes[2],
				nowTimeBytes[3]);
	}
}
