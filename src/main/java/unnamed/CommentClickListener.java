/*
 * When a news item's comment control is clicked, passes the item to MainActivity.showPendingNews
 * along with a ReplyCallback that later updates the same row. The adapter's context is cast to
 * MainActivity, so the adapter must be built with that activity.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.activity.MainActivity;
import android.support.v7.widget.RecyclerView.ViewHolder;

class CommentClickListener implements View.OnClickListener
{
    final TrendsNewsAdapter owner;
    private final int position;
    private final ViewHolder holder;
    
    CommentClickListener(final TrendsNewsAdapter owner, final int position, final ViewHolder holder) {
        super();
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }
    
    @Override
    public void onClick(final View view) {
        ((MainActivity)this.owner.context).showPendingNews(this.owner.newsList.get(this.position), -1, new ReplyCallback(this, this.position, this.holder), true);
    }
}
