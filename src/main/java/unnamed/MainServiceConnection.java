/*
 * Binds MainActivity to the download service. On connect it stores the binder as a DownloadBinder,
 * marks the service bound, gives it the activity's event listener and starts the download. On
 * disconnect it only clears the bound flag.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zalriro.sotx.activity.MainActivity;

public class MainServiceConnection implements ServiceConnection
{
    final MainActivity activity;

    public MainServiceConnection(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onServiceConnected(ComponentName name, IBinder service)
    {
        MainActivity.setDownloader(this.activity, (DownloadBinder)service);
        MainActivity.setServiceBound(this.activity, true);
        // The listener is set before startDownload, so events from the download's start already
        // reach the activity.
        MainActivity.getDownloader(this.activity).setProgressListener(MainActivity.getEventListener(this.activity));
        MainActivity.getDownloader(this.activity).startDownload();
    }

    public void onServiceDisconnected(ComponentName name)
    {
        MainActivity.setServiceBound(this.activity, false);
    }
}
