/*
 * Gives the Youku player base configuration its app-specific answers: null for the download path,
 * CachedActivity for cached videos and CachingActivity for videos being cached.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.video.CachedActivity;
import com.zalriro.sotx.video.CachingActivity;
import com.youku.player.YoukuPlayerBaseConfiguration;

public class VideoPlayerConfiguration extends YoukuPlayerBaseConfiguration
{
    final MyApplication application;
    
    public VideoPlayerConfiguration(final MyApplication application, final Context context) {
        // The context goes to the base configuration, and the application is kept in its own
        // field.
        super(context);
        this.application = application;
    }
    
    @Override
    public String configDownloadPath() {
        return null;
    }
    
    @Override
    public Class<? extends Activity> getCachedActivityClass() {
        return CachedActivity.class;
    }
    
    @Override
    public Class<? extends Activity> getCachingActivityClass() {
        return CachingActivity.class;
    }
}
