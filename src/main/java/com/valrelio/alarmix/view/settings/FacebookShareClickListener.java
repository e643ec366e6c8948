package com.valrelio.alarmix.view.settings;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.widget.FacebookDialog;
import com.valrelio.alarmix.R;

/**
 * Shares the store link through the Facebook app's share dialog when it is online, installed and
 * supports sharing.
 */
final class FacebookShareClickListener implements View.OnClickListener {
    private InfoSettingsView owner;

    FacebookShareClickListener(InfoSettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (!InfoSettingsView.isNetworkConnected(owner)) {
            Toast.makeText(owner.activity, owner.getContext().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        } else if (!owner.isPackageInstalled("com.facebook.katana")) {
            Toast.makeText(owner.activity, owner.getContext().getString(R.string.fb_not_installed), Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Returns whether the installed app can show the share dialog; if it cannot, a
                // toast is shown instead.
                boolean supported = FacebookDialog.a(owner.activity, com.facebook.widget.h.SHARE_DIALOG);
                if (supported) {

                    FacebookDialog dialog = new com.facebook.widget.f(owner.activity)
                            .b(owner.playStoreUrl)
                            .a("Alarmix")
                            .c("http://www.appmaker.example/images/share_main_screen_original.png")
                            .a();

                    owner.activity.getUiLifecycleHelper().trackPendingDialogCall(dialog.a());

                } else {
                    Toast.makeText(owner.activity, owner.getContext().getString(R.string.cannot_open_fb), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                Log.e("Alarmix", "exception", e);
                Toast.makeText(owner.activity, owner.getContext().getString(R.string.cannot_open_fb), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
