/*
 * On a click, starts a background delete of the bound download and sends message 0 to the
 * adapter's handler 100 ms later.
 */
package unnamed;

import android.view.View;

import com.youku.service.download.DownloadInfo;

//删除缓存视频的点击响应类
class DownloadDeleteClickListener implements View.OnClickListener{
    final CachingAdapter owner;
    private final DownloadInfo downloadInfo;
    DownloadDeleteClickListener(CachingAdapter owner, DownloadInfo downloadInfo) {
        this.owner = owner;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onClick(View v) {
        new DeleteDownloadTask(this,downloadInfo).execute();
        // The delay is fixed and not tied to the task finishing, so the delete may still be
        // running when the message arrives.
        owner.handler.sendEmptyMessageDelayed(0,100);
    }
}
