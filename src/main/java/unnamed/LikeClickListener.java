/*
 * Sends a like for the row at the bound position, but only while the row's like button is enabled.
 * The holder must be a NewsViewHolder for the cast to succeed.
 */
package unnamed;

import android.view.View;
import android.support.v7.widget.RecyclerView.ViewHolder;

class LikeClickListener implements View.OnClickListener {

	private final int position;
	private final ViewHolder holder;
	 final TrendAdapter adapter;

	LikeClickListener(TrendAdapter adapter, ViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(((NewsViewHolder)holder).likeButton.isEnabled()){
			 TrendAdapter.accessSubmitLike(adapter, ((NewsViewHolder)holder).likeButton, position);
	   }
	}
	
}
