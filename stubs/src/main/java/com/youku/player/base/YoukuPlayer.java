// Stand-in for the Youku player: plays nothing, holds the id of the video it was asked to play.
package com.youku.player.base;

public class YoukuPlayer {

    private String videoId;

    public void playVideo(String vid) {
        videoId = vid;
    }

    /** A cached video: the id names the downloaded copy. */
    public void playLocalVideo(String vid) {
        videoId = vid;
    }

    public String getVideoId() {
        return videoId;
    }
}
