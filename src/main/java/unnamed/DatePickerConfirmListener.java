/*
 * Passes the popup's current year, month and day strings to its callback, then closes the popup
 * window directly.
 */
package unnamed;

import android.view.View;

class DatePickerConfirmListener implements View.OnClickListener {
    
	final DatePickerPopup picker;

    DatePickerConfirmListener(DatePickerPopup picker) {
        this.picker = picker;
    }

    @Override
	public void onClick(View view) {
        picker.callback.onDateSelected(picker.year, picker.month, picker.day);
        picker.popupWindow.dismiss();
    }

}
