package unnamed;

/**
 * Abstract result handler. Subclasses must implement onSuccess, while onError and onNetworkFailure
 * default to doing nothing.
 */
public abstract class ResponseHandler {
	public void onError() {}

	public abstract void onSuccess(String response);

	public void onNetworkFailure() {}
}
