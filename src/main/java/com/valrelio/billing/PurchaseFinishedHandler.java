/*
 * Receives the outcome of a purchase request and turns it into a licensing dialog or a direct
 * downgrade. Failures are sorted by response code. A success is accepted only if the purchase's
 * developer payload equals the install id that setup sent as payload, and only the unlimited SKU
 * shows the upgrade dialog. The license changes themselves happen in the OK listeners each dialog
 * is given, which use this handler's helper field to reach the controller.
 */
package com.valrelio.billing;

import android.app.AlertDialog;
import android.util.Log;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.helpers.LicenseHelper;

public class PurchaseFinishedHandler
{
    /**
     * Read by the OK listeners created below to reach the controller.
     */
    final BillingHelper helper;

    PurchaseFinishedHandler(BillingHelper billingHelper)
    {
        helper = billingHelper;
    }
    
    /**
     * Purchase must be non-null when result succeeds, because both success branches read its
     * fields. On failure it is only logged.
     */
    public void onPurchaseFinished(BillingResult result, Purchase purchase)
    {
        Log.d("Alarmix", "Purchase finished: " + result + ", purchase: " + purchase);

        // nothing to do without a billing client
        if (helper.getBillingClient() == null) return;

        if (!result.isSuccess())
        {
            // Codes -1005, 7 and -1008 each show a dialog whose OK listener applies the license
            // change. Any other code, such as 3, downgrades at once without a dialog.
            switch (result.responseCode)
            {
                case -1005: // Purchase activity canceled
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(helper.activity);
                    builder1.setTitle(helper.activity.getString(R.string.licensing));
                    builder1.setMessage(helper.activity.getString(R.string.IABHELPER_UNKNOWN_ERROR));
                    // The OK listener downgrades to free.
                    builder1.setNeutralButton("OK", new UserCancelledClickListener(this));

                    Log.d("Alarmix", "Showing alert dialog: IabHelper.IABHELPER_USER_CANCELLED-1005");
                    AlertDialog alert1 = builder1.create();
                    alert1.show();
                    break;
                case 7: // Already owned case grant full version license
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(helper.activity);
                    builder2.setTitle(helper.activity.getString(R.string.licensing));
                    builder2.setMessage(helper.activity.getString(R.string.ITEM_ALREADY_OWNED));
                    // The only failure path that grants premium, and the grant waits for the
                    // user's OK.
                    builder2.setNeutralButton("OK", new GrantLicenseClickListener(this));

                    Log.d("Alarmix", "Showing alert dialog: " + helper.activity.getString(R.string.ITEM_ALREADY_OWNED));
                    AlertDialog alert2 = builder2.create();
                    alert2.show();
                    break;
                case -1008: // IABHELPER_UNKNOWN_ERROR - revoke premium license
                    AlertDialog.Builder builder3 = new AlertDialog.Builder(helper.activity);
                    builder3.setTitle(helper.activity.getString(R.string.licensing));
                    builder3.setMessage(helper.activity.getString(R.string.IABHELPER_UNKNOWN_ERROR));
                    builder3.setNeutralButton("OK", new RevokeLicenseClickListener(this));

                    Log.d("Alarmix", "Showing alert dialog: " + helper.activity.getString(R.string.IABHELPER_UNKNOWN_ERROR));
                    AlertDialog alert3 = builder3.create();
                    alert3.show();
                    break;
                // The same state changes as the dismiss listener, applied immediately.
                default: // go to free version
                    LicenseHelper.getInstance().setPremium(false);
                    LicenseHelper.getInstance().setBuyDialogShowing(false);
                    helper.controller.onSwipeEnd();
                    break;
            }
            // Swiping is released for every failure code right away, even while a dialog still
            // awaits OK, and those OK listeners release it again.
            helper.controller.setSwiping(false);
        }
        else if (!purchase.developerPayload.equals(LicenseHelper.getInstance().getInstallId()))
        {
            // On a payload mismatch the purchase is not accepted and the OK listener downgrades.
            // Swiping is released only in that listener, not here.
            AlertDialog.Builder builder4 = new AlertDialog.Builder(helper.activity);
            builder4.setTitle(helper.activity.getString(R.string.LICENSING_TITLE));
            builder4.setMessage(helper.activity.getString(R.string.PAYLOAD_VERIFICATION_FAIL));
            builder4.setNeutralButton("OK", new VerificationFailClickListener(this));

            Log.d("Alarmix", "Showing alert dialog: " + helper.activity.getString(R.string.PAYLOAD_VERIFICATION_FAIL));
            AlertDialog alert4 = builder4.create();
            alert4.show();
        }
        else
        {
            Log.d("Alarmix", "Purchase successful.");

            // A successful purchase of any other product shows no dialog and leaves the license
            // flags untouched.
            if (purchase.productId.equals(BillingHelper.SKU_UNLIMITED))
            {
                AlertDialog.Builder builder5 = new AlertDialog.Builder(helper.activity);
                builder5.setTitle(helper.activity.getString(R.string.licensing));
                builder5.setMessage(helper.activity.getString(R.string.SUCCESSFULLY_UPGRADED));
                // Premium is granted only when the user taps OK.
                builder5.setNeutralButton("OK", new UpgradeSuccessClickListener(this));

                Log.d("Alarmix", "Showing alert dialog: " + helper.activity.getString(R.string.PAYLOAD_VERIFICATION_FAIL));
                AlertDialog alert5 = builder5.create();
                alert5.show();
            }
            // Runs for both the unlimited and the other-product cases of a successful purchase.
            helper.controller.setSwiping(false);
        }
    }
}
