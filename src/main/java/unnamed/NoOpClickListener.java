/*
 * Empty click handler: making the picker content clickable keeps taps inside it from reaching the
 * root view's dismiss handler.
 */
package unnamed;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final ProfilePickerPopup owner;

    NoOpClickListener(ProfilePickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
