/*
 * Handles the reply to a post delete request. On success it posts a DeviceMessage carrying the
 * deleted post's ID and the values 1 and 45 on the default EventBus, then shows a success toast. A
 * network failure shows the network error string, and onError does nothing.
 */
package unnamed;

import android.widget.Toast;

import de.greenrobot.event.EventBus;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.MyTrendActivity;
import com.zalriro.sotx.beans.TrendingInfoBean;

public class DeleteTrendCallback extends ResponseHandler
{
    final MyTrendActivity activity;
    private final TrendingInfoBean.NewsData data;

    public DeleteTrendCallback(MyTrendActivity activity, TrendingInfoBean.NewsData data)
    {
        this.activity = activity;
        this.data = data;
    }

    public void onError() {}

    public void onSuccess(String s)
    {
        EventBus.getDefault().post(new DeviceMessage(this.data.ID, 1, 45));
        ToastUtil.showToastSequence(MyTrendActivity.getApp(this.activity), "删除成功");
    }

    public void onNetworkFailure()
    {
        ToastUtil.showToastResource(this.activity, R.string.network_erro, Toast.LENGTH_SHORT);
    }
}
