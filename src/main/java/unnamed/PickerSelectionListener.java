/*
 * Records each value the picker reports as selected in the owner popup, which the confirm button
 * later hands to the callback.
 */
package unnamed;

class PickerSelectionListener implements PickerSelectListener {
    final ProfilePickerPopup owner;

    PickerSelectionListener(ProfilePickerPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(String value) {
        owner.selectedValue = value;
    }
}
