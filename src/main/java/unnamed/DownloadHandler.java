/*
 * Updates the download notification for DownloadService from messages that DownloadRunnable sends.
 * Message 1 carries the percent in arg1, 0 means the stream ended, and 2 means the download
 * failed. Being built without a looper, it runs on the thread that created it.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.MainActivity;
import com.zalriro.sotx.service.DownloadService;

public class DownloadHandler extends Handler {

	final DownloadService service;

	public DownloadHandler(DownloadService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// On completion it clears the app's ready flag, removes notification 0 and asks the
		// service to install the file.
		case 0:
			DownloadService.getApp(service).setReady(false);
			DownloadService.getNotificationManager(service).cancel(0);
			DownloadService.requestInstall(service);
			break;
		case 1:
			int rate = msg.arg1;
			DownloadService.getApp(service).setReady(true);
			// Below 100 only the text and bar of the custom view change. At 100 the view is
			// dropped for a standard entry that opens MainActivity with completed=yes, and the
			// service stops itself.
			if (rate < 100) {
				RemoteViews contentView = service.notification.contentView;
				contentView.setTextViewText(R.id.rate, rate + "%");
				contentView.setProgressBar(R.id.progress, 100, rate, false);
			} else {
				// FLAG_AUTO_CANCEL removes the entry once the user taps it.
				service.notification.flags = Notification.FLAG_AUTO_CANCEL;
				service.notification.contentView = null;
				Intent intent = new Intent(DownloadService.getServiceContext(service),
						MainActivity.class);
				intent.putExtra("completed", "yes");
				// FLAG_UPDATE_CURRENT with request code 0 makes any existing matching
				// PendingIntent take the new extras.
				PendingIntent pendingIntent = PendingIntent.getActivity(
						DownloadService.getServiceContext(service), 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				service.notification.setLatestEventInfo(
						DownloadService.getServiceContext(service), "下载完成", "文件已下载完毕",
						pendingIntent);
				DownloadService.setFinished(service, true);
				service.stopSelf();
			}
			// Notification 0 is posted in both branches, so the final entry stays shown after
			// stopSelf.
			DownloadService.getNotificationManager(service).notify(0,
					service.notification);
			break;
		case 2:
			// On failure it clears the ready flag and removes the notification.
			DownloadService.getApp(service).setReady(false);
			DownloadService.getNotificationManager(service).cancel(0);
			break;
		}
	}

}
