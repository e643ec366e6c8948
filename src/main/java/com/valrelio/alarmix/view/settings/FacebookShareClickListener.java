/*
 * Shares a store link through the Facebook share dialog. It checks connectivity first, then
 * whether the app package is installed, then whether the share dialog can be presented, and shows
 * a matching toast when any of these fails. A successful dialog call is handed to the activity's
 * UI lifecycle helper.
 */
package com.valrelio.alarmix.view.settings;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.widget.FacebookDialog;
import com.valrelio.alarmix.R;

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
                boolean supported = FacebookDialog.canPresentShareDialog(owner.activity, FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
                // When the dialog cannot be presented, the user gets the cannot_open_fb toast
                // instead.
                if (supported) {

                    FacebookDialog dialog = new FacebookDialog.ShareDialogBuilder(owner.activity)
                            .setLink(owner.playStoreUrl)
                            .setName("Alarmix")
                            .setPicture("http://www.appmaker.example/images/share_main_screen_original.png")
                            .build();

                    // present() returns the pending call, and the lifecycle helper tracks it so
                    // the share result can reach the activity.
                    owner.activity.getUiLifecycleHelper().trackPendingDialogCall(dialog.present());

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
