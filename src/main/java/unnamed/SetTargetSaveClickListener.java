/*
 * Finishes the target screen and saves the entered number only if it differs from the current
 * target. It updates the stored record when one exists and inserts a new one otherwise.
 */
package unnamed;

import android.view.View;

import com.zalriro.sotx.activity.SetTargetActivity;

public class SetTargetSaveClickListener implements View.OnClickListener {
    final SetTargetActivity activity;

    public SetTargetSaveClickListener(SetTargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        String target = SetTargetActivity.getTargetText(this.activity).getText().toString().trim();
        // The trimmed text is converted with HashUtils.toInt and compared with the current target,
        // so an unchanged value writes nothing.
        if (SetTargetActivity.getTarget(this.activity) != HashUtils.toInt(target)) {
            SetTargetActivity.setTarget(this.activity, HashUtils.toInt(target));
            // Choosing update or insert depends on whether TimeStore already holds a target.
            if (TimeStore.hasTarget()) {
                TimeStore.updateTarget(target);
            } else {
                TimeStore.insertTarget(target);
            }
        }
    }
}
