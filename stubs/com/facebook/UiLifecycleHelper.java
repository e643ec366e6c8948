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

    // onCreate
    public void a(Bundle savedInstanceState) {
    }

    // onResume
    public void a() {
    }

    // onPause
    public void b() {
    }

    // onSaveInstanceState
    public void b(Bundle outState) {
    }

    // onActivityResult: reports the result of the pending share call, if it is the one returning
    public void a(int requestCode, int resultCode, Intent data, FacebookDialog.Callback callback) {
        if (pendingCall == null || pendingCall.getRequestCode() != requestCode) {
            return;
        }
        FacebookDialog.PendingCall call = pendingCall;
        pendingCall = null;
        callback.onComplete(call, data == null ? new Bundle() : data.getExtras());
    }

    // trackPendingDialogCall
    public void a(FacebookDialog.PendingCall call) {
        pendingCall = call;
    }
}
