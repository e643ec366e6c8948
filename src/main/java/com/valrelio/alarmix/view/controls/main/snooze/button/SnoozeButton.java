/*
 * Draws the localized snooze label on a half-circle arc and switches between two state singletons.
 * Each state sets the other one as current and then calls the controller. The state and controller
 * fields have no default, so setState and setController must both be called before transition.
 */
package com.valrelio.alarmix.view.controls.main.snooze.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.controllers.AlarmController;
import com.valrelio.alarmix.view.controls.main.ArcTextHolder;
import com.valrelio.alarmix.view.drawable.ArcText180Drawable;

public class SnoozeButton extends ArcTextHolder {

    private String text;
    private SnoozeState state;
    private AlarmController controller;

    public SnoozeButton(Context context, TypedArray attributes) {

        this.text = context.getString(R.string.snooze);

        arcDrawable = new ArcText180Drawable(context, text, attributes);
        // The start angle is fixed at 320 degrees and does not depend on any attribute.
        arcDrawable.setStartAngle(320f);
    }

    public final void drawButton(Canvas canvas) {
        arcDrawable.draw(canvas);
    }

    public SnoozeState getState() {
        return state;
    }

    public void setState(SnoozeState state) {
        this.state = state;
    }

    public AlarmController getController() {
        return controller;
    }

    public void setController(AlarmController controller) {
        this.controller = controller;
    }

    /**
     * The final entry point for recoloring calls the ArcTextHolder setColor directly, so it skips
     * any further override of setColor.
     */
    public final void applyColor(int color) {
        super.setColor(color);
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
    }

    /**
     * Each call flips between SnoozeInactiveState and SnoozeActiveState and fires the matching
     * controller action.
     */
    public final void transition() {
        state.applyState(this);
    }

    /**
     * Both getters return shared singletons, so every SnoozeButton uses the same two state
     * objects.
     */
    public SnoozeState getActiveState() {
        return SnoozeActiveState.getInstance();
    }

    public SnoozeState getInActiveState() {
        return SnoozeInactiveState.getInstance();
    }

}
