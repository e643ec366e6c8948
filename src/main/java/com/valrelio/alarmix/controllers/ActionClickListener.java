/*
 * Click listener that ends the activity's current evaluation through MainActivity.endEvaluation
 * each time its view is clicked.
 */
package com.valrelio.alarmix.controllers;

import android.view.View;

final class ActionClickListener implements android.view.View.OnClickListener {
    private MainActivity activity;

    ActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.endEvaluation();
    }
}
