/*
 * Copies the seek bar's progress into the target text field as a decimal string on every change,
 * whether the change comes from the user or from code. This is the text the save listener reads.
 */
package unnamed;

import android.widget.SeekBar;

import com.zalriro.sotx.activity.SetTargetActivity;

public class SetTargetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SetTargetActivity activity;

    public SetTargetSeekBarListener(SetTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SetTargetActivity.getTargetText(this.activity).setText(String.valueOf(progress));
    }

    /**
     * Touch start and stop need no handling; only the progress value is used.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
