package unnamed;

import android.view.View;

/**
 * Redraws its view whenever the controller's value changes.
 */
public class ViewRedrawCallback {
    final View view;

    public ViewRedrawCallback(View view) {
        this.view = view;
    }

    public void onUpdate(AnimationController controller) {
        view.invalidate();
    }
}
