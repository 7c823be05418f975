/*
 * Receives the year, month and day that a date picker confirms, each as a string.
 */
package unnamed;

public interface DatePickerCallback {

	public void onDateSelected(String year, String month, String day);
	
}
