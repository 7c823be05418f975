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
        String prefix = MainActivity.getReplyPrefix(this.activity);
        // The stored prefix plus the typed text, e.g. "@user:" and "hi", becomes "@user:hi". The
        // prefix itself stays as it is for the next send.
        String content = prefix + MainActivity.getSearchEdit(this.activity).getText().toString();
        apiClient.addResponse(MainActivity.getPendingNews(this.activity), MainActivity.getParentResponseId(this.activity), content, MainActivity.getPendingCallback(this.activity));
    }
}
