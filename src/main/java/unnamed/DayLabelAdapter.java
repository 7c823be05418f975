/*
 * Feeds date strings into day-label rows and replaces any entry equal to today or yesterday with a
 * spaced two-character word. Rows are recycled through a DayViewHolder that is stored as the view
 * tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;

import java.util.List;

public class DayLabelAdapter extends BaseAdapter {

	/**
	 * The backing list is shared with the caller, and the count and labels read it directly on
	 * every call.
	 */
	private List<String> date;
	private Context mContext;
	private String yesterday;
	private String today;

	public DayLabelAdapter(Context context, List<String> info, boolean isThurByday, boolean isPieMounthbar, String yesterday, String today) {
		mContext = context;
		date = info;
		this.yesterday = yesterday;
		this.today = today;
	}

	@Override
	public int getCount() {
		return date.size();
	}

	@Override
	public Object getItem(int position) {
		return date.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		DayViewHolder holder = null;

		// A fresh row is inflated and tagged with its holder only when no recycled view is given;
		// otherwise the holder is taken from the tag, so every row of this adapter must carry one.
		if (convertView == null) {
			holder = new DayViewHolder(this);
			v = View.inflate(mContext, R.layout.activity_chart_day_label_item, null);
			holder.label = (TextView) v.findViewById(R.id.txtDay);
			v.setTag(holder);

		}
		else {
			v = convertView;
			holder = (DayViewHolder) v.getTag();
		}
		holder.label.setTypeface(MyApplication.contentFont);
		//判断是不是今天、昨天
		if (today.equals(date.get(position))) {
			holder.label.setText("今" + "\t\t" + "天");
		}
		else if (yesterday.equals(date.get(position))) {
			holder.label.setText("昨" + "\t\t" + "天");
		}
		else {
			holder.label.setText(date.get(position));
		}

		return v;
	}
}
