package com.valrelio.alarmix.view.controls.main.weekdays;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;

/**
 * Button of the seventh slot. It pairs the Day7 states, so toggling never crosses into another
 * slot's states.
 */
final public class Day7Button extends WeekdayButton {

    public Day7Button(Context context, TypedArray attributes, WeekdayEntity entity) {
        super(context, attributes, entity);
    }

    @Override
    public void drawButton(Canvas canvas) {arcDrawable.draw(canvas);}

    /**
     * This must return Day7ActiveState, because the state classes hand back only their own slot's
     * counterpart.
     */
    @Override
    public WeekdayButtonState getActiveState() {
        return Day7ActiveState.getInstance();
    }

    /**
     * Must stay paired with Day7InactiveState. A state from another slot would switch this button
     * to that slot's active state on the next toggle.
     */
    @Override
    public WeekdayButtonState getInActiveState() {return Day7InactiveState.getInstance();}
}
