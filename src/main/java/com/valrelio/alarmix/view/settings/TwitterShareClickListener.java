/*
 * Shares a message through the Twitter app if a matching activity resolves, and otherwise through
 * a web tweet intent in a chooser. Without a network connection it only shows a toast.
 */
package com.valrelio.alarmix.view.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.valrelio.alarmix.R;

final class TwitterShareClickListener implements View.OnClickListener {
    private InfoSettingsView owner;

    TwitterShareClickListener(InfoSettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (!InfoSettingsView.isNetworkConnected(owner)) {
            Toast.makeText(owner.activity, owner.getContext().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        // The message is the share_twitter string followed directly by the package name.
        String tweetBody = owner.activity.getString(R.string.share_twitter) + owner.activity.getPackageName();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, tweetBody);
        intent.setType("text/plain");

        // resolveActivityByPackagePrefix reports whether a handler for the send intent comes from
        // a package starting with the given prefix.
        boolean twitterInstalled = InfoSettingsView.resolveActivityByPackagePrefix(owner, intent, "com.twitter.android");
        if (twitterInstalled) {
            // This send intent is started from owner.context, while the other branches use
            // owner.activity.
            owner.context.startActivity(intent);
        } else {
            // The tweet text is appended to the web intent URL as its text parameter.
            String tweetUrl = "https://twitter.com/intent/tweet?text=" + tweetBody;
            Uri uri = Uri.parse(tweetUrl);

            owner.activity.startActivity(
                    Intent.createChooser(
                    new Intent(Intent.ACTION_VIEW, uri), owner.getContext().getString(R.string.tweet_alarmix)));
        }
    }
}
