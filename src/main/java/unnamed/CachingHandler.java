/*
 * Handles refresh message 0 by reloading the caching list and then notifying the adapter. The
 * reload comes first so the adapter's count and rows read the new list. Other message codes are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.sotx.video.CachingActivity;

/**
 * 处理缓存列表的刷新消息
 */
public class CachingHandler extends Handler{

	final CachingActivity activity ;
	
	public CachingHandler(CachingActivity activity) {
		this.activity = activity ;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 更新 UI
			CachingActivity.refreshCachingList(activity);
			CachingActivity.getCachingAdapter(activity).notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
		
}
