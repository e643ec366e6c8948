/*
 * Contract for panels that keep a swiping flag and report when a swipe starts and ends.
 */
package com.valrelio.alarmix.controllers;

public interface PanelController {
    void setSwiping(boolean swiping);

    boolean isSwiping();

    void onSwipeStart();

    void onSwipeEnd();
}
