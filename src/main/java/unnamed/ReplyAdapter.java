/*
 * Lists the replies under a post as colored HTML text. A top-level reply reads as name and
 * content. A reply to another reply shows the writer, the word for reply and a target name parsed
 * from the content. Rows are reused, but the text view is looked up on each call.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.beans.ResponseData;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends BaseAdapter {
	private Context context;
	private List<ResponseData> items;

	public ReplyAdapter(Context context, List<ResponseData> items) {
		this.context = context;
		this.items = items;
	}

	private List<String> splitContent(ResponseData responseData) {
		List<String> data = new ArrayList<String>();
		data.add(" ");
		data.add(" ");
		if (responseData != null) {
			String content = responseData.Content;
			data.clear();
			// Only the first "@" and the first ":" count, so a ":" that comes before the "@" falls
			// through to the else branch.
			if (content.contains("@") && content.indexOf(":") > content.indexOf("@")) {
				data.add(content.substring(content.indexOf("@") + 1, content.indexOf(":")));
				data.add(content.substring(content.indexOf(":") + 1));
			}
			else {
				// Without an "@" before the first ":" the target is empty and the whole content is the body.
				data.add("");
				data.add(content);
			}
		}
		return data;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		String html = "";
		List<String> parts = new ArrayList<String>();
		if (convertView == null) {
			v = View.inflate(context, R.layout.run_trend_reply_item, null);
		}
		else {
			v = convertView;
		}
		TextView tv_item_reply = (TextView) v.findViewById(R.id.tv_item_reply);
		//设置字体
		tv_item_reply.setTypeface(MyApplication.contentFont);
		// The default text is a red name with a colon, two non-breaking spaces, then the content
		// in black.
		html = "<font color='#FF0000'>" + items.get(position).UserName + ":</font>&nbsp;&nbsp;<font color='#000000'>" + items.get(position).Content + "</font>";
		// A ParentID other than "0" marks a reply to another reply, and that text is rebuilt with
		// the parsed target; ParentID must be non-null.
		if (!items.get(position).ParentID.equalsIgnoreCase("0")) {
			parts = splitContent(items.get(position));
			html = "<font color='#FF0000'>" + items.get(position).UserName + "</font><font color='#000000'>回复</font><font color='#FF0000'>" + parts.get(0) + ":</font>&nbsp;&nbsp;<font color='#000000'>" + parts.get(1) + "</font>";
		}
		tv_item_reply.setText(Html.fromHtml(html));
		return v;
	}
}
