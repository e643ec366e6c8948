/*
 * Closes the delete dialog on Back and reports every key as handled, so no key reaches the
 * dialog's own handling.
 */
package com.valrelio.alarmix.view.alarmlist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    private AlertDialog dialog;

    DialogBackKeyListener(AlarmLongClickListener listener, AlertDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dialog.dismiss();
        }
        return true;
    }
}
