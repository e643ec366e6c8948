/*
 * Mutable x and y pair holding the centre of one tick dot.
 */
package com.valrelio.alarmix.view.controls.main.ring.drawable;

public final class RingPoint {
    public float x;
    public float y;

    public RingPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
