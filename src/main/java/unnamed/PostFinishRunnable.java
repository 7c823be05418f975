/*
 * Ends a post attempt by dismissing the progress dialog and then posting a DeviceMessage with code
 * 43 on the default EventBus. When finishOnSuccess is true, the message's second argument is 1 and
 * the activity finishes. Otherwise the argument is 0 and the screen stays open.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.zalriro.sotx.activity.PostActivity;

public class PostFinishRunnable implements Runnable {
    final PostActivity activity;
    private final boolean finishOnSuccess;

    public PostFinishRunnable(PostActivity activity, boolean finishOnSuccess) {
        this.activity = activity;
        this.finishOnSuccess = finishOnSuccess;
    }

    @Override
    public void run() {
        // The dialog is reached through a static getter and is dismissed before either branch
        // runs.
        PostActivity.getProgressDialog().dismiss();
        if (finishOnSuccess) {
            EventBus.getDefault().post(new DeviceMessage("", 1, 43));
            this.activity.finish();
            return;
        }
        EventBus.getDefault().post(new DeviceMessage("", 0, 43));
    }
}
