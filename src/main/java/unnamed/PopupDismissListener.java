/*
 * Dismisses the given PopupWindow when an animation ends, so the popup stays on screen while its
 * exit animation plays; start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.PopupWindow;

import com.zalriro.sotx.activity.MyTrendActivity;

public class PopupDismissListener implements Animation.AnimationListener
{
    final MyTrendActivity activity;
    private final PopupWindow popup;

    public PopupDismissListener(MyTrendActivity activity, PopupWindow popup)
    {
        this.activity = activity;
        this.popup = popup;
    }

    public void onAnimationEnd(Animation animation)
    {
        this.popup.dismiss();
    }

    public void onAnimationRepeat(Animation animation) {}

    public void onAnimationStart(Animation animation) {}
}
