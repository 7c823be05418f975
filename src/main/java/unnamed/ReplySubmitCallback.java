/*
 * Updates one row of the MyTrendActivity list after a comment submit. On success it puts a reply
 * by the current user at the top and raises the count; on failure it shows a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.beans.ResponseData;
import com.zalriro.sotx.beans.TrendingInfoBean;
import android.support.v7.widget.RecyclerView.ViewHolder;

/**
 * Same steps as NewsReplyCallback, reached through MyTrendCommentClickListener, so the adapter is
 * outer.outer.
 */
class ReplySubmitCallback implements BindListener {

	private final int position;
	private final ViewHolder holder;
	/**
	 * outer is the click listener that started the submit, and its own outer is the TrendAdapter
	 * whose items and context are used here.
	 */
	final MyTrendCommentClickListener outer;

	ReplySubmitCallback(MyTrendCommentClickListener commentClickListener,
			int position, ViewHolder holder) {
		this.outer = commentClickListener;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onFailure(){
		ToastUtil.showToastText(outer.outer.context, "评论失败", Toast.LENGTH_SHORT);
	}
	@Override
	public void onSuccess(String data, String replyId) {
		ResponseData rd = new ResponseData();
		rd.Icon = MyApplication.getInstance().userInfo.errDesc.Icon;
		rd.UserID = MyApplication.getInstance().userInfo.errDesc.UserID;
		rd.UserName = MyApplication.getInstance().userInfo.errDesc.UserName;
		rd.Content = data;
		rd.CreateTime = "";
		rd.ResponseID = "";
		// Any replyId other than "0" becomes the ParentID, so a null replyId is stored as null;
		// "0" in any letter case becomes "0".
		if (!"0".equalsIgnoreCase(replyId)) {
			rd.ParentID = replyId;
		} else {
			rd.ParentID = "0";
		}
		// The shown count must parse as an integer. For "2", responseTotal becomes "3" and the
		// view shows 3.
		int commentCount = Integer
				.parseInt(((NewsViewHolder) holder).replyCountView.getText().toString());
		TrendingInfoBean.NewsData news = outer.outer.items.get(position);
		news.responseTotal = (commentCount + 1) + "";
		news.responseList.add(0, rd);
		// Removing the same object and adding it back at the same index leaves the list order
		// unchanged.
		outer.outer.items.remove(position);
		outer.outer.items.add(position, news);
		((NewsViewHolder) holder).replyList.setVisibility(View.VISIBLE);
		ReplyAdapter replyAdapter = new ReplyAdapter(outer.outer.context,
				outer.outer.items
						.get(position).responseList);
		((NewsViewHolder) holder).replyList.setAdapter(replyAdapter);
		((NewsViewHolder) holder).replyCountView.setText((Integer
				.parseInt(((NewsViewHolder) holder).replyCountView.getText()
						.toString()) + 1) + "");
	}
}
