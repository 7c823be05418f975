package unnamed;

/**
 * Receives the value confirmed in a ProfilePickerPopup.
 */
public interface ValueCallback {
	void onValueSelected(String value);
}
