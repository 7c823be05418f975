/*
 * Deletes one downloading task off the UI thread. It reaches the download manager through the
 * click listener's adapter's activity and passes the stored task id, returning the manager's
 * boolean result.
 */
package unnamed;

import android.os.AsyncTask;

import com.zalriro.sotx.video.CachingActivity;
import com.youku.service.download.DownloadInfo;

class DeleteDownloadTask extends AsyncTask<Void,Void,Boolean> {
    final DownloadDeleteClickListener owner;
    private final DownloadInfo downloadInfo;
    DeleteDownloadTask(DownloadDeleteClickListener owner, DownloadInfo downloadInfo) {
        this.owner = owner;
        this.downloadInfo = downloadInfo;
    }
    @Override
    protected Boolean doInBackground(Void... params) {
        return CachingActivity.getDownloadManager(owner.owner.activity).deleteDownloading(downloadInfo.taskId);
    }
}
