/*
 * Closes the date picker popup when a click reaches its full-screen root view.
 */
package unnamed;

import android.view.View;

class DatePickerDismissListener implements View.OnClickListener {
    
	final DatePickerPopup picker;

    DatePickerDismissListener(DatePickerPopup picker) {
        this.picker = picker;
    }

    @Override
	public void onClick(View view) {
        picker.dismiss();
    }

}
