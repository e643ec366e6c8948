/*
 * Shows at most one toast at a time: show cancels the previous toast, keeps the new one, and
 * schedules a CancelToastTask to cancel it after one second on a new single-thread scheduler.
 * toast and scheduler are package-private so that the task can reach them.
 */
package com.valrelio.alarmix.core;

import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ToastManager {
    static Toast toast = null;

    static ScheduledExecutorService scheduler;

    private static Runnable cancelTask;

    public static void show(final Toast newToast) {
        if (toast != null) {
            toast.cancel();
        }

        toast = newToast;

        cancelTask = new CancelToastTask();
        // A new scheduler is created on each call, and the field points to the latest one, which
        // CancelToastTask shuts down.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(cancelTask, 1000L, TimeUnit.MILLISECONDS);
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
        }

        // Once cleared, any CancelToastTask that runs later finds no toast and does nothing.
        toast = null;
    }
}
