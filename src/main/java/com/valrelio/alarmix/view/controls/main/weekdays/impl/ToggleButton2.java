package com.valrelio.alarmix.view.controls.main.weekdays.impl;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;

import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayButton;
import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayButtonState;
import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayController;

/**
 * The only WeekdayButton whose states are ActiveState and InactiveState; it draws just its arc
 * text.
 */
public final class ToggleButton2 extends WeekdayButton {

    public ToggleButton2(Context context, TypedArray attributes, WeekdayController entity) {
        super(context, attributes, entity);
    }

    @Override
    public final void drawButton(Canvas canvas) {
        arcDrawable.draw(canvas);
    }

    @Override
    public final WeekdayButtonState getActiveState() {
        return ActiveState.getInstance();
    }

    @Override
    public final WeekdayButtonState getInActiveState() {
        return InactiveState.getInstance();
    }

}
