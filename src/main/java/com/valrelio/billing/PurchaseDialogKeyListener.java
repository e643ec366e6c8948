/*
 * Key handler for the purchase dialog. Back clears premium and the buy-dialog flag, ends the
 * controller's swipe and dismisses the dialog, matching its Later button.
 */
package com.valrelio.billing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.valrelio.alarmix.helpers.LicenseHelper;

final class PurchaseDialogKeyListener implements DialogInterface.OnKeyListener
{
    private BillingHelper helper;
    private AlertDialog dialog;

    PurchaseDialogKeyListener(BillingHelper helper, AlertDialog alert)
    {
        this.helper = helper;
        dialog = alert;
    }

    @Override
    public final boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            LicenseHelper.getInstance().setPremium(false);
            LicenseHelper.getInstance().setBuyDialogShowing(false);
            helper.controller.onSwipeEnd();
            dialog.dismiss();
        }
        // Every key event returns true, so all keys are consumed while the dialog is open.
        return true;
    }
}
