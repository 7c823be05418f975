package unnamed;

import android.view.View;

/**
 * The name TrendAdapter creates its rows under: the same holder as NewsViewHolder, which the
 * listeners and callbacks cast to.
 */
class TrendViewHolder extends NewsViewHolder {
	TrendViewHolder(TrendAdapter trendAdapter, View itemView) {
		super(trendAdapter, itemView);
	}
}
