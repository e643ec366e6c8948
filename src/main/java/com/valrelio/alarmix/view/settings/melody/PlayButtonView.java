/*
 * Melody play/stop button that layers a play icon, a stop icon and a colored circle, with a
 * PlayButtonState object deciding what the next toggle does. applyState sets the drawables at once
 * without animation, toggle delegates to the current state's apply, and animateSwap moves playback
 * from another button to this one while animating both. StopState's apply starts playback and
 * PlayState's apply stops it, and each one installs the other state.
 */
package com.valrelio.alarmix.view.settings.melody;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.valrelio.alarmix.core.MelodyPlayer;
import com.valrelio.alarmix.view.GravityView;
import com.valrelio.alarmix.view.melodylist.MelodyItem;
import com.valrelio.alarmix.view.settings.melody.drawables.PlayMelodyCircleDrawable;
import com.valrelio.alarmix.view.settings.melody.drawables.PlayMelodyDrawable;
import com.valrelio.alarmix.view.settings.melody.drawables.StopMelodyDrawable;

public class PlayButtonView extends GravityView{
    private PlayButtonState state;
    private MelodyItem melodyItem;

    private Integer position;
    private PlayMelodyDrawable playButtonDrawable;
    private StopMelodyDrawable stopButtonDrawable;
    private PlayMelodyCircleDrawable playMelodyCircleDrawable;
    /**
     * Circle color shown while playing; applyState sets it and also uses it to tint both icons.
     */
    private int playColor;
    /**
     * Circle color shown while stopped, read once from attribute index 40 with a fixed fallback.
     */
    private int stopColor;

    public PlayButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        playMelodyCircleDrawable = new PlayMelodyCircleDrawable(context, getAttributes());
        stopColor = getAttributes().getColor(40,0xFF58E809);
        // The circle starts fully opaque, and the icon alphas are left to applyState.
        playMelodyCircleDrawable.setAlpha(255);
        playButtonDrawable = new PlayMelodyDrawable(context, getAttributes());
        stopButtonDrawable = new StopMelodyDrawable(context, getAttributes());
    }

    /**
     * Sets the drawables instantly for the given mode. StopState shows the play icon over the stop
     * color, and any other value, null included, shows the stop icon over the play color. A fresh
     * state object is stored rather than newState itself.
     */
    public final void applyState(PlayButtonState newState, int color) {
        playColor = color;
        playButtonDrawable.setColor(playColor);
        stopButtonDrawable.setColor(playColor);

        if(newState instanceof StopState) {
            playMelodyCircleDrawable.setColor(stopColor);
            playButtonDrawable.setAlpha(255);
            stopButtonDrawable.setAlpha(0);
            state = new StopState();
        } else {
            playMelodyCircleDrawable.setColor(color);
            playButtonDrawable.setAlpha(0);
            stopButtonDrawable.setAlpha(255);
            state = new PlayState();
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int newPosition) {
        position = newPosition;
    }

    public int getStopColor() {
        return stopColor;
    }

    public int getPlayColor() {
        return playColor;
    }

    public MelodyItem getMelodyItem() {
        return melodyItem;
    }

    public void setMelodyItem(MelodyItem melodyItem) {
        this.melodyItem = melodyItem;
    }

    public Drawable getPlayButtonDrawable() {
        return playButtonDrawable;
    }

    public Drawable getStopButtonDrawable() {
        return stopButtonDrawable;
    }

    public Drawable getPlayMelodyCircleDrawable() {
        return playMelodyCircleDrawable;
    }

    public void setState(PlayButtonState newState) {
        state = newState;
    }

    public PlayButtonState getCurrentState() {
        return state;
    }

    /**
     * Throws NullPointerException if neither applyState nor setState has run yet, because state
     * starts as null.
     */
    public final void toggle() {
        state.apply(this);
    }

    /**
     * Switches the playing look from playButtonView to this view, then starts this view's melody.
     */
    public final void animateSwap(PlayButtonView playButtonView) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Every animator on the old view has zero duration and starts together, so that view snaps
        // to its stopped look: stop icon hidden, play icon shown and circle in its stop color.
        ObjectAnimator stopAlphaOld = PlayButtonState.alphaAnimator(playButtonView.getStopButtonDrawable(), 255, 0, 0);
        ObjectAnimator playAlphaOld = PlayButtonState.alphaAnimator(playButtonView.getPlayButtonDrawable(), 0, 255, 0);
        ObjectAnimator alphaPlayNew = PlayButtonState.alphaAnimator(getPlayButtonDrawable(), 255, 0, 0);
        ObjectAnimator alphaStopNew = PlayButtonState.alphaAnimator(getStopButtonDrawable(), 0, 255, 100);
        ObjectAnimator colorNew = PlayButtonState.colorAnimator(getPlayMelodyCircleDrawable(), getStopColor(), getPlayColor(), 100);
        ObjectAnimator colorOld = PlayButtonState.colorAnimator(playButtonView.getPlayMelodyCircleDrawable(), playButtonView.getPlayColor(), playButtonView.getStopColor(), 0);
        stopAlphaOld.addUpdateListener(new PlayButtonStopFadeListener(this, playButtonView));
        playAlphaOld.addUpdateListener(new PlayButtonPlayFadeListener(this, playButtonView));
        alphaPlayNew.addUpdateListener(new PlayButtonSelfFadeListener(this, this));
        alphaStopNew.addUpdateListener(new PlayButtonSelfStopFadeListener(this, this));
        colorOld.addUpdateListener(new PlayButtonViewCircleListener(this, playButtonView));
        colorNew.addUpdateListener(new PlayButtonSelfCircleListener(this, this));

        animatorSet.play(stopAlphaOld).with(playAlphaOld);
        animatorSet.play(stopAlphaOld).with(colorOld);
        // This view's part begins once the old circle animator ends: the play icon hides at once,
        // while the stop icon fades in and the circle shifts from stop to play color over 100 ms.
        animatorSet.play(alphaPlayNew).after(colorOld);
        animatorSet.play(alphaPlayNew).with(alphaStopNew);
        animatorSet.play(alphaPlayNew).with(colorNew);
        animatorSet.start();

        // Both state objects are set right away rather than when the animations end, so a toggle
        // made during the animation already acts on the new state.
        playButtonView.setState(new StopState());

        MelodyPlayer melodyPlayer = MelodyPlayer.getInstance(context);
        setState(new PlayState());
        // Stops whatever the player holds before handing it this view and resuming playback.
        melodyPlayer.stop();
        melodyPlayer.playMelody(this);
        melodyPlayer.resume();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        playButtonDrawable.draw(canvas);
        stopButtonDrawable.draw(canvas);
        // The circle is drawn last, on top of both icons.
        playMelodyCircleDrawable.draw(canvas);
    }
}
