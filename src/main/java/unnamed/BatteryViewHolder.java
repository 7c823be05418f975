/*
 * Caches the views of one battery row, found once in BatteryAdapter.getView, and keeps the adapter
 * that built it; it is stored on the row as its tag.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BatteryViewHolder {
	ImageView icon;
	TextView labelText;
	public EditText editText;
	public ImageView levelIcon;
	public RelativeLayout levelContainer;
	public TextView percentText;
	final BatteryAdapter adapter;
	
	public BatteryViewHolder(BatteryAdapter batteryAdapter) {
		this.adapter = batteryAdapter;
	}
}
