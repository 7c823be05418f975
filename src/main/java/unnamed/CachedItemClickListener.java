/*
 * Opens the player for a tapped cached video. The row position indexes
 * CachedActivity.getCachedVideos, the same list CachedVideoAdapter renders. The chosen entry's
 * videoid goes to PlayerActivity together with isFromLocal set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalriro.sotx.video.CachedActivity;
import com.zalriro.sotx.video.PlayerActivity;
import com.youku.service.download.DownloadInfo;

/**
 * 已缓存视频列表点击事件
 *
 */
public class CachedItemClickListener implements AdapterView.OnItemClickListener{
	final CachedActivity activity;

	public CachedItemClickListener(CachedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		DownloadInfo backInfo = CachedActivity.getCachedVideos(activity).get(position);
		Intent intent = new Intent(activity, PlayerActivity.class);
		intent.putExtra("isFromLocal", true);
		intent.putExtra("video_id",backInfo.videoid);
		activity.startActivity(intent);
	}
}
