/*
 * Releases a one-shot button sound player once it finishes; the owner argument is accepted but not
 * stored.
 */
package com.valrelio.alarmix.core;

import android.media.MediaPlayer;

final class ButtonCompletionListener implements MediaPlayer.OnCompletionListener {
	ButtonCompletionListener(MelodyPlayer owner) {}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		mp.release();
	}

}
