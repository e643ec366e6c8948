/*
 * OK handler for the upgrade-success dialog, the only place the successful-purchase branch grants
 * premium. It also clears the buy-dialog flag, ends the swipe and releases swiping mode.
 */
package com.valrelio.billing;

import android.content.DialogInterface;

import com.valrelio.alarmix.helpers.LicenseHelper;

final class UpgradeSuccessClickListener implements DialogInterface.OnClickListener
{
    private PurchaseFinishedHandler purchaseHandler;

    UpgradeSuccessClickListener(PurchaseFinishedHandler purchaseHandler)
    {
        this.purchaseHandler = purchaseHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id)
    {
        LicenseHelper.getInstance().setPremium(true);
        LicenseHelper.getInstance().setBuyDialogShowing(false);
        purchaseHandler.helper.controller.onSwipeEnd();
        purchaseHandler.helper.controller.setSwiping(false);
    }
}
