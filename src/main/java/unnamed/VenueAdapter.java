/*
 * Binds a selectable venue list into RecyclerView rows, each with a check icon. The row whose ID
 * equals selectedId is marked, and a DeviceMessage for it is posted on the default EventBus each
 * time that row is bound. VenueItemClickListener changes selectedId and calls refreshSelection to
 * rebind every row. Rows fade in the first time each higher position is bound.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.beans.Venue;

import java.util.List;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.support.v7.widget.RecyclerView;

public class VenueAdapter extends RecyclerView.Adapter
{
    Activity activity;
    List<Venue> venues;
    /**
     * Must not be null, because bindVenue calls equals on it for every row.
     */
    String selectedId;
    private int lastAnimatedPosition;
    
    public VenueAdapter(final Activity activity, final List<Venue> venues, final String selectedId) {
        super();
        this.lastAnimatedPosition = -1;
        this.activity = activity;
        this.venues = venues;
        this.selectedId = selectedId;
    }
    
    /**
     * Rebinds every row whatever n is, so both the old and the new selected rows redraw.
     */
    final void refreshSelection(final int n) {
        this.notifyDataSetChanged();
    }
    
    @Override
    public int getItemCount() {
        return this.venues.size();
    }
    
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        return this.createVenueHolder(viewGroup, n);
    }
    
    protected void animateItem(final View view, final int newPosition) {
        if (newPosition > this.lastAnimatedPosition) {
            int n;
            // Duration is 220 ms at position 0, rising to 320 ms at position 5, then 300 ms from
            // position 6 on.
            if (newPosition < 6) {
                n = 200 + (newPosition + 1) * 20;
            }
            else {
                n = 300;
            }
            final Animation fromAnimation = AnimationUtils.loadAnimation(AppContextUtil.getAppContext(), R.anim.fade_in_top);
            fromAnimation.setDuration(n);
            view.startAnimation(fromAnimation);
            this.lastAnimatedPosition = newPosition;
        }
    }
    
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int n) {
        this.bindVenue((VenueViewHolder)viewHolder, n);
    }
    
    public void onViewRecycled(final VenueViewHolder venueViewHolder) {
        super.onViewRecycled(venueViewHolder);
        venueViewHolder.itemView.clearAnimation();
    }
    
    public void bindVenue(final VenueViewHolder venueViewHolder, final int n) {
        venueViewHolder.timeView.setTypeface(MyApplication.contentFont);
        venueViewHolder.timeView.setText(AppContextUtil.getStringRes(R.string.title_time));
        venueViewHolder.nameView.setTypeface(MyApplication.contentFont);
        venueViewHolder.countView.setTypeface(MyApplication.redNumberFont);
        venueViewHolder.nameView.setText(this.venues.get(n).Name);
        venueViewHolder.countView.setText(this.venues.get(n).Count);
        // The enabled flag is reset on each bind because VenueItemClickListener uses it as the
        // row's toggle state.
        venueViewHolder.checkIcon.setEnabled(true);
        // The matching venue is checked and announced. Because this runs on every bind, the
        // message is posted again whenever that row is rebound, for example after refreshSelection
        // or while scrolling.
        if (this.selectedId.equals(this.venues.get(n).ID)) {
            venueViewHolder.checkIcon.setBackgroundResource(R.drawable.bg_venue_checked);
            EventBus.getDefault().post(new DeviceMessage(this.venues.get(n), 1, 63));
        }
        else {
            venueViewHolder.checkIcon.setBackgroundResource(R.drawable.bg_venue_unchecked);
        }
        this.animateItem(venueViewHolder.itemView, n);
    }
    
    public VenueViewHolder createVenueHolder(final ViewGroup viewGroup, final int n) {
        return new VenueViewHolder(this, AppContextUtil.inflateLayout(R.layout.item_venue));
    }
    
    @Override
    public void onViewRecycled(final ViewHolder viewHolder) {
        // Casts and forwards to the typed overload, which clears the row's animation.
        this.onViewRecycled((VenueViewHolder)viewHolder);
    }
}
