package unnamed;

import android.view.View;

import com.zalriro.sotx.activity.MyTrendActivity;

public class MyTrendSendClickListener implements View.OnClickListener
{
    final MyTrendActivity activity;

    public MyTrendSendClickListener(MyTrendActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        SportApiClient apiClient = new SportApiClient();
        String prefix = MyTrendActivity.getReplyPrefix(this.activity);
        // The stored keyword plus the typed text, e.g. "@user:" and "hi", becomes "@user:hi". The
        // keyword itself stays as it is for a further send.
        String content = prefix + MyTrendActivity.getReplyEdit(this.activity).getText().toString();
        apiClient.addResponse(MyTrendActivity.getNewsData(this.activity), MyTrendActivity.getParentResponseId(this.activity), content, MyTrendActivity.getNewsCallback(this.activity));
    }
}
