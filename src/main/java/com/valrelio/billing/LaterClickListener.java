/*
 * Turns the limited dialog's Later choice into a second dialog explaining the limited-version
 * conditions, so declining takes two steps.
 */
package com.valrelio.billing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.valrelio.alarmix.R;

final class LaterClickListener implements DialogInterface.OnClickListener
{
    private BillingHelper helper;

    LaterClickListener(BillingHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(helper.activity);
        builder.setTitle(helper.activity.getString(R.string.LICENSING_TITLE));
        builder.setMessage(helper.activity.getString(R.string.LIMITED_VER_CONDITIONS));
        // OK goes to the helper's shared dismiss listener, which clears premium and the buy-dialog
        // flag. This listener itself leaves that flag set.
        builder.setNeutralButton("OK", helper.okClickListener);

        Log.d("Alarmix", "Showing alert dialog: Alarmix is set to Limited version.");
        AlertDialog alert = builder.create();
        // Back uses the same key listener as the first dialog, giving the same downgrade. Unlike
        // the first dialog, this one keeps default touch-modal behaviour.
        alert.setOnKeyListener(new LimitedDialogKeyListener(helper, alert));
        alert.show();
    }
}
