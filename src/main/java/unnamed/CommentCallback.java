/*
 * Handles the result of posting a comment on one news item in the trends list. On failure it shows
 * a short toast with a fixed message. On success it builds a reply from the current user's profile
 * fields and puts it first in the item's reply list. It then raises the item's reply total and
 * rebinds the row's reply list with a new ReplyAdapter. The position and holder are captured when
 * the callback is made, so they must still refer to the same item when the result arrives.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.beans.ResponseData;
import com.zalriro.sotx.beans.TrendingInfoBean;
import android.support.v7.widget.RecyclerView.ViewHolder;

class CommentCallback implements BindListener
{
    final ReplyItemClickListener owner;
    private final int position;
    private final ViewHolder holder;
    
    CommentCallback(final ReplyItemClickListener owner, final int position, final ViewHolder holder) {
        super();
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }
    
    @Override
    public void onFailure() {
        ToastUtil.showToastText(this.owner.trendAdapter.context, "\u8bc4\u8bba\u5931\u8d25", Toast.LENGTH_SHORT);
    }
    
    @Override
    public void onSuccess(final String content, final String replyId) {
        // Builds the new reply locally from the current user. CreateTime and
        // ResponseID stay empty.
        final ResponseData responseData = new ResponseData();
        responseData.Icon = MyApplication.getInstance().userInfo.errDesc.Icon;
        responseData.UserID = MyApplication.getInstance().userInfo.errDesc.UserID;
        responseData.UserName = MyApplication.getInstance().userInfo.errDesc.UserName;
        responseData.Content = content;
        responseData.CreateTime = "";
        responseData.ResponseID = "";
        // ParentID takes replyId unless it equals "0", in which case the literal "0" is stored.
        if (!"0".equalsIgnoreCase(replyId)) {
            responseData.ParentID = replyId;
        }
        else {
            responseData.ParentID = "0";
        }
        final TrendingInfoBean.NewsData item = this.owner.trendAdapter.newsList.get(this.position);
        // The new total is read from the count text on screen, not from responseTotal: a shown "4"
        // stores "5". parseInt throws if the text is not a whole number.
        item.responseTotal = String.valueOf(Integer.parseInt(((TrendsNewsViewHolder)this.holder).replyCountView.getText().toString()) + 1);
        item.responseList.add(0, responseData);
        // Removes the same item object and adds it back at the same index, so the list order does
        // not change.
        this.owner.trendAdapter.newsList.remove(this.position);
        this.owner.trendAdapter.newsList.add(this.position, item);
        ((TrendsNewsViewHolder)this.holder).replyList.setVisibility(View.VISIBLE);
        // A new adapter over the updated list replaces the old one, so the new reply appears at
        // the top of the row's reply list.
        final ReplyAdapter adapter = new ReplyAdapter(this.owner.trendAdapter.context, this.owner.trendAdapter.newsList.get(this.position).responseList);
        ((TrendsNewsViewHolder)this.holder).replyList.setAdapter(adapter);
        ((TrendsNewsViewHolder)this.holder).replyCountView.setText(String.valueOf(Integer.parseInt(((TrendsNewsViewHolder)this.holder).replyCountView.getText().toString()) + 1));
    }
}
