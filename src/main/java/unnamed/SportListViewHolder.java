/*
 * Looks up a sport list layout's views by id once, in the constructor, and hands them out through
 * static getters that take the holder as argument. It binds a title and subtitle, a ranking row
 * (distance, badge, avatar, name, time, count), a refresh layout, a list and one button.
 * findViewById returns null for an id absent from the given view, so a getter may return null.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.fragment.SportListFragment;
import com.zalriro.sotx.view.CircleImageView;

public class SportListViewHolder {

    /**
     * Header texts.
     */
    private TextView title;
    private TextView subtitle;

    /**
     * List area: the list, its pull-to-refresh wrapper and a button.
     */
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private Button actionButton;

    /**
     * Ranking row: badge image, round avatar and four text fields below.
     */
    private ImageView badge;
    private CircleImageView avatar;

    private TextView name;
    private TextView time;
    private TextView count;
    private TextView distance;

    /**
     * Kept from the constructor; no getter returns it.
     */
    final SportListFragment fragment;

    /**
     * The view must be already inflated; an id bound to a different view type makes its cast throw
     * ClassCastException here, at construction.
     */
    public SportListViewHolder(SportListFragment fragment, View view) {

        this.fragment = fragment;
        title = (TextView) view.findViewById(R.id.text_title);
        subtitle = (TextView) view.findViewById(R.id.text_subtitle);

        distance = (TextView) view.findViewById(R.id.text_distance);
        badge = (ImageView) view.findViewById(R.id.head_badge);
        avatar = (CircleImageView) view.findViewById(R.id.image_avatar);

        name = (TextView) view.findViewById(R.id.text_name);
        time = (TextView) view.findViewById(R.id.text_time);
        count = (TextView) view.findViewById(R.id.text_count);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.list_news);
        // Bound to the button_second_action id, not button_action, unlike TrendsViewHolder's
        // actionButton.
        actionButton = (Button) view.findViewById(R.id.button_second_action);
    }

    /**
     * Each static getter only returns its field; a null holder throws NullPointerException.
     */
    public static TextView getSubtitle(SportListViewHolder holder) {

        return holder.subtitle;
    }

    public static Button getActionButton(SportListViewHolder holder) {

        return holder.actionButton;
    }

    public static RecyclerView getRecyclerView(SportListViewHolder holder) {

        return holder.recyclerView;
    }

    public static SwipeRefreshLayout getRefreshLayout(SportListViewHolder holder) {

        return holder.refreshLayout;
    }

    public static TextView getTitle(SportListViewHolder holder) {

        return holder.title;
    }

    public static TextView getCount(SportListViewHolder holder) {

        return holder.count;
    }

    public static TextView getDistance(SportListViewHolder holder) {

        return holder.distance;
    }

    public static TextView getName(SportListViewHolder holder) {

        return holder.name;
    }

    public static TextView getTime(SportListViewHolder holder) {

        return holder.time;
    }

    public static ImageView getBadge(SportListViewHolder holder) {

        return holder.badge;
    }

    public static CircleImageView getAvatar(SportListViewHolder holder) {

        return holder.avatar;
    }

}
