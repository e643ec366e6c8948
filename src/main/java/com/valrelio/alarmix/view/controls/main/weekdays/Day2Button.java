package com.valrelio.alarmix.view.controls.main.weekdays;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;

/**
 * Button of the second slot. It pairs the Day2 states, so toggling never crosses into another
 * slot's states.
 */
public final class Day2Button extends WeekdayButton {

    public Day2Button(Context context, TypedArray attributes, WeekdayEntity entity) {
        super(context, attributes, entity);
    }

    @Override
    public void drawButton(Canvas canvas) {arcDrawable.draw(canvas);}

    /**
     * This must return Day2ActiveState, because the state classes hand back only their own slot's
     * counterpart.
     */
    @Override
    public WeekdayButtonState getActiveState() {
        return Day2ActiveState.getInstance();
    }

    /**
     * This must return Day2InactiveState for the same reason as getActiveState, since the Day2
     * states switch only between each other.
     */
    @Override
    public WeekdayButtonState getInActiveState() {return Day2InactiveState.getInstance();}
}
