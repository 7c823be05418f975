// Stand-in for the Youku player SDK configuration: the app names its download path and cache screens; nothing starts here.
package com.youku.player;

import android.app.Activity;
import android.content.Context;

public abstract class YoukuPlayerBaseConfiguration {

    public YoukuPlayerBaseConfiguration(Context context) {
    }

    public abstract String configDownloadPath();

    public abstract Class<? extends Activity> getCachedActivityClass();

    public abstract Class<? extends Activity> getCachingActivityClass();
}
