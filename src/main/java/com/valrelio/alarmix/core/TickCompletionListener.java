/*
 * Releases a one-shot tick sound player once it finishes; the owner argument is accepted but not
 * stored.
 */
package com.valrelio.alarmix.core;

import android.media.MediaPlayer;

final class TickCompletionListener implements MediaPlayer.OnCompletionListener {
	TickCompletionListener(MelodyPlayer owner) {}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		mp.release();
	}

}
