/*
 * Handles taps on a reply inside a news row. When the reply's author is not the current user, it
 * calls MainActivity.showPendingNews with the item, the tapped reply index and a CommentCallback.
 * Tapping one's own reply does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.sotx.activity.MainActivity;
import com.zalriro.sotx.application.MyApplication;
import android.support.v7.widget.RecyclerView.ViewHolder;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {
	final TrendsNewsAdapter trendAdapter;

	private final int position;
	private final ViewHolder holder;
	
	ReplyItemClickListener(TrendsNewsAdapter trendAdapter, int position, ViewHolder holder) {
		this.trendAdapter = trendAdapter;
		this.position = position;
		this.holder = holder;
	}
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
            // IDs are compared ignoring letter case; the reply's UserID must be non-null.
            if (!trendAdapter.newsList.get(position).responseList.get(itemPosition).UserID.equalsIgnoreCase(MyApplication.getInstance().userInfo.errDesc.UserID)) {
                ((MainActivity)trendAdapter.context).showPendingNews(trendAdapter.newsList.get(position),itemPosition,new CommentCallback(this,position, holder),true);
            }

    }
    }
