// Stand-in for the Youku player manager: onCreate hands the screen a player at once (no SDK to initialise).
package com.youku.player.base;

import android.app.Activity;

public abstract class YoukuBasePlayerManager {

    public YoukuBasePlayerManager(Activity activity) {
    }

    public void onCreate() {
        onInitializationSuccess(new YoukuPlayer());
    }

    /** The stand-in player has no plugins (controls, ads) to add. */
    public void addPlugins() {
    }

    public abstract void setPadHorizontalLayout();

    public abstract void onInitializationSuccess(YoukuPlayer player);

    public abstract void onFullscreenListener();

    public abstract void onSmallscreenListener();
}
