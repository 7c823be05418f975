package unnamed;

import android.view.View;

import com.zalriro.sotx.activity.MyTrendActivity;
import com.zalriro.sotx.beans.TrendingInfoBean;

public class MyTrendItemClickListener implements View.OnClickListener
{
    final MyTrendActivity activity;
    private final TrendingInfoBean.NewsData data;
    private final View anchor;

    public MyTrendItemClickListener(MyTrendActivity activity, TrendingInfoBean.NewsData data, View anchor)
    {
        this.activity = activity;
        this.data = data;
        this.anchor = anchor;
    }

    public void onClick(View v)
    {
        // Does nothing once the dialog is no longer showing; otherwise it deletes the post
        // first, then starts the animated dismiss.
        if (MyTrendActivity.getDialog(this.activity).isShowing())
        {
            MyTrendActivity.deletePost(this.activity, this.data);
            MyTrendActivity.animateDismiss(this.activity, this.anchor, MyTrendActivity.getDialog(this.activity));
        }
    }
}
