/*
 * Static shortcuts that get the application context from MyApplication.getInstance() and derive an
 * inflater, resources, strings and colors from it, so callers need no Context of their own.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.zalriro.sotx.application.MyApplication;

public class AppContextUtil {
	
	public static Context getAppContext(){
		return MyApplication.getInstance();
	}
	
	
	/**
	 * Inflating with a null parent means the root view's layout_* attributes are not applied.
	 */
	public static View inflateLayout(int id){
		return	 LayoutInflater.from(getAppContext()).inflate(id, null);
	}
	
	public static Resources getResources(){
		return getAppContext().getResources();
	}
	
	public static String getStringRes(int id){
		return getResources().getString(id);
	}
	
	public static int getColorRes(int id){
		return getResources().getColor(id);
	}
}
