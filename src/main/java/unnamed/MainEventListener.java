package unnamed;

import com.zalriro.sotx.activity.MainActivity;

public class MainEventListener implements DownloadEventListener
{
    final MainActivity activity;

    public MainEventListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onDownloadEvent(Object eventArg)
    {
        // Only the "finish" event closes the activity; any other result, including null, is
        // ignored.
        if ("finish".equals(eventArg)) {
            this.activity.finish();
        }
    }

    /** Progress is shown by the service's notification, not on the main screen. */
    public void onProgress(int progress)
    {
    }
}
