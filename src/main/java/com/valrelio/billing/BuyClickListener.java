/*
 * Handles the Buy button by putting the controller into swiping mode, creating a fresh billing
 * client stored on the helper, and starting its setup.
 */
package com.valrelio.billing;

import android.content.DialogInterface;

import com.valrelio.alarmix.helpers.LicenseHelper;

final class BuyClickListener implements DialogInterface.OnClickListener
{
    private BillingHelper helper;

    BuyClickListener(BillingHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        helper.controller.setSwiping(true);

        // Each click replaces any earlier client, so the handlers' getBillingClient checks see
        // this instance.
        helper.billingClient = new BillingClient(helper.activity, "BASE64_PUBLIC_KEY_PLACEHOLDER");
        helper.billingClient.startSetup(new SetupFinishedHandler(helper));

        LicenseHelper.getInstance().setBuyDialogShowing(false);
    }
}
