package com.valrelio.alarmix.view.controls.main.weekdays.pulsing;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;

import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayButton;
import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayButtonState;
import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayController;

/**
 * Pulsing variant, the only style here that overrides transition. It pairs the pulsing states, so
 * toggling stays within this style.
 */
final public class ToggleButton2 extends WeekdayButton {

    public ToggleButton2(Context context, TypedArray arr, WeekdayController controller) {
        super(context, arr, controller);
    }

    /**
     * Hands the transition to the base behaviour, which applies the state.
     */
    @Override
    public void transition() {
        super.transition();
    }

    @Override
    public void drawButton(Canvas canvas) {
        arcDrawable.draw(canvas);
    }

    @Override
    public WeekdayButtonState getActiveState() {
        return ActiveState.getInstance();
    }

    @Override
    public WeekdayButtonState getInActiveState() {
        return InactiveState.getInstance();
    }
}
