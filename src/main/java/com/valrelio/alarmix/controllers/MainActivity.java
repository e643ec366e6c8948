/*
 * Main screen holding the central alarm view, a horizontal list of alarms and a bottom settings
 * layer with melody, general and info tabs. onCreate handles the trial period, views and tabs and
 * builds the list. onPostCreate wires the buttons and the fade overlay, and onResume binds the
 * shown alarm to both the central view and its list entry. The activity also acts as the
 * PanelController for purchase and swipe callbacks, and passes lifecycle events and activity
 * results to the social and billing helpers. Opening settings adds a fade overlay at child index 4
 * of the main layout and closing them removes that same index, so the two must stay paired.
 */
package com.valrelio.alarmix.controllers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.facebook.UiLifecycleHelper;
import com.valrelio.billing.BillingHelper;
import com.valrelio.alarmix.R;
import com.valrelio.alarmix.business.alarm.AlarmModel;
import com.valrelio.alarmix.core.DisplayUtils;
import com.valrelio.alarmix.core.MelodyCatalog;
import com.valrelio.alarmix.core.ToastManager;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.helpers.LicenseHelper;
import com.valrelio.alarmix.view.SlidingLayer;
import com.valrelio.alarmix.view.alarmlist.AlarmListManager;
import com.valrelio.alarmix.view.controls.alarmic.AlarmicView;
import com.valrelio.alarmix.view.controls.main.AlarmView1;
import com.valrelio.alarmix.view.settings.GeneralSettingsView;
import com.valrelio.alarmix.view.settings.InfoSettingsView;
import com.valrelio.alarmix.view.settings.MelodySettingsView;
import com.valrelio.alarmix.view.settings.SettingsViewsHolder;

import java.util.Calendar;

/**
 * Main activity.
 * 
 */
