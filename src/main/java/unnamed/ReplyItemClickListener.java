package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.sotx.activity.MainActivity;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.beans.TrendingInfoBean;
import android.support.v7.widget.RecyclerView.ViewHolder;

/**
 * The context must be a MainActivity or the cast in onItemClick throws.
 */
class ReplyItemClickListener implements AdapterView.OnItemClickListener {
	final TrendsNewsAdapter outer;

	private final int position;
	private final ViewHolder holder;
	
	ReplyItemClickListener(TrendsNewsAdapter trendAdapter2, int position, ViewHolder holder) {
		this.outer = trendAdapter2;
		this.position = position;
		this.holder = holder;
	}
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
            // Tapping your own reply does nothing. A reply from another user opens the editor
            // aimed at that reply's index. The ids are compared ignoring case.
            if (!outer.newsList.get(position).responseList.get(itemPosition).UserID.equalsIgnoreCase(MyApplication.getInstance().userInfo.errDesc.UserID)) {
                ((MainActivity)outer.context).showPendingNews((TrendingInfoBean.NewsData)outer.newsList.get(position),itemPosition,new CommentCallback(this,position, holder),true);
            }

    }
    }
