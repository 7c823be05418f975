/*
 * Address picker click handler. It delivers the chosen province and city at most once, clearing
 * the callback after use, and dismisses the picker whether or not a callback was set.
 */
package unnamed;

import android.view.View;

class PendingCallbackClickListener implements View.OnClickListener {
    final AddressPickerPopup owner;

    PendingCallbackClickListener(AddressPickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.callback != null) {
            owner.callback.onPairPicked(owner.selectedProvince, owner.selectedCity);
            owner.callback = null;
        }
        owner.dismiss();
    }
}
