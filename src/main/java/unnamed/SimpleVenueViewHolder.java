/*
 * Holds the views of one simple venue row, looked up once when the holder is built, and attaches a
 * VenueClickListener to the row layout. The owner field lets that listener reach the adapter's
 * venue list by the holder's position.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.sotx.R;
import android.support.v7.widget.RecyclerView.ViewHolder;

public class SimpleVenueViewHolder extends ViewHolder
{
    final SimpleVenueAdapter owner;
    TextView nameView;
    TextView countView;
    TextView timeView;
    private RelativeLayout itemLayout;
    
    public SimpleVenueViewHolder(final SimpleVenueAdapter owner, final View view) {
        super(view);
        this.owner = owner;
        this.nameView = (TextView)view.findViewById(R.id.tv_name);
        this.countView = (TextView)view.findViewById(R.id.tv_count);
        this.timeView = (TextView)view.findViewById(R.id.tv_time_title);
        (this.itemLayout = (RelativeLayout)view.findViewById(R.id.item_layout)).setOnClickListener(new VenueClickListener(this));
    }
}
