/*
 * Owns one instance of each snooze bar and shows at most one at a time through alpha. Every bar is
 * drawn on each frame, but activate sets alpha 0 on all of them and 255 on the chosen one. The
 * manager keeps the current color so a newly shown bar takes it. It also turns user choices into a
 * tick sound plus a controller callback, so setController must be called before any select method.
 */
package com.valrelio.alarmix.view.controls.main.snooze.bar.active;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;

import com.valrelio.alarmix.controllers.AlarmController;
import com.valrelio.alarmix.core.MelodyCatalog;
import com.valrelio.alarmix.core.MelodyPlayer;
import com.valrelio.alarmix.view.controls.main.snooze.SnoozeView;
import com.valrelio.alarmix.view.controls.main.snooze.bar.SnoozeDuration;

public final class SnoozeBarManager {
    private SnoozeBar3 bar3; // snooze value 3
    private SnoozeBar5 bar5; // snooze value 5
    private SnoozeBar10 bar10; // snooze value 10
    private SnoozeBar15 bar15; // snooze value 15
    private SnoozeBarInactive inactiveBar;

    /**
     * Array order decides the draw order and the order of the alpha and color loops; the inactive
     * bar comes last.
     */
    private SnoozeBar[] bars; // bars array
    private SnoozeBar activeBar;

    private int color;
    private MelodyCatalog feedback = MelodyCatalog.getInstance();
    private AlarmController controller;
    private Context context;

    public SnoozeBarManager(Context context, int alarmColor, SnoozeView parent, TypedArray attributes) {
        color = alarmColor;
        this.context = context;
        bar3 = new SnoozeBar3(context, alarmColor, attributes);
        bar5 = new SnoozeBar5(context, alarmColor, attributes);
        bar10 = new SnoozeBar10(context, alarmColor, attributes);
        bar15 = new SnoozeBar15(context, alarmColor, attributes);
        inactiveBar = new SnoozeBarInactive();
        bars = new SnoozeBar[5];
        bars[0] = bar3;
        bars[1] = bar5;
        bars[2] = bar10;
        bars[3] = bar15;
        bars[4] = inactiveBar;
        // The returned player is not kept.
        MelodyPlayer.getInstance(context);
    }

    public final void setController(AlarmController controller) {
        this.controller = controller;
    }

    public final SnoozeBar3 getBar3() {
        return bar3;
    }

    public final SnoozeBar5 getBar5() {
        return bar5;
    }

    public final SnoozeBar10 getBar10() {return bar10;}

    public final SnoozeBar15 getBar15() {
        return bar15;
    }

    public final void showBar3() {
        activate(bar3);
    }

    public final void showBar5() {
        activate(bar5);
    }

    public final void showBar10() {
        activate(bar10);
    }

    public final void showBar15() {
        activate(bar15);
    }

    public final void showInactive() {
        activate(inactiveBar);
    }



    /**
     * Plays the tick before notifying the controller. The shown bar does not change here, only
     * through later show calls.
     */
    public final void selectThree() {
        feedback.playTick(context);
        controller.onSnoozeChanged(SnoozeDuration.THREE);
    }

    public final void selectFive() {
        feedback.playTick(context);
        controller.onSnoozeChanged(SnoozeDuration.FIVE);
    }

    public final void selectTen() {
        feedback.playTick(context);
        controller.onSnoozeChanged(SnoozeDuration.TEN);
    }

    public final void selectFifteen() {
        feedback.playTick(context);
        controller.onSnoozeChanged(SnoozeDuration.FIFTEEN);
    }

    /**
     * Hiding every bar first means that switching, say, from 10 to 3 leaves no arc of the 10 bar
     * visible, even arcs at the same angles.
     */
    private void activate(SnoozeBar bar) {
        for (SnoozeBar snoozeBar : bars) {
            snoozeBar.setAlpha(0);
        }
        activeBar = bar;
        // Uses the color last given through the constructor or setColor.
        activeBar.setColor(color);
        activeBar.setAlpha(255);
    }

    public final void draw(Canvas canvas) {
        // Hidden bars are drawn too, at alpha 0, so the arcs of all four arc bars are drawn on
        // every frame.
        for (SnoozeBar snoozeBar : bars) {
            snoozeBar.draw(canvas);
        }
    }

    public final void setColor(int color) {
        this.color = color;
        // Hidden bars are recolored too, with their alpha left unchanged, so a later show call
        // agrees with the stored color.
        for (SnoozeBar snoozeBar : bars) {
            snoozeBar.setColor(color);
        }
    }

    /**
     * Maps a snooze value to its bar without showing it. Both -1 and any unknown value, such as 7,
     * give the inactive bar.
     */
    public final SnoozeBar barFor(int snoozeValue) {
        SnoozeBar bar;
        switch (snoozeValue) {
            case -1:
                bar = inactiveBar;
                break;
            case 3:
                bar = bar3;
                break;
            case 5:
                bar = bar5;
                break;
            case 10:
                bar = bar10;
                break;
            case 15:
                bar = bar15;
                break;
            default:
                bar = inactiveBar;
                break;
        }
        return bar;
    }
}
