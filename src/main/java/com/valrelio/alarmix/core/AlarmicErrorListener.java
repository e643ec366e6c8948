/*
 * On a playback error, stops and releases the player captured at construction; returning true
 * marks the error as handled, so no completion callback follows.
 */
package com.valrelio.alarmix.core;

import android.media.MediaPlayer;

final class AlarmicErrorListener implements MediaPlayer.OnErrorListener {
	private MediaPlayer player;
	
	AlarmicErrorListener(MelodyPlayer owner, MediaPlayer player) {
		this.player = player;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		player.stop();
        player.release();
		return true;
	}
	

}
