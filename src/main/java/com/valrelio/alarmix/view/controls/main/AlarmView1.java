/*
 * Builds the main alarm control as one view made of a central button, weekdays, snooze and ring
 * sub-views, with a scale drawn beneath them. The constructor creates an AlarmPresenter for this
 * view and registers the view with the AlarmModel instance. bindAlarm then hands that presenter
 * and the alarm to every sub-view and initialises the MorphController singleton. It must run
 * before sub-views that call back into their controller are used. refreshAlarm afterwards only
 * recolours, and onDraw paints every layer in a fixed order.
 */
package com.valrelio.alarmix.view.controls.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.business.alarm.AlarmModel;
import com.valrelio.alarmix.controllers.AlarmController;
import com.valrelio.alarmix.controllers.AlarmPresenter;
import com.valrelio.alarmix.core.DisplayUtils;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.view.GravityView;
import com.valrelio.alarmix.view.morph.MorphController;
import com.valrelio.alarmix.view.controls.main.centralbutton.ButtonView;
import com.valrelio.alarmix.view.controls.main.ring.RingView;
import com.valrelio.alarmix.view.controls.main.snooze.SnoozeView;
import com.valrelio.alarmix.view.controls.main.weekdays.WeekdaysView;

public class AlarmView1 extends GravityView {

    private final Drawable scaleDrawable;
    private WeekdaysView weekdaysView;
    private SnoozeView snoozeView;
    private AlarmPresenter controller;
    private RingView ringView;
    private ButtonView buttonView;
    private MorphController dial;

    public AlarmView1(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // The presenter is created before the sub-views, so it can be handed to them later in
        // bindAlarm.
        controller = new AlarmPresenter(this);
        AlarmModel.getInstance(context).setView(this);
        buttonView = new ButtonView(context, attrs);
        weekdaysView = new WeekdaysView(context, attrs);
        snoozeView = new SnoozeView(context, attrs);
        ringView = new RingView(context, attrs);

        // The scale drawable is loaded and centred once here and reused on every draw.
        scaleDrawable = context.getResources().getDrawable(R.drawable.scale);
        DisplayUtils.centerBounds(scaleDrawable);
    }

    public final void bindAlarm(final Alarm alarm) {
        buttonView.bindController(controller, alarm.getActive());
        weekdaysView.bindAlarm(controller, alarm);
        snoozeView.bind(controller, alarm);
        ringView.bindAlarm(controller, alarm);

        // This is a shared instance, so calling bindAlarm again re-initialises the same controller
        // with this view and the alarm_size dimension.
        dial = MorphController.getInstance();
        dial.init(this, controller, context.getResources().getDimension(R.dimen.alarm_size));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The draw order sets the stacking: the scale is at the bottom and the snooze view ends on
        // top.
        try{
            scaleDrawable.draw(canvas);
            buttonView.draw(canvas);
            weekdaysView.draw(canvas);
            ringView.draw(canvas);
            snoozeView.draw(canvas);
        }  catch (Exception ex){
            Log.e("Alarmix", ex.getMessage(), ex);
        }
    }

    /**
     * Only recolours the sub-views from the alarm's current colours, snooze duration and active flag.
     * Controllers and the ring angle are left as they are.
     */
    public final void refreshAlarm(final Alarm alarm) {
        // Unlike RingView.bindAlarm, the ring is given the background colour here whether the
        // alarm is active or not.
        ringView.setColors(alarm.getBackgroundColor());
        snoozeView.updateButton(alarm.getBackgroundColor(), alarm.getActiveColor(), alarm.getInactiveColor(), alarm.getSnoozeDuration(), alarm.getActive());
        snoozeView.updateBar(alarm.getBackgroundColor(), alarm.getInactiveColor(), alarm.getActive());
        weekdaysView.applyColors(alarm.getDays(), alarm.getBackgroundColor(), alarm.getActiveColor(), alarm.getInactiveColor(), alarm.getActive());
    }

    /**
     * Returns the same presenter that was given to the sub-views, typed as AlarmController.
     */
    public AlarmController getAlarmViewController() {
        return controller;
    }

    public ButtonView getButtonView() {
        return buttonView;
    }

    public SnoozeView getSnoozeView() {
        return snoozeView;
    }

    public WeekdaysView getWeekdaysView() {
        return weekdaysView;
    }

    public RingView getRingView() {
        return ringView;
    }
}
