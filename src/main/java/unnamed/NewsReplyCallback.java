/*
 * Receives the result of a comment submit started from ReplyClickListener. On success it puts the
 * current user's reply first in the news item's list and refreshes the row's reply list and count;
 * on failure it shows a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.beans.ResponseData;
import com.zalriro.sotx.beans.TrendingInfoBean;
import android.support.v7.widget.RecyclerView.ViewHolder;

class NewsReplyCallback implements BindListener{
	private final int position;
	private final ViewHolder holder;
	final ReplyClickListener listener;

	 NewsReplyCallback(ReplyClickListener replyClickListener, int position, ViewHolder holder) {
		this.listener = replyClickListener;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onFailure(){
		ToastUtil.showToastText(listener.adapter.context, "评论失败", Toast.LENGTH_SHORT);
	}
	@Override
	public void onSuccess(String data,String replyId){
		ResponseData rd = new ResponseData();
		rd.Icon = MyApplication.getInstance().userInfo.errDesc.Icon;
		rd.UserID = MyApplication.getInstance().userInfo.errDesc.UserID;
		rd.UserName = MyApplication.getInstance().userInfo.errDesc.UserName;
		rd.Content = data;
		rd.CreateTime = "";
		rd.ResponseID = "";
		// Any replyId other than "0" becomes the ParentID, so a null replyId is stored as null,
		// and "0" in any letter case is stored as "0".
		if(!"0".equalsIgnoreCase(replyId)){
			rd.ParentID = replyId;
		}else{
			rd.ParentID = "0";
		}
		// The shown count must parse as a whole number. For "4", the item gets responseTotal "5"
		// and the view later shows 5.
		int commentCount = Integer
				.parseInt(((NewsViewHolder) holder).replyCountView.getText().toString());
		
		TrendingInfoBean.NewsData news = listener.adapter.items.get(this.position);
		news.responseTotal = (commentCount + 1) + "";
		// Index 0 puts the new reply at the top of the list.
		news.responseList.add(0, rd);
		listener.adapter.items.remove(this.position);
		listener.adapter.items.add(this.position, news);
		((NewsViewHolder) holder).replyList.setVisibility(View.VISIBLE);
		// A fresh ReplyAdapter over the updated list lets the row show the added reply without
		// rebinding the whole row.
		ReplyAdapter replyAdapter = new ReplyAdapter(listener.adapter.context, listener.adapter.items.get(this.position).responseList);
		((NewsViewHolder) holder).replyList.setAdapter(replyAdapter);
		((NewsViewHolder) holder).replyCountView.setText((Integer.parseInt(((NewsViewHolder) holder).replyCountView.getText().toString())+1)+"");
	}
}
