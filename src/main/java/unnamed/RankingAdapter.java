/*
 * Shows ranking entries in a RecyclerView, one RankingViewHolder per entry. Each row gets a rank
 * number derived from its position, a name, an address with a fallback, a speed with its unit,
 * top-three styling, and an avatar loaded through ImageLoader. Each newly reached row plays a
 * slide-up animation once, and recycling a row clears it.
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
import com.zalriro.sotx.beans.RankingBean;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.support.v7.widget.RecyclerView;

public class RankingAdapter extends RecyclerView.Adapter {
    private List<RankingBean.errDesc.Rank> rankings;
    /**
     * Highest position animated so far. Rows at or below it are bound without animation, so
     * scrolling back up does not replay it.
     */
    private int lastAnimatedPosition = -1;

    public RankingAdapter(Activity context, List<RankingBean.errDesc.Rank> rankings) {
        this.rankings = rankings;
    }

    @Override
    public int getItemCount() {
        return rankings.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRankingHolder(parent, viewType);
    }

    /**
     * Positions 0 to 5 get 200 + (position + 1) * 20 ms, for example 220 at position 0 and 320 at
     * position 5; later positions get 300 ms.
     */
    protected void animateItem(View view, int position) {
        if (position > lastAnimatedPosition) {
            int duration = 300;
            if (position < 6) {
                duration = 200 + (position + 1) * 20;
            }
            Animation anim = AnimationUtils.loadAnimation(AppContextUtil.getAppContext(), R.anim.anim_up_from_bottom);
            anim.setDuration(duration);
            view.startAnimation(anim);
            lastAnimatedPosition = position;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        bindRanking((RankingViewHolder) holder, position);
    }

    public void clearHolderAnimation(RankingViewHolder holder) {
        super.onViewRecycled(holder);
        holder.itemView.clearAnimation();
    }

    public void bindRanking(RankingViewHolder rankingHolder, final int position) {
        rankingHolder.rankText.setTypeface(MyApplication.redNumberFont);
        rankingHolder.nameText.setTypeface(MyApplication.contentFont);
        rankingHolder.addressText.setTypeface(MyApplication.contentFont);
        rankingHolder.speedText.setTypeface(MyApplication.redNumberFont);
        // The rank shown is one-based, so position 0 shows 1.
        rankingHolder.rankText.setText(String.valueOf((position + 1)));
        rankingHolder.nameText.setText(rankings.get(position).UserName);
        // A null address, or one made only of spaces, shows the no_address text.
        if (rankings.get(position).Address == null || "".equalsIgnoreCase(rankings.get(position).Address.trim())) {
            rankingHolder.addressText.setText(R.string.no_address);
        } else {
            rankingHolder.addressText.setText(rankings.get(position).Address);
        }
        String speedTxt = rankings.get(position).MaxSpeed;
        // For a MaxSpeed of "45" the full text is "45 KM/H". The span calls receive both strings
        // and the size 20.
        String speedUnitTxt = speedTxt + " KM/H";
        rankingHolder.speedText.setText(SpanUtil.sizeSpan(speedTxt, speedUnitTxt, 20));
        // The first three positions get the badge and red styling. The else branch resets all
        // three because a recycled row may last have been a top row. INVISIBLE keeps the badge's
        // space in the layout.
        if (position < 3) {
            rankingHolder.topBadge.setVisibility(View.VISIBLE);
            rankingHolder.nameText.setTextColor(AppContextUtil.getColorRes(R.color.lightred));
            rankingHolder.speedText.setText(
                    SpanUtil.sizeAndColorSpan(speedTxt, speedUnitTxt, 20, Color.RED));
        } else {
            rankingHolder.topBadge.setVisibility(View.INVISIBLE);
            rankingHolder.nameText.setTextColor(AppContextUtil.getColorRes(R.color.darkgrey));
            rankingHolder.speedText.setText(SpanUtil.sizeAndColorSpan(speedTxt, speedUnitTxt, 20, Color.BLACK));
        }
        ImageLoader.getInstance().displayImage(rankings.get(position).Icon, rankingHolder.avatar, ImageLoaderConfig.defaultDisplayOptions());
        animateItem(rankingHolder.itemView, position);
    }

    /**
     * viewType is not used; every row inflates item_ranking.
     */
    public RankingViewHolder createRankingHolder(ViewGroup parent, int viewType) {
        View view = AppContextUtil.inflateLayout(R.layout.item_ranking);
        return new RankingViewHolder(view);
    }

    /**
     * Clears the view's animation so a reused row does not keep playing the old one.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        clearHolderAnimation((RankingViewHolder) holder);
    }
}
