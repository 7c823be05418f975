/*
 * On a province change, records the province and looks up its code. It then reloads that
 * province's cities through the popup's city provider and resets the city wheel and the selected
 * city to the first city.
 */
package unnamed;

class ProvinceSelectListener implements AddressSelectListener{
    
	final AddressPickerPopup picker;

    ProvinceSelectListener(AddressPickerPopup picker) {
        this.picker = picker;
    }

	@Override
	public void onSelect(String selected) {
		picker.selectedProvince = selected;
		picker.provinceCode = picker.provinceCodes.get(picker.selectedProvince);
		picker.cities = picker.cityProvider.getCities(String.valueOf(picker.provinceCode));
		picker.selectedCity = picker.cities.get(0);
		picker.cityPicker.setData(picker.cities);
		picker.cityPicker.setSelected(0);
		picker.cityPicker.invalidate();
	}

}
