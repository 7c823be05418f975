/*
 * Opens MyTrendActivity's delete dialog for one news item; the adapter's context must be that
 * activity.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.activity.MyTrendActivity;
import com.zalriro.sotx.beans.TrendingInfoBean;

class NewsClickListener implements View.OnClickListener {

	private TrendingInfoBean.NewsData news;
	private int position;
 final TrendAdapter adapter;

	public NewsClickListener(TrendAdapter adapter, TrendingInfoBean.NewsData news, int position) {
		this.adapter = adapter;
		this.news = news;
		this.position = position;
	}

	/**
	 * Uses the news object captured at construction rather than looking it up again by position.
	 */
	@Override
	public void onClick(View v) {
		((MyTrendActivity) adapter.context).showDeleteDialog(news);
	}

}
