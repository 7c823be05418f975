/*
 * Records the day string chosen on the day wheel in the date popup's day field.
 */
package unnamed;

class DaySelectListener implements PickerSelectListener {
    
	final DatePickerPopup picker;

    DaySelectListener(DatePickerPopup picker) {
        this.picker = picker;
    }

	@Override
	public void onSelect(String selected) {
    	picker.day = selected;
	}

}
