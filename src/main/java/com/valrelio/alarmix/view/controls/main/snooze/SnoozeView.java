/*
 * Draws one alarm's snooze control: a button, a background bitmap, a bar of arcs and a scale
 * bitmap. The constructor builds the button and both bitmap drawables; bind stores the controller
 * and alarm, works out the bitmap offsets, sets the button state and color, and builds a new
 * SnoozeBarManager that shows the bar for the alarm's snooze duration. bind must run before the
 * first onDraw, because the bar manager exists only after bind. updateButton and updateBar recolor
 * those parts later without rebuilding them.
 */
package com.valrelio.alarmix.view.controls.main.snooze;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.valrelio.alarmix.AlarmixResourceIds;
import com.valrelio.alarmix.R;
import com.valrelio.alarmix.controllers.AlarmController;
import com.valrelio.alarmix.core.DisplayUtils;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.view.GravityView;
import com.valrelio.alarmix.view.controls.main.snooze.bar.active.SnoozeBarManager;
import com.valrelio.alarmix.view.controls.main.snooze.button.SnoozeButton;
import com.valrelio.alarmix.view.controls.main.snooze.button.SnoozeInactiveState;
import com.valrelio.alarmix.view.drawable.SnoozeBg;
import com.valrelio.alarmix.view.drawable.SnoozeScale;

public class SnoozeView extends GravityView {
    private SnoozeButton snoozeButton;
    private SnoozeScale snoozeScale;
    private SnoozeBg snoozeBackground;

    private SnoozeBarManager snoozeBar;
    private AlarmController controller;
    private Paint barPaint;
    private Paint indicatorPaint;
    /**
     * Field initializers run after the super constructor returns, so this call sees what
     * GravityView set up, and the constructor body can already pass the array to SnoozeButton.
     */
    private TypedArray attributes = getAttributes();
    private Alarm alarm;
    private float offsetX;
    private float offsetY;

    public SnoozeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        snoozeButton = new SnoozeButton(context, attributes);

        snoozeScale = new SnoozeScale(context);
        snoozeBackground = new SnoozeBg(context);

        barPaint = new Paint();
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(Color.RED);
        indicatorPaint.setStrokeWidth(2);
        indicatorPaint.setStyle(Paint.Style.FILL);
    }

    public final void bind(AlarmController alarmController, Alarm alarm) {
        this.controller = alarmController;
        this.alarm = alarm;

        snoozeButton.setController(alarmController);

        float alarmSize = context.getResources().getDimension(R.dimen.alarm_size);
        // The offset is the alarm size, scaled by density and by an attribute factor (1 if unset),
        // then converted from dp to pixels; offsetY below follows the same steps.
        float ovalOffsetX = DisplayUtils.scaleByDensity(context, alarmSize, attributes.getFloat(AlarmixResourceIds.alarmic_snooze_bar_x, 1));
        offsetX = DisplayUtils.dpToPixels(context, ovalOffsetX);
        float ovalOffsetY = DisplayUtils.scaleByDensity(context, alarmSize, attributes.getFloat(AlarmixResourceIds.alarmic_snooze_bar_y, 1));
        offsetY = DisplayUtils.dpToPixels(context, ovalOffsetY);

        int bgColor = alarm.getBackgroundColor();
        int alarmFgColor = alarm.getActiveColor();
        int inactiveColor = alarm.getInactiveColor();
        int snoozeValue = alarm.getSnoozeDuration();
        boolean active = alarm.getActive();
        // A snooze duration of -1 means snooze is off; any other value, even one with no bar, gets
        // the active button state.
        switch (snoozeValue) {
            case -1:
                snoozeButton.setState(SnoozeInactiveState.getInstance());
                snoozeButton.applyColor(inactiveColor);
                break;
            default:
                snoozeButton.setState(snoozeButton.getActiveState());
                // When snooze is enabled, an active alarm paints the button with its background
                // color and an inactive alarm with its active color.
                if(active) {
                    snoozeButton.applyColor(bgColor);
                } else {
                    snoozeButton.applyColor(alarmFgColor);
                }
                break;
        }

       // A new manager is built on every bind, so its arcs start hidden. The bar uses the
       // background color for an active alarm and the inactive color otherwise.
       if (alarm.getActive()) {
            snoozeBar = new SnoozeBarManager(context, bgColor, this, getAttributes());
        } else {
            snoozeBar = new SnoozeBarManager(context, inactiveColor, this, getAttributes());
        }
        snoozeBar.setController(controller);
        // Only -1, 3, 5, 10 and 15 select a bar. Any other value, say 7, leaves every arc at alpha
        // 0, so no bar is drawn even though the button is in the active state.
        switch (snoozeValue) {
            case -1:
                snoozeBar.showInactive();
                break;
            case 3:
                snoozeBar.showBar3();
                break;
            case 5:
                snoozeBar.showBar5();
                break;
            case 10:
                snoozeBar.showBar10();
                break;
            case 15:
                snoozeBar.showBar15();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Later draws cover earlier ones: the button, then the background bitmap, then the arcs,
        // and the scale bitmap last, on top of the arcs. Both bitmaps sit at the same spot,
        // shifted left by offsetX and down by offsetY.
        snoozeButton.drawButton(canvas);

        canvas.drawBitmap(snoozeBackground.getBitmap(), -offsetX,offsetY, barPaint);

        snoozeBar.draw(canvas);

        canvas.drawBitmap(snoozeScale.getBitmap(), -offsetX, offsetY,  barPaint);
    }

    public SnoozeBarManager getSnoozeBar() {
        return snoozeBar;
    }

    public SnoozeButton getSnoozeButton() {
        return snoozeButton;
    }

    public final void updateButton(int newAlarmBackground,
                                   int newAlarmForeground,
                                   int newAlarmInactiveForeground,
                                   int snoozeValue,
                                   boolean active) {
        // Change color of snooze duration button (not bar color)
        if (snoozeValue == -1) {
            snoozeButton.applyColor(newAlarmInactiveForeground);
        } else  if (active) {
            snoozeButton.setColor(newAlarmBackground);
        } else {
            snoozeButton.setColor(newAlarmForeground);
        }
    }

    public final void updateBar(int newAlarmBackground,
                                int newAlarmForeground,
                                boolean active) {
        // Recolors every bar in the manager, hidden ones included, and stores the color so a later
        // show call keeps it. Unlike bind, an inactive alarm here gets the foreground color rather
        // than the inactive color.
        if (active) {
            snoozeBar.setColor(newAlarmBackground);
        } else {
            snoozeBar.setColor(newAlarmForeground);
        }
    }
}
