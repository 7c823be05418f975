/*
 * Handles PersonalFragment's messages by their what value. 0 re-enables the sync ripple view, 1
 * sends a time sync and any other value is ignored. The message payload is never read.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.sotx.fragment.PersonalFragment;

public class PersonalHandler extends Handler {
    final PersonalFragment fragment;

    public PersonalHandler(PersonalFragment personalFragment) {
        this.fragment = personalFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                PersonalFragment.getSyncRipple(this.fragment).setEnabled(true);
                return;
            case 1:
                TimeSyncSender.sendTimeSync();
                return;
            default:
                return;
        }
    }
}
