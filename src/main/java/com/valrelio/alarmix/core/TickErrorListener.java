/*
 * On a playback error, stops and releases the captured tick player; returning true stops the
 * completion callback from also firing.
 */
package com.valrelio.alarmix.core;

import android.media.MediaPlayer;

final class TickErrorListener implements MediaPlayer.OnErrorListener {
	private MediaPlayer player;
	
	TickErrorListener(MelodyPlayer owner, MediaPlayer player) {
		this.player = player;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		player.stop();
        player.release();
		return true;
	}
	

}
