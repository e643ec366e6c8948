package com.valrelio.alarmix.view.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.business.alarm.AlarmModel;
import com.valrelio.alarmix.controllers.PanelController;
import com.valrelio.alarmix.core.MelodyCatalog;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.view.melodylist.MelodyAdapter;
import com.valrelio.alarmix.view.melodylist.MelodyItem;

import java.util.Iterator;
import java.util.Map;

/**
 * Settings page that lists the catalog's melodies and lets the user pick one for the alarm it
 * holds; click handling and adapter binding live in the package's helper classes, which reach
 * these package-private fields directly.
 */
public class MelodySettingsView extends LinearLayout {

    ListView listView;
    Alarm alarm;
    AlarmModel alarmRepository;
    Context context;
    MelodyAdapter adapter;
    PanelController premiumGate;

    public MelodySettingsView(Context context) {
        this(context, null);
    }

    public MelodySettingsView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.alarmRepository = AlarmModel.getInstance(context);

        setGravity(Gravity.LEFT);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view itself, so the layout's root children become children of this
        // LinearLayout.
        inflater.inflate(R.layout.melody_settings_view, this, true);

        listView = (ListView) findViewById(R.id.melody_list);
        // The listener reads premiumGate, alarm and adapter at click time, so setPayPoint and
        // updateAlarm must have run before the first row is clicked.
        listView.setOnItemClickListener(new MelodyItemClickListener(this));

    }

    public void setPayPoint(PanelController controller) {
        this.premiumGate = controller;
    }

    /**
     * Re-loads current alarm.
     */
    public final void reloadAlarm() {
        // Reads whatever the repository currently marks as current; the field is replaced even if
        // it already held the same alarm.
        updateAlarm(alarmRepository.getCurrentAlarm());
    }

    /**
     * Updates current alarm.
     * @param alarm Alarm to load.
     */
    public final void updateAlarm(Alarm alarm) {
        this.alarm = alarm;
        // The adapter is built from this.alarm, so the field must be set before the rebuild is
        // queued.
        rebuildAdapter();
    }

    /**
     * Assigns current alarm.
     * @param alarm
     */
    public void setAlarm(Alarm alarm) {
        this.alarm = alarm;
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Same effect as setAlarm: the field changes, the adapter is not rebuilt.
     */
    public void setEntity(Alarm alarm) {

        this.alarm = alarm;
    }

    /**
     * Stops the melody preview of the adapter, if any.
     */
    public final void stopPreview() {
        // Before the first posted rebuild has run there is no adapter, so there is nothing to
        // stop.
        if (adapter != null) {
            adapter.stopPlayback();
        }
    }

    /**
     * Binds a new adapter to the list once the list is ready.
     */
    private void rebuildAdapter() {
        // Posting runs the binder on the UI thread after pending layout work, so the adapter is
        // not bound in the same call as updateAlarm.
        listView.post(new MelodyAdapterBinder(this));
    }

    /**
     * Selects the list row holding the current alarm's melody.
     */
    public final void selectCurrentMelody() {
        // Touch-mode focus is taken first so that the setSelection below shows as a selected row.
        listView.requestFocusFromTouch();

        Iterator<Map.Entry<Integer, MelodyItem>> it = MelodyCatalog.getInstance().getMelodies().entrySet().iterator();

        // Stays 0 when no melody matches; in that case the selection is left unchanged.
        int position = 0;
        while (it.hasNext()) {
            Map.Entry<Integer, MelodyItem> entry = it.next();
            MelodyItem item = entry.getValue();

            // The alarm stores its melody as a URI string, so matching is done on the
            // URI text.
            if (item.uri.toString().equals(alarm.getMelody())) {
                // The catalog key is used directly as the list position, so keys must equal row
                // indexes for the right row to be selected.
                position = entry.getKey();

                listView.setSelection(position);
                listView.requestFocus();

                break;
            }
        }
    }

}
