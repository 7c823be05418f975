/*
 * Binds a list of venues into RecyclerView rows that show a name, a count and a fixed time title.
 * A fade-in plays the first time each higher position is bound. The framework callbacks forward to
 * the typed createVenueHolder, bindVenue and onViewRecycled. Clicks are handled by the
 * VenueClickListener that SimpleVenueViewHolder attaches, which reads the venues through this
 * adapter.
 */
package unnamed;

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

public class SimpleVenueAdapter extends RecyclerView.Adapter
{
    List<Venue> venues;
    /**
     * Highest position animated so far. It starts at -1 so that position 0 animates. Rows bound
     * again when scrolling back up stay still.
     */
    private int lastAnimatedPosition;
    private Activity activity;
    
    public SimpleVenueAdapter(final Activity activity, final List<Venue> venues) {
        super();
        this.lastAnimatedPosition = -1;
        this.activity = activity;
        this.venues = venues;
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
        // Duration grows with position for the first six rows and is then fixed: position 0 gets
        // 220 ms, position 5 gets 320 ms, and position 6 or later gets 300 ms.
        if (newPosition > this.lastAnimatedPosition) {
            int n;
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
        this.bindVenue((SimpleVenueViewHolder)viewHolder, n);
    }
    
    public void onViewRecycled(final SimpleVenueViewHolder simpleVenueViewHolder) {
        super.onViewRecycled(simpleVenueViewHolder);
        // Clears the animation so a reused row does not carry a half-finished fade into its next
        // bind.
        simpleVenueViewHolder.itemView.clearAnimation();
    }
    
    public void bindVenue(final SimpleVenueViewHolder simpleVenueViewHolder, final int n) {
        simpleVenueViewHolder.nameView.setTypeface(MyApplication.contentFont);
        simpleVenueViewHolder.timeView.setTypeface(MyApplication.contentFont);
        simpleVenueViewHolder.countView.setTypeface(MyApplication.redNumberFont);
        simpleVenueViewHolder.nameView.setText(this.venues.get(n).Name);
        simpleVenueViewHolder.countView.setText(this.venues.get(n).Count);
        // The time title is the same fixed string resource for every row. Only name and count come
        // from the venue.
        simpleVenueViewHolder.timeView.setText(AppContextUtil.getStringRes(R.string.title_time));
        this.animateItem(simpleVenueViewHolder.itemView, n);
    }
    
    public SimpleVenueViewHolder createVenueHolder(final ViewGroup viewGroup, final int n) {
        return new SimpleVenueViewHolder(this, View.inflate(this.activity, R.layout.item_simple_venue, null));
    }
    
    @Override
    public void onViewRecycled(final ViewHolder viewHolder) {
        // RecyclerView calls this untyped override. It casts and forwards to the typed overload
        // above, which calls the base implementation and clears the animation.
        this.onViewRecycled((SimpleVenueViewHolder)viewHolder);
    }
}
