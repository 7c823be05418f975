/*
 * Handles a click on a news row's like button by passing the button and position to
 * TrendsNewsAdapter.accessSubmitLike, but only while the button is enabled. TrendsNewsLikeCallback
 * disables the button after a successful like, so later clicks do nothing.
 */
package unnamed;

import android.view.View;
import android.support.v7.widget.RecyclerView.ViewHolder;

class TrendsLikeClickListener implements View.OnClickListener
{
    final TrendsNewsAdapter owner;
    private final ViewHolder holder;
    private final int position;
    
    TrendsLikeClickListener(final TrendsNewsAdapter owner, final ViewHolder holder, final int position) {
        super();
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }
    
    @Override
    public void onClick(final View view) {
        if (((TrendsNewsViewHolder)this.holder).likeButton.isEnabled()) {
            TrendsNewsAdapter.accessSubmitLike(this.owner, ((TrendsNewsViewHolder)this.holder).likeButton, this.position);
        }
    }
}
