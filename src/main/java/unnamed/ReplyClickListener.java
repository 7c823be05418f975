/*
 * Handles taps on a reply under a post. Tapping someone else's reply switches the activity's reply
 * input to answer that writer; tapping the current user's own reply does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.sotx.activity.MyTrendActivity;
import com.zalriro.sotx.application.MyApplication;
import android.support.v7.widget.RecyclerView.ViewHolder;

class ReplyClickListener implements AdapterView.OnItemClickListener {
	private final int position;
	private final ViewHolder holder;
	final TrendAdapter adapter;

	ReplyClickListener(TrendAdapter adapter, int position, ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// position selects the post, and index selects the tapped reply within that post's reply
		// list.
		String sendID = adapter.items.get(position).responseList.get(index).UserID;
		if (!sendID.equalsIgnoreCase(MyApplication.getInstance().userInfo.errDesc.UserID)) {
			// The adapter's context must be a MyTrendActivity, or this cast throws.
			MyTrendActivity act = (MyTrendActivity) adapter.context;
			// 切换到对某人回复
			act.showNews(adapter.items.get(position), index, new NewsReplyCallback(this, position, holder), true);
		}
	}
}
