/*
 * State of a button that is playing: apply hides the stop icon, shows the play icon, recolors the
 * circle from play to stop color, moves the view to StopState and stops the player.
 */
package com.valrelio.alarmix.view.settings.melody;

import com.valrelio.alarmix.core.MelodyPlayer;

public final class PlayState extends PlayButtonState {
    private MelodyPlayer melodyPlayer;

    @Override
    public final void apply(final PlayButtonView view) {
        animateTransition(view.getStopButtonDrawable(),
                view.getPlayButtonDrawable(),
                view.getPlayMelodyCircleDrawable(),
                view.getPlayColor(),
                view.getStopColor(),
                view
        );

        // Set immediately, while the transition animation is still running.
        view.setState(new StopState());
        melodyPlayer = MelodyPlayer.getInstance(view.getContext());
        melodyPlayer.stop();
    }
}
