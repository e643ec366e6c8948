/*
 * Touch listener that passes finger positions to the MorphController singleton as AnchorPoints.
 * touchDown marks the first move after a press, so only the first ACTION_MOVE point carries true
 * and later ones carry false. An up calls onTouchUp without a point. The activity argument is not
 * kept.
 */
package com.valrelio.alarmix.controllers;

import android.view.MotionEvent;
import android.view.View;

import com.valrelio.alarmix.view.morph.AnchorPoint;
import com.valrelio.alarmix.view.morph.MorphController;

final class DrawTouchListener implements android.view.View.OnTouchListener {
    private boolean touchDown;
    private MorphController morphController = MorphController.getInstance();

    DrawTouchListener(MainActivity activity) {

    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch(motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                morphController.onTouchDown(new AnchorPoint(motionEvent.getX(), motionEvent.getY()));
                touchDown = true;
                break;
            case MotionEvent.ACTION_UP:
                new AnchorPoint();
                morphController.onTouchUp();
                break;
            case MotionEvent.ACTION_MOVE:
                morphController.onTouchMove(new AnchorPoint(touchDown, motionEvent.getX(), motionEvent.getY()));
                touchDown = false;
                break;
        }

        // Every event is consumed, including actions that are not handled, so the rest of the
        // gesture keeps arriving at this listener.
        return true;
    }
}
