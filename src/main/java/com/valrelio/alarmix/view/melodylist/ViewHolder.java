/*
 * Caches a row's views in its tag, so recycled rows skip findViewById.
 */
package com.valrelio.alarmix.view.melodylist;

import android.widget.TextView;

import com.valrelio.alarmix.view.settings.melody.PlayButtonView;

final class ViewHolder {

    TextView nameView;

    PlayButtonView playButton;
}
