/*
 * Confirm button handler for the profile picker popup: it passes the currently selected value to
 * the owner's callback, then hides the popup.
 */
package unnamed;

import android.view.View;

class ConfirmPickerClickListener implements View.OnClickListener {
    final ProfilePickerPopup owner;

    ConfirmPickerClickListener(ProfilePickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.callback.onValueSelected(owner.selectedValue);
        owner.hide();
    }
}
