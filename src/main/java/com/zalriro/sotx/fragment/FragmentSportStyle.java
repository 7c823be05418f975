/*
 * Shows attack and defense percentages from a SportStyleBean for a date named in an EventBus
 * message. When BleManager has no device, loadStyle reads the style from a per-date JSON cache
 * file, or else sends a request through SportApiClient and waits. The reply comes back as a
 * value-40 message, which writes the cache and fills both labels. The fragment listens only
 * between onResume and onPause, so messages posted while it is paused are not handled here.
 */
package com.zalriro.sotx.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.sotx.R;
import com.zalriro.sotx.base.BaseFragment;
import com.zalriro.sotx.beans.SportStyleBean;
import com.zalriro.sotx.view.FivePointStart;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.BleManager;
import unnamed.DeviceMessage;
import de.greenrobot.event.EventBus;
import unnamed.FileUtil;
import unnamed.SportApiClient;
import unnamed.StoragePaths;
import unnamed.ThemeColors;
import unnamed.ToastUtil;

public class FragmentSportStyle extends BaseFragment {

    /**
     * Style currently shown; set to null while a request is pending.
     */
    private SportStyleBean sportStyle;
    private TextView defenseText;
    private TextView attackText;
    private Gson gson = new Gson();

    /**
     * Date of the pending request, used to name the cache file when the reply arrives.
     */
    private String date;


    private void loadStyle(String date) {
        Gson gson = new Gson();

        // When a device is set, nothing is read or requested and the last style, if any, is shown
        // again.
        if (BleManager.device == null) {
            // The cache path is fragmentDataDir, then the date, then a fixed suffix; the reply
            // handler writes the same path.
            File sportStyleFile = new File(StoragePaths.fragmentDataDir + date
                    + "sotxSportStyle");
            if (sportStyleFile.exists()) {
                sportStyle = gson.fromJson(FileUtil.readFileToString(StoragePaths.fragmentDataDir + date
                        + "sotxSportStyle"), SportStyleBean.class);
            } else {
                RequestParams params = new RequestParams();
                // The request carries the date and the member id from SportApiClient.
                params.addBodyParameter("date", date);
                params.addBodyParameter("userID", SportApiClient.memberId);
                SportApiClient apiClient = new SportApiClient();
                this.date = date;
                // The previous date's style is not shown for this one while its reply is awaited.
                sportStyle = null;
                attackText.setText("");
                defenseText.setText("");
                apiClient.getWeekTarget(params);
            }

        }

        // The style arrives later from the request when nothing is cached
        if (sportStyle != null) {
            attackText.setText(sportStyle.jigongP + "%");
            defenseText.setText(sportStyle.fangshouP + "%");
        }
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_sport_style, null, false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        defenseText = (TextView) view.findViewById(R.id.defenseText);
        attackText = (TextView) view.findViewById(R.id.attackText);
        FivePointStart pentagram = (FivePointStart) view.findViewById(R.id.pentagram);

        // Colors keyed by position 0 to 4, one for each point of the pentagram.
        Map<Integer, Integer> cmap = new HashMap<Integer, Integer>();
        cmap.put(0, ThemeColors.colorOlive);
        cmap.put(1, ThemeColors.colorPlum);
        cmap.put(2, ThemeColors.colorSlate);
        cmap.put(3, ThemeColors.colorMidnight);
        cmap.put(4, ThemeColors.colorAubergine);
        pentagram.setPostionAndColor(cmap);
    }

    public void onEventMainThread(DeviceMessage deviceMessage) {
        if (deviceMessage.value == 34) {
            switch (deviceMessage.code) {
                case 1:
                    // The message text is the date whose style should be shown.
                    loadStyle(deviceMessage.text);
                    break;
                default:
                    break;
            }
        } else if (deviceMessage.value == 35) {
            switch (deviceMessage.code) {
                default:
                    break;
            }
        } else if (deviceMessage.value == 40) {
            switch (deviceMessage.code) {
                // Codes -1 and 0 show a network error toast and leave the labels as they are.
                case -1:
                case 0:
                    ToastUtil.showToastResource(app, R.string.internetException,
                            Toast.LENGTH_SHORT);
                    break;
                case 1:
                    // The raw reply is written to the cache before parsing, and the labels show
                    // it at once.
                    FileUtil.writeStringToFile(deviceMessage.text, StoragePaths.fragmentDataDir + date + "sotxSportStyle");

                    sportStyle = gson.fromJson(deviceMessage.text, SportStyleBean.class);
                    attackText.setText(sportStyle.jigongP + "%");
                    defenseText.setText(sportStyle.fangshouP + "%");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registration is undone on every pause and redone in onResume, where the check stops a
        // double registration.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
    }

}
