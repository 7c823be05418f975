/*
 * On click, closes the post screen's action sheet, sets result code 0 and finishes the activity.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.activity.PostActivity;

public class PostCancelClickListener implements View.OnClickListener {
    final PostActivity activity;

    public PostCancelClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed before the activity finishes.
        PostActivity.getActionSheet(this.activity).dismiss();
        this.activity.setResult(0);
        this.activity.finish();
    }
}
