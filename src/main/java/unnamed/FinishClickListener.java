/*
 * Click listener that finishes the PlayerActivity it was built with, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.video.PlayerActivity;

//视频页面关闭按钮类点击回调
public class FinishClickListener implements View.OnClickListener {
    final PlayerActivity activity;
    public FinishClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
