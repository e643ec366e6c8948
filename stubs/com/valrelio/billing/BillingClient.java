// Stand-in for the app's client of the store's in-app billing service, which cannot be had
// here. It always answers unpaid: setup succeeds, the purchase comes back as "billing
// unavailable" (response 3), and no activity result is handled.
package com.valrelio.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class BillingClient
{
    public BillingClient(Context context, String base64PublicKey)
    {
    }

    public void startSetup(SetupFinishedHandler handler)
    {
        handler.onSetupFinished(new BillingResult(0, "Setup successful."));
    }

    public void queryInventory(Activity activity, String sku, int requestCode, PurchaseFinishedHandler handler, String payload)
    {
        handler.onPurchaseFinished(new BillingResult(3, "Billing is not available here."), null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        return false;
    }

    public static String getResponseDescription(int code)
    {
        switch (code)
        {
            case 0: return "0:OK";
            case 1: return "1:User Canceled";
            case 2: return "2:Service Unavailable";
            case 3: return "3:Billing Unavailable";
            case 4: return "4:Item unavailable";
            case 5: return "5:Developer Error";
            case 6: return "6:Error";
            case 7: return "7:Item Already Owned";
            case 8: return "8:Item not owned";
            case -1005: return "-1005:User cancelled";
            case -1008: return "-1008:Unknown error";
            default: return code + ":Unknown";
        }
    }
}
