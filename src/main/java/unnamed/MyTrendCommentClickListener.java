/*
 * On click, passes the news item at the bound position to MyTrendActivity.showNews, together with
 * a ReplySubmitCallback that updates this row once the comment is sent. The adapter's context must
 * be a MyTrendActivity.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.activity.MyTrendActivity;
import android.support.v7.widget.RecyclerView.ViewHolder;

class MyTrendCommentClickListener implements View.OnClickListener {

	private final int position;
	final TrendAdapter outer;
	private final ViewHolder holder;

	MyTrendCommentClickListener(TrendAdapter trendAdapter, int position, ViewHolder holder) {
		this.outer = trendAdapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		
			((MyTrendActivity)outer.context).showNews(outer.items.get(position),-1,new ReplySubmitCallback(this,position, holder),true); 
	}
}
