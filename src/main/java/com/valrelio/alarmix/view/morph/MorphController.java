package com.valrelio.alarmix.view.morph;

import com.valrelio.alarmix.controllers.AlarmController;
import com.valrelio.alarmix.view.controls.main.AlarmView1;
import com.valrelio.alarmix.view.polygon.geometry.Point;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lazily created singleton that maps touches on the alarm view to the region under the finger; it
 * is not thread safe, so it should only be used from one thread.
 */
public final class MorphController {

    private static MorphController instance;
    private List shapes;
    private AlarmController controller;
    private RingMorph ring;
    private MorphShape current;
    private boolean active;

    private MorphController() {
    }

    public static MorphController getInstance() {
        if (instance == null) {
            instance = new MorphController();
        }
        return instance;
    }

    /**
     * Must run before any touch callback, since those read ring, shapes and controller. Calling it
     * again rebuilds every region for a new width.
     */
    public final void init(AlarmView1 parentView, AlarmController controller, float targetWidth) {
        shapes = new ArrayList();
        this.controller = controller;
        ring = new RingMorph(targetWidth);
        MorphShape central = new CentralButtonMorph(parentView.getButtonView(), targetWidth);
        shapes.add(central);
        MorphShape snooze = new SnoozeButtonShape(parentView.getSnoozeView().getSnoozeButton(), targetWidth);
        shapes.add(snooze);
        MorphShape day1 = new Day1Morph(parentView.getWeekdaysView().getDay1Button(), targetWidth);
        shapes.add(day1);
        MorphShape day2 = new Day2Morph(parentView.getWeekdaysView().getDay2Button(), targetWidth);
        shapes.add(day2);
        MorphShape day3 = new Day3Morph(parentView.getWeekdaysView().getDay3Button(), targetWidth);
        shapes.add(day3);
        MorphShape day4 = new Day4Morph(parentView.getWeekdaysView().getDay4Button(), targetWidth);
        shapes.add(day4);
        MorphShape day5 = new Day5Morph(parentView.getWeekdaysView().getDay5Button(), targetWidth);
        shapes.add(day5);
        MorphShape day6 = new Day6Morph(parentView.getWeekdaysView().getDay6Button(), targetWidth);
        shapes.add(day6);
        MorphShape day7 = new Day7Morph(parentView.getWeekdaysView().getDay7Button(), targetWidth);
        shapes.add(day7);
        MorphShape snoozeTop = new SnoozeTopMorph(parentView.getSnoozeView().getSnoozeBar(), targetWidth);
        shapes.add(snoozeTop);
        MorphShape snoozeBottom = new SnoozeBottomMorph(parentView.getSnoozeView().getSnoozeBar(), targetWidth);
        shapes.add(snoozeBottom);
        MorphShape snoozeLeft = new SnoozeLeftMorph(parentView.getSnoozeView().getSnoozeBar(), targetWidth);
        shapes.add(snoozeLeft);
        MorphShape snoozeRight = new SnoozeRightMorph(parentView.getSnoozeView().getSnoozeBar(), targetWidth);
        shapes.add(snoozeRight);
    }

    public final void onTouchDown(AnchorPoint point) {
        Point touchPoint = new Point(point.getX(), point.getY());
        // The ring is tested before the other regions, so a point inside both is handled as a ring
        // drag.
        if (ring.contains(touchPoint)) {
            active = true;
            controller.stopAnimation();
            current = ring;
        } else {
            // The loop does not stop at the first hit; when regions overlap, the last one in list
            // order becomes current.
            Iterator iterator = shapes.iterator();
            while (iterator.hasNext()) {
                MorphShape shape = (MorphShape) iterator.next();
                if (shape.contains(touchPoint)) {
                    if (shape instanceof CentralButtonMorph) {
                        // The central button toggles the alarm on press and also runs its own
                        // trigger on release.
                        controller.toggleAlarm();
                    }
                    // Snooze bar regions react on touch down rather than on release
                    if (shape instanceof SnoozeTopMorph
                            || shape instanceof SnoozeBottomMorph
                            || shape instanceof SnoozeLeftMorph
                            || shape instanceof SnoozeRightMorph) {
                        shape.trigger();
                    }
                    current = shape;
                }
            }
        }
    }

    public final void onTouchMove(AnchorPoint point) {
        if (active) {
            // Drag positions reach the controller only while a ring drag is active.
            controller.onLocationChanged(point.isFirstMove(), point.getX(), point.getY());
        }
    }

    /**
     * A ring drag ends here by restarting the animation and then saving the changes made during
     * the drag.
     */
    public final void onTouchUp() {
        if (active) {
            controller.startAnimation();
            controller.saveChanges();
            active = false;
        } else if (current != null) {
            // The ring has no trigger action, and the snooze regions already fired on touch down,
            // so neither runs on release.
            if (current instanceof RingMorph
                    || current instanceof SnoozeTopMorph
                    || current instanceof SnoozeBottomMorph
                    || current instanceof SnoozeLeftMorph
                    || current instanceof SnoozeRightMorph) {
                return;
            }
            current.trigger();
            current = null;
        }
    }
}
