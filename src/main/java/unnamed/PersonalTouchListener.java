/*
 * Closes the update popup from touches on a view: on release it plays PersonalFragment's dismiss
 * animation at the stored anchor view. Because it consumes every touch event, the view's own click
 * handling never runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zalriro.sotx.fragment.PersonalFragment;

public class PersonalTouchListener implements View.OnTouchListener {
    final PersonalFragment fragment;
    private final View anchorView;

    public PersonalTouchListener(PersonalFragment fragment, View anchorView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The popup closes on release. Returning true consumes every
        // event, including down and move.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            PersonalFragment.playDismissAnimation(this.fragment, this.anchorView, PersonalFragment.getUpdatePopup(this.fragment));
        }
        return true;
    }
}
