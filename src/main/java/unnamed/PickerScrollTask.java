/*
 * Timer task that posts an empty message to the given handler on each run. The timed work then
 * runs on that handler's thread.
 */
package unnamed;

import android.os.Handler;

import com.zalriro.sotx.view.AddrePickerView;

import java.util.TimerTask;

public class PickerScrollTask extends TimerTask {
    final AddrePickerView view;
    Handler handler;

    public PickerScrollTask(AddrePickerView view,Handler handler) {
        this.view = view;
        this.handler=handler;
    }
    @Override
    public void run() {
        handler.sendMessage(handler.obtainMessage());
    }
}
