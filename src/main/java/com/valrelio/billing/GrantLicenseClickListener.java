/*
 * OK handler for the already-owned dialog from the purchase result handler. It grants premium,
 * clears the buy-dialog flag, ends the swipe and releases swiping mode.
 */
package com.valrelio.billing;

import android.content.DialogInterface;

import com.valrelio.alarmix.helpers.LicenseHelper;

final class GrantLicenseClickListener implements DialogInterface.OnClickListener
{
    private PurchaseFinishedHandler purchaseHandler;

    GrantLicenseClickListener(PurchaseFinishedHandler purchaseHandler)
    {
        this.purchaseHandler = purchaseHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id)
    {
        LicenseHelper.getInstance().setPremium(true);
        LicenseHelper.getInstance().setBuyDialogShowing(false);
        purchaseHandler.helper.controller.onSwipeEnd();
        // Undoes the setSwiping(true) that BuyClickListener made when Buy was clicked.
        purchaseHandler.helper.controller.setSwiping(false);
    }
}