public class MainActivity extends Activity
implements PanelController {
    /**
     * Premium state read on each resume; it decides which alarm onResume shows.
     */
    private boolean hasLicense;
    private ImageButton melodyButton;
    private ImageButton generalButton;
    private ImageButton infoButton ;
    private AlarmModel alarmScheduler;
    /**
     * Replaced each time setupAlarmicList runs.
     */
    SettingsViewsHolder settingsPanels;
    private GeneralSettingsView generalSettings;
    private MelodySettingsView melodySettings;
    private InfoSettingsView infoSettings;
    private Button paymentButton;
    private LicenseHelper licenseHelper;
    private BillingHelper billingHelper;
    private HorizontalScrollView alarmicList;
    private LinearLayout alarmicLayout;
    private AlarmView1 centralAlarmView;
    private UiLifecycleHelper socialHelper;
    RelativeLayout mainLayout;
    SlidingLayer settingsLayer;
    TabHost tabHost;
    AlarmListManager alarmicAdapter;
    boolean ready;
    ImageView fadeImageView;
    private View fadeView;

    /**
	 * Initializing an activity.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The social helper receives the same lifecycle calls as this activity: create, resume,
		// pause, save state and activity results.
		this.socialHelper = new UiLifecycleHelper(this, null);
		this.socialHelper.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		this.ready = false;
		this.alarmScheduler = AlarmModel.getInstance(this);
		this.billingHelper = new BillingHelper(this);
		this.licenseHelper = LicenseHelper.getInstance();
		// On the first run the trial end is set to now plus a number of days parsed from two
		// joined constants; this must happen before getFirstRunTime is read further down.
		if (this.licenseHelper.isFirstRun()) {
			final Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DATE, Integer.parseInt(DisplayUtils.defaultSoundValue + MelodyCatalog.defaultValue));
			this.licenseHelper.setFirstRunTime(calendar.getTimeInMillis());
		}

		this.centralAlarmView = (AlarmView1) findViewById(R.id.alarm_central);
        this.alarmicLayout = (LinearLayout) findViewById(R.id.alarmic_layout);
        this.mainLayout = (RelativeLayout) findViewById(R.id.main);
        this.alarmicList = (HorizontalScrollView) findViewById(R.id.alarmiclist);
        this.settingsLayer = (SlidingLayer) findViewById(R.id.settingsLayer);
        this.infoSettings = (InfoSettingsView) findViewById(R.id.info_settings);
        this.melodySettings = (MelodySettingsView) findViewById(R.id.melody_settings);
        this.generalSettings = (GeneralSettingsView) findViewById(R.id.general_settings);
        this.paymentButton = (Button)findViewById(R.id.check_payment);
        this.paymentButton.setOnClickListener(new ActionClickListener(this));
		this.melodySettings.setPayPoint(this);
		this.tabHost = (TabHost) findViewById(android.R.id.tabhost);
        this.tabHost.setup();
        final View melodyTab = LayoutInflater.from(this.tabHost.getContext()).inflate(R.layout.tab_melody_button, null);
        final TabHost.TabSpec melodySpec = this.tabHost.newTabSpec("tab1").setIndicator(melodyTab).setContent(R.id.melody_tab);
		this.tabHost.addTab(melodySpec);
		final View generalTab = LayoutInflater.from(this.tabHost.getContext()).inflate(R.layout.tab_general_button, null);
		final TabHost.TabSpec generalSpec = this.tabHost.newTabSpec("tab2").setIndicator(generalTab).setContent(R.id.general_tab);
		this.tabHost.addTab(generalSpec);
		final View infoTab = LayoutInflater.from(this.tabHost.getContext()).inflate(R.layout.tab_info_button, null);
		final TabHost.TabSpec infoSpec = this.tabHost.newTabSpec("tab3").setIndicator(infoTab).setContent(R.id.info_tab);
		this.tabHost.addTab(infoSpec);
        findViewById(R.id.melody_tab);
        findViewById(R.id.general_tab);
        findViewById(R.id.info_tab);
        findViewById(R.id.tab_melody_button);
		this.settingsLayer = (SlidingLayer) findViewById(R.id.settingsLayer);
        // The layer is pinned to the bottom at full width with a fixed height and sliding
        // disabled, so it opens and closes only through the openLayer and closeLayer calls in this
        // class.
        final RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) this.settingsLayer.getLayoutParams();
		this.settingsLayer.setStickTo(-5);
		this.settingsLayer.setSlidingEnabled(false);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		rlp.height = getResources().getDimensionPixelSize(R.dimen.settings_layer_width);
		this.settingsLayer.setLayoutParams(rlp);
		this.settingsLayer.setShadowWidth(0);
		this.settingsLayer.setShadowDrawable(null);
		this.settingsLayer.setOffsetWidth(0);
		this.infoSettings.setup(this.mainLayout, this.settingsLayer, this);
		// While now is before the stored trial end the premium flag is set; after that the
		// limited-version dialog is shown once, guarded by the notice flag that endEvaluation
		// sets.
		final long trialEnd = this.licenseHelper.getFirstRunTime();
		if (Calendar.getInstance().getTimeInMillis() < trialEnd) {
            this.licenseHelper.setPremium(true);
		} else {
			if (!this.licenseHelper.isNoticeShown()) {
				endEvaluation();
			}
		}
		// Still true here because markFirstRunDone only runs inside this block, so the first run
		// also shows the tooltip and schedules the next alert.
		if (this.licenseHelper.isFirstRun()) {
			this.infoSettings.showTooltip(1000, 4);
			this.licenseHelper.markFirstRunDone();
			this.alarmScheduler.scheduleNextAlert();
		}
        // Builds the list last, once all panels are set up; onResume later reads the adapter it
        // creates.
        setupAlarmicList();
	}

	/**
	 * Whether the full version is active.
	 * 
	 * @return true if premium
	 */
	@Override
	public final boolean isSwiping() {
		return this.licenseHelper.isPremium();
	}

	/**
	 * On swipe start.
	 */
	@Override
	public final void onSwipeStart() {
		this.billingHelper.showPurchaseDialog(getString(R.string.EVALUATION_ENDED));
	}

	/**
	 * End evaluation period
	 */
	final void endEvaluation() {
		this.billingHelper.showLimitedDialog(getString(R.string.EVALUATION_ENDED));
		LicenseHelper.getInstance().markNoticeShown();
	}

	/**
	 * Shows the wait screen instead of the main layout while set.
	 * 
	 * @param swiping the new swiping
	 */
	@Override
	public final void setSwiping(final boolean swiping) {
		findViewById(R.id.main).setVisibility(swiping ? View.GONE : View.VISIBLE);
		findViewById(R.id.screen_wait).setVisibility(swiping ? View.VISIBLE : View.GONE);
	}

	/**
	 * On swipe end.
	 */
	@Override
	public final void onSwipeEnd() {
        // Runs once per child in the list's inner layout. Each pass removes the first remaining
        // child, gives the alarm at index 0 a fixed bundled melody URI, stores it, reloads the
        // central view for it and reschedules. Afterwards the list is rebuilt from scratch and
        // both lists are redrawn.
        final LinearLayout layout = (LinearLayout) this.alarmicList.getChildAt(0);
        final int childCount = layout.getChildCount();
		for (int index = 0; index < childCount; index++) {
			layout.removeViewAt(0);
			final Alarm alarm = this.alarmScheduler.getAlarm(0);
			alarm.setMelody("android.resource://com.valrelio.alarmix/2130968577");
			this.alarmScheduler.storeAlarm(alarm);
			// Finds the list entry for the current alarm by its id in the adapter's views.
			final AlarmicView alarmicView = (AlarmicView) ((View) this.alarmicAdapter.getViews().get(this.alarmScheduler.getCurrentAlarm().getId())).findViewById(R.id.alarmic);
			this.centralAlarmView.getAlarmViewController().loadAlarm(alarm.getPosition(), alarmicView, this.settingsPanels);
			this.alarmScheduler.setNextAlert(this);
		}
        setupAlarmicList();
        this.alarmicList.invalidate();
        this.melodySettings.getListView().invalidate();
	}

	/**
	 * On activity result.
	 * 
	 * @param requestCode the request code
	 * @param resultCode the result code
	 * @param data the data
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		Log.d("Alarmix", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// Results go to the billing client first when one exists; only when it is missing or does
		// not handle the request do they reach the default handling and the social helper's share
		// callback.
		if (this.billingHelper.getBillingClient() == null) {
			super.onActivityResult(requestCode, resultCode, data);
            this.socialHelper.onActivityResult(requestCode, resultCode, data, new ShareDialogCallback(this));
            return;
		} else {
			if (!this.billingHelper.getBillingClient().handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
				this.socialHelper.onActivityResult(requestCode, resultCode, data, new ShareDialogCallback(this));
				return;
			}
			Log.d("Alarmix", "onActivityResult handled by IABUtil.");
			return;
		}
    }

    /**
	 * On pause.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		ToastManager.cancel();
		// Stops any melody preview so it does not keep playing while the activity is in the
		// background.
		this.settingsPanels.getMelodyView().stopPreview();
		this.socialHelper.onPause();
	}

	/**
	 * On save instance state.
	 * 
	 * @param outState the out state
	 */
	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
        this.socialHelper.onSaveInstanceState(outState);
	}

	/**
	 * On destroy.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
    }

    /**
     * On resume.
     */
    @Override
    protected void onResume() {
		super.onResume();
        this.hasLicense = this.licenseHelper.isPremium();
        Alarm alarm;
        // Without premium, alarm 0 is always the one shown: it is marked focused and saved before
        // it is bound.
        if (this.hasLicense) {
			alarm = this.alarmScheduler.getCurrentAlarm();
		} else {
			alarm = this.alarmScheduler.getAlarm(0);
			alarm.setFocused(true);
			this.alarmScheduler.saveAlarm(alarm);
		}
        this.centralAlarmView.bindAlarm(alarm);
        // Needs alarmicAdapter from setupAlarmicList and a list entry keyed by the alarm's id; the
        // list entry and the central view are then linked through the controller and redrawn.
        final AlarmicView alarmicView = (AlarmicView) ((View) this.alarmicAdapter.getViews().get(alarm.getId())).findViewById(R.id.alarmic);
		alarmicView.bindAlarm(true, alarm);
		this.centralAlarmView.getAlarmViewController().setAlarmView(alarmicView);
		this.centralAlarmView.getAlarmViewController().getAnimationHelper().setAlarm(alarm);
		alarmicView.redraw();
		this.centralAlarmView.redraw();
        this.socialHelper.onResume();
	}

    @Override
    public void onBackPressed() {
		// With settings open, back only closes them; otherwise it leaves the screen only when no
		// buy dialog is showing, so back does nothing while one is up.
		if (this.settingsLayer.isOpened()) {
            hideSettingsPanel();
        } else if (!this.licenseHelper.isBuyDialogShowing()) {
            super.onBackPressed();
		}
	}

	/**
	 * On key down.
	 * 
	 * @param keyCode the key code
	 * @param event the event
	 *
	 * @return true, if successful
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        final boolean handled;

        switch (keyCode) {
			// Menu with settings closed adds the fade overlay, selects the melody tab and the
			// current melody, opens the layer and reports the key as handled.
			case KeyEvent.KEYCODE_MENU: {
				if (!this.settingsLayer.isOpened()) {
                    showFade();
                    this.tabHost.setCurrentTab(0);
                    this.settingsPanels.getMelodyView().selectCurrentMelody();
					hideSettings();
                    handled = true;
                    break;
                }

                // With settings open it closes them and then falls through to the default case, so
                // the return value comes from super.onKeyDown.
                hideSettingsPanel();
            }
            default: {
                handled = super.onKeyDown(keyCode, event);
            }
        }

        return handled;
	}

	public final ImageView getTooltipImage() {
        return this.fadeImageView;
    }

    public final UiLifecycleHelper getUiLifecycleHelper() {
        return this.socialHelper;
	}

	/**
	 * On post create.
	 * 
	 * @param savedInstanceState the saved instance state
	 */
	@Override
	protected void onPostCreate(final Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		this.infoButton = (ImageButton) findViewById(R.id.info_button);
        this.generalButton = (ImageButton) findViewById(R.id.general_button);
        this.melodyButton = (ImageButton) findViewById(R.id.melody_button);
		this.melodyButton.setOnClickListener(new FirstTabClickListener(this));
		this.generalButton.setOnClickListener(new SecondTabClickListener(this));
		this.infoButton.setOnClickListener(new ThirdTabClickListener(this));
		this.settingsLayer.setOnInteractListener(new MainActivityCallbacks(this));
		this.tabHost.setOnTabChangedListener(new TabChangeListener(this));
		this.centralAlarmView.setOnTouchListener(new DrawTouchListener(this));
		final LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);

		// The fade view is inflated once with no parent and reused by every showFade call.
		this.fadeView = inflater.inflate(R.layout.fade_view, null);

		this.fadeImageView = (ImageView) this.fadeView.findViewById(R.id.fade_imageview);
		this.fadeImageView.setOnClickListener(new DismissClickListener(this));
	}

	/**
	 * Sets the buttons clickable.
	 * 
	 * @param clickable the new buttons clickable
	 */
	public final void setButtonsClickable(final boolean clickable) {
        this.melodyButton.setClickable(clickable);
		this.generalButton.setClickable(clickable);
		this.infoButton.setClickable(clickable);
	}

	public final void showFade() {
        this.fadeImageView = (ImageView) this.fadeView.findViewById(R.id.fade_imageview);
		// Inserted at index 4 so hideSettingsPanel can remove it by the same index; adding it
		// again while it still has a parent would throw, so each call must be followed by
		// hideSettingsPanel before the next one.
		this.mainLayout.addView(this.fadeView, 4, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Fades the overlay image to 20% opacity over 250 ms.
        this.fadeImageView.animate().alpha(0.2f).setDuration(250).start();
	}

	/**
	 * Hide settings.
	 */
	final void hideSettings() {
		// Opens the settings layer with animation; onKeyDown calls it after the fade overlay is in
		// place.
		this.settingsLayer.openLayer(true);
	}

    private void setupAlarmicList() {
		// The holder must exist before the general panel is bound and the adapter is built, since
		// both receive it; the adapter is then handed back to the general panel.
		this.settingsPanels = new SettingsViewsHolder(this.melodySettings, this.generalSettings, this.infoSettings);
        this.generalSettings.bind(this.alarmicLayout, this.centralAlarmView.getAlarmViewController(), this.settingsPanels);
        this.melodySettings.reloadAlarm();
        this.alarmicAdapter = new AlarmListManager(this, this.settingsPanels, this.alarmicLayout, this.alarmicList, this.centralAlarmView);
        this.settingsPanels.getGeneralView().setAlarmicListView(this.alarmicAdapter);
    }

    private void hideSettingsPanel() {
        // Index 4 holds the fade view only if showFade has run since the last close.
        this.settingsLayer.closeLayer(true);
        this.mainLayout.removeViewAt(4);
        this.settingsPanels.getGeneralView().dismissConfirm();
    }
}
