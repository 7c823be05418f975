/*
 * Makes the clicked venue the user's venue. It requests that venue's court rank, passes its name
 * to SpeedFragment and saves its ID and name in preferences. The preference keys are prefixed with
 * SportApiClient.memberId, so each member keeps a separate choice. The venue is found by the
 * holder's current adapter position.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.fragment.SpeedFragment;

class VenueClickListener implements View.OnClickListener
{
    final SimpleVenueViewHolder holder;
    
    VenueClickListener(final SimpleVenueViewHolder holder) {
        super();
        this.holder = holder;
    }
    
    @Override
    public void onClick(final View view) {
        new SportApiClient().getBadmintonCourtRank(this.holder.owner.venues.get(this.holder.getAdapterPosition()).ID);
        SpeedFragment.setVenueName(this.holder.owner.venues.get(this.holder.getAdapterPosition()).Name);
        PrefsUtil.putString(AppContextUtil.getAppContext(), SportApiClient.memberId + "MY_VENUE_ID", this.holder.owner.venues.get(this.holder.getAdapterPosition()).ID);
        PrefsUtil.putString(AppContextUtil.getAppContext(), SportApiClient.memberId + "MY_VENUE_NAME", this.holder.owner.venues.get(this.holder.getAdapterPosition()).Name);
    }
}
