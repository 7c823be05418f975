/*
 * Holds the views of one trends news row: avatar, name, location, time, collapsible content, image
 * grid, like button, reply count and reply list. The adapter and the click and reply callbacks
 * read and write these fields directly. For example, the reply callbacks parse replyCountView's
 * text and rebind replyList.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.view.CircleImageView;
import com.zalriro.sotx.view.CollapsibleTextView;
import com.zalriro.sotx.view.ListViewInScrollView;
import com.zalriro.sotx.view.NoScrollGridView;
import android.support.v7.widget.RecyclerView.ViewHolder;

class TrendsNewsViewHolder extends ViewHolder
{
    final TrendsNewsAdapter owner;
    CircleImageView avatar;
    TextView nameView;
    TextView locationView;
    TextView createTimeView;
    CollapsibleTextView contentView;
    NoScrollGridView imageGrid;
    /**
     * A TextView used as the like button. Its enabled state gates clicks, and its text holds the
     * like count that TrendsNewsLikeCallback parses.
     */
    TextView likeButton;
    TextView replyCountView;
    ListViewInScrollView replyList;
    
    /**
     * Every view is looked up once, here. The ids must exist in the inflated layout; any that
     * do not leave a null field, which fails only when that field is used.
     */
    public TrendsNewsViewHolder(final TrendsNewsAdapter owner, final View view) {
        super(view);
        this.owner = owner;
        this.avatar = (CircleImageView)view.findViewById(R.id.item_trends_head);
        this.nameView = (TextView)view.findViewById(R.id.trends_name);
        this.locationView = (TextView)view.findViewById(R.id.trends_laction);
        this.createTimeView = (TextView)view.findViewById(R.id.trends_time);
        this.contentView = (CollapsibleTextView)view.findViewById(R.id.tv_trendscontent);
        this.imageGrid = (NoScrollGridView)view.findViewById(R.id.trends_grid);
        this.replyList = (ListViewInScrollView)view.findViewById(R.id.comment_list);
        this.replyCountView = (TextView)view.findViewById(R.id.tv_response);
        this.likeButton = (TextView)view.findViewById(R.id.tv_like);
    }
}
