/*
 * Lays out seven weekday buttons along an arc, ordered by the default locale's first day of week,
 * and keeps their states and colors in step with one alarm. The constructor builds the day
 * entities and buttons and fixes each label's angle. bindAlarm stores the alarm and hands the
 * controller to every button, so it must run before applyColors or any button transition. onDraw
 * paints the buttons over the base view.
 */
package com.valrelio.alarmix.view.controls.main.weekdays;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.controllers.AlarmController;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.domain.AlarmDay;
import com.valrelio.alarmix.view.GravityView;

import java.util.ArrayList;
import java.util.Calendar;

public class WeekdaysView extends GravityView {

    private int firstDayOfWeek;
    private String[] weekdayNames;

    private WeekdayEntity day1Entity;
    private WeekdayEntity day2Entity;
    private WeekdayEntity day3Entity;
    private WeekdayEntity day4Entity;
    private WeekdayEntity day5Entity;
    private WeekdayEntity day6Entity;
    private WeekdayEntity day7Entity;

    private WeekdayButton[] buttons;

    private Day1Button day1Button;
    private Day2Button day2Button;
    private Day3Button day3Button;
    private Day4Button day4Button;
    private Day5Button day5Button;
    private Day6Button day6Button;
    private Day7Button day7Button;

    private Alarm alarm;
    private AlarmController controller;

    public WeekdaysView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Calendar.getInstance uses the default locale, so this value decides whether the row
        // starts on Sunday or on Monday, or falls back to Sunday order.
        firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();

        // Indices 0 to 6 are read below as Sunday through Saturday, so the resource array needs at
        // least seven entries in that order.
        weekdayNames = context.getResources().getStringArray(R.array.alarm_weekdays);

        TypedArray attributes = getAttributes();

        // The entities carry Calendar.SUNDAY through Calendar.SATURDAY, which are the values
        // bindAlarm matches against AlarmDay entries.
        day1Entity = new WeekdayEntity(Calendar.SUNDAY, weekdayNames[0]);
        day2Entity = new WeekdayEntity(Calendar.MONDAY, weekdayNames[1]);
        day3Entity = new WeekdayEntity(Calendar.TUESDAY, weekdayNames[2]);
        day4Entity = new WeekdayEntity(Calendar.WEDNESDAY, weekdayNames[3]);
        day5Entity = new WeekdayEntity(Calendar.THURSDAY, weekdayNames[4]);
        day6Entity = new WeekdayEntity(Calendar.FRIDAY, weekdayNames[5]);
        day7Entity = new WeekdayEntity(Calendar.SATURDAY, weekdayNames[6]);

        buttons = new WeekdayButton[7];

        // The cases differ only in which entity each button class gets. A Monday start shifts
        // every entity one slot left and puts Sunday in the last button. Any other first day, such
        // as Saturday, gets the Sunday order.
        switch (firstDayOfWeek) {
            case Calendar.SUNDAY:
                day1Button = new Day1Button(this.context, attributes, day1Entity);
                day2Button = new Day2Button(this.context, attributes, day2Entity);
                day3Button = new Day3Button(this.context, attributes, day3Entity);
                day4Button = new Day4Button(this.context, attributes, day4Entity);
                day5Button = new Day5Button(this.context, attributes, day5Entity);
                day6Button = new Day6Button(this.context, attributes, day6Entity);
                day7Button = new Day7Button(this.context, attributes, day7Entity);
                break;
            case Calendar.MONDAY:
                day1Button = new Day1Button(this.context, attributes, day2Entity);
                day2Button = new Day2Button(this.context, attributes, day3Entity);
                day3Button = new Day3Button(this.context, attributes, day4Entity);
                day4Button = new Day4Button(this.context, attributes, day5Entity);
                day5Button = new Day5Button(this.context, attributes, day6Entity);
                day6Button = new Day6Button(this.context, attributes, day7Entity);
                day7Button = new Day7Button(this.context, attributes, day1Entity);
                break;
            default:
                day1Button = new Day1Button(this.context, attributes, day1Entity);
                day2Button = new Day2Button(this.context, attributes, day2Entity);
                day3Button = new Day3Button(this.context, attributes, day3Entity);
                day4Button = new Day4Button(this.context, attributes, day4Entity);
                day5Button = new Day5Button(this.context, attributes, day5Entity);
                day6Button = new Day6Button(this.context, attributes, day6Entity);
                day7Button = new Day7Button(this.context, attributes, day7Entity);
                break;
        }

