/*
 * Keeps one helper per activity, so settings made through config last until adjust reads them;
 * config creates the helper on first use. setTranslucent changes the window at once, while
 * setFitsWindow only stores a flag that adjust later applies to the content's first child.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Translucent status bar per activity: init makes it translucent, config changes that and whether
 * the content keeps clear of the bar (fits the window), adjust applies the latter once the content
 * view exists (onPostCreate).
 */
public class StatusBarHelper {

    /**
     * Weak keys let a destroyed activity, and with it its helper, be garbage-collected.
     */
    private static final Map<Activity, StatusBarHelper> CONFIGS = new WeakHashMap<Activity, StatusBarHelper>();

    private final Activity activity;
    private boolean fitsWindow;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static void init(Activity activity) {
        config(activity).setTranslucent(true);
    }

    public static StatusBarHelper config(Activity activity) {
        StatusBarHelper helper = CONFIGS.get(activity);
        if (helper == null) {
            helper = new StatusBarHelper(activity);
            CONFIGS.put(activity, helper);
        }
        return helper;
    }

    public StatusBarHelper setTranslucent(boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return this;
    }

    public StatusBarHelper setFitsWindow(boolean fitsWindow) {
        this.fitsWindow = fitsWindow;
        return this;
    }

    public static void adjust(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Does nothing until setContentView has added a child.
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(config(activity).fitsWindow);
            // Insets are requested again so the new fits flag takes effect.
            root.requestApplyInsets();
        }
    }
}
