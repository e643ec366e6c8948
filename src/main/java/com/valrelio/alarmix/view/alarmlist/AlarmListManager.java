/*
 * Builds and keeps the horizontal strip of alarm tiles, and holds the shared state that the
 * listeners in this package read and write through their manager reference. The constructor
 * creates every listener, inflates one tile per stored alarm, appends the new-alarm tile and
 * records each tile in viewsByAlarmId. In swiping mode every tile is active. Otherwise only the
 * first is active, and a tap on the others or on the new-alarm tile switches into swiping. A long
 * click stores selectedView and selectedPosition, which collapseSelectedAlarm and the delete task
 * read later.
 */
package com.valrelio.alarmix.view.alarmlist;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.business.alarm.AlarmModel;
import com.valrelio.alarmix.controllers.AlarmController;
import com.valrelio.alarmix.controllers.PanelController;
import com.valrelio.alarmix.core.AlarmColors;
import com.valrelio.alarmix.core.MelodyCatalog;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.helpers.AnimationHelper;
import com.valrelio.alarmix.view.controls.alarmic.AlarmicNewView;
import com.valrelio.alarmix.view.controls.alarmic.AlarmicView;
import com.valrelio.alarmix.view.controls.main.AlarmView1;
import com.valrelio.alarmix.view.settings.SettingsViewsHolder;

import java.util.HashMap;
import java.util.List;

/**
 * Responsible for the alarm list management.
 */
public final class AlarmListManager {

    /**
     * Alarmic views keyed by alarm; the new alarm view is stored under -1.
     */
    HashMap viewsByAlarmId = null;

    /**
     * Holds the alarm tiles in position order, followed by the new-alarm tile as the last child.
     */
    LinearLayout container;
    HorizontalScrollView scrollView;

    MelodyCatalog melodyCatalog;

    /**
     * The last tile tapped; its click scenario is ended when another tile is tapped.
     */
    AlarmicView activeAlarmView;

    AnimationHelper alarmStateHelper;
    PanelController listModeController;
    SettingsViewsHolder settingsPanels;
    /**
     * Assigned only at the end of the constructor, so code that runs during construction fetches
     * AlarmModel directly.
     */
    AlarmModel repository;
    AlarmController alarmController;
    /**
     * Set by the long-click listener to the tile awaiting deletion; collapseSelectedAlarm needs it
     * to be non-null.
     */
    AlarmicView selectedView;

    /**
     * Child index of that tile, which is later handed to RemoveAlarmTask.
     */
    int selectedPosition;

    Context context;

    private LayoutInflater inflater;

    private View.OnClickListener tileClickListener;

    private View.OnClickListener addAlarmClickListener;

    private View.OnLongClickListener longClickListener;

    private View.OnClickListener editClickListener;


    public AlarmListManager(PanelController controller, SettingsViewsHolder settingsPanels,
                            LinearLayout container, HorizontalScrollView scrollView, AlarmView1 alarmView) {

        // Each listener keeps this manager and reads its fields when it fires, so the fields they
        // use must be set before the first tap.
        this.editClickListener = new NewAlarmClickListener(this);
        this.longClickListener = new AlarmLongClickListener(this);
        this.deleteConfirmListener = new DeleteConfirmListener(this);
        this.tileClickListener = new DebouncedClickListener(this);
        this.addAlarmClickListener = new AddAlarmClickListener(this);

        melodyCatalog = MelodyCatalog.getInstance();

        this.alarmController = alarmView.getAlarmViewController();
        this.context = alarmController.getContext();

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        this.container = container;
        this.settingsPanels = settingsPanels;
        this.scrollView = scrollView;
        this.listModeController = controller;
        // Created before the add methods run, because they store tiles into it.
        viewsByAlarmId = new HashMap();

        AlarmModel repository = AlarmModel.getInstance(context);

        List<Alarm> entities = repository.getAlarms();

        if (controller.isSwiping()) {
            addAlarmViews(entities);
        } else {
            // Outside swiping, only the first alarm gets an active tile.
            addAlarmsForward(entities);
        }

        // Add the new alarm view at the end.
        final LinearLayout parent = this.container;
        final View view = inflater.inflate(R.layout.alarmic_view_new, null);
        AlarmicNewView viewNew = (AlarmicNewView) view.findViewById(R.id.alarmic_new);
        viewsByAlarmId.put(-1, view);

        int color;

        if (controller.isSwiping()) {
            // The new-alarm tile gets the color after the last alarm's, wrapping at seven, so this
            // branch needs at least one alarm.
            Alarm entity = entities.get(entities.size() - 1);
            AlarmColors palette = AlarmColors.getInstance();
            int index = palette.getColorIndex(entity.getName());
            index = (index + 1) % 7;
            color = AlarmColors.getInstance().getColor(index);
            viewNew.setOnClickListener(addAlarmClickListener);
        } else {
            // Outside swiping the tile uses the inactive color, and a tap starts swiping instead
            // of adding an alarm.
            color = AlarmColors.getInstance().getInactiveColor();
            viewNew.setOnClickListener(editClickListener);
        }

        // The system click sound is off; the add listener plays its own melody.
        viewNew.setSoundEffectsEnabled(false);

        viewNew.setupLayers(color);
        // Added after the alarm tiles, so it stays the final child.
        parent.addView(view);

        alarmStateHelper = AnimationHelper.getInstance();
        this.repository = AlarmModel.getInstance(context);
    }


