/*
 * When a device list row is selected, lets the list's children take focus and moves focus to that
 * row's name field. When nothing is selected, the list again takes focus before its children.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.zalriro.sotx.R;
import com.zalriro.sotx.fragment.DataFragmentTwo;

public class FocusOnSelectListener implements AdapterView.OnItemSelectedListener {
	final DataFragmentTwo dataFragmentTwo;
	public FocusOnSelectListener(DataFragmentTwo dataFragmentTwo) {
		this.dataFragmentTwo = dataFragmentTwo;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		// Descendants must be allowed focus before the row's EditText can take it; every row view
		// must contain edit_text.
		this.dataFragmentTwo.getDeviceListView(this.dataFragmentTwo).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		EditText deviceName = (EditText) view.findViewById(R.id.edit_text);
		deviceName.requestFocus();
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// FOCUS_BEFORE_DESCENDANTS gives the list itself first claim on focus, so the previously
		// focused row's edit text no longer keeps it by default.
		this.dataFragmentTwo.getDeviceListView(this.dataFragmentTwo).setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
	}
}
