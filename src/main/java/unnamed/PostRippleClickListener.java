/*
 * Opens the post screen's action sheet once the ripple animation on the tapped view completes, so
 * the sheet appears after the touch feedback ends.
 */
package unnamed;

import com.zalriro.sotx.activity.PostActivity;
import com.zalriro.sotx.view.RippleView;

public class PostRippleClickListener implements RippleClickListener {
    final PostActivity activity;

    public PostRippleClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        PostActivity.showActionSheet(this.activity);
    }
}
