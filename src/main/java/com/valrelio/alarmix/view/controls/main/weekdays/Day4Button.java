package com.valrelio.alarmix.view.controls.main.weekdays;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;

/**
 * Button of the fourth slot. It pairs the Day4 states, so toggling never crosses into another
 * slot's states.
 */
final public class Day4Button extends WeekdayButton {

    public Day4Button(Context context, TypedArray attributes, WeekdayEntity entity) {
        super(context, attributes, entity);
    }

    @Override
    public void drawButton(Canvas canvas) {arcDrawable.draw(canvas);}

    /**
     * This must return Day4ActiveState, because the state classes hand back only their own slot's
     * counterpart.
     */
    @Override
    public WeekdayButtonState getActiveState() {
        return Day4ActiveState.getInstance();
    }

    /**
     * Must stay paired with Day4InactiveState. A state from another slot would switch this button
     * to that slot's active state on the next toggle.
     */
    @Override
    public WeekdayButtonState getInActiveState() {return Day4InactiveState.getInstance();}
}
