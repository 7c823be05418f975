/*
 * Holds the views of one leaderboard row, each found by id once when the holder is created, so
 * binding does not search the view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.view.CircleImageView;
import android.support.v7.widget.RecyclerView.ViewHolder;

public class RankViewHolder extends ViewHolder {
	/**
	 * The badge is shown for the top three positions and made invisible, not gone, otherwise, so
	 * the row keeps its space.
	 */
	ImageView rankBadge;
	TextView rankNumber;
	CircleImageView avatar;
	TextView userName;
	TextView address;
	TextView score;

	public RankViewHolder(View view) {
		super(view);
		rankBadge= (ImageView) view.findViewById(R.id.rank_badge);
		rankNumber= (TextView) view.findViewById(R.id.rank_number);
		avatar= (CircleImageView) view.findViewById(R.id.avatar);
		userName= (TextView) view.findViewById(R.id.user_name);
		address= (TextView) view.findViewById(R.id.address);
		score= (TextView) view.findViewById(R.id.score);
	}
}
