/*
 * Holds one melody's display name, its source Uri, and whether its row is currently flagged as
 * playing.
 */
package com.valrelio.alarmix.view.melodylist;

import android.net.Uri;

public final class MelodyItem {

    public String name;

    public Uri uri;

    public boolean playing = false;

    public MelodyItem(String name, int bgColor, Uri uri) {
        this.name = name;
        this.uri = uri;
    }
}
