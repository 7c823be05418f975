/*
 * Full-window popup that lets the user pick one profile value from a scrolling picker and passes
 * it to a callback. The constructor builds the popup and uses the type string to fill the picker,
 * either with fixed sex or hand options or with number ranges for height, weight and ballAge. It
 * preselects the entry matching the old value. Picker moves update selectedValue through a
 * listener. The confirm button passes that value to the callback and hides the popup, while a tap
 * outside the content dismisses without calling back.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.view.PickerView;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfilePickerPopup  {
	private Activity activity;
	private TextView titleView;
	private TextView unitLabel;
	private Button confirmButton;
	private PickerView picker;
	private LinearLayout contentLayout;
	/**
	 * popup, callback and selectedValue are package-private because the separate listener classes
	 * read or write them.
	 */
	PopupWindow popup;
	private String type;
	ValueCallback callback;
	
	private String[] sexOptions = new String[]{"男", "未知", "女"};
	private String[] handOptions = new String[]{"左手握拍", "未知", "右手握拍"}; 
	private List<String> items;
	/**
	 * setupPicker sets this to the preselected entry, and each picker selection then replaces it.
	 */
	String selectedValue= "";
	/**
	 * The caller's current value. For the number types it becomes a default when it equals 未知, or
	 * is otherwise normalized, before matching.
	 */
	private String initialValue = "";
	/**
	 * Index of the preselected entry. It stays 0 when no entry matches the initial value.
	 */
	private int selectedIndex=0;
	
	public ProfilePickerPopup(Activity activity,String type,String oldValue,ValueCallback callback) {
		this.activity = activity;
		this.type = type;
		this.initialValue = oldValue;
		this.callback = callback;
		setupViews();
	}

	private List<String>  toList(String[] original) {
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < original.length; i++) {
			result.add(original[i]);
		}
		return result;
	}

	@SuppressLint("InflateParams")
	private void setupViews() {
		View popupContent = LayoutInflater.from(activity).inflate(R.layout.popup_picker, null);
		// MATCH_PARENT for both sides, so the popup covers the whole window.
		popup = new PopupWindow(popupContent, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popup.setOutsideTouchable(true);
		// A background drawable is what lets outside touches dismiss a PopupWindow, hence the
		// empty BitmapDrawable.
		popup.setBackgroundDrawable(new BitmapDrawable());
		// Focusable so the popup receives key events, such as back, while shown.
		popup.setFocusable(true);
		titleView = (TextView) popupContent.findViewById(R.id.textview_title);
		picker = (PickerView) popupContent.findViewById(R.id.pickerview_picker);
		unitLabel = (TextView) popupContent.findViewById(R.id.textview_unit);
		confirmButton = (Button) popupContent.findViewById(R.id.button_op);
		contentLayout = (LinearLayout) popupContent.findViewById(R.id.container);
		
		titleView.setTypeface(MyApplication.contentFont);
		unitLabel.setTypeface(MyApplication.contentFont);
		confirmButton.setTypeface(MyApplication.contentFont);
		confirmButton.setText(AppContextUtil.getStringRes(R.string.ok));
		setupPicker();
		popupContent.setOnClickListener(new DismissPopupClickListener(this));
		contentLayout.setOnClickListener(new NoOpClickListener(this));
	}

	private void setupPicker() {
		// For an unrecognized type, items stays null and items.get below throws.
		if ("sex".equals(type)) {
			titleView.setText(AppContextUtil.getStringRes(R.string.sex));
			items = toList(sexOptions);
			unitLabel.setVisibility(View.GONE);
			for (int i = 0; i < items.size(); i++) {
				// Matching ignores case and the last match wins. With no match, index 0 is
				// preselected.
				if (this.initialValue.equalsIgnoreCase(items.get(i))) {
					selectedIndex = i;
				}
			}
		} else if ("hand".equals(type)) {
			titleView.setText(AppContextUtil.getStringRes(R.string.hand));
			items = toList(this.handOptions);
			unitLabel.setVisibility(View.GONE);
			for (int i = 0; i < items.size(); i++) {
				if (this.initialValue.equalsIgnoreCase(items.get(i))) {
					selectedIndex = i;
				}
			}
		} else if ("height".equals(type)) {
			titleView.setText(AppContextUtil.getStringRes(R.string.height));
			unitLabel.setText(AppContextUtil.getStringRes(R.string.unit_height));
			items = new ArrayList<String>();
			String defaultValue = "170";
			// For example, an old value of 未知 becomes 170, and since item i is the string of i,
			// the picker opens at index 170.
			if("未知".equalsIgnoreCase(initialValue)){
				initialValue = defaultValue;
			}else{
				// The normalized value is preselected only if it equals one of 0 to 299 as a plain
				// decimal string. Otherwise index 0 is used.
				initialValue = HashUtils.normalizeValue(initialValue);
			}
			
			// Items are the strings 0 through 299, so each item's index equals its number.
			for (int i = 0; i < 300; i++) {
				items.add(String.valueOf(i));
				if (this.initialValue.equalsIgnoreCase(String.valueOf(i))) {
					selectedIndex = i;
				}
			}
		} else if ("weight".equals(type)) {
			titleView.setText(AppContextUtil.getStringRes(R.string.weight));
			unitLabel.setText(AppContextUtil.getStringRes(R.string.unit_weight));
			items = new ArrayList<String>();
			String defaultValue = "60";
			if("未知".equalsIgnoreCase(initialValue)){
				initialValue = defaultValue;
			}else{
				initialValue = HashUtils.normalizeValue(initialValue);
			}
			
			for (int i = 0; i < 300; i++) {
				items.add(String.valueOf(i));
				if (this.initialValue.equalsIgnoreCase(String.valueOf(i))) {
					selectedIndex = i;
				}
			}
		} else if ("ballAge".equals(type)) {
			titleView.setText(AppContextUtil.getStringRes(R.string.life_count));
			unitLabel.setText(AppContextUtil.getStringRes(R.string.times));
			items = new ArrayList<String>();
			String defaultValue = "1";
			if("未知".equalsIgnoreCase(initialValue)){
				initialValue = defaultValue;
			}else{
				initialValue = HashUtils.normalizeValue(initialValue);
			}
			
			LogUtils.w("========"+initialValue);
			// Only 0 through 49 are offered here, so an initial value of 50 or more matches
			// nothing and the picker starts at 0.
			for (int i = 0; i < 50; i++) {
				items.add(String.valueOf(i));
				if (this.initialValue.equalsIgnoreCase(String.valueOf(i))) {
					selectedIndex = i;
				}
			}
		} 
		
		// Preselection sets both the picker position and selectedValue, so confirming without
		// moving the picker returns the matched or default entry.
		picker.setData(items);
		picker.setSelected(selectedIndex);
		selectedValue = items.get(selectedIndex);
		// The listeners are attached after preselection, so setSelected above cannot reach
		// PickerSelectionListener.
		picker.setOnSelectListener(new PickerSelectionListener(this));
		confirmButton.setOnClickListener(new ConfirmPickerClickListener(this));
	}

	public void show() {
		// Dismissing first means showAtLocation always starts from a hidden popup, which is then
		// centered over the activity's decor view.
		if(popup.isShowing()){
			popup.dismiss();
		}
		this.popup.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.CENTER, 0,0);
	}

	public void hide() {
		 // Does nothing when the popup is not showing.
		 if(popup.isShowing()){
			 popup.dismiss();
		 }
	}

}
