/*
 * Each message steps the picker view's move length toward zero by SPEED and redraws the view. Once
 * less than SPEED remains, the length snaps to 0, and any running task is cancelled, cleared and
 * reported as stopped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalriro.sotx.view.AddrePickerView;

public class PickerHandler extends Handler {
    private static final float SPEED = 2.0F;
    final AddrePickerView view;
    public PickerHandler(AddrePickerView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (Math.abs(AddrePickerView.getMoveLen(view)) < SPEED) {
            AddrePickerView.setMoveLen(view, 0.0F);
            // After the task is cleared, later messages skip this block, so the stop is reported
            // only once.
            if (AddrePickerView.getTask(view) != null) {
                AddrePickerView.getTask(view).cancel();
                AddrePickerView.setTask(view, null);
                AddrePickerView.onScrollStopped(view);
            }
        } else {
            // Subtracts SPEED in the direction of the sign: 5 becomes 3 and -5 becomes -3.
            AddrePickerView.setMoveLen(view, AddrePickerView.getMoveLen(view) - AddrePickerView.getMoveLen(view)
                    / Math.abs(AddrePickerView.getMoveLen(view)) * SPEED);
        }
        view.invalidate();
    }
}
