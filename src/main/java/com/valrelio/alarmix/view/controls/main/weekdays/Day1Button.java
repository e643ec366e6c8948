package com.valrelio.alarmix.view.controls.main.weekdays;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;

/**
 * The only WeekdayButton whose states are Day1ActiveState and Day1InactiveState; it draws just its
 * arc text.
 */
public final class Day1Button extends WeekdayButton {

    public Day1Button(Context context, TypedArray attributes, WeekdayEntity entity) {
        super(context, attributes, entity);
    }

    @Override
    public final void drawButton(Canvas canvas) {
        arcDrawable.draw(canvas);
    }

    /**
     * These two must return the Day1 states, because each Day1 state switches only to its Day1
     * counterpart.
     */
    @Override
    public final WeekdayButtonState getActiveState() {
        return Day1ActiveState.getInstance();
    }

    @Override
    public final WeekdayButtonState getInActiveState() {
        return Day1InactiveState.getInstance();
    }

}
