/*
 * Drives a feed of posts in a RecyclerView. Each row shows the author, location, time, text, like
 * and reply counts, an image grid backed by PhotoGridAdapter and a reply list backed by
 * ReplyAdapter. Taps go to small listener classes that hold this adapter and the row position and
 * reach back into items, context, openPhotoViewer and submitLike. Rows slide in the first time
 * each position appears and have their animation cleared on recycle, and addItems appends posts
 * and refreshes the whole list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.CheckPhotoActivity;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.beans.TrendingInfoBean;

import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.support.v7.widget.RecyclerView;

public class TrendAdapter extends RecyclerView.Adapter<ViewHolder> {

	/**
	 * Package-private so the listener classes can read it; ReplyClickListener casts it to
	 * MyTrendActivity.
	 */
	Context context;
	/**
	 * The live list is shared with the caller and the listeners, and addItems changes it in place.
	 */
	List<TrendingInfoBean.NewsData> items;
	/**
	 * Holds only the adapter of the most recently bound row, because each bind with images creates
	 * a new one.
	 */
	private PhotoGridAdapter photoAdapter;
	private ReplyAdapter replyAdapter;
	private int lastAnimatedPosition = -1;

	public TrendAdapter(Context context, List<TrendingInfoBean.NewsData> items) {
		this.context = context;
		this.items = items;
	}

	//启动相册查看器
	void openPhotoViewer(int position, ArrayList<String> urlList) {

		Intent intent = new Intent(context, CheckPhotoActivity.class);
		// The new-task flag lets the viewer start from a context that is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putStringArrayListExtra("urllist", urlList);
		intent.putExtra("position", position);
		context.startActivity(intent);

	}

	//刷新点赞以及回复数.
	void submitLike(final TextView btn, final int position) {
		// Likes this post (addResponse like=1); the callback receives the button and row
		// position.
		new SportApiClient().likePost(items.get(position).ID,new LikeCallback(this,btn,position));
	}

	/**
	 * Static entry point that lets helper classes trigger a like through this adapter.
	 */
	static void accessSubmitLike(TrendAdapter adapter, TextView likeButton, int position) {
		adapter.submitLike(likeButton, position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		ViewHolder vh = null;
		// getItemViewType always returns 0, so a TrendViewHolder is always created; any other type
		// would return null.
		if (viewType == 0) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_trend, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			vh = new TrendViewHolder(this, view);
		}
		return vh;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	/**
	 * 只对尚未显示过的位置播放进入动画
	 */
	protected void startItemAnimation(View itemView, int position) {
		if (position > lastAnimatedPosition) {
			int duration = (position < 6) ? (position + 1) * 20 + 200 : 300 ;
			Animation animation = AnimationUtils.loadAnimation(AppContextUtil.getAppContext(),R.anim.slide_in_left_item_animation);
			animation.setDuration(duration);
			itemView.startAnimation(animation);
			lastAnimatedPosition = position;
		}
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		if (holder instanceof TrendViewHolder) {
			// An empty list ends binding early and skips the entrance animation.
			if (items == null || items.size() == 0) {
				return;
			}
			((TrendViewHolder) holder).container.setOnClickListener(new NewsClickListener(this, items.get(position), position));
			ImageLoader.getInstance().displayImage(items.get(position).Icon, ((TrendViewHolder) holder).avatar);
			((TrendViewHolder) holder).nameView.setTypeface(MyApplication.contentFont);
			((TrendViewHolder) holder).nameView.setText(items.get(position).UserName);
			if (items.get(position).Position == null || "".equalsIgnoreCase(items.get(position).Position)) {
				((TrendViewHolder) holder).locationView.setText(R.string.unset);
			}
			else {
				((TrendViewHolder) holder).locationView.setText(items.get(position).Position);
			}
			((TrendViewHolder) holder).createTimeView.setText(items.get(position).CreateTime);
			if ((items.get(position).Content) == null || "".equalsIgnoreCase(items.get(position).Content)) {
				((TrendViewHolder) holder).contentView.setVisibility(View.GONE);
			}
			else {
				((TrendViewHolder) holder).contentView.setVisibility(View.VISIBLE);
				((TrendViewHolder) holder).contentView.setDesc(items.get(position).Content, TextView.BufferType.NORMAL);
			}
			((TrendViewHolder) holder).replyCountView.setText(items.get(position).responseTotal);
			// "0" means the post is not yet liked; any other value disables the button, so the
			// post cannot be liked again from this row.
			if ("0".equalsIgnoreCase(items.get(position).isLike)) {
				((TrendViewHolder) holder).likeButton.setEnabled(true);
			}
			else {
				((TrendViewHolder) holder).likeButton.setEnabled(false);
			}
			((TrendViewHolder) holder).likeButton.setText(items.get(position).responseLike);

			//加载图片
			if (items.get(position).File.size() == 0)
				((TrendViewHolder) holder).imageGrid.setVisibility(View.GONE);
			else {
				((TrendViewHolder) holder).imageGrid.setVisibility(View.VISIBLE);
				int size = items.get(position).File.size();
				int spanCount = 0;
				// Columns follow the image count: one image uses one column, two a row of two,
				// three a row of three, four a 2×2 grid, and five or more three columns.
				switch (size) {
					case 1:
						spanCount = 1;
						break;
					case 2:
						spanCount = 2;
						break;
					case 3:
						spanCount = 3;
						break;
					case 4:
						spanCount = 2;
						break;
					case 5:
						spanCount = 3;
						break;
					case 6:
						spanCount = 3;
						break;
					default:
						spanCount = 3;
						break;
				}
				((TrendViewHolder) holder).imageGrid.setNumColumns(spanCount);
				((TrendViewHolder) holder).imageGrid.setHorizontalSpacing(10);
				((TrendViewHolder) holder).imageGrid.setVerticalSpacing(10);
				photoAdapter = new PhotoGridAdapter(context, items.get(position).File);
				((TrendViewHolder) holder).imageGrid.setAdapter(photoAdapter);
				((TrendViewHolder) holder).imageGrid.setOnItemClickListener(new PhotoItemClickListener(this,position));
			}
			//加载回复数据
			if (items.get(position).responseList.size() == 0) {
				((TrendViewHolder) holder).replyList.setVisibility(View.GONE);
			}
			else {
				((TrendViewHolder) holder).replyList.setVisibility(View.VISIBLE);
				// Each bind gives the reply list a fresh adapter over this post's replies.
				replyAdapter = new ReplyAdapter(context, items.get(position).responseList);
				((TrendViewHolder) holder).replyList.setAdapter(replyAdapter);
			}
			//回复按钮单击事件
			((TrendViewHolder) holder).replyList.setOnItemClickListener(new ReplyClickListener(this,position,holder));

			((TrendViewHolder) holder).likeButton.setOnClickListener(new LikeClickListener(this,holder,position));
			((TrendViewHolder) holder).replyCountView.setOnClickListener(new MyTrendCommentClickListener(this,position,holder));
		}
		// The animation runs for every holder type, after the row's content has been bound.
		startItemAnimation(holder.itemView, position);
	}

	//追加数据并刷新
	public void addItems(List<TrendingInfoBean.NewsData> newsDatas) {
		// items must be a mutable list, and notifyDataSetChanged rebinds every row rather than
		// only the new ones.
		items.addAll(newsDatas);
		notifyDataSetChanged();
	}

	@Override
	public void onViewRecycled(ViewHolder holder) {
		super.onViewRecycled(holder);
		holder.itemView.clearAnimation();
	}

	/**
	 * Returns the live list itself, so changes made by the caller show up in the adapter.
	 */
	public List<TrendingInfoBean.NewsData> getItems() {
		return items;
	}
}
