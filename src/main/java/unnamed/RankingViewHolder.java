/*
 * Finds the ranking row's views once, when the holder is made, so RankingAdapter.bindRanking can
 * fill them on every bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.view.CircleImageView;
import android.support.v7.widget.RecyclerView.ViewHolder;

public class RankingViewHolder extends ViewHolder {
	private LinearLayout container;
	/**
	 * Package-private so RankingAdapter can set their text, typeface and color directly.
	 */
	TextView rankText,nameText,addressText,speedText;
	ImageView topBadge;
	CircleImageView avatar;
	
	/**
	 * Each cast requires the item_ranking view at that id to have the field's type.
	 */
	public RankingViewHolder(View view) {
		super(view);
		container = (LinearLayout)view.findViewById(R.id.content_container);
		rankText = (TextView) view.findViewById(R.id.rank_text);
		topBadge = (ImageView)view.findViewById(R.id.top_badge);
		avatar = (CircleImageView) view.findViewById(R.id.head_image);
		nameText = (TextView) view.findViewById(R.id.name_text);
		addressText = (TextView)view.findViewById(R.id.address_text);
		speedText = (TextView) view.findViewById(R.id.speed_text);
	}    

}
