/*
 * One shared factory reached through getInstance; each createController call returns a new,
 * independent AnimationController.
 */
package unnamed;

/**
 * Makes the AnimationControllers the views use.
 */
public class ControllerHolder {
    private static final ControllerHolder INSTANCE = new ControllerHolder();

    public static ControllerHolder getInstance() {
        return INSTANCE;
    }

    public AnimationController createController() {
        return new AnimationController();
    }
}
