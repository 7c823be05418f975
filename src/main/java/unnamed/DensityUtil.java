package unnamed;

import android.content.Context;

/**
 * Converts dp and sp sizes to pixels for the display of the given context, rounded to the
 * nearest pixel. Both argument orders are the ones the views call.
 */
public class DensityUtil {

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dpToPx(float dp, Context context) {
		return dpToPx(context, dp);
	}

	public static int spToPx(Context context, float sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}
}
