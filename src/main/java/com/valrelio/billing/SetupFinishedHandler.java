/*
 * Continues the buy flow once the billing client finishes setup. On failure it shows an error
 * dialog. On success it asks the client for the unlimited SKU with the install id as payload, and
 * the outcome goes to the helper's shared purchase handler.
 */
package com.valrelio.billing;

import android.util.Log;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.helpers.LicenseHelper;

public class SetupFinishedHandler
{
    final BillingHelper helper;

    SetupFinishedHandler(BillingHelper billingHelper)
    {
        helper = billingHelper;
    }

    public void onSetupFinished(BillingResult result)
    {
        Log.d("Alarmix", "Setup finished.");

        if (!result.isSuccess())
        {
            // The result's toString, which begins "IabResult: ", is appended directly to the
            // localized text.
            String text = helper.activity.getString(R.string.problem_with_inapp_billing) + result;
            Log.e("Alarmix", "**** Alarmix Error: " + text);
            helper.showErrorDialog("Error: " + text);
            return;
        }

        // nothing to do without a billing client
        if (helper.getBillingClient() == null) return;

        // Request the unlimited version, with the install id as payload.
        Log.d("Alarmix", "Setup successful. Querying inventory.");

        // PurchaseFinishedHandler later compares this id with the purchase's developer payload, so
        // a different id at that point would fail the check.
        String payload = LicenseHelper.getInstance().getInstallId();
        helper.getBillingClient().queryInventory(helper.activity, BillingHelper.SKU_UNLIMITED, 10001,
                helper.purchaseHandler, payload);
    }
}
