package com.valrelio.alarmix.view.controls.main.weekdays;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;

/**
 * Button of the fifth slot. It pairs the Day5 states, so toggling never crosses into another
 * slot's states.
 */
public final class Day5Button extends WeekdayButton {

    public Day5Button(Context context, TypedArray attributes, WeekdayEntity entity) {
        super(context, attributes, entity);
    }

    @Override
    public void drawButton(Canvas canvas) {arcDrawable.draw(canvas);}

    /**
     * This must return Day5ActiveState, because the state classes hand back only their own slot's
     * counterpart.
     */
    @Override
    public WeekdayButtonState getActiveState() {
        return Day5ActiveState.getInstance();
    }

    /**
     * Must stay paired with Day5InactiveState. A state from another slot would switch this button
     * to that slot's active state on the next toggle.
     */
    @Override
    public WeekdayButtonState getInActiveState() {return Day5InactiveState.getInstance();}
}
