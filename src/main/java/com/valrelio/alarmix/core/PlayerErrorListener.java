/*
 * Handles errors on MelodyPlayer's main player. It stops and releases whatever owner.player holds,
 * not the mediaPlayer argument, then nulls the field so the owner's null checks skip it; returning
 * true marks the error as handled.
 */
package com.valrelio.alarmix.core;

import android.media.MediaPlayer;

final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
	private MelodyPlayer owner;
	
	PlayerErrorListener(MelodyPlayer owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onError(MediaPlayer mediaPlayer, int error, int extra) {
		owner.player.stop();
        owner.player.release();
        owner.player = null;	
        return true;
	}

}
