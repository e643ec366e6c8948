/*
 * Releases a one-shot alarmic sound player once it finishes; the owner argument is accepted but
 * not stored.
 */
package com.valrelio.alarmix.core;

import android.media.MediaPlayer;

final class AlarmicCompletionListener implements MediaPlayer.OnCompletionListener {
	AlarmicCompletionListener(MelodyPlayer owner) {}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		mp.release();
	}

}