        buttons[0] = day1Button;
        buttons[1] = day2Button;
        buttons[2] = day3Button;
        buttons[3] = day4Button;
        buttons[4] = day5Button;
        buttons[5] = day6Button;
        buttons[6] = day7Button;

        // small per-position adjustments to the label angles along the arc
        float startAngle = 185f;
        // Each scaled value carries into the later buttons. With a Sunday start, button 0 gets
        // 185*0.995=184.075 and button 1 gets 210.075. Button 2 gets 236.075*1.01≈238.44, the
        // angles then rise by 26 to 316.44, and the last button gets 342.44*0.983≈336.61. With a
        // Monday start, button 0 gets 185 and button 1 gets 211*1.01=213.11. Button 5 gets
        // 317.11*0.983≈311.72, and the last button gets 337.72*0.995≈336.03. Other first days get
        // plain steps of 26, from 185 to 341.
        for (int i = 0; i < buttons.length; i++) {
            if (firstDayOfWeek == Calendar.SUNDAY) {
                if (i == 2) startAngle *= 1.01f;
                if (i == 6) startAngle *= 0.983f;
                if (i == 0) startAngle *= 0.995f;
            } else if (firstDayOfWeek == Calendar.MONDAY) {
                if (i == 1) startAngle *= 1.01f;
                if (i == 5) startAngle *= 0.983f;
                if (i == 6) startAngle *= 0.995f;
            }
            buttons[i].setStartAngle(startAngle);
            startAngle += 26f;
        }
    }

    /**
     * Sets each button's state and color from the alarm's days and gives every button the
     * controller that its states call on transition.
     */
    public final void bindAlarm(AlarmController controller, Alarm alarm) {

        this.controller = controller;
        this.alarm = alarm;

        ArrayList<AlarmDay> days = this.alarm.getDays();

        int repeatingColor = this.alarm.getBackgroundColor();
        int nonRepeatingColor = this.alarm.getActiveColor();
        int inactiveColor = this.alarm.getInactiveColor();
        // getActive chooses between the background color and the active color for selected days;
        // unselected days always get the inactive color.
        boolean isRepeating = this.alarm.getActive();

        for (WeekdayButton button : buttons) {
            // The match relies on AlarmDay equality with a fresh pair of alarm id and day. For
            // example, in a Monday-first locale the last button is active only if the days list
            // holds an equal AlarmDay for Calendar.SUNDAY.
            if (!days.contains(new AlarmDay(this.alarm.getId(), button.getEntity().getDayOfWeek()))) {
                button.setState(button.getInActiveState());
                button.applyColor(inactiveColor);
            } else {
                button.setState(button.getActiveState());
                if (isRepeating) {
                    button.applyColor(repeatingColor);
                } else {
                    button.applyColor(nonRepeatingColor);
                }
            }
            button.setController(this.controller);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The buttons are drawn after the base view, in array order, so they sit on top of it.
        super.onDraw(canvas);
        for (WeekdayButton button : this.buttons) {
            button.drawButton(canvas);
        }
    }

    public Day1Button getDay1Button() {
        return day1Button;
    }

    public Day2Button getDay2Button() {
        return day2Button;
    }

    public Day3Button getDay3Button() {
        return day3Button;
    }

    public Day4Button getDay4Button() {
        return day4Button;
    }

    public Day5Button getDay5Button() {
        return day5Button;
    }

    public Day6Button getDay6Button() {
        return day6Button;
    }

    public Day7Button getDay7Button() {
        return day7Button;
    }

    /**
     * The view's own array is returned, so changes made through it affect layout, binding and
     * drawing.
     */
    public WeekdayButton[] getDaysButtons() {
        return this.buttons;
    }

    /**
     * Recolors by the same rules as bindAlarm but leaves states and controllers as they are. It
     * reads the stored alarm's id, so bindAlarm must have run first.
     */
    public final void applyColors(ArrayList<AlarmDay> activeDays, int repeatColor, int nonRepeatColor, int inactiveColor, boolean repeating) {

        for (WeekdayButton button : buttons) {
            if (!activeDays.contains(new AlarmDay(alarm.getId(), button.getEntity().getDayOfWeek()))) {
                button.applyColor(inactiveColor);
            } else {
                if (repeating) {
                    button.applyColor(repeatColor);
                } else {
                    button.applyColor(nonRepeatColor);
                }
            }
        }
    }
}
