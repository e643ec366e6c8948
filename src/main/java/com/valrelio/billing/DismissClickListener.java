/*
 * Declines the upgrade by clearing premium and the buy-dialog flag, then ending the controller's
 * swipe. It serves as the purchase dialog's Later button and the limited-conditions OK button.
 */
package com.valrelio.billing;

import android.content.DialogInterface;

import com.valrelio.alarmix.helpers.LicenseHelper;

final class DismissClickListener implements DialogInterface.OnClickListener
{
    private BillingHelper helper;

    DismissClickListener(BillingHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id)
    {
        LicenseHelper.getInstance().setPremium(false);
        LicenseHelper.getInstance().setBuyDialogShowing(false);
        helper.controller.onSwipeEnd();
    }
}
