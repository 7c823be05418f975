/*
 * Acts only when the attached animation ends: it dismisses the popup passed in if there is one and
 * it is still showing. The start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.zalriro.sotx.activity.CaptureActivity;

/**
 * Dismisses the capture screen's popup once its exit animation has played.
 */
public class PopupExitAnimationListener implements Animation.AnimationListener {
    final CaptureActivity activity;
    private final PopupWindow popupWindow;

    public PopupExitAnimationListener(CaptureActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The checks skip a popup that is null or already closed, so dismiss is not called on it
        // again.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
