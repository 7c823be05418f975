/*
 * On a year change, stores the year, rebuilds the day list and resets the day wheel and the day to
 * the first day. Only when the current year is picked are the months rebuilt up to today's month
 * and the month reset to the first one; any other year keeps the existing month list and month.
 */
package unnamed;

class YearSelectListener implements PickerSelectListener {
    
	final DatePickerPopup picker;

    YearSelectListener(DatePickerPopup picker) {
        this.picker = picker;
    }

    @Override
	public void onSelect(String selected) {
        picker.year = selected;
        if (Integer.parseInt(picker.year) == picker.currentYear) {
        	picker.fillMonths();
        	picker.monthPicker.setData(picker.months);
        	picker.monthPicker.setSelected(0);
        	picker.month = picker.months.get(0);
        	picker.monthPicker.invalidate();
        }
        picker.fillDays();
    	picker.dayPicker.setData(picker.days);
    	picker.dayPicker.setSelected(0);
    	picker.day = picker.days.get(0);
    	picker.dayPicker.invalidate();
    }

}
