/*
 * Holds the views of one news row, looked up once when the holder is made, plus the adapter that
 * made it. The listeners and callbacks in this package read and write these fields directly.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.view.CircleImageView;
import com.zalriro.sotx.view.CollapsibleTextView;
import com.zalriro.sotx.view.ListViewInScrollView;
import com.zalriro.sotx.view.NoScrollGridView;
import android.support.v7.widget.RecyclerView.ViewHolder;

class NewsViewHolder extends ViewHolder {
    CircleImageView avatar;
    TextView locationView;
    TextView nameView;
    TextView createTimeView;
    TextView replyCountView;
    NoScrollGridView imageGrid;
    ListViewInScrollView replyList;
    /**
     * Its text is the like count: LikeCallback parses it as an integer, and the view is disabled
     * once the item is liked.
     */
    TextView likeButton;
    CollapsibleTextView contentView;
    RelativeLayout container;
	final TrendAdapter adapter;
    
    /**
     * Each cast requires the view at that id in the row layout to have the field's type; otherwise
     * construction throws ClassCastException.
     */
    public NewsViewHolder(TrendAdapter trendAdapter,View itemView) {
        super(itemView);
        this.adapter = trendAdapter;
        avatar = (CircleImageView) itemView.findViewById(R.id.icon);
        container = (RelativeLayout) itemView.findViewById(R.id.container);
        nameView = (TextView) itemView.findViewById(R.id.name);
        locationView = (TextView) itemView.findViewById(R.id.time);
        // The ids do not follow the field names: locationView reads R.id.time, createTimeView reads
        // R.id.position and replyCountView reads R.id.comment.
        createTimeView = (TextView) itemView.findViewById(R.id.position);
        contentView = (CollapsibleTextView) itemView.findViewById(R.id.content_detail);
        imageGrid = (NoScrollGridView) itemView.findViewById(R.id.image_grid);
        replyList = (ListViewInScrollView) itemView.findViewById(R.id.reply_list);
        // NewsReplyCallback and ReplySubmitCallback parse this text as the comment count, so it
        // must hold a whole number.
        replyCountView = (TextView) itemView.findViewById(R.id.comment);
        likeButton = (TextView) itemView.findViewById(R.id.like_btn);
    }
}
