/*
 * Labels the right axis the same way, truncating toward zero, so 3.6 gives "3h".
 */
package unnamed;

import com.github.mikephil.charting.utils.ValueFormatter;

class RightAxisHourFormatter implements ValueFormatter {

	@Override
	public String getFormattedValue(float value) {
		String s = String.valueOf((int)value);
		s+="h";
		return s;
	}
	
}
