/*
 * Caches the label view of one day row, along with its owning adapter.
 */
package unnamed;

import android.widget.TextView;

class DayViewHolder {
	TextView label;

	final DayLabelAdapter adapter;

	DayViewHolder(DayLabelAdapter adapter) {
		this.adapter = adapter;
	}
}
