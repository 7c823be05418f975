/*
 * Downloads the APK from the service's URL into StoragePaths.apkDir, named by the apk_name string
 * resource. It reports progress through the service's handler and the optional reporter. Progress
 * is the percent of bytes read against Content-Length. A message goes out only when that percent
 * reaches the value stored by setRetries plus one, so each message is higher than the last. End of
 * stream sends message 0, and a bad URL or IO error sends 2.
 */
package unnamed;

import android.os.Message;

import com.zalriro.sotx.R;
import com.zalriro.sotx.service.DownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadRunnable implements Runnable {

	final DownloadService service;

	public DownloadRunnable(DownloadService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			URL url = new URL(DownloadService.getApkUrl(service));
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			// getContentLength returns -1 when the server gives no length; progress then stays 0.
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();
			File file = new File(StoragePaths.apkDir);
			if (!file.exists()) {
				file.mkdirs();
			}
			File ApkFile = new File(StoragePaths.apkDir,
					DownloadService.getServiceContext(service).getString(R.string.apk_name));
			FileOutputStream fos = new FileOutputStream(ApkFile);
			int count = 0;
			byte[] buf = new byte[1024];
			try {
			do {
				int numRead = is.read(buf);
				// read returns -1 at end of stream, so the clamp keeps count from dropping.
				count += Math.max(numRead, 0);
				DownloadService.setProgress(service,
						length > 0 ? (int) (((float) count / length) * 100) : 0);
				Message msg = DownloadService.getHandler(service).obtainMessage();
				msg.what = 1;
				msg.arg1 = DownloadService.getProgress(service);
				// After 50 has been reported, the next message waits until progress is at least
				// 51.
				if (DownloadService.getProgress(service) >= DownloadService.getRetries(service) + 1) {
					DownloadService.getHandler(service).sendMessage(msg);
					DownloadService.setRetries(service, DownloadService.getProgress(service));
					if (DownloadService.getReporter(service) != null) {
						DownloadService.getReporter(service).onProgress(DownloadService.getProgress(service));
					}
				}
				// At end of stream, message 0 makes DownloadHandler request the install. The loop
				// also ends whenever isDownloading returns true.
				if (numRead <= 0) {
					DownloadService.getHandler(service).sendEmptyMessage(0);
					DownloadService.setDownloading(service, true);
					break;
				}
				fos.write(buf, 0, numRead);
			} while (!DownloadService.isDownloading(service));
			} finally {
			// Both streams are closed on a normal end or when an IO error leaves the loop.
			fos.close();
			is.close();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			DownloadService.getHandler(service).sendEmptyMessage(2);
		} catch (IOException e) {
			e.printStackTrace();
			DownloadService.getHandler(service).sendEmptyMessage(2);
		}
	}

}
