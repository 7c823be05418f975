package unnamed;

/**
 * A MessageDialog listener in success/failure form: the right (confirm) button is success, the
 * left (cancel) button failure.
 */
public abstract class ActionCallbackListener<T> implements MessageListener {

    public abstract void onSuccess(T data);

    public abstract void onFailure(String message);

    @Override
    public void onLeftClick() {
        onFailure(null);
    }

    @Override
    public void onRightClick() {
        onSuccess(null);
    }
}
