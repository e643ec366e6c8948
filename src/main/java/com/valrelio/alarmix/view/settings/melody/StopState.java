/*
 * State of a button that is stopped: apply hides the play icon, shows the stop icon, recolors the
 * circle from stop to play color and moves the view to PlayState.
 */
package com.valrelio.alarmix.view.settings.melody;

import com.valrelio.alarmix.core.MelodyPlayer;

public final class StopState extends PlayButtonState {
    private MelodyPlayer melodyPlayer;

    @Override
    public final void apply(final PlayButtonView view) {
        animateTransition(view.getPlayButtonDrawable(),
                view.getStopButtonDrawable(),
                view.getPlayMelodyCircleDrawable(),
                view.getStopColor(),
                view.getPlayColor(),
                view
        );

        view.setState(new PlayState());
        melodyPlayer = MelodyPlayer.getInstance(view.getContext());
        // Stops the player before handing it this view, then sets the volume to 0.7 and resumes
        // playback.
        melodyPlayer.stop();
        melodyPlayer.playMelody(view);
        melodyPlayer.setVolume(0.7f);
        melodyPlayer.resume();
    }
}
