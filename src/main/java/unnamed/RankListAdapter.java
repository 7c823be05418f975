/*
 * Renders leaderboard rows in a RecyclerView for one of two ranking types: type 0 shows a duration
 * as hours and minutes, and any other type shows a count with a locale-dependent unit. The row
 * whose rank equals the user's own rank takes its name and avatar from myRank, while other rows
 * use the entry in ranks. The top three positions get a badge and a red score, and the rest get a
 * hidden badge and a black score. Rows slide in the first time each position appears, and the
 * animation is cleared when a row is recycled.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.beans.ListRankBean;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.support.v7.widget.RecyclerView;

public class RankListAdapter extends RecyclerView.Adapter {
	/**
	 * 0 selects the duration ranking; any other value selects the count ranking.
	 */
	private int rankType;
	private List<ListRankBean.errDesc.Rank> ranks;
	private ListRankBean myRank;
	/**
	 * Highest position already animated; starting at -1 lets position 0 animate on its first bind.
	 */
	private int lastAnimatedPosition = -1;

	public RankListAdapter(Activity mActivity, int type, List<ListRankBean.errDesc.Rank> rank, ListRankBean myRank){
		this.rankType = type;
		this.ranks = rank;
		this.myRank = myRank;
	}

	@Override
	public int getItemCount() {
		return ranks.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createRankViewHolder(parent, viewType);
	}

	@Override
	public void onViewRecycled(ViewHolder holder) {
		// Recycling goes through clearItemAnimation, which also calls the base onViewRecycled.
		clearItemAnimation((RankViewHolder) holder);
	}

	/**
	 * 只对尚未显示过的位置播放进入动画
	 */
	protected void startItemAnimation(View itemView, int position) {
		if (position > lastAnimatedPosition) {
			// The duration grows by 20 ms per position, from 220 ms at position 0 to 320 ms at
			// position 5, then stays at 300 ms from position 6 on. Positions at or below
			// lastAnimatedPosition are skipped, so scrolling back up never replays the animation.
			int duration =(position < 6) ? (position + 1) * 20 + 200 : 300;
			Animation animation = AnimationUtils.loadAnimation(AppContextUtil.getAppContext(),R.anim.slide_in_left_item_animation);
			animation.setDuration(duration);
			itemView.startAnimation(animation);
			lastAnimatedPosition = position;
		}
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		bindRankItem((RankViewHolder)holder, position);
	}

	/**
	 * 清除item动画
	 */
	public void clearItemAnimation(RankViewHolder holder) {
		super.onViewRecycled(holder);
		// Stops a running slide-in so a reused view does not carry it into new content.
		holder.itemView.clearAnimation();
	}

	/**
	 * 为item 绑定数据
	 */
	public void bindRankItem(RankViewHolder holder, int position){
		String hour="";
		String min="";
		String unit="";
		String num = "";
		// Duration is decimal text whose single fraction digit counts tenths of an hour. "1.5"
		// gives hour 1 and min 5*6 = 30, shown as "1  h30 m". A null value becomes "0.0", which
		// gives hour 0 and min 0 and is shown as "0  h".
		if(rankType == 0) {
			num = ranks.get(position).Duration;
			if(num == null)
				num = "0.0";
			if("0".equalsIgnoreCase(num))
			{hour = "0"; min = "0";}
			else{
				hour = num.split("\\.")[0];
				min = (Integer.parseInt( num.split("\\.")[1])*6)+"";}
			// A zero hour with nonzero minutes shows minutes alone, so "0.5" becomes "30 m". Zero
			// minutes show hours alone, so "2.0" becomes "2  h".
			if("0".equalsIgnoreCase(hour) && "0".equalsIgnoreCase(min))
				num = hour + "  h";
			else if("0".equalsIgnoreCase(hour))
				num =  min + " m";
			else if("0".equalsIgnoreCase(min))
				num = hour + "  h";
			else
				num = hour + "  h" + min + " m";
		}else {
			// The count gets the ball unit string appended in a Chinese locale and is shown bare
			// otherwise.
			num = ranks.get(position).battingTimes;
			unit = num + AppContextUtil.getStringRes(R.string.ball);
			if(!MyApplication.getInstance().isChineseLocale()){
				unit = num;
			}
		}
		//设置字体
		holder.score.setTypeface(MyApplication.redNumberFont);
		// The fonts are reapplied on every bind.
		holder.rankNumber.setTypeface(MyApplication.redNumberFont);
		holder.userName.setTypeface(MyApplication.contentFont);
		holder.address.setTypeface(MyApplication.contentFont);

		//当前界面与我的排名相应的item
		if( (myRank.errDesc.my.rank).equals(""+(position+1))) {
			//设置排名前3个字体的颜色
			if (position < 3) {
				// For the user's own row, the top three positions get white name text, a red
				// size-20 score and a visible badge.
				holder.userName.setTextColor(AppContextUtil.getColorRes(R.color.WhiteColorFont));
				if(rankType == 0)
					holder.score.setText(SpanUtil.highlightUnit(hour,min,num,20,Color.RED));
				else
					holder.score.setText(SpanUtil.sizeAndColorSpan(num,unit,20,Color.RED));
				holder.rankBadge.setVisibility(View.VISIBLE);
			} else {
				//设置普通字体的颜色
				holder.userName.setTextColor(AppContextUtil.getColorRes(R.color.item_age_text));
				if(rankType == 0)
					holder.score.setText(SpanUtil.highlightUnit(hour,min,num,20,Color.BLACK));
				else
					holder.score.setText(SpanUtil.sizeAndColorSpan(num,unit,20,Color.BLACK));
				holder.rankBadge.setVisibility(View.INVISIBLE);
			}
			holder.rankNumber.setText(String.valueOf(position + 1));
			// The user's own row takes its name and avatar from myRank, but its address still
			// comes from ranks at this position.
			holder.userName.setText((myRank.errDesc.my.info.UserName));
			// A null or blank address shows the unset string resource.
			if(ranks.get(position).Address==null||"".equalsIgnoreCase(ranks.get(position).Address.trim()))
				holder.address.setText(R.string.unset);
			else
				holder.address.setText((ranks.get(position).Address));
			ImageLoader.getInstance().displayImage(myRank.errDesc.my.info.Icon, holder.avatar, ImageLoaderConfig.defaultDisplayOptions());
		}else {//当前界面item
			//设置排名前3个字体的颜色
			if (position < 3 && !( (myRank.errDesc.my.rank).equals(""+(position+1)))) {
				holder.rankBadge.setVisibility(View.VISIBLE);
				holder.userName.setTextColor(AppContextUtil.getColorRes(R.color.WhiteColorFont));
				if(rankType == 0)
					holder.score.setText(SpanUtil.highlightUnit(hour,min,num,20,Color.RED));
				else
					holder.score.setText(SpanUtil.sizeAndColorSpan(num,unit,20,Color.RED));
			} else if (!( (myRank.errDesc.my.rank).equals(""+(position+1)) )) {
				holder.rankBadge.setVisibility(View.INVISIBLE);
				holder.userName.setTextColor(AppContextUtil.getColorRes(R.color.item_age_text));
				if(rankType == 0)
					holder.score.setText(SpanUtil.highlightUnit(hour,min,num,20,Color.BLACK));
				else
					holder.score.setText(SpanUtil.sizeAndColorSpan(num,unit,20,Color.BLACK));
			}
			holder.rankNumber.setText(String.valueOf(position + 1));
			holder.userName.setText((ranks.get(position).UserName));
			if(ranks.get(position).Address==null||"".equalsIgnoreCase(ranks.get(position).Address.trim()))
				holder.address.setText(R.string.unset);
			else
				holder.address.setText((ranks.get(position).Address));
			ImageLoader.getInstance().displayImage(ranks.get(position).Icon, holder.avatar, ImageLoaderConfig.defaultDisplayOptions());
		}
		// The entrance animation runs after binding for every row, whether or not it is the user's
		// own.
		startItemAnimation(holder.itemView,position);
	}

	public RankViewHolder createRankViewHolder(ViewGroup parent, int viewType){
		// viewType is ignored because every row shares one layout.
		View view = AppContextUtil.inflateLayout(R.layout.item_rank);
		return new RankViewHolder(view);
	}

}
