/*
 * Records the city chosen on the city wheel as the address popup's selected city.
 */
package unnamed;

class CitySelectListener implements AddressSelectListener{
    
	final AddressPickerPopup picker;

    CitySelectListener(AddressPickerPopup picker) {
        this.picker = picker;
    }

	@Override
	public void onSelect(String selected) {
		picker.selectedCity = selected;
	}

}
