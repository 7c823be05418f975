/*
 * Binder handed to clients of DownloadService. It starts a download thread unless one is alive,
 * and passes a progress listener and the downloading flag through to the service.
 */
package unnamed;

import android.os.Binder;

import com.zalriro.sotx.service.DownloadService;

public class DownloadBinder extends Binder {

	final DownloadService service;

	public DownloadBinder(DownloadService service) {
		this.service = service;
	}

	public void startDownload() {
		// A null or finished thread means no download is running. Progress is reset to 0 and a
		// notification requested before the new DownloadThread starts.
		if (DownloadService.getDownloadThread(service) == null
				|| !DownloadService.getDownloadThread(service).isAlive()) {
			DownloadService.setProgress(service, 0);
			DownloadService.requestNotification(service);
			new DownloadThread(this).start();
		}
	}

	public void setProgressListener(DownloadEventListener reporter) {
		DownloadService.setReporter(service, reporter);
	}

	public boolean isDownloading() {
		return DownloadService.isDownloading(service);
	}

}
