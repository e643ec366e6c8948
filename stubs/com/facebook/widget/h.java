// Stand-in for the Facebook SDK's share dialog feature enum under the obfuscated name the app
// calls (com.facebook.widget.h).
package com.facebook.widget;

public enum h {
    SHARE_DIALOG
}
