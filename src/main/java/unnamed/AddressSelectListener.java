package unnamed;

/**
 * Told which province or city an AddrePickerView came to rest on.
 */
public interface AddressSelectListener {
	void onSelect(String text);
}
