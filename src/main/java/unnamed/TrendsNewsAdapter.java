/*
 * Binds news items into a RecyclerView feed. Each row shows an avatar, name, location, time,
 * collapsible content, a photo grid sized by photo count, the reply list, the comment count and a
 * like button. Item listeners are separate classes built on every bind with the row's position;
 * PhotoClickListener reaches openPhotoViewer through accessOpenPhotoViewer. The list given to the
 * constructor is stored as is, so addNews and getNews work on the caller's own list. Each newly
 * reached row animates once.
 */
package unnamed;

import android.annotation.SuppressLint;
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

/**
 * Feed adapter for news items. Every item uses view type 0 and a TrendsNewsViewHolder.
 */
@SuppressLint("InflateParams")
public class TrendsNewsAdapter extends RecyclerView.Adapter<ViewHolder> {
    Context context;
    List<TrendingInfoBean.NewsData> newsList;
    /**
     * Only the adapter made by the latest bind is kept in these fields; each grid or list keeps
     * its own adapter through setAdapter.
     */
    private PhotoGridAdapter imageAdapter;
    private ReplyAdapter replyAdapter;
    private int lastAnimatedPosition = -1;

    public TrendsNewsAdapter(Context context, List<TrendingInfoBean.NewsData> items) {
        this.context = context;
        this.newsList = items;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity. The URLs are
     * passed under "urllist" and the tapped index under "position".
     */
    private void openPhotoViewer(int position, ArrayList<String> fileUrls) {
        Intent intent = new Intent(context, CheckPhotoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putStringArrayListExtra("urllist", fileUrls);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    private void submitLike(final TextView likeButton, final int position) {
        // Likes by the item's ID; TrendsNewsLikeCallback handles the result.
        new SportApiClient().likePost(newsList.get(position).ID, new TrendsNewsLikeCallback(this, likeButton, position));
    }

    // Entry points for the item listeners, which live in their own classes
    static void accessOpenPhotoViewer(TrendsNewsAdapter adapter, int position, ArrayList<String> fileUrls) {
        adapter.openPhotoViewer(position, fileUrls);
    }

    static void accessSubmitLike(TrendsNewsAdapter adapter, TextView likeButton, int position) {
        adapter.submitLike(likeButton, position);
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout's own root params, which is why params are
        // set right after.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_item, null);
        //Change the width to fill parent
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TrendsNewsViewHolder(this, view);
    }

    /**
     * Durations are 220 ms at position 0, rising by 20 ms per position to 320 ms at position 5,
     * then 300 ms. Positions not above lastAnimatedPosition skip the animation.
     */
    protected void startItemAnimation(View holderView, int newPosition) {
        if (newPosition > lastAnimatedPosition) {
            int duration;
            if (newPosition < 6) {
                duration = 200 + (newPosition + 1) * 20;
            } else {
                duration = 300;
            }
            Animation anim = AnimationUtils.loadAnimation(AppContextUtil.getAppContext(), R.anim.anim_up_from_bottom);
            anim.setDuration(duration);
            holderView.startAnimation(anim);
            lastAnimatedPosition = newPosition;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // onCreateViewHolder always makes a TrendsNewsViewHolder, so this branch runs for every
        // row. Each check sets its view's state in both branches so a recycled row shows nothing
        // from its previous item.
        if (holder instanceof TrendsNewsViewHolder) {
            ImageLoader.getInstance().displayImage(newsList.get(position).Icon, ((TrendsNewsViewHolder) holder).avatar, ImageLoaderConfig.defaultDisplayOptions());

            ((TrendsNewsViewHolder) holder).nameView.setTypeface(MyApplication.contentFont);
            ((TrendsNewsViewHolder) holder).locationView.setTypeface(MyApplication.contentFont);
            ((TrendsNewsViewHolder) holder).createTimeView.setTypeface(MyApplication.contentFont);
            ((TrendsNewsViewHolder) holder).nameView.setText(newsList.get(position).UserName);
            // A null or empty Position shows the no-address text in locationView; createTimeView
            // gets CreateTime.
            if (newsList.get(position).Position == null || "".equalsIgnoreCase(newsList.get(position).Position)) {
                ((TrendsNewsViewHolder) holder).locationView.setText(R.string.no_address);
            } else {
                ((TrendsNewsViewHolder) holder).locationView.setText(newsList.get(position).Position);
            }
            ((TrendsNewsViewHolder) holder).createTimeView.setText(newsList.get(position).CreateTime);
            //content的处理
            if (newsList.get(position).Content == null || "".equalsIgnoreCase(newsList.get(position).Content)) {
                ((TrendsNewsViewHolder) holder).contentView.setVisibility(View.GONE);
            } else {
                ((TrendsNewsViewHolder) holder).contentView.setVisibility(View.VISIBLE);
                ((TrendsNewsViewHolder) holder).contentView.setDesc(newsList.get(position).Content, TextView.BufferType.NORMAL);
            }
            ((TrendsNewsViewHolder) holder).replyCountView.setText(this.newsList.get(position).responseTotal);
            // Only an isLike of "0", in any letter case, leaves the button clickable; "1", any
            // other value or null disables it.
            if ("0".equalsIgnoreCase(this.newsList.get(position).isLike)) {
                ((TrendsNewsViewHolder) holder).likeButton.setEnabled(true);
            } else {
                ((TrendsNewsViewHolder) holder).likeButton.setEnabled(false);
            }
            ((TrendsNewsViewHolder) holder).likeButton.setText(this.newsList.get(position).responseLike);
            //处理图片
            if (newsList.get(position).File.size() == 0) {
                ((TrendsNewsViewHolder) holder).imageGrid.setVisibility(View.GONE);
            } else {
                ((TrendsNewsViewHolder) holder).imageGrid.setVisibility(View.VISIBLE);
                // File must be non-null, and an empty list hides the grid. Columns follow the
                // photo count: 1 gives 1 column, 2 or 4 give 2 (so 4 photos form a 2 by 2 grid),
                // and 3 or 5 to 9 give 3. More than 9 keeps the starting value of 3.
                int column = 3;
                switch (newsList.get(position).File.size()) {
                    case 1:
                        column = 1;
                        break;
                    case 2:
                    case 4:
                        column = 2;
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        column = 3;
                        break;
                }
                ((TrendsNewsViewHolder) holder).imageGrid.setNumColumns(column);
                ((TrendsNewsViewHolder) holder).imageGrid.setHorizontalSpacing(10);
                ((TrendsNewsViewHolder) holder).imageGrid.setVerticalSpacing(10);
                // PhotoClickListener keeps this position to pick the item's File list when a photo
                // is tapped.
                imageAdapter = new PhotoGridAdapter(context, newsList.get(position).File);
                ((TrendsNewsViewHolder) holder).imageGrid.setAdapter(imageAdapter);
                ((TrendsNewsViewHolder) holder).imageGrid.setOnItemClickListener(new PhotoClickListener(this, position));
            }
            //处理回复
            if (newsList.get(position).responseList.size() == 0) {
                ((TrendsNewsViewHolder) holder).replyList.setVisibility(View.GONE);
            } else {
                ((TrendsNewsViewHolder) holder).replyList.setVisibility(View.VISIBLE);
                // responseList must be non-null; when it is empty, the list is hidden instead.
                replyAdapter = new ReplyAdapter(context, newsList.get(position).responseList);
                ((TrendsNewsViewHolder) holder).replyList.setAdapter(replyAdapter);
            }
            ((TrendsNewsViewHolder) holder).replyList.setOnItemClickListener(new ReplyItemClickListener(this, position, holder));
            ((TrendsNewsViewHolder) holder).likeButton.setOnClickListener(new TrendsLikeClickListener(this, holder, position));
            ((TrendsNewsViewHolder) holder).replyCountView.setOnClickListener(new CommentClickListener(this, position, holder));
        }
        // The three listeners above are rebuilt on every bind so each holds the row's current
        // position; the reply click listener is set even when the list is hidden. The animation
        // runs outside the type check, so every bound row goes through it once.
        startItemAnimation(holder.itemView, position);
    }

    /**
     * Appends to the stored list and redraws every row, not only the new ones.
     */
    public void addNews(List<TrendingInfoBean.NewsData> items) {
        newsList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        // Clearing the animation stops a reused row from carrying on the previous one.
        viewHolder.itemView.clearAnimation();
    }

    /**
     * Returns the stored list itself, so changes made to it appear after the next notify call.
     */
    public List<TrendingInfoBean.NewsData> getNews() {
        return newsList;
    }
}
