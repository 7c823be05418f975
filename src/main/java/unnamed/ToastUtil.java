/*
 * Shows toasts through one shared static Toast. The resource and text variants cancel it and
 * create a new one with the given duration. The sequence and app variants reuse the existing toast
 * by changing its text, so it keeps the duration and context it was created with.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	private static Toast toast;

    public static void showToastResource(Context context,int resId, int duration) {
        if (toast != null) {
			toast.cancel();
		}
        toast = Toast.makeText(context,resId, duration);
        toast.show();
    }

	public static void showToastSequence(Context context, CharSequence text) {
		if (toast == null) {
			toast = Toast.makeText(context,text, Toast.LENGTH_LONG);
		} else {
			toast.setText(text);
		}
		toast.show();
	}

	public static void showToastText(Context context,String text, int duration) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context,text, duration);
		toast.show();
	}
	
	public static void showToastApp(CharSequence text) {
		if (toast == null) {
			toast = Toast.makeText(ActivityStack.getInstance().getTopActivity(),text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
	}
}
