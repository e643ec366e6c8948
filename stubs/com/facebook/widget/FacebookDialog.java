// Stand-in for the Facebook SDK's FacebookDialog, with its share dialog builder and feature enum.
// Presenting hands the link, name and picture to the Facebook app (com.facebook.katana) with an
// ACTION_SEND intent.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class FacebookDialog {
    static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    static final int REQUEST_CODE = 64207;

    private final Activity activity;
    private final String link;
    private final String name;
    private final String picture;

    FacebookDialog(Activity activity, String link, String name, String picture) {
        this.activity = activity;
        this.link = link;
        this.name = name;
        this.picture = picture;
    }

    // True when the Facebook app is installed
    public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
        // The features argument is ignored in this stub, which reports only whether the Facebook
        // app is installed; the SDK's own check also asks whether the installed app supports the
        // requested features.
        try {
            context.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public PendingCall present() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(FACEBOOK_PACKAGE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        intent.putExtra("picture", picture);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return new PendingCall(REQUEST_CODE);
    }

    public interface Callback {
        void onComplete(PendingCall pendingCall, Bundle data);

        void onError(PendingCall pendingCall, Exception error, Bundle data);
    }

    public static class PendingCall {
        private final int requestCode;

        PendingCall(int requestCode) {
            this.requestCode = requestCode;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }

    public static class ShareDialogBuilder {
        private final Activity activity;
        private String link;
        private String name;
        private String picture;

        public ShareDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public ShareDialogBuilder setLink(String link) {
            this.link = link;
            return this;
        }

        public ShareDialogBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public ShareDialogBuilder setPicture(String picture) {
            this.picture = picture;
            return this;
        }

        public FacebookDialog build() {
            return new FacebookDialog(activity, link, name, picture);
        }
    }

    public enum ShareDialogFeature {
        SHARE_DIALOG
    }
}
