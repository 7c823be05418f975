/*
 * Callback that receives the chosen province and city, as sent once by the address picker's
 * confirm handler.
 */
package unnamed;

public interface OnPairPickedListener {
	void onPairPicked(String province, String city);
}
