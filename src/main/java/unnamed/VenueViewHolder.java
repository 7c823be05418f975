/*
 * Holds the views of one selectable venue row, looked up once, and attaches a
 * VenueItemClickListener to the row layout. The owner field gives that listener the adapter's
 * venues, selectedId and activity.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.sotx.R;
import android.support.v7.widget.RecyclerView.ViewHolder;

public class VenueViewHolder extends ViewHolder
{
    final VenueAdapter owner;
    TextView nameView;
    /**
     * Its enabled flag also serves as the row's toggle state.
     */
    ImageView checkIcon;
    TextView countView;
    TextView timeView;
    private RelativeLayout itemLayout;
    
    public VenueViewHolder(final VenueAdapter owner, final View view) {
        super(view);
        this.owner = owner;
        this.nameView = (TextView)view.findViewById(R.id.tv_name);
        this.checkIcon = (ImageView)view.findViewById(R.id.img_check);
        this.countView = (TextView)view.findViewById(R.id.tv_count);
        this.timeView = (TextView)view.findViewById(R.id.tv_time_title);
        (this.itemLayout = (RelativeLayout)view.findViewById(R.id.item_layout)).setOnClickListener(new VenueItemClickListener(this));
    }
}
