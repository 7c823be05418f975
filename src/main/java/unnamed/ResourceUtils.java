/*
 * Looks up a string resource by id through the given context's resources.
 */
package unnamed;

import android.content.Context;

public class ResourceUtils {

	public static String getStringRes(Context context,int id){
		return context.getResources().getString(id);
	}
}
