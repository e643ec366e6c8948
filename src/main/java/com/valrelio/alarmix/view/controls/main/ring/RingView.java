/*
 * Draws the alarm's ring and turns touch drags on it into an alarm time. bindAlarm stores the
 * controller, builds the hand time from the alarm's hour and minute, and sets the starting ring
 * angle and colours. updateAngle is called with firstTime true when a gesture starts, to record
 * the touch angle and quadrant. Each later call measures the angular step since the previous touch
 * and corrects it where the drag crosses the 0/360 line. It adds the step to the accumulated
 * angleOffset and wraps the result over two full turns. Finally it redraws and passes the matching
 * time to the controller through setTime.
 */
package com.valrelio.alarmix.view.controls.main.ring;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.controllers.AlarmController;
import com.valrelio.alarmix.core.DisplayUtils;
import com.valrelio.alarmix.core.TimeOfDay;
import com.valrelio.alarmix.core.TimeUtils;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.view.GravityView;
import com.valrelio.alarmix.view.polygon.geometry.Point;
import com.valrelio.alarmix.view.controls.main.ring.drawable.RingDrawable;

public class RingView extends GravityView {

    private AlarmController alarmViewController;


    private RingDrawable ringDrawable;
    private Drawable scaleDrawable;
    /**
     * Accumulated ring angle; it starts at the bound alarm's slider position and after each move
     * is wrapped by adding or subtracting 720.
     */
    private float angleOffset = 0.0f;
    /**
     * Touch angle and quadrant from the previous updateAngle call; the next step is measured
     * against them.
     */
    private double lastAngle = 0.0;
    private int lastQuadrant = 0;
    /**
     * The time object given to the ring drawable; setTime overwrites its fields in place.
     */
    private TimeOfDay handSpot = null;
    private TimeUtils timeUtils = null;
    private RingGeometry geometry = null;
    private float dialSize;
    private TimeOfDay timeSpot;

