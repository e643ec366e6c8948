/*
 * Routes touch events to hit regions laid over an alarm view, and init must run before any touch
 * method because it builds the ring and the list of other regions from the target width. On touch
 * down the ring is tested first and starts a drag that stops the controller's animation. Otherwise
 * every listed region is tested, and the central button and snooze options act at once. Moves
 * reach the controller only during a drag, and touch up either ends the drag and saves, or
 * triggers the remembered region.
 */
package com.valrelio.alarmix.view.morph;

import com.valrelio.alarmix.controllers.AlarmController;
import com.valrelio.alarmix.view.controls.main.AlarmView1;
import com.valrelio.alarmix.view.polygon.geometry.Point;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MorphController {

    private static MorphController instance;
    /**
     * Raw list searched in insertion order on touch down; each init call replaces it.
     */
    private List shapes;
    private AlarmController controller;
    private RingMorph ring;
    /**
     * Region picked at the latest touch down that hit something; touch up triggers it unless it is
     * the ring or a snooze option.
     */
    private MorphShape current;
    /**
     * True only from a touch down on the ring until the next touch up; it gates onTouchMove and
     * selects the drag branch in onTouchUp.
     */
    private boolean active;

    private MorphController() {
    }

    public static MorphController getInstance() {
        if (instance == null) {
            instance = new MorphController();
        }
        return instance;
    }

    public final void init(AlarmView1 parentView, AlarmController controller, float targetWidth) {
        shapes = new ArrayList();
        this.controller = controller;
        ring = new RingMorph(targetWidth);
        shapes.add(new CentralButtonMorph(parentView.getButtonView(), targetWidth));
        shapes.add(new SnoozeButtonShape(parentView.getSnoozeView().getSnoozeButton(), targetWidth));
        shapes.add(new Day1Morph(parentView.getWeekdaysView().getDay1Button(), targetWidth));
        shapes.add(new Day2Morph(parentView.getWeekdaysView().getDay2Button(), targetWidth));
        shapes.add(new Day3Morph(parentView.getWeekdaysView().getDay3Button(), targetWidth));
        shapes.add(new Day4Morph(parentView.getWeekdaysView().getDay4Button(), targetWidth));
        shapes.add(new Day5Morph(parentView.getWeekdaysView().getDay5Button(), targetWidth));
        shapes.add(new Day6Morph(parentView.getWeekdaysView().getDay6Button(), targetWidth));
        shapes.add(new Day7Morph(parentView.getWeekdaysView().getDay7Button(), targetWidth));
        shapes.add(new Snooze3Morph(parentView.getSnoozeView().getSnoozeBar(), targetWidth));
        shapes.add(new Snooze5Morph(parentView.getSnoozeView().getSnoozeBar(), targetWidth));
        shapes.add(new Snooze10Morph(parentView.getSnoozeView().getSnoozeBar(), targetWidth));
        shapes.add(new Snooze15Morph(parentView.getSnoozeView().getSnoozeBar(), targetWidth));
    }

    public final void onTouchDown(AnchorPoint point) {
        Point touchPoint = new Point(point.getX(), point.getY());
        // The ring is tested before the list, so where the ring overlaps another region the drag
        // wins and no list region is looked at.
        if (ring.contains(touchPoint)) {
            active = true;
            controller.stopAnimation();
            current = ring;
        } else {
            // The loop does not stop at the first match, so with overlapping regions current ends
            // as the last match in list order. When nothing matches, current keeps its earlier
            // value.
            Iterator iterator = shapes.iterator();
            while (iterator.hasNext()) {
                MorphShape shape = (MorphShape) iterator.next();
                if (shape.contains(touchPoint)) {
                    if (shape instanceof CentralButtonMorph) {
                        controller.toggleAlarm();
                    }
                    // Snooze bar regions react on touch down rather than on release
                    if (shape instanceof Snooze3Morph
                            || shape instanceof Snooze5Morph
                            || shape instanceof Snooze10Morph
                            || shape instanceof Snooze15Morph) {
                        shape.trigger();
                    }
                    current = shape;
                }
            }
        }
    }

    public final void onTouchMove(AnchorPoint point) {
        if (active) {
            controller.onLocationChanged(point.isFirstMove(), point.getX(), point.getY());
        }
    }

    public final void onTouchUp() {
        if (active) {
            // Ends the drag by restarting the animation and then saving; current is still the ring
            // afterwards.
            controller.startAnimation();
            controller.saveChanges();
            active = false;
        } else if (current != null) {
            // RingMorph.trigger throws, and the snooze options already fired at touch down, so
            // these return before trigger without clearing current.
            if (current instanceof RingMorph
                    || current instanceof Snooze3Morph
                    || current instanceof Snooze5Morph
                    || current instanceof Snooze10Morph
                    || current instanceof Snooze15Morph) {
                return;
            }
            current.trigger();
            current = null;
        }
    }
}
