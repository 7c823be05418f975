package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.fragment.FragmentVedio;

public class VedioItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentVedio vedio;

    public VedioItemClickListener(FragmentVedio vedio) {
        this.vedio = vedio;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Without a network, only a short toast appears. On Wi-Fi the video
        // plays at once. On other networks confirmPlay asks first for the same position.
        if (!ConnectionUtil.isNetworkAvailable(FragmentVedio.getApp(this.vedio))) {
            Toast.makeText(FragmentVedio.getApp(this.vedio), AppContextUtil.getStringRes(R.string.network_erro), Toast.LENGTH_SHORT).show();
        } else if (ConnectionUtil.isWifiConnected(FragmentVedio.getApp(this.vedio))) {
            FragmentVedio.playVideoAt(this.vedio, position);
        } else {
            FragmentVedio.confirmPlay(this.vedio, position);
        }
    }
}