    public RingView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        timeUtils = TimeUtils.getInstance();
        geometry = new RingGeometry();
        ringDrawable = new RingDrawable(context, getAttributes());
        ringDrawable.setArcAlpha(255);
        // The colour spot is 0 until bindAlarm or setColors sets it.
        ringDrawable.initRingColor(0);
        scaleDrawable = context.getResources().getDrawable(R.drawable.scale);
        DisplayUtils.centerBounds(scaleDrawable);
        // Side length of the dial, passed as r to RingGeometry.toPoint so that touches are
        // measured from its centre.
        dialSize = context.getResources().getDimension(R.dimen.alarm_size);
    }

    public final void bindAlarm(final AlarmController alarmViewController, final Alarm alarm) {
        this.alarmViewController = alarmViewController;

        // The time, ring and progress use the background colour only while the alarm is active and
        // the inactive colour otherwise.
        final int color = alarm.getActive() ? alarm.getBackgroundColor() : alarm.getInactiveColor();

        // The hour and minute are the same pair passed to timeToSliderPosition below.
        handSpot = new TimeOfDay();
        handSpot.setHour(alarm.getHour());
        handSpot.setMinute(alarm.getMinute());

        timeSpot = new TimeOfDay();
        timeSpot.setHour(alarm.getHour());
        timeSpot.setMinute(alarm.getMinute());

        // The starting ring angle comes from the alarm's time, so later moves are added on top of
        // the current setting.
        angleOffset = timeUtils.timeToSliderPosition(alarm.getHour(), alarm.getMinute());
        // The arc ends at the slider position of time 0, 0.
        ringDrawable.setEndAngle(timeUtils.timeToSliderPosition(0, 0));

        ringDrawable.setAngle(angleOffset);

        ringDrawable.setTime(handSpot);
        ringDrawable.setTimeColor(color);
        ringDrawable.setRingColor(color);
        // The colour spot always gets the background colour, even for an inactive alarm.
        setColorSpotColor(alarm.getBackgroundColor());
        ringDrawable.setProgressColor(color);
    }

    /**
     * Applies one colour to all four colourable parts of the ring.
     */
    public final void setColors(final int color) {
        ringDrawable.setTimeColor(color);
        ringDrawable.setProgressColor(color);
        ringDrawable.setRingColor(color);
        setColorSpotColor(color);
    }

    public void setColorSpotColor(final int color) {
        ringDrawable.initRingColor(color);
    }

    public void setColor(final int color) {
        ringDrawable.setRingColor(color);
        ringDrawable.setProgressColor(color);
    }

    public void setColor1(final int color) {
        ringDrawable.setTimeColor(color);
    }

    /**
     * This sets the colour on the drawable's time drawable directly, while setColor1 goes through
     * RingDrawable.setTimeColor.
     */
    public void setTimeColor(final int color) {
        ringDrawable.getTimeDrawable().setTimeColor(color);
    }

    @Override
    public void draw(final Canvas canvas) {
        super.draw(canvas);
        ringDrawable.draw(canvas);
    }

    /**
     * bindAlarm must have run before any call with firstTime false, since setTime uses handSpot
     * and alarmViewController.
     */
    public final void updateAngle(final boolean firstTime, final double x, final double y) {
        double touchAngle = 0;
        // Example: with dialSize 400, the touch (300, 100) becomes (100, 100) relative to the
        // centre with y pointing up, which is quadrant 1.
        final Point point = geometry.toPoint((float) x, (float) y, dialSize);
        final float pointX = point.x;
        final float pointY = point.y;
        final int quadrant = geometry.quadrant(point.x, point.y);

        // asin gives -90 to 90, so each quadrant shifts it to produce a counter-clockwise angle
        // from the positive x axis in the range 0 to 360. For example, (100, 100) gives 45, (-100,
        // -100) gives 180 - (-45) = 225, and (100, -100) gives -45 + 360 = 315.
        switch (quadrant) {
            case 1:
                touchAngle = Math.asin(pointY / Math.hypot(pointX, pointY)) * 180.0 / Math.PI;
                break;
            case 2:
            case 3:
                touchAngle = 180.0 - Math.asin(pointY / Math.hypot(pointX, pointY)) * 180.0 / Math.PI;
                break;
            case 4:
                touchAngle = Math.asin(pointY / Math.hypot(pointX, pointY)) * 180.0 / Math.PI + 360.0;
                break;
            default:
                touchAngle = 0.0;
                break;
        }

        // The first touch of a gesture only records where it started; the ring does not move.
        if (firstTime) {
            lastAngle = touchAngle;
            lastQuadrant = geometry.quadrantOf(x, y, dialSize);
        } else {

            // This repeats the toPoint and quadrant steps above and so yields the same quadrant.
            final int newQuadrant = geometry.quadrantOf(x, y, dialSize);

            // The sign is last minus current, so a clockwise drag (falling touch angle) gives a
            // positive step and advances the ring.
            double deltaAngle = lastAngle - touchAngle;

            // compensate the jump when the touch crosses the 0/360 degree line
            if (((newQuadrant == 4 ? 1 : 0) & (lastQuadrant == 1 ? 1 : 0)) != 0) {
                if (deltaAngle < -300.0) {
                    deltaAngle += 360.0;
                }
            } else if (((newQuadrant == 4 ? 1 : 0) & (lastQuadrant == 4 ? 1 : 0)) != 0) {
                if (deltaAngle < -300.0) {
                    deltaAngle += 360.0;
                }
            } else if (((newQuadrant == 4 ? 1 : 0) & (lastQuadrant == 2 ? 1 : 0)) != 0) {
                if (deltaAngle < -300.0) {
                    deltaAngle += 360.0;
                }
            } else if (((newQuadrant == 4 ? 1 : 0) & (lastQuadrant == 3 ? 1 : 0)) != 0) {
                if (deltaAngle < -300.0) {
                    deltaAngle += 360.0;
                }
            } else if (((newQuadrant == 1 ? 1 : 0) & (lastQuadrant == 4 ? 1 : 0)) != 0) {
                // Example: moving counter-clockwise from 355 to 5 degrees gives 350, which becomes
                // -(360 - 350) = -10.
                if (deltaAngle > 300.0) {
                    deltaAngle = -(360.0 - deltaAngle);
                }
            } else if (((newQuadrant == 1 ? 1 : 0) & (lastQuadrant == 1 ? 1 : 0)) != 0) {
                if (deltaAngle > 300.0) {
                    deltaAngle = -(360.0 - deltaAngle);
                }
            } else if (((newQuadrant == 1 ? 1 : 0) & (lastQuadrant == 3 ? 1 : 0)) != 0) {
                if (deltaAngle > 300.0) {
                    deltaAngle = -(360.0 - deltaAngle);
                }
            } else if (((newQuadrant == 1 ? 1 : 0) & (lastQuadrant == 2 ? 1 : 0)) != 0) {
                if (deltaAngle > 300.0) {
                    deltaAngle = -(360.0 - deltaAngle);
                }
            }

            float angle = (float) deltaAngle;

            angle += angleOffset;
            // One wrap step over a 720-degree range. For example, 715 + 10 = 725 becomes 5, and 3
            // - 5 = -2 becomes 718.
            angle = angle >= 720.0f ? angle - 720.0f : (angle <= 0.0f ? angle + 720.0f : angle);

            ringDrawable.setAngle(angle);
            setTime(angle);
            // The wrapped angle becomes the base for the next move.
            angleOffset = angle;

            // The next step is measured from this touch angle.
            lastAngle = touchAngle;
        }
    }


    /**
     * Runs on every move that is not the first. It updates the hand's time and notifies the
     * controller each time.
     */
    private void setTime(final float angle) {
        // The accumulated ring angle, not the raw touch angle, is converted to a time. Copying the
        // result into handSpot updates the same object the drawable already holds.
        handSpot.copyFrom(timeUtils.durationToTime(angle));
        ringDrawable.setTime(handSpot);
        alarmViewController.onTimePicked(handSpot);
    }
}
