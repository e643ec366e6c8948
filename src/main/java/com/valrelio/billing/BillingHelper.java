/*
 * Builds the licensing and error dialogs that begin or decline the upgrade flow. It also holds the
 * state that the separate listener and handler classes reach through its package-private fields.
 * The Buy button creates a billing client and starts its setup. Setup's handler then queries
 * inventory, passing purchaseHandler, whose result dialogs end in listeners that set the premium
 * flag and release the controller's swiping state. Both buy dialogs mark the license helper's
 * buy-dialog flag as showing before they appear.
 */
package com.valrelio.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.WindowManager;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.controllers.PanelController;
import com.valrelio.alarmix.helpers.LicenseHelper;

public final class BillingHelper
{
    /**
     * Product id that setup requests and that the purchase handler matches before showing the
     * upgrade dialog.
     */
    public static final String SKU_UNLIMITED = "alarmix_unlimited";

    /**
     * Package-private so the listener and handler classes in this package can drive the controller
     * and activity directly.
     */
    PanelController controller;
    Activity activity;
    /**
     * Null until BuyClickListener runs. Each click on Buy replaces it with a new client.
     */
    BillingClient billingClient;

    /**
     * One handler instance is passed to every inventory query, and it reaches back to this helper
     * through its field.
     */
    PurchaseFinishedHandler purchaseHandler = new PurchaseFinishedHandler(this);

    private DialogInterface.OnClickListener buyClickListener = new BuyClickListener(this);

    private DialogInterface.OnClickListener laterClickListener = new LaterClickListener(this);

    /**
     * Shared by the purchase dialog's Later button and the limited-conditions dialog's OK button,
     * so both downgrade the same way.
     */
    public DialogInterface.OnClickListener okClickListener = new DismissClickListener(this);

    public BillingHelper(Activity act)
    {
        activity = act;
        // The activity must implement PanelController, or this cast throws ClassCastException.
        controller = (PanelController) act;
    }

    public final BillingClient getBillingClient()
    {
        return billingClient;
    }

    public final void showErrorDialog(String text)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(text);
        // The OK button has no listener, so it only closes the dialog.
        builder.setNeutralButton("OK", null);

        Log.d("Alarmix", "Showing alert dialog: " + text);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Later opens a second conditions dialog before downgrading, whereas showPurchaseDialog's
     * Later downgrades at once.
     */
    public final void showLimitedDialog(String text)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(text);
        builder.setTitle(activity.getString(R.string.LICENSING_TITLE));
        builder.setNegativeButton("Later", laterClickListener);
        builder.setPositiveButton("Buy", buyClickListener);

        Log.d("Alarmix", "Showing alert dialog: " + text);
        AlertDialog alert = builder.create();

        // Touches outside the dialog go to the windows behind it instead of being blocked.
        alert.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        // Back downgrades and closes the dialog, and every other key is swallowed.
        alert.setOnKeyListener(new LimitedDialogKeyListener(this, alert));

        // Set before show, then cleared by Buy, by Back, or by the final OK of the decline path.
        LicenseHelper.getInstance().setBuyDialogShowing(true);
        alert.show();
    }

    public final void showPurchaseDialog(String text)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(text);
        builder.setTitle(activity.getString(R.string.LICENSING_TITLE));
        builder.setNegativeButton("Later", okClickListener);
        builder.setPositiveButton("Buy", buyClickListener);

        Log.d("Alarmix", "Showing alert dialog: " + text);
        AlertDialog alert = builder.create();

        alert.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        alert.setOnKeyListener(new PurchaseDialogKeyListener(this, alert));

        LicenseHelper.getInstance().setBuyDialogShowing(true);
        alert.show();
    }
}
