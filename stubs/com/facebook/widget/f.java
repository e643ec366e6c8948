// Stand-in for the Facebook SDK's share dialog builder under the obfuscated name the app calls
// (com.facebook.widget.f).
package com.facebook.widget;

import android.app.Activity;

public class f {
    private final Activity activity;
    private String link;
    private String name;
    private String picture;

    public f(Activity activity) {
        this.activity = activity;
    }

    // setLink
    public f b(String link) {
        this.link = link;
        return this;
    }

    // setName
    public f a(String name) {
        this.name = name;
        return this;
    }

    // setPicture
    public f c(String picture) {
        this.picture = picture;
        return this;
    }

    // build
    public FacebookDialog a() {
        return new FacebookDialog(activity, link, name, picture);
    }
}
