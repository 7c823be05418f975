package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zalriro.sotx.view.CircleImageView;
import com.zalriro.sotx.view.CollapsibleTextView;
import com.zalriro.sotx.view.ListViewInScrollView;
import com.zalriro.sotx.view.NoScrollGridView;
import android.support.v7.widget.RecyclerView.ViewHolder;

/**
 * Row holder for a feed item. Callbacks cast ViewHolder to this type to reach its views.
 */
class TrendsNewsViewHolder extends ViewHolder
{
    final TrendsNewsAdapter owner;
    CircleImageView avatar;
    TextView nameView;
    TextView timeView;
    TextView levelView;
    CollapsibleTextView contentView;
    NoScrollGridView imageGrid;
    TextView likeButton;
    TextView replyCountView;
    ListViewInScrollView replyList;
    
    /**
     * Every view is looked up once, here. The raw ids must exist in the inflated layout; any that
     * do not leave a null field, which fails only when that field is used.
     */
    public TrendsNewsViewHolder(final TrendsNewsAdapter owner, final View view) {
        super(view);
        this.owner = owner;
        this.avatar = (CircleImageView)view.findViewById(2131493417);
        this.nameView = (TextView)view.findViewById(2131493418);
        this.timeView = (TextView)view.findViewById(2131493419);
        this.levelView = (TextView)view.findViewById(2131493420);
        this.contentView = (CollapsibleTextView)view.findViewById(2131493421);
        this.imageGrid = (NoScrollGridView)view.findViewById(2131493422);
        this.replyList = (ListViewInScrollView)view.findViewById(2131493425);
        this.replyCountView = (TextView)view.findViewById(2131493424);
        this.likeButton = (TextView)view.findViewById(2131493423);
    }
}
