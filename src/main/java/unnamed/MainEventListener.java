package unnamed;

import com.zalriro.sotx.activity.MainActivity;

public class MainEventListener implements DownloadEventListener
{
    final MainActivity activity;

    public MainEventListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onResult(Object eventArg)
    {
        // Only the "finish" event closes the activity; any other result, including null, is
        // ignored.
        if ("finish".equals(eventArg)) {
            this.activity.finish();
        }
    }
}
