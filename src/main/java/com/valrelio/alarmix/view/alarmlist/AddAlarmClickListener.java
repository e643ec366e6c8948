/*
 * Handles taps on the new-alarm tile in swiping mode: it creates an alarm with the next palette
 * color, builds its tile and slides it into the list. The tile is inserted just before the
 * container's last child, which is the new-alarm tile, and starts at zero width. An
 * ExpandAnimation grows the tile while a ScrollAnimation keeps the list scrolled to its end.
 * ScrollToEndListener then recolors the new-alarm tile and scrolls one last time.
 */
package com.valrelio.alarmix.view.alarmlist;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.business.alarm.AlarmModel;
import com.valrelio.alarmix.core.AlarmColors;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.view.controls.alarmic.AlarmicNewView;
import com.valrelio.alarmix.view.controls.alarmic.AlarmicView;

import java.util.List;

final class AddAlarmClickListener implements View.OnClickListener {
    private long clickTime;
    private long lastClickTime;
    /**
     * Minimum gap in ms between accepted clicks. Clicks at 1000 and 1500 ms are 500 apart, so the
     * second is dropped and lastClickTime stays at 1000.
     */
    private long minInterval;

    private AlarmListManager manager;

    AddAlarmClickListener(AlarmListManager manager) {
        this.manager = manager;
        this.minInterval = 600L;
        this.lastClickTime = 0L;
    }


    @Override
    public final void onClick(View v) {
        AlarmModel repo = AlarmModel.getInstance(this.manager.context);
        List entities = repo.getAlarms();
        this.clickTime = System.currentTimeMillis();
        // Ignore clicks that follow the previous one too quickly.
        if (this.clickTime - this.lastClickTime > this.minInterval) {
            this.manager.melodyCatalog.playAlarmic(this.manager.context);

            this.lastClickTime = this.clickTime;

            AlarmicNewView itemView = (AlarmicNewView) v;
            // The newest alarm is the last in the list, so the list must not be empty here.
            Alarm entity = (Alarm) entities.get(entities.size() - 1);
            AlarmColors palette = AlarmColors.getInstance();
            int index = palette.getColorIndex(entity.getName());
            // Colors cycle through seven palette entries, so an alarm at index 6 gives the new one
            // index 0.
            index = (index + 1) % 7;

            String paintColorName = palette.getColorName(index);

            Alarm alarm = this.manager.alarmController.createAlarm(paintColorName);
            View tempView = this.manager.createAlarmView(true, alarm);
            AlarmicView view = (AlarmicView) tempView.findViewById(R.id.alarmic);
            view.bindAlarm(true, alarm);
            this.manager.alarmController.animateAlarm(tempView, view, this.manager, this.manager.settingsPanels);

            int count = this.manager.container.getChildCount();
            // One is subtracted so the new tile lands before the new-alarm tile that ends the
            // container.
            --count;
            this.manager.container.addView(tempView, count);

            // Starting from zero width lets ExpandAnimation grow the tile to alarmic_width.
            tempView.getLayoutParams().width = 0;

            int color = AlarmColors.getInstance().getColor(index);
            // The color after the new alarm's is handed to ScrollToEndListener, which animates the
            // new-alarm tile to it.
            int nextColor = AlarmColors.getInstance().getColor(((index + 1) % 7));

            float width = this.manager.context.getResources().getDimension(R.dimen.alarmic_width);
            Animation expand = new ExpandAnimation(this.manager, tempView, width);
            Animation scroll = new ScrollAnimation(this.manager);
            Animation.AnimationListener endActionListener = new ScrollToEndListener(this.manager, itemView, nextColor);
            expand.setDuration(200);
            expand.setAnimationListener(endActionListener);
            expand.setInterpolator(new DecelerateInterpolator());
            tempView.startAnimation(expand);

            scroll.setDuration(250);
            this.manager.scrollView.startAnimation(scroll);
        }
    }
}
