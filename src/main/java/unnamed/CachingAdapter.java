/*
 * Builds the rows for downloads still in progress from CachingActivity.getCachingList, showing
 * each title and a state label on the pause button. Each row's two buttons get listeners bound to
 * that row's DownloadInfo and to this adapter. The adapter's handler lets those listeners schedule
 * a refresh through CachingHandler, which reloads the list and calls notifyDataSetChanged.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.video.CachingActivity;
import com.youku.service.download.DownloadInfo;

/**
 * 正在缓存的视频列表的适配器
 * 
 */
public class CachingAdapter extends BaseAdapter {
	final CachingActivity activity;
	private LayoutInflater inflater;
	Handler handler ;

	public CachingAdapter(CachingActivity activity, Context context,
			Handler handler) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return CachingActivity.getCachingList(activity).size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DownloadInfo info = CachingActivity.getCachingList(activity).get(position);
		convertView = inflater.inflate(R.layout.item_caching,
				null);
		TextView text = (TextView) convertView.findViewById(R.id.cachings_title);
		Button buttonPause = (Button) convertView.findViewById(R.id.cachings_pause);
		Button buttonResume = (Button) convertView.findViewById(R.id.cachings_resume);
		text.setText(info.title);
		// The label follows info.state: downloading, paused, or the raw codes -1, 2 and 5, which
		// share the waiting label. Any other state keeps the text from the layout.
		if (info.state == DownloadInfo.STATE_DOWNLOADING) {
			buttonPause.setText("正在下载");
		} else if (info.state == DownloadInfo.STATE_PAUSE) {
			buttonPause.setText("暂停中");
		} else if (info.state == -1 || info.state == 2 || info.state == 5) {
			buttonPause.setText("等待中");
		}
		buttonPause.setOnClickListener(new CachingButtonListener(this, info));
		// The cachings_resume button is wired to DownloadDeleteClickListener.
		buttonResume.setOnClickListener(new DownloadDeleteClickListener(this,info));
		return convertView;
	}
	
	
	

}
