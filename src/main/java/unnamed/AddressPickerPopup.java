/*
 * Shows a full-screen popup with two linked wheels, one for provinces and one for cities, and
 * keeps the current pair in package-visible fields. The constructor builds the province list from
 * the keys of the code map, then initPopup inflates the layout, binds the views and fills both
 * wheels. Picking a province goes through ProvinceSelectListener, which reloads the cities for
 * that province's code, and CitySelectListener records the city. A click on the popup's root view
 * dismisses it, and the left button gets a PendingCallbackClickListener built over this popup.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.view.AddrePickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class AddressPickerPopup {

	private Activity activity;
	private PopupWindow popupWindow;
	private AddrePickerView provincePicker;
	AddrePickerView cityPicker;
	private Button confirmButton;
	private List<String> provinces;
	List<String> cities;
	/**
	 * Maps each province name to a numeric code; the keys become the province wheel's entries and
	 * the codes choose the city list.
	 */
	HashMap<String,Integer> provinceCodes;
	OnPairPickedListener callback;
	String selectedProvince;
	String selectedCity;
	int provinceCode = 0;
	CityDao cityProvider ;

	public AddressPickerPopup(Activity activity, HashMap<String,Integer> provinceCodes, List<String> cities, OnPairPickedListener callback) {
		this.activity = activity;
		this.provinceCodes = provinceCodes;
		this.cities = cities;
		this.callback = callback;
		this.provinces = new ArrayList<String>();
		// HashMap iteration order is unspecified, so the order of entries on the province wheel is
		// not fixed.
		Iterator<Entry<String, Integer>> it = provinceCodes.entrySet().iterator(); 
		while(it.hasNext()){
			Map.Entry<String,Integer> entry = it.next();
			provinces.add(entry.getKey());
		}
		// Both the map and the passed city list must be non-empty, or get(0) throws; fillPickers
		// overwrites both of these initial picks.
		selectedProvince = provinces.get(0);
		selectedCity = cities.get(0);
		// Must be created before initPopup, because fillPickers uses it to load the first
		// province's cities.
		cityProvider = new CityDao(activity);
		initPopup();
	}

	private void bindViews(View view) {
		provincePicker = (AddrePickerView) view.findViewById(R.id.addr_picker_1);
		cityPicker = (AddrePickerView) view.findViewById(R.id.addr_picker_2);
		confirmButton = (Button) view.findViewById(R.id.left_btn);
		confirmButton.setTypeface(MyApplication.contentFont);
		confirmButton.setOnClickListener(new PendingCallbackClickListener(this));
	}
	
	private void fillPickers() {
		provincePicker.setData(provinces);
		cityPicker.setData(cities);
		// The wheel starts on 北京; the selected province and its city list follow it, so
		// confirming without scrolling reports what the wheels show.
		int index = provinces.indexOf("北京");
		if (index < 0) {
			index = 0;
		}
		provincePicker.setSelected(index);
		selectedProvince = provinces.get(index);
		// The name comes from the map's own keys, so get finds an entry for it.
		provinceCode = provinceCodes.get(selectedProvince);
		// The code is passed as its decimal string, e.g. code 5 becomes "5"; the returned list
		// must be non-empty because its first city becomes the selection.
		cities = cityProvider.getCities(String.valueOf(provinceCode));
		selectedCity = cities.get(0);
		cityPicker.setData(cities);
		cityPicker.setSelected(0);
		provincePicker.setOnSelectListener(new ProvinceSelectListener(this));
		cityPicker.setOnSelectListener(new CitySelectListener(this));
	}
	
	protected void initPopup() {
		View popupView = LayoutInflater.from(activity).inflate(R.layout.addr_picker, null);
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		// The popup fills the screen, so this root listener closes it on any click that reaches
		// the root view.
		popupView.setOnClickListener(new AddressDismissListener(this));
		bindViews(popupView);
		fillPickers();
	}
	
	public void show() {
		// A popup that is already showing is dismissed first and then shown again, centred over
		// the activity's decor view.
		if(popupWindow.isShowing()){
			popupWindow.dismiss();
		}
		popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}
	
	public void dismiss(){
		if(popupWindow.isShowing()){
			popupWindow.dismiss();
		}
	}
}
