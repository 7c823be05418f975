package unnamed;

/**
 * Told which item a PickerView came to rest on.
 */
public interface PickerSelectListener {
	void onSelect(String text);
}