    public DialogInterface.OnClickListener deleteConfirmListener;

    /**
     * Hides a deleted Alarmic then removes it.
     */
    public final void collapseSelectedAlarm() {
        // The collapse starts from the tile's current measured width and lasts 200 ms; its
        // listener then removes the alarm.
        int measuredWidth = selectedView.getMeasuredWidth();
        Animation collapse = new CollapseAnimation(this, measuredWidth);
        DeleteAfterAnimationListener listener = new DeleteAfterAnimationListener(this);
        collapse.setDuration(200);
        collapse.setAnimationListener(listener);

        selectedView.startAnimation(collapse);
    }

    public final HashMap getViews() {
        return viewsByAlarmId;
    }

    public final void scrollToSelected() {
        Alarm selected = alarmController.getAlarm();
        // Looked up by id, the same key used when the views are stored.
        View selectedView = (View) viewsByAlarmId.get(selected.getId());

        Rect scrollBounds = new Rect();
        scrollView.getDrawingRect(scrollBounds);

        int top = selectedView.getTop();
        int left = selectedView.getLeft();
        int right = selectedView.getRight();
        int bottom = selectedView.getBottom();

        Rect selectedRect = new Rect(left, top, right, bottom);

        // A tile that is at least partly visible needs no scrolling.
        if (Rect.intersects(selectedRect, scrollBounds)) {
        } else {
            Rect bounds = new Rect();
            scrollView.getDrawingRect(bounds);

            if (selectedView.getLeft() < bounds.left) {
                // When the tile is off to the left, the scroll puts its left edge at the
                // viewport's left edge.
                scrollView.smoothScrollTo(selectedView.getLeft(), selectedView.getTop());
            } else if (selectedView.getRight() > bounds.right) {
                int width = selectedView.getWidth();
                // When the tile is off to the right, room for three tile widths is left before it:
                // a tile at left 1000 with width 100 scrolls to x 700.
                scrollView.smoothScrollTo(selectedView.getLeft() - (3 * width), selectedView.getTop());
            }
        }
    }

    public final void updateAlarmView(Alarm alarm) {
        // The tile must have been stored under this alarm's id for the lookup to find it.
        View view = (((View) viewsByAlarmId.get(alarm.getId())));
        AlarmicView alarmicView = ((AlarmicView) view.findViewById(R.id.alarmic));

        alarmicView.setEntity(alarm);

        alarmicView.setColor(alarm);

        // Invalidates the tile so the new entity and color are drawn.
        alarmicView.redraw();
    }

    /**
     * Alarm 0 always gets the active tile and becomes the controller's view. The others are
     * inserted at their position, so the positions must be valid child indices.
     */
    private void addAlarmsForward(List<Alarm> entities) {
        // The first tile comes from getAlarm(0) rather than from the list, and it is the only
        // active one in this mode.
        Alarm firstAlarm = AlarmModel.getInstance(context).getAlarm(0);
        View tempView = this.createAlarmView(true, firstAlarm);
        container.addView(tempView, 0);
        viewsByAlarmId.put(firstAlarm.getId(), tempView);

        AlarmicView view = (AlarmicView) tempView.findViewById(R.id.alarmic);
        alarmController.setAlarmView(view);

        for (Alarm e : entities) {
            // Position 0 is skipped because its tile was already added above.
            if (!(e.getPosition() == 0)) {
                tempView = createAlarmView(false, e);
                container.addView(tempView, e.getPosition());
                viewsByAlarmId.put(e.getId(), tempView);
            }
        }
    }

    /**
     * The last focused alarm wins as the controller's view. If none is focused, the current alarm
     * is used, and it must already be in the map.
     */
    private void addAlarmViews(List<Alarm> entities) {
        for (Alarm e : entities) {
            View tempView = createAlarmView(true, e);
            // Each insert index must not exceed the current child count: an alarm at position 2
            // added while only one tile exists would be out of range.
            container.addView(tempView, e.getPosition());
            viewsByAlarmId.put(e.getId(), tempView);

            if (e.getFocused()) {
                AlarmicView view = (AlarmicView) tempView.findViewById(R.id.alarmic);
                alarmController.setAlarmView(view);
            }
        }

        if (alarmController.getAlarmView() == null) {
            Alarm alarm = AlarmModel.getInstance(context).getCurrentAlarm();
            View current = (View) viewsByAlarmId.get(alarm.getId());
            AlarmicView view = (AlarmicView) current.findViewById(R.id.alarmic);
            alarmController.setAlarmView(view);
        }
    }

    final View createAlarmView(boolean isActive, Alarm entity) {
        // Inflated without a parent, so the caller decides where to insert it.
        View tempView = inflater.inflate(R.layout.alarmic_view, null);
        AlarmicView view = (AlarmicView) tempView.findViewById(R.id.alarmic);
        view.bindAlarm(isActive, entity);

        // Active tiles select the alarm on tap and offer deletion on long press; inactive tiles
        // only switch to swiping on tap.
        if (isActive) {
            view.setOnClickListener(tileClickListener);
            view.setOnLongClickListener(longClickListener);
        } else {
            view.setOnClickListener(editClickListener);
        }

        view.setSoundEffectsEnabled(false);

        return tempView;
    }


}
