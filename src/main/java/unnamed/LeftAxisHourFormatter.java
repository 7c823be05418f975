/*
 * Labels the left axis in whole hours: the value is truncated, so 7.9 gives "7h".
 */
package unnamed;

import com.github.mikephil.charting.utils.ValueFormatter;

class LeftAxisHourFormatter implements ValueFormatter {

	@Override
	public String getFormattedValue(float value) {
		String s = String.valueOf((int)value);
		s+="h";
		return s;
	}
	
}
