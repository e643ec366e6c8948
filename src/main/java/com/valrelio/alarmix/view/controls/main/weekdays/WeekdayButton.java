/*
 * Base for the seven weekday arc buttons. It holds the day entity, the controller and a current
 * state, and transition hands the button to that state, which sets the opposite state and updates
 * the controller. Subclasses supply the drawing and their own active and inactive state
 * singletons. The label text is read from the entity once, in the constructor.
 */
package com.valrelio.alarmix.view.controls.main.weekdays;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;

import com.valrelio.alarmix.controllers.AlarmController;
import com.valrelio.alarmix.view.controls.main.ArcTextHolder;
import com.valrelio.alarmix.view.drawable.ArcTextDrawable;

public abstract class WeekdayButton extends ArcTextHolder {

    protected WeekdayButtonState state;
    private int position;
    private WeekdayEntity entity;
    private AlarmController controller;
    /**
     * The field is public so that state objects can pass it to feedback.playTick.
     */
    public Context context;

    public WeekdayButton(Context context, TypedArray attributes, WeekdayEntity entity) {
        this.entity = entity;
        this.context = context;
        this.arcDrawable = new ArcTextDrawable(context, entity.getName(), attributes);
    }

    public abstract void drawButton(Canvas canvas);

    public final void applyColor(int color) {
        super.setColor(color);
    }

    public AlarmController getController() {
        return controller;
    }

    public void setController(AlarmController controller) {
        this.controller = controller;
    }

    public WeekdayEntity getEntity() {
        return entity;
    }

    /**
     * Only the entity used for day lookups is replaced; the drawn label keeps the name read in the
     * constructor.
     */
    public void setButtonEntity(WeekdayEntity entity) {
        this.entity = entity;
    }

    public void transition() {
        this.state.applyState(this);
    }

    public void setState(WeekdayButtonState state) {
        this.state = state;
    }

    public WeekdayButtonState getCurrentState() {
        return state;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public abstract WeekdayButtonState getActiveState();

    public abstract WeekdayButtonState getInActiveState();
}
