/*
 * Looks up a trends layout's views by id once, in the constructor, and hands them out through
 * static getters that take the holder as argument. Besides the same header, list and ranking row
 * views as SportListViewHolder, it binds an empty-state layout, two buttons, a details container
 * and a divider. Unlike that holder it keeps no fragment, and findViewById returns null for any id
 * absent from the given view.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.view.CircleImageView;

public class TrendsViewHolder {
    private TextView title;
    private TextView subtitle;

    /**
     * List area: pull-to-refresh wrapper, list, empty-state layout and two buttons.
     */
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private Button actionButton;
    private Button secondButton;

    /**
     * Ranking row images; the text fields follow.
     */
    private ImageView badge;
    private CircleImageView avatar;

    private TextView name;
    private TextView time;
    private TextView count;
    private TextView distance;

    /**
     * Details block; the divider is a plain View because no specific type is needed.
     */
    private LinearLayout container;
    private View divider;

    /**
     * All lookups run in one pass on an already inflated view; an id bound to another view type
     * throws ClassCastException here.
     */
    public TrendsViewHolder(View view) {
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
        emptyView = (LinearLayout) view.findViewById(R.id.view_empty_news);
        // Both button ids are bound here, while SportListViewHolder binds only
        // button_second_action to its actionButton, so the same getter name means different
        // buttons in the two holders.
        actionButton = (Button) view.findViewById(R.id.button_action);
        secondButton = (Button) view.findViewById(R.id.button_second_action);

        container = (LinearLayout) view.findViewById(R.id.line_details);
        divider = view.findViewById(R.id.view_divider);
    }

    /**
     * Each static getter only returns its field; a null holder throws NullPointerException.
     */
    public static TextView getTitle(TrendsViewHolder holder) {
        return holder.title;
    }

    public static TextView getSubtitle(TrendsViewHolder holder) {
        return holder.subtitle;
    }

    public static RecyclerView getRecyclerView(TrendsViewHolder holder) {
        return holder.recyclerView;
    }
    public static SwipeRefreshLayout getRefreshLayout(TrendsViewHolder holder) {
        return holder.refreshLayout;
    }

    public static CircleImageView getAvatar(TrendsViewHolder holder) {
        return holder.avatar;
    }

    public static TextView getName(TrendsViewHolder holder) {
        return holder.name;
    }

    public static TextView getCount(TrendsViewHolder holder) {
        return holder.count;
    }

    public static TextView getTime(TrendsViewHolder holder) {
        return holder.time;
    }

    public static TextView getDistance(TrendsViewHolder holder) {
        return holder.distance;
    }

    public static LinearLayout getContainer(TrendsViewHolder holder) {
        return holder.container;
    }

    public static View getDivider(TrendsViewHolder holder) {
        return holder.divider;
    }

    public static LinearLayout getEmptyView(TrendsViewHolder holder) {
        return holder.emptyView;
    }

    public static Button getActionButton(TrendsViewHolder holder) {
        return holder.actionButton;
    }

    public static ImageView getBadge(TrendsViewHolder holder) {
        return holder.badge;
    }
}
