package com.valrelio.alarmix.view.controls.main.weekdays.filled;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;

import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayButton;
import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayButtonState;
import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayController;

/**
 * Filled variant. It pairs the filled states, so toggling never crosses into another style's
 * states.
 */
public final class ToggleButton2 extends WeekdayButton {

    public ToggleButton2(Context context, TypedArray arr, WeekdayController controller) {
        super(context, arr, controller);
    }

    @Override
    public void drawButton(Canvas canvas) {arcDrawable.draw(canvas);}

    /**
     * This must return this package's ActiveState, because the state classes hand back only their
     * own package's counterpart.
     */
    @Override
    public WeekdayButtonState getActiveState() {
        return ActiveState.getInstance();
    }

    @Override
    public WeekdayButtonState getInActiveState() {return InactiveState.getInstance();}
}
