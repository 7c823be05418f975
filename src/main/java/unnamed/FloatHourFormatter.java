/*
 * Shows a point value as its full float text plus "h", so 1.5 gives "1.5h".
 */
package unnamed;

import com.github.mikephil.charting.utils.ValueFormatter;

class FloatHourFormatter implements ValueFormatter {

	@Override
	public String getFormattedValue(float value) {
		String str = String.valueOf(value);
		return str+"h";
	}
	
}
