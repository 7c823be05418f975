/*
 * Listens for taps on the post screen's image grid. It opens the photo chooser only when the
 * tapped position equals the add-button position the activity reports; taps on any other cell are
 * ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.sotx.activity.PostActivity;

public class PostItemClickListener implements AdapterView.OnItemClickListener {
    final PostActivity activity;

    public PostItemClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == PostActivity.getAddButtonPosition(this.activity)) {
            PostActivity.showPhotoChooser(this.activity);
        }
    }
}
