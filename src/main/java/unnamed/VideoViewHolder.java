/*
 * Holds the four views of one video row, which VideoAdapter stores as that row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class VideoViewHolder
{
    ImageView thumb;
    TextView title;
    TextView time;
    TextView keyword;
}
