/*
 * Closes the address picker popup when a click reaches the view this listener is attached to.
 */
package unnamed;

import android.view.View;

class AddressDismissListener implements View.OnClickListener {
    
	final AddressPickerPopup picker;

    AddressDismissListener(AddressPickerPopup picker) {
        this.picker = picker;
    }

    @Override
	public void onClick(View view) {
        picker.dismiss();
    }

}
