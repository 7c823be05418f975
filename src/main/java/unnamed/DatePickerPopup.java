/*
 * Shows a full-screen birthday picker with three linked wheels for year, month and day, bounded
 * from 1900 up to today. The constructor stores the initial date strings and today's date, then
 * initPopup inflates the layout, binds the views and fills all three lists with their starting
 * selections. The year, month and day strings and the month and day lists are shared with the
 * select listeners. Those listeners rewrite them as the wheels move and refill the dependent lists
 * through fillMonths and fillDays. The confirm button hands the three strings to the callback.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.view.PickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatePickerPopup {

	private Activity activity;
	/**
	 * Package-visible so that the confirm listener can dismiss it directly.
	 */
	PopupWindow popupWindow;
	private PickerView yearPicker;
	private RelativeLayout pickerContainer;
	private LinearLayout rootLayout;
	private TextView titleView;
	private Button confirmButton;
	private List<String> years;

	
	PickerView monthPicker;
	
	PickerView dayPicker;
	
	DatePickerCallback callback;
	
	/**
	 * Stays at -1 when the initial value is not in its list, and in that case the wheel's
	 * selection is never set.
	 */
	private int selectedYearIndex = -1;
	private int selectedMonthIndex = -1;
	private int selectedDayIndex = -1;
	
	List<String> months;
	
	List<String> days;
	
	/**
	 * Today's year, month and day as numbers; they cap the year, month and day lists.
	 */
	int currentYear;
	private int currentMonth;
	private int currentDay;
	
	/**
	 * The current wheel values as strings, starting from the constructor arguments; the select
	 * listeners rewrite them and the confirm listener reports them.
	 */
	String year;
	String month;
	String day;

	public DatePickerPopup(Activity activity, String year, String month, String day, DatePickerCallback callback) {
		this.callback = callback;
		this.activity = activity;
		// year, month and day must parse as integers, because the list builders parse them.
		this.year = year;
		this.month = month;
		this.day = day;
		Date date = new Date();
		// Today is formatted as yyyy-MM-dd and split on "-" into its three numeric parts.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		String[] today = sdf.format(date).split("-");
		currentYear = Integer.parseInt(today[0]);
		currentMonth = Integer.parseInt(today[1]);
		currentDay = Integer.parseInt(today[2]);
		initPopup();
	}

	private void bindViews(View view) {
		rootLayout = (LinearLayout) view.findViewById(R.id.picker_layout);
		confirmButton = (Button) view.findViewById(R.id.left_btn);
		pickerContainer = (RelativeLayout) view.findViewById(R.id.picker_pop_rlt);
		yearPicker = (PickerView) view.findViewById(R.id.picker_1);
		monthPicker = (PickerView) view.findViewById(R.id.picker_2);
		dayPicker = (PickerView) view.findViewById(R.id.picker_3);
		titleView = (TextView) view.findViewById(R.id.title);
		titleView.setTypeface(MyApplication.contentFont);
		confirmButton.setTypeface(MyApplication.contentFont);
		titleView.setText(activity.getString(R.string.birthday));
		pickerContainer.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(new DatePickerConfirmListener(this));
		// Giving the panel a listener that does nothing makes it clickable, so taps on it do not
		// reach the root view, whose listener dismisses the popup.
		rootLayout.setOnClickListener(new EmptyClickListener(this));
	}
	
	// Days of the selected month; limited to today when the current month is selected
	final void fillDays(){
		if (Integer.parseInt(year) == currentYear && Integer.parseInt(month) == currentMonth) {
			days.clear();
			// Example: if today is day 15 of the selected month, the list runs from 1 to 15.
			for (int i = 1; i <= currentDay; i++) {
				days.add(String.valueOf(i));
				// selectedDayIndex is written only when day appears in the list, so otherwise it
				// keeps its earlier value.
				if(i == Integer.parseInt(day)){
					selectedDayIndex = i - 1;
				}
			}
		} else {
			if(Integer.parseInt(month) == 2){
				// Gregorian leap rule: 1904 gets 29 days, and 1900 gets 28 because it is divisible
				// by 100 but not by 400.
				if (Integer.parseInt(year) % 400 == 0
						|| (Integer.parseInt(year) % 100 != 0 && Integer
								.parseInt(year) % 4 == 0)) {
					days.clear();
					for (int i = 1; i <= 29; i++) {
						days.add(String.valueOf(i));
						if(i == Integer.parseInt(day)){
							selectedDayIndex = i - 1;
						}
					}
				} else{
					days.clear();
					for (int i = 1; i <= 28; i++) {
						days.add(String.valueOf(i));
						if(i == Integer.parseInt(day)){
							selectedDayIndex = i - 1;
						}
					}
				}
			}else if(Integer.parseInt(month) == 4 || 
					Integer.parseInt(month) == 6 || 
					Integer.parseInt(month) == 9 || 
					Integer.parseInt(month) == 11
					){
				// April, June, September and November get 30 days, and every other month falls
				// through to 31.
				days.clear();
				for (int i = 1; i <= 30; i++) {
					days.add(String.valueOf(i));
					if(i == Integer.parseInt(day)){
						selectedDayIndex = i - 1;
					}
				}
			}else{
				days.clear();
				for (int i = 1; i <= 31; i++) {
					days.add(String.valueOf(i));
					if(i == Integer.parseInt(day)){
						selectedDayIndex = i - 1;
					}
				}
			}
		}
	}
	
	/**
	 * In the current year the list runs from 1 to the current month (e.g. 1..3 in March) and the
	 * selection is the given month, or the first month if it is not listed. Other years list all
	 * 12 months and keep the given month.
	 */
	final void fillMonths() {
		if (Integer.parseInt(year) == currentYear) {
			selectedMonthIndex = 0;
			months.clear();
			for (int i = 1; i <= currentMonth; i++) {
				months.add(String.valueOf(i));
				if(i == Integer.parseInt(month)){
					selectedMonthIndex = i - 1;
				}
			}
		} else {
			months.clear();
			// This branch does not reset the index first, so a month outside 1..12 leaves the
			// earlier index unchanged.
			for (int i = 1; i < 13; i++) {
				months.add(String.valueOf(i));
				if(i == Integer.parseInt(month)){
					selectedMonthIndex = i - 1;
				}
			}
		}
	}
	
	private void fillYears() {
		
		// The lists are created here, before fillMonths and fillDays, which only clear and refill
		// them; the listeners later keep using these same list objects.
		years = new ArrayList<String>();
		months = new ArrayList<String>();
		days = new ArrayList<String>();
		for (int i = 1900; i <= currentYear; i++) {
			years.add(String.valueOf(i));
			if(i == Integer.parseInt(year)){
				// The index is the offset from 1900, e.g. 1990 gives 90; a year outside
				// 1900..currentYear leaves it at -1.
				selectedYearIndex = i - 1900;
			}
		}
		fillMonths();
		fillDays();
		yearPicker.setData(years);
		monthPicker.setData(months);
		dayPicker.setData(days);
		if(selectedYearIndex != -1){
			yearPicker.setSelected(selectedYearIndex);
		}
		if(selectedMonthIndex != -1){
			monthPicker.setSelected(selectedMonthIndex);
		}
		if(selectedDayIndex != -1){
			dayPicker.setSelected(selectedDayIndex);
		}
		// The listeners are attached only after the initial data and selections are in place.
		yearPicker.setOnSelectListener(new YearSelectListener(this));
		monthPicker.setOnSelectListener(new MonthSelectListener(this));
		dayPicker.setOnSelectListener(new DaySelectListener(this));
	}
	
	protected void initPopup() {
		View popupView = LayoutInflater.from(activity).inflate(R.layout.picker_pop, null);
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		// Clicks that reach the full-screen root view dismiss the popup.
		popupView.setOnClickListener(new DatePickerDismissListener(this));
		bindViews(popupView);
		fillYears();
	}
	
	public void show() {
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
