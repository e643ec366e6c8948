/*
 * Callback for the Facebook share dialog that only writes log entries: errors at error level with
 * the exception text, and completion at info level. The activity argument is not kept.
 */
package com.valrelio.alarmix.controllers;

import android.os.Bundle;
import android.util.Log;

import com.facebook.widget.FacebookDialog;

final class ShareDialogCallback implements FacebookDialog.Callback {
    ShareDialogCallback(MainActivity activity) {
    }

    @Override
    public final void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
        Log.e("Alarmix", String.format("Error: %s", new Object[]{error.toString()}));
    }

    @Override
    public final void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
        Log.i("Alarmix", " iuHelper Activity Success!");
    }
}
