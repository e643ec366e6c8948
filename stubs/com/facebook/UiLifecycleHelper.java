// Stand-in for the Facebook SDK's UiLifecycleHelper. The lifecycle calls do nothing; it keeps the
// share call that is under way and reports its activity result to the callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
    private FacebookDialog.PendingCall pendingCall;

    public UiLifecycleHelper(Activity activity, Object statusCallback) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Unlike the SDK, this stub does not save the pending call here.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    // Reports the result of the pending share call, if it is the one returning
    public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback callback) {
        if (pendingCall == null || pendingCall.getRequestCode() != requestCode) {
            return;
        }
        FacebookDialog.PendingCall call = pendingCall;
        pendingCall = null;
        callback.onComplete(call, data == null ? new Bundle() : data.getExtras());
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
        pendingCall = call;
    }
}
