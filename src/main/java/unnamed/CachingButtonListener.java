/*
 * Toggles one download from its row button. The downloading state and the raw codes 5, -1 and 2
 * pause it, a paused one restarts, and other states change nothing. Every click then posts message
 * 0 after 200 ms so CachingHandler rebuilds the list.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.video.CachingActivity;
import com.youku.service.download.DownloadInfo;

/**
 * 暂停/继续下载按钮点击事件
 * 
 */
class CachingButtonListener implements View.OnClickListener {
	final CachingAdapter adapter;
	private final DownloadInfo info;

	CachingButtonListener(CachingAdapter adapter, DownloadInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		if (info.state == DownloadInfo.STATE_DOWNLOADING || info.state == 5 || info.state == -1 || info.state == 2) {
			CachingActivity.getDownloadManager(adapter.activity).pauseDownload(info.taskId);
		} else if (info.state == DownloadInfo.STATE_PAUSE) {
			CachingActivity.getDownloadManager(adapter.activity).startDownload(info.taskId);
		}
		adapter.handler.sendEmptyMessageDelayed(0,200);
	}

}
