package com.valrelio.alarmix.view.controls.main.weekdays;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;

/**
 * Button of the third slot. It pairs the Day3 states, so toggling never crosses into another
 * slot's states.
 */
public final class Day3Button extends WeekdayButton {

    public Day3Button(Context context, TypedArray attributes, WeekdayEntity entity) {
        super(context, attributes, entity);
    }

    @Override
    public void drawButton(Canvas canvas) {arcDrawable.draw(canvas);}

    /**
     * This must return Day3ActiveState, because the state classes hand back only their own slot's
     * counterpart.
     */
    @Override
    public WeekdayButtonState getActiveState() {
        return Day3ActiveState.getInstance();
    }

    /**
     * Must stay paired with Day3InactiveState. A state from another slot would switch this button
     * to that slot's active state on the next toggle.
     */
    @Override
    public WeekdayButtonState getInActiveState() {return Day3InactiveState.getInstance();}
}
