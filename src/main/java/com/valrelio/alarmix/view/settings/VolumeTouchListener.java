/*
 * Lets the user drag on the volume bar. Down saves the device stream volume, move updates the bar
 * and plays the current alarm's melody at the dragged level, and up or cancel stops playback,
 * saves the level into settings and restores the stream volume. The shared preference key ties the
 * down and up steps together.
 */
package com.valrelio.alarmix.view.settings;

import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.valrelio.alarmix.core.MelodyPlayer;
import com.valrelio.alarmix.core.SharedPrefs;

final class VolumeTouchListener implements View.OnTouchListener {
    private MelodyPlayer player;
    /**
     * This field holds the last touch x divided by volumeWidth, and it is the value saved on
     * release.
     */
    private float lastX;
    private SharedPrefs preferences;
    private Context context;
    private GeneralSettingsView owner;

    VolumeTouchListener(GeneralSettingsView owner, Context context) {
        this.owner = owner;

        this.context = context;
        this.player = MelodyPlayer.getInstance(context);
        this.preferences = SharedPrefs.getInstance();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // ACTION_DOWN: the device volume is stored before it is overridden, so ACTION_UP or
            // ACTION_CANCEL can restore it.
            case MotionEvent.ACTION_DOWN:
                // A touch at x 150 on a bar 300 wide gives lastX 0.5. The bar itself receives the
                // raw pixel x.
                lastX = motionEvent.getX() / owner.volumeWidth;
                owner.volumeBar.setVolume(motionEvent.getX());

                preferences.putInt("device_current_volume", player.getStreamVolume());
                player.setStreamVolume(-1);

                owner.volumeBar.redraw();
                owner.dismissConfirm();
                break;

            // ACTION_UP, or ACTION_CANCEL when a parent takes the gesture: stops the preview,
            // saves the last normalised position as the volume and gives back the device volume.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                MelodyPlayer.getInstance(context).stop();
                owner.settings.setVolume(lastX);
                owner.alarmRepository.saveSettings(owner.settings);

                // If no volume was stored, for example when no down event was seen, the stream
                // volume is set to 0.
                player.setStreamVolume(preferences.getInt("device_current_volume", 0));
                // The key is removed so that a later gesture stores a fresh value.
                preferences.remove("device_current_volume");
                break;

            case MotionEvent.ACTION_MOVE:
                lastX = motionEvent.getX() / owner.volumeWidth;
                owner.volumeBar.setVolume(motionEvent.getX());

                // The preview player's volume follows the normalised drag position.
                player.setVolume(lastX);
                // Playback starts only when nothing is playing, so repeated moves do not restart
                // the melody.
                if (!player.isPlaying()) {
                    player.playUri(context, Uri.parse(owner.alarmRepository.getCurrentAlarm().getMelody()));
                    player.resume();
                }

                owner.volumeBar.redraw();
                break;
        }

        // Every event is consumed, which keeps move, up and cancel events coming to this listener
        // after the down event.
        return true;
    }
}
