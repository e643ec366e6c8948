package com.valrelio.alarmix.view.controls.main.weekdays;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;

/**
 * Button of the sixth slot, the only one here that overrides transition. It pairs the Day6 states,
 * so toggling stays within this slot.
 */
final public class Day6Button extends WeekdayButton {

    public Day6Button(Context context, TypedArray attributes, WeekdayEntity entity) {
        super(context, attributes, entity);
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

    /**
     * Must return Day6ActiveState, because the state classes hand back only their own slot's
     * counterpart.
     */
    @Override
    public WeekdayButtonState getActiveState() {
        return Day6ActiveState.getInstance();
    }

    /**
     * Must stay paired with Day6InactiveState for the same reason.
     */
    @Override
    public WeekdayButtonState getInActiveState() {
        return Day6InactiveState.getInstance();
    }
}
