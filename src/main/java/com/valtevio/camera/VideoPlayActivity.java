/*
 * Plays one video whose address comes from the launching Intent's "info" extra, shown as a
 * non-live stream in a CommenPlayer view. onCreate binds the view, then initPlayer registers the
 * listeners and starts playback. The player's callbacks push numeric states into the player's
 * control layer. Resume, pause, rotation and back events are forwarded to the player. The player
 * is released once, guarded by playerReleased, from whichever of finish() or onDestroy() runs
 * first.
 */
package com.valtevio.camera;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.d.lib.commenplayer.CommenPlayer;
import com.d.lib.commenplayer.listener.IPlayerListener;
import com.d.lib.commenplayer.listener.OnNetListener;
import com.d.lib.commenplayer.util.Util;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * <p>Description: 播放视频</p>
 **/
public class VideoPlayActivity extends Activity {
	CommenPlayer player;
	/**
	 * Set to true only by the OnNetListener callback, and nothing in this class resets it.
	 */
	boolean ignoreNet;
	/**
	 * Guards player.onDestroy(), so finish() followed by onDestroy() releases the player only
	 * once.
	 */
	private boolean playerReleased;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);

		String url = getIntent().getStringExtra("info");
		initView();
		// initView must run first so that player is non-null when initPlayer configures it.
		initPlayer(url);
	}

	private void initView() {
		player = (CommenPlayer) findViewById(R.id.player);
		findViewById(R.id.btn_list).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				startActivity(new Intent(VideoPlayActivity.this, ListActivity.class));
			}
		});
	}

	private void initPlayer(String url) {
		player.setLive(false);
		player.setScaleType(3);
		// setOnNetListener returns the player, which lets setOnPlayerListener be chained on the
		// same object.
		player.setOnNetListener(new OnNetListener() {
			@Override public void onIgnoreMobileNet() {
				ignoreNet = true;
			}
		}).setOnPlayerListener(new IPlayerListener() {
			@Override public void onLoading() {
				player.getControl().setState(0);
			}

			@Override public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
			}

			@Override public void onCompletion(IMediaPlayer mp) {
				player.getControl().setState(3);
			}

			@Override public void onPrepared(IMediaPlayer mp) {
				player.getControl().setState(1);
			}

			@Override public boolean onError(IMediaPlayer mp, int what, int extra) {
				player.getControl().setState(4);
				return false;
			}

			@Override public boolean onInfo(IMediaPlayer mp, int what, int extra) {
				return false;
			}
		});
		// Listeners are registered before play(), so loading or error callbacks that fire early
		// still reach them.
		player.play(url);
	}

	@Override protected void onResume() {
		super.onResume();
		if (player != null) {
			player.onResume();
		}
	}

	@Override protected void onPause() {
		if (player != null) {
			player.onPause();
		}
		super.onPause();
	}

	@Override public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The existing LayoutParams are edited in place. Width always fills the parent, while
		// height fills it in landscape and drops to 180dp, converted to pixels, in portrait.
		ViewGroup.LayoutParams lp = player.getLayoutParams();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			player.setLayoutParams(lp);
		} else {
			lp.height = Util.dip2px(getApplicationContext(), 180);
			player.setLayoutParams(lp);
		}
		if (player != null) {
			player.onConfigurationChanged(newConfig);
		}
	}

	@Override public void onBackPressed() {
		// The player gets the first chance at the back key, and when onBackPress() returns true
		// the activity stays open.
		if (player != null && player.onBackPress()) {
			return;
		}
		super.onBackPressed();
	}

	@Override public void finish() {
		// The player is released in finish(), so it is freed as soon as the activity starts
		// closing; onDestroy() releases it if finish() was never called.
		if (player != null && !playerReleased) {
			player.onDestroy();
			playerReleased = true;
		}
		super.finish();
	}

	@Override protected void onDestroy() {
		if (player != null && !playerReleased) {
			player.onDestroy();
			playerReleased = true;
		}
		super.onDestroy();
	}
}
