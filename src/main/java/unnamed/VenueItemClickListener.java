/*
 * Toggles a clicked venue row, using the check icon's enabled flag as the state. When the icon is
 * enabled, it checks the row and saves the ID under "venueID". It then makes the venue the
 * adapter's selectedId, rebinds all rows and posts a DeviceMessage. When the icon is disabled, it
 * only restores the unchecked look.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.zalriro.sotx.R;

class VenueItemClickListener implements View.OnClickListener
{
    final VenueViewHolder holder;
    
    VenueItemClickListener(final VenueViewHolder holder) {
        super();
        this.holder = holder;
    }
    
    @Override
    public void onClick(final View view) {
        if (this.holder.checkIcon.isEnabled()) {
            this.holder.checkIcon.setEnabled(false);
            this.holder.checkIcon.setBackgroundResource(R.drawable.bg_venue_checked);
            PrefsUtil.putString(this.holder.owner.activity, "venueID", this.holder.owner.venues.get(this.holder.getAdapterPosition()).ID);
            this.holder.owner.selectedId = this.holder.owner.venues.get(this.holder.getAdapterPosition()).ID;
            this.holder.owner.refreshSelection(this.holder.getAdapterPosition());
            EventBus.getDefault().post(new DeviceMessage(this.holder.owner.venues.get(this.holder.getLayoutPosition()), 1, 63));
        }
        else {
            this.holder.checkIcon.setEnabled(true);
            this.holder.checkIcon.setBackgroundResource(R.drawable.bg_venue_unchecked);
        }
    }
}
