/*
 * Connects the Youku base player manager to a PlayerActivity. Once the player has initialized, it
 * adds plugins, stores the player on the activity and starts playback. The pad horizontal layout,
 * fullscreen and small-screen callbacks do nothing.
 */
package unnamed;

import android.app.Activity;

import com.zalriro.sotx.video.PlayerActivity;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;

public class PlayerActivityManager extends YoukuBasePlayerManager {
    final PlayerActivity activity;
    /**
     * The playerActivity argument is the activity kept here; the second activity only goes to the base
     * manager.
     */
    public PlayerActivityManager(PlayerActivity playerActivity,Activity activity) {
        super(activity);
        this.activity = playerActivity;
    }

    @Override
    public void setPadHorizontalLayout() {

    }

    @Override
    public void onInitializationSuccess(YoukuPlayer player) {
        addPlugins();
        PlayerActivity.setPlayer(activity, player);
        PlayerActivity.startPlay(activity);
    }

    @Override
    public void onFullscreenListener() {
    }

    @Override
    public void onSmallscreenListener() {
    }
}
