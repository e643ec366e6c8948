/*
 * A singleton audio front end that keeps one main MediaPlayer in the package-visible field player.
 * playMelody, playUri and playLooping each release that player and replace it; resume, stop,
 * isPlaying and reset act on whichever player is current. PlayerErrorListener is attached only to
 * the first player, the one made by the constructor, and clears the field on error. stop also
 * clears it after stopping a player that is playing, which is why most methods check for null.
 * Tick, button and alarmic sounds use a throwaway player for each call, released by their own
 * listeners. The replace methods only prepare; within this class, only resume calls start on the
 * main player.
 */
package com.valrelio.alarmix.core;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.view.settings.melody.PlayButtonView;

import java.io.IOException;

public final class MelodyPlayer {
    private static MelodyPlayer instance;
    /**
     * Holds the context from the first getInstance call for the life of the singleton; contexts
     * passed to later calls are ignored.
     */
    private Context context;
    /**
     * The fixed gain used for the short tick, button and alarmic sounds.
     */
    private float previewVolume = 0.6F;
    MediaPlayer player;
    /**
     * Stays 0.0 until setVolume runs. playUri and playLooping copy it onto each new player;
     * playMelody does not.
     */
    private float volume;

    private MelodyPlayer(Context context) {
        this.context = context;
        player = new MediaPlayer();
        player.setOnErrorListener(new PlayerErrorListener(this));
    }

    public static MelodyPlayer getInstance(Context context) {
        if(instance == null) {
            instance = new MelodyPlayer(context);
        }
        return instance;
    }

    /**
     * Also applies the new gain at once to the current player, if there is one, with the same
     * value for left and right.
     */
    public final void setVolume(float volumeLevel) {
        volume = volumeLevel;
        if(player != null) {
            player.setVolume(volume, volume);
        }
    }

    public final int getStreamVolume() {
        AudioManager aMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return aMgr.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public final void setStreamVolume(int volumeIndex) {
        AudioManager aMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // -1 selects the stream's maximum; for example, a device whose music stream tops out at 15
        // is set to 15. Flags 0 shows no system volume panel.
        if (volumeIndex == -1) {
        	aMgr.setStreamVolume(AudioManager.STREAM_MUSIC, aMgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        } else {
        	aMgr.setStreamVolume(AudioManager.STREAM_MUSIC, volumeIndex, 0);
        } 
        
    }


    
    /**
     * Releases and replaces the current player. On IOException the new player is left unprepared.
     */
    public final void playMelody(PlayButtonView button) {
        // The old player is released before the field is reassigned, so its native resources are
        // freed and no reference to it remains.
        if (player != null) player.release();
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
			player.setDataSource(context, button.getMelodyItem().uri);
			player.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}

        if(player != null) {
            // When the melody ends, the listener calls toggle on the same button that started it.
            player.setOnCompletionListener(new PlayButtonCompletionListener(this, button));
        }
    }
    
    public final void playUri(Context context, Uri uri) {
    	if (player != null) player.release();
    	player = new MediaPlayer();
    	player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    	try {
    		player.setDataSource(context, uri);
    		// The gain is set before prepare, using the value from the last setVolume call.
    		player.setVolume(volume, volume);
    		player.prepare();
    	} catch (IOException e) {
		e.printStackTrace();
		}
    }

    /**
     * Unlike playUri, an IOException propagates to the caller and leaves player as a new,
     * unprepared instance; looping and volume are applied only after prepare succeeds.
     */
    public final void playLooping(Context context, Uri uri) throws IOException {
        if (player != null) player.release();
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setDataSource(context, uri);
        player.prepare();
        player.setLooping(true);
        player.setVolume(volume, volume);
    }

    public final void playTick() {
    	// MediaPlayer.create returns an already prepared player, so start can follow directly. The
    	// player is local to this call, and only its own listeners release it.
    	MediaPlayer tickPlayer = MediaPlayer.create(context, R.raw.tick);
    	if (!tickPlayer.isPlaying()) {
    		tickPlayer.setVolume(previewVolume, previewVolume);
            tickPlayer.setOnErrorListener(new TickErrorListener(this, tickPlayer));
            tickPlayer.start();
            tickPlayer.setOnCompletionListener(new TickCompletionListener(this));      
    	}            
    }
    
	public final void playAlarmic() {
		MediaPlayer alarmicPlayer = MediaPlayer.create(context, R.raw.alarmic);
		if (!alarmicPlayer.isPlaying()) {
			alarmicPlayer.setVolume(previewVolume, previewVolume);
			alarmicPlayer.setOnErrorListener(new AlarmicErrorListener(this, alarmicPlayer));
			alarmicPlayer.start();
			alarmicPlayer.setOnCompletionListener(new AlarmicCompletionListener(this));      	
		}
	}  
	
	public final void playButton() {
		MediaPlayer buttonPlayer = MediaPlayer.create(context, R.raw.button);
		if (!buttonPlayer.isPlaying()) {
			buttonPlayer.setVolume(previewVolume, previewVolume);
			buttonPlayer.setOnErrorListener(new ButtonErrorListener(this, buttonPlayer));
			buttonPlayer.start();
			buttonPlayer.setOnCompletionListener(new ButtonCompletionListener(this));      	
		}
	}   
    

    public final void resume() {
        if(player != null) {
            player.start();
        }
    }

    /**
     * Only a player that is currently playing is stopped, released and cleared; a paused or merely
     * prepared player is left as it is.
     */
    public final void stop() {
        if(player != null) {
	        if(player.isPlaying()) {
	            player.stop();
	            player.release();
	            player = null;
	        }
        }
    }

    public final boolean isPlaying()  {
        return player != null ? player.isPlaying() : false;
    }



    /**
     * This method has no null check, so it needs a current player, one not yet cleared by stop or
     * by the error listener.
     */
    public final void reset() {
        player.reset();
    }
}
