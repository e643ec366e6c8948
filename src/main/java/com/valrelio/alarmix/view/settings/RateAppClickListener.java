/*
 * Opens the app's store page after checking for a network connection. It tries the market scheme
 * first and falls back to the web store URL.
 */
package com.valrelio.alarmix.view.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.valrelio.alarmix.R;

final class RateAppClickListener implements View.OnClickListener {
    private InfoSettingsView owner;

    RateAppClickListener(InfoSettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (!InfoSettingsView.isNetworkConnected(owner)) {
            Toast.makeText(owner.activity, owner.getContext().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        final String name = owner.activity.getPackageName();
        // The market URI uses the activity's own package name, so the page always matches the
        // running app.
        Uri uri = Uri.parse("market://details?id=" + name);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            owner.activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException anfe) {
            owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(owner.playStoreUrl)));
        }
    }
}
