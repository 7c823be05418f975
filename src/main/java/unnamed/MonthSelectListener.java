/*
 * When the month wheel changes, stores the new month and rebuilds the day list for it. It then
 * resets both the day wheel and the day string to the first day.
 */
package unnamed;

class MonthSelectListener implements PickerSelectListener {
    
	final DatePickerPopup picker;

    MonthSelectListener(DatePickerPopup picker) {
        this.picker = picker;
    }

    @Override
	public void onSelect(String selected) {
    	picker.month = selected;
    	picker.fillDays();
    	picker.dayPicker.setData(picker.days);
    	picker.dayPicker.setSelected(0);
    	picker.day = picker.days.get(0);
    	picker.dayPicker.invalidate();
    }

}
