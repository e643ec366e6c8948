/*
 * Backs a ListView of melodies kept in a map from row position to MelodyItem, binding each row's
 * name and play button. While the panel controller reports swiping, every row gets the play
 * handler; otherwise only the row named "Amarant Sky" does, and the rest show a greyed, stopped
 * button whose click starts a swipe. Play clicks come back through selectPlayButton, which swaps
 * or toggles button states and leaves at most one item flagged as playing. stopPlayback halts the
 * shared player and resets the last selected button.
 */
package com.valrelio.alarmix.view.melodylist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.controllers.PanelController;
import com.valrelio.alarmix.core.MelodyPlayer;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.view.settings.melody.PlayButtonView;
import com.valrelio.alarmix.view.settings.melody.PlayState;
import com.valrelio.alarmix.view.settings.melody.StopState;

import java.util.HashMap;
import java.util.Iterator;

public final class MelodyAdapter extends BaseAdapter {

    /**
     * Keys are Integer row positions from 0 to count-1; getItem, getView and selectPlayButton look
     * items up by position, so a missing key yields null.
     */
    private final HashMap items;

    /**
     * Last button passed to selectPlayButton; the next selection reads it to choose between
     * swapping and toggling, and stopPlayback toggles it back.
     */
    private PlayButtonView currentButton = null;

    private Context context;

    private LayoutInflater inflater;

    private Alarm alarm;

    /**
     * Package-private so StopClickListener can call onSwipeStart.
     */
    PanelController controller;

    /**
     * Both listeners are created once and shared by every row; the clicked view tells them which
     * button acted.
     */
    private View.OnClickListener playClickListener = new PlayClickListener(this);

    private View.OnClickListener stopClickListener = new StopClickListener(this);

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        MelodyItem item;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.melody_item, null);

            holder = new ViewHolder();
            holder.playButton = (PlayButtonView) convertView.findViewById(R.id.play_button);
            holder.nameView = (TextView) convertView.findViewById(R.id.melody_name);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The parent must be a ListView; when nothing is selected, it is given focus.
        if (((ListView) parent).getSelectedItemPosition() == -1)
            parent.requestFocus();

        item = (MelodyItem) items.get(position);
        if (controller.isSwiping()) {
            bindPlayButton(alarm.getBackgroundColor(), item, holder);
            bindItem(position, item, holder);
            holder.playButton.setOnClickListener(playClickListener);
        } else {
            // Outside swiping, only this melody keeps a live play button and a fixed light text
            // colour; every other row is greyed and its click starts a swipe instead.
            if (item.name.compareTo("Amarant Sky") == 0) {
                bindPlayButton(alarm.getBackgroundColor(), item, holder);
                holder.playButton.setOnClickListener(playClickListener);
                holder.nameView.setTextColor(-2697514);
            } else {
                holder.playButton.applyState(new StopState(), Color.DKGRAY);
                holder.playButton.setOnClickListener(stopClickListener);
                holder.nameView.setTextColor(Color.DKGRAY);
            }
            bindItem(position, item, holder);
        }
        return convertView;
    }

    public MelodyAdapter(Context context, HashMap items, Alarm alarm, PanelController panelController) {
        this.context = context;
        this.items = items;
        this.alarm = alarm;
        controller = panelController;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Stores the position on the button so selectPlayButton and stopPlayback can find the matching
     * map entry.
     */
    private static void bindItem(int position, MelodyItem item, ViewHolder holder) {
        holder.nameView.setText(item.name);
        holder.playButton.setPosition(position);
        holder.playButton.setMelodyItem(item);
    }

    /**
     * Button state mirrors the item's playing flag, so recycled rows show the right state.
     */
    private static void bindPlayButton(int bgColor, MelodyItem item, ViewHolder holder) {
        if (item.playing)
            holder.playButton.applyState(new PlayState(), bgColor);
        else
            holder.playButton.applyState(new StopState(), bgColor);
    }

    public final void selectPlayButton(final PlayButtonView btn) {
        // getPosition fails if the button was never bound through bindItem.
        final Integer position = btn.getPosition();

        //region ||__select_before_button__||
        if (currentButton != null && currentButton != btn && (currentButton.getCurrentState() instanceof PlayState)) {
            // Another button is still playing, so its state moves to btn; e.g. with row 0 playing
            // and row 2 tapped, btn2 animates from btn0, row 2 is flagged playing, and the loop
            // below clears row 0.
            btn.animateSwap(currentButton);
        } else {
            btn.toggle();
        }
        //endregion

        //region ||__switching_list_playing_state__||
        if (btn.getCurrentState() instanceof PlayState) {
            ((MelodyItem) items.get(position)).playing = true;
        } else {
            ((MelodyItem) items.get(position)).playing = false;
        }
        //endregion

        //region ||__switching_from_selected__||
        final Iterator iterator = items.entrySet().iterator();
        // Clears every other entry, so at most one item stays flagged playing.
        while (iterator.hasNext()) {
            final java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
            if (!((Integer) entry.getKey()).equals(position) && ((MelodyItem) entry.getValue()).playing) {
                ((MelodyItem) entry.getValue()).playing = false;
            }
        }
        //endregion

        currentButton = btn;
    }

    public final void stopPlayback() {
        // Does nothing unless the shared player is actually playing.
        if (MelodyPlayer.getInstance(context).isPlaying()) {
            MelodyPlayer.getInstance(context).stop();
            if (currentButton != null) {
                currentButton.toggle();
                ((MelodyItem) items.get(currentButton.getPosition())).playing = false;
            }
        }
    }
}
