package unnamed;

import android.view.View;

import com.zalriro.sotx.activity.MainActivity;

public class MainSendClickListener implements View.OnClickListener
{
    final MainActivity activity;

    public MainSendClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        SportApiClient apiClient = new SportApiClient();
        MainActivity mainActivity = this.activity;
        String prefix = MainActivity.getPendingApkUrl(this.activity);
        // The stored prefix plus the typed text, e.g. "@user:" and "hi", becomes "@user:hi". It is
        // stored back, so every click appends again.
        MainActivity.setPendingApkUrl(mainActivity, prefix + MainActivity.getSearchEdit(this.activity).getText().toString());
        apiClient.addResponse(MainActivity.getPendingNews(this.activity), MainActivity.getLastSelectedValue(this.activity), MainActivity.getPendingApkUrl(this.activity), MainActivity.getPendingCallback(this.activity));
    }
}
