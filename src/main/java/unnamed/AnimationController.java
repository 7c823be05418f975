package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a value that moves to a target; listeners hear each change. The first target is taken as
 * the resting value.
 */
public class AnimationController {
    private final List<ViewRedrawCallback> listeners = new ArrayList<ViewRedrawCallback>();
    private double value;
    private boolean started;

    public void addListener(ViewRedrawCallback listener) {
        listeners.add(listener);
    }

    public void setTargetValue(double target) {
        if (!started) {
            started = true;
            value = target;
            return;
        }
        if (target != value) {
            value = target;
            for (ViewRedrawCallback l : listeners) {
                l.onUpdate(this);
            }
        }
    }

    public double getValue() {
        return value;
    }
}
