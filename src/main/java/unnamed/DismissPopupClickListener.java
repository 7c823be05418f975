/*
 * Click handler set on the picker popup's root view, so a tap outside the inner content dismisses
 * the popup.
 */
package unnamed;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final ProfilePickerPopup owner;

    DismissPopupClickListener(ProfilePickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.popup.dismiss();
    }
}
