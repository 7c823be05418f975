/*
 * onCreate reads the extras, fills the title and buttons, and hands start-up to
 * PlayerActivityManager. The static setPlayer and startPlay supply the YoukuPlayer and start
 * playback; play uses the player field, so setPlayer has to run first. The cache button queues a
 * download of the current id and opens the caching list. The cached button opens the finished
 * list. Both activity classes come from MyApplication.playerConfiguration.
 */
package com.zalriro.sotx.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.youku.player.base.YoukuPlayer;
import com.youku.service.download.DownloadManager;

import unnamed.FinishClickListener;
import unnamed.PlayerActivityManager;

/**
 * 视频播放页面：在线播放 vid（来自视频列表）或本地播放已缓存的 video_id（isFromLocal）。
 */
public class PlayerActivity extends Activity implements View.OnClickListener {

	private PlayerActivityManager playerManager;
	private YoukuPlayer player;
	private boolean isFromLocal;
	private String vid;
	private String videoName;
	private TextView stateText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player);
		Intent intent = getIntent();
		isFromLocal = intent.getBooleanExtra("isFromLocal", false);
		// The id comes from a different extra in each mode: "video_id" for a cached video, "vid"
		// for online play.
		vid = isFromLocal ? intent.getStringExtra("video_id") : intent.getStringExtra("vid");
		videoName = intent.getStringExtra("Name");
		TextView title = (TextView) findViewById(R.id.player_title);
		title.setTypeface(MyApplication.contentFont);
		// Falls back to the id when no "Name" extra is given.
		title.setText(videoName != null ? videoName : vid);
		stateText = (TextView) findViewById(R.id.player_state);
		findViewById(R.id.player_close).setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.player_cache).setOnClickListener(this);
		// Hidden for local playback, where the video is already cached.
		findViewById(R.id.player_cache).setVisibility(isFromLocal ? View.GONE : View.VISIBLE);
		findViewById(R.id.player_cached).setOnClickListener(this);
		// Back from the player lands on the practice tab's video page.
		MyApplication.switchToPractice = true;
		playerManager = new PlayerActivityManager(this, this);
		playerManager.onCreate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.player_cache:
			// videoName is null here when the "Name" extra was missing.
			DownloadManager.getInstance().createDownload(vid, videoName);
			startActivity(new Intent(this, MyApplication.playerConfiguration.getCachingActivityClass()));
			break;
		case R.id.player_cached:
			startActivity(new Intent(this, MyApplication.playerConfiguration.getCachedActivityClass()));
			break;
		}
	}

	private void play() {
		if (isFromLocal) {
			// isFromLocal, fixed in onCreate, alone decides between local and online playback of
			// the same id field.
			player.playLocalVideo(vid);
		} else {
			player.playVideo(vid);
		}
		// The status line shows the id as the player reports it after the play call.
		stateText.setText(getString(isFromLocal ? R.string.player_playing_local : R.string.player_playing) + player.getVideoId());
	}

	public static void setPlayer(PlayerActivity activity, YoukuPlayer player) {
		activity.player = player;
	}

	public static void startPlay(PlayerActivity activity) {
		activity.play();
	}
}
