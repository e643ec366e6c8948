/*
 * Opens the fixed website URL through a chooser titled with the share_alarmix string, but only
 * when a network connection is available.
 */
package com.valrelio.alarmix.view.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.valrelio.alarmix.R;

final class WebsiteClickListener implements View.OnClickListener {
    private InfoSettingsView owner;

    WebsiteClickListener(InfoSettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (!InfoSettingsView.isNetworkConnected(owner)) {
            Toast.makeText(owner.activity, owner.getContext().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        String site = "http://appmaker.example";
        Uri uri = Uri.parse(site);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The chooser lets the user pick which installed app opens the site.
        owner.activity.startActivity(Intent.createChooser(intent, owner.getContext().getString(R.string.share_alarmix)));
    }
}
