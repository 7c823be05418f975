package unnamed;

/**
 * The button tapped in a MessageDialog: the left one, shown only with a listener, or the right one.
 */
public interface MessageListener {

    void onLeftClick();

    void onRightClick();
}
