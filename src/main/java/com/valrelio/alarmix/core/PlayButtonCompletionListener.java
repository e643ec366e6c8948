/*
 * When a preview melody ends, calls toggle on the PlayButtonView that started it. It does not
 * release the player; MelodyPlayer releases it on its next replace call.
 */
package com.valrelio.alarmix.core;

import android.media.MediaPlayer;

import com.valrelio.alarmix.view.settings.melody.PlayButtonView;

final class PlayButtonCompletionListener implements MediaPlayer.OnCompletionListener {
	private PlayButtonView button;
	
	PlayButtonCompletionListener(MelodyPlayer owner, PlayButtonView button) {
		this.button = button;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		button.toggle();
		
	}

}
