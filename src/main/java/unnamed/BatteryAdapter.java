/*
 * Backs a list of battery and profile rows. Row 0 shows an editable name field with a battery icon
 * and a percentage, and each later row shows an icon and a label from a string array. The level
 * and the first-row text are kept in the adapter: setLevel redraws the rows, and getText returns
 * the current name. Row views are built once, cached in a BatteryViewHolder stored as the view's
 * tag, and reused on later getView calls.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;

public class BatteryAdapter extends BaseAdapter {

	/**
	 * Row n pairs icons[n] with labels[n]. getCount returns labels.length and icons has five
	 * entries, so the label array must not be longer than five for icons[position] to stay in
	 * range.
	 */
	Context context;
	int[] icons;
	String[] labels;
	private int level;
	private String firstText;

	public BatteryAdapter(Context context,int level,String text){
		this.context = context;
		this.level = level;
		this.firstText = text;
		Log.d("2015-12-24","当前电量adapter="+level);
		labels = context.getResources().getStringArray(R.array.sole_info_battery_item);
		icons = new int[] { R.drawable.battery_tip,
				R.drawable.battery_user_name, R.drawable.battery_sex,
				R.drawable.battery_age, R.drawable.battery_height };
	}
	
	/**
	 * The name in row 0, as typed (BatteryTextWatcher).
	 */
	public String getText() {
		return firstText;
	}

	/**
	 * Changes only the stored value and redraws nothing, so a row already on screen keeps its old
	 * text until it is bound again.
	 */
	void setText(String text) {
		firstText = text;
	}

	/**
	 * Only row 0 reads level, and notifyDataSetChanged makes it be bound again with the new value.
	 */
	public void setLevel(int level){
		this.level = level;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return labels.length;
	}	

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BatteryViewHolder holder;
		if (convertView == null) {
			holder = new BatteryViewHolder(this);
			convertView = View.inflate(context, R.layout.item_sole_battery, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.image_icon);
			holder.labelText = (TextView)convertView.findViewById(R.id.text_label);
			holder.editText = (EditText) convertView.findViewById(R.id.edit_text);
			holder.levelIcon = (ImageView)convertView.findViewById(R.id.level_icon);
			holder.levelContainer = (RelativeLayout)convertView.findViewById(R.id.level_container);
			holder.percentText = (TextView)convertView.findViewById(R.id.battery_text);
			// The watcher is attached once, when the row is created, not on every bind, so a
			// reused row does not collect more watchers.
			holder.editText.addTextChangedListener(new BatteryTextWatcher(this));
			convertView.setTag(holder);
		} else {
			holder = (BatteryViewHolder) convertView.getTag();
		}
		holder.editText.setTypeface(MyApplication.contentFont);
		holder.labelText.setTypeface(MyApplication.contentFont);
		// Every branch sets the visibility of each view because a reused row may last have been
		// bound at the other kind of position.
		if(position == 0){
			holder.levelContainer.setVisibility(View.VISIBLE);
			// Bands: below 25 is red, 25 to 49 is min, 50 to 74 is more, and 75 and up is full.
			// For example, 60 picks icon_more_battery.
			if(level < 25){
				holder.levelIcon.setBackgroundResource(R.drawable.icon_red_battery);
			}else if(level >= 75){
				holder.levelIcon.setBackgroundResource(R.drawable.icon_full_battery);
			}else if(level>=50 &&level<75){
				holder.levelIcon.setBackgroundResource(R.drawable.icon_more_battery);
			}else if(level>=25 && level < 50){
				holder.levelIcon.setBackgroundResource(R.drawable.icon_min_battery);
			}
			// The text is clamped: 130 shows 100%, -1 shows nothing and 42 shows 42%.
			if(level >= 100){
				holder.percentText.setText("100%");
			}else if(level < 0){
				holder.percentText.setText("");
			}else{
				holder.percentText.setText(level+"%");
			}
		}else{
			holder.levelContainer.setVisibility(View.GONE);
		}
		holder.icon.setImageResource(icons[position]);
		if(position == 0){
			holder.editText.setText(firstText);
			holder.labelText.setVisibility(View.GONE);
			holder.editText.setVisibility(View.VISIBLE);
		}else{
			holder.labelText.setText(labels[position]);
			holder.labelText.setVisibility(View.VISIBLE);
			holder.editText.setVisibility(View.GONE);
		}
		return convertView;
	}

}
