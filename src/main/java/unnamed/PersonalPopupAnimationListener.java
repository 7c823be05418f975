/*
 * Dismisses the popup given at construction only when the animation ends, so the closing animation
 * plays out before the window disappears. Start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.zalriro.sotx.fragment.PersonalFragment;

public class PersonalPopupAnimationListener implements Animation.AnimationListener {
    final PersonalFragment fragment;
    private final PopupWindow popupWindow;

    public PersonalPopupAnimationListener(PersonalFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.popupWindow.dismiss();
    }
}
