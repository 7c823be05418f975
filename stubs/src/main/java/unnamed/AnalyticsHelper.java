// Stand-in for the crash/analytics SDK initialised at start-up: records nothing.
package unnamed;

import android.content.Context;

public class AnalyticsHelper {

    public static void init(Context context, String appId, boolean debug) {
    }
}
