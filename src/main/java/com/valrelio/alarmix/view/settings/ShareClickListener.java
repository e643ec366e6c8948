/*
 * Handles a click on the settings' share control: without a network connection it only shows a
 * short toast, and with one it opens a chooser for a plain-text send of the owner's store URL.
 */
package com.valrelio.alarmix.view.settings;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valrelio.alarmix.R;

/**
 * Shares the store link through the app the user picks in a chooser.
 */
final class ShareClickListener implements View.OnClickListener {
    private InfoSettingsView owner;

    ShareClickListener(InfoSettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (!InfoSettingsView.isNetworkConnected(owner)) {
            Toast.makeText(owner.activity, owner.getContext().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, owner.playStoreUrl);
        intent.setType("text/plain");
        // The chooser is started from the owner's activity, and its title comes from string
        // resources.
        owner.activity.startActivity(Intent.createChooser(intent, owner.getContext().getString(R.string.share_alarmix)));
    }
}
