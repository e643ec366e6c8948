/*
 * Builds the general settings panel for the selected alarm: sound, gentle-increase and vibration
 * toggles, a volume bar, seven colour swatches, a delete button with a yes/no confirmation, and
 * tappable labels, each wired to a listener class that receives this view. The constructor only
 * inflates and wires views. bind must run before refresh, dismissConfirm, onAlarmMoved and the
 * colour methods because it sets the repository, settings, controller and container, and
 * setAlarmicListView must come before getAlarmicNewView and onAlarmMoved. A swatch's position in
 * colorViews doubles as its AlarmColors palette index.
 */
package com.valrelio.alarmix.view.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.business.alarm.AlarmModel;
import com.valrelio.alarmix.controllers.AlarmController;
import com.valrelio.alarmix.core.AlarmColors;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.domain.AlarmSettings;
import com.valrelio.alarmix.helpers.LicenseHelper;
import com.valrelio.alarmix.view.alarmlist.AlarmListManager;
import com.valrelio.alarmix.view.controls.alarmic.AlarmicNewView;
import com.valrelio.alarmix.view.controls.alarmic.AlarmicView;
import com.valrelio.alarmix.view.controls.volume.VolumeView;
import com.valrelio.alarmix.view.settings.color.ColorView;

import java.util.List;

public class GeneralSettingsView extends RelativeLayout  {

	VolumeView volumeBar;
	/**
	 * Cached bar width in pixels that bind multiplies the saved volume by to place the bar.
	 */
	float volumeWidth;
	AlarmController controller;
	SettingsViewsHolder settingsPanels;
	
	Alarm alarm;
	AlarmListManager alarmicList;


	private ToggleButton soundToggle;
	private ToggleButton soundIncreaseToggle;
	private ToggleButton vibroToggle;

	private TextView soundText;
	private TextView vibroText;
	private TextView volumeText;
	private TextView colorText;
	private TextView soundIncreaseText;
	private TextView deleteAlarmButton;

	AlarmSettings settings;
	AlarmModel alarmRepository;
	private Context context;

	LinearLayout container;

	TextView yesButton;
	TextView noButton;

	AlarmColors colorPalette;
	ColorView[] colorViews;
	private ColorView blueColor;
	private ColorView greenColor;
	private ColorView yellowColor;
	private ColorView orangeColor;
	private ColorView redColor;
	private ColorView pinkColor;
	private ColorView seaColor;
	ColorView selectedColor;


	// animates the target view by its measured width and fades out the yes/no buttons
	static void startWidthAnimation(GeneralSettingsView settingsView, View target) {
		// Uses the last measured width, which is 0 if target was never measured. The collapse and
		// both button fades share the same 200 ms, so they run in step.
		int width = target.getMeasuredWidth();
		Animation animation = new CollapseAnimation(settingsView, target, width);
		DeleteAnimationListener animationListener = new DeleteAnimationListener(settingsView);
		animation.setDuration(200);
		animation.setAnimationListener(animationListener);
		settingsView.noButton.animate().alpha(0).setDuration(200);
		settingsView.yesButton.animate().alpha(0).setDuration(200);
		target.startAnimation(animation);
	}

	public GeneralSettingsView(Context c) {
		this(c, null);
	}

	public GeneralSettingsView(Context c, AttributeSet attrs) {
		super(c, attrs);

		context = c;
		setGravity(Gravity.LEFT);

		LayoutInflater myInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myInflater.inflate(R.layout.tab_content_general, this, true);

		//general settings
		RelativeLayout general = (RelativeLayout) findViewById(R.id.general);

		//on offs
		volumeBar = (VolumeView) findViewById(R.id.volume_bar);
		soundToggle = (ToggleButton) findViewById(R.id.sound_toggle);
		soundIncreaseToggle = (ToggleButton) findViewById(R.id.sound_increase_toggle);
		vibroToggle = (ToggleButton) findViewById(R.id.vibro_toggle);


		//texts
		soundText = (TextView) findViewById(R.id.sound_text);
		vibroText = (TextView) findViewById(R.id.vibro_text);
		volumeText = (TextView) findViewById(R.id.volume_text);
		colorText = (TextView) findViewById(R.id.color_text);
		soundIncreaseText = (TextView) findViewById(R.id.sound_increase_text);
		deleteAlarmButton = (TextView) findViewById(R.id.delete_alarm_button);
		


		//yes no buttons
	    yesButton = (TextView) findViewById(R.id.yes_button);
	    // Both confirmation buttons start fully transparent while still occupying the layout.
	    yesButton.setAlpha(0);
	    noButton = (TextView) findViewById(R.id.no_button);
	    noButton.setAlpha(0);
		
	    //colors
	    colorPalette = AlarmColors.getInstance();
		// Position in this array is the palette index each swatch is painted with by
		// updateColorView and handed to its ColorSwatchClickListener, so the order of the seven
		// assignments below matters.
		colorViews = new ColorView[7];
		blueColor = (ColorView) findViewById(R.id.blue_color);
		greenColor = (ColorView) findViewById(R.id.green_color);
		
		yellowColor = (ColorView) findViewById(R.id.yellow_color);
		orangeColor = (ColorView) findViewById(R.id.orange_color);

		redColor = (ColorView) findViewById(R.id.red_color);
		pinkColor = (ColorView) findViewById(R.id.pink_color);
		seaColor = (ColorView) findViewById(R.id.sea_color);

		colorViews[0] = blueColor;
		colorViews[1] = greenColor; 
		colorViews[2] = yellowColor;
		colorViews[3] = orangeColor;
		colorViews[4] = redColor;
		colorViews[5] = pinkColor;
		colorViews[6] = seaColor;
		
		general.setOnClickListener(new GeneralSettingsDismissListener(this));
		
		volumeBar.setOnTouchListener(new VolumeTouchListener(this, c));
		soundIncreaseToggle.setOnCheckedChangeListener(new SoundIncreaseToggleListener(this));
		soundToggle.setOnCheckedChangeListener(new SoundToggleListener(this));
		vibroToggle.setOnCheckedChangeListener(new VibrationToggleListener(this));

		deleteAlarmButton.setOnClickListener(new DeleteButtonClickListener(this));
		
		noButton.setOnClickListener(new GeneralSettingsBackListener(this));

		soundText.setOnClickListener(new SoundTextDismissListener(this));
		vibroText.setOnClickListener(new VibroTextDismissListener(this));
		volumeText.setOnClickListener(new GeneralSettingsCloseListener(this));
		soundIncreaseText.setOnClickListener(new GeneralSettingsCancelListener(this));
		colorText.setOnClickListener(new ColorTextDismissListener(this));

		yesButton.setOnClickListener(new SelectedAlarmClickListener(this));

	}
	
	public void setAlarmicListView(AlarmListManager alarmicListView) {
		alarmicList = alarmicListView;
	}

	/**
	 * Reloads settings from the AlarmModel singleton on every call. A null alarmicContainer skips
	 * toggle initialisation and keeps any earlier container, which dismissConfirm later indexes
	 * into.
	 */
	public final void bind(LinearLayout alarmicContainer, AlarmController c, SettingsViewsHolder l) {
		settingsPanels = l;
		alarmRepository = AlarmModel.getInstance(context);
		settings = alarmRepository.loadSettings(context);
		controller = c;
		if(alarmicContainer!=null) {
			container = alarmicContainer;
			// The toggle listeners are already attached by the constructor, so each setChecked
			// that changes a state also invokes its listener.
			soundToggle.setChecked(settings.getSoundEnabled());
	        soundIncreaseToggle.setChecked(settings.getGentleIncrease());
	        vibroToggle.setChecked(settings.getVibrate());
	        // Volume is scaled by the bar width: width 300 and saved volume 0.5 place the bar at
	        // 150.
	        volumeBar.setVolume(volumeBar.getViewWidth()*settings.getVolume());
		}

		Alarm alarm = c.getAlarm();
		bindAlarm(alarm);
		
		// Runs after bindAlarm; this pass without the refresh flag sets each swatch's border and
		// alpha from the alarm's colour and attaches the click listeners.
		setupColorViews(alarm);
		

		// Repeats the volume placement whether or not alarmicContainer was given, caching the
		// width and loading settings again rather than reusing the ones read above.
		volumeWidth = volumeBar.getViewWidth();
		float volume = alarmRepository.loadSettings(context).getVolume();
		volumeBar.setVolume(volume*volumeWidth);

	}
	
	/**
	 * Unlike bindAlarm, reads the repository's current alarm, clears selectedColor, and
	 * substitutes a new default Alarm when there is none so the buttons and swatches still get a
	 * colour.
	 */
	public final void refresh() {
		selectedColor = null;
		Alarm alarm = alarmRepository.getCurrentAlarm();
		if (alarm == null) {
		    alarm = new Alarm();
		}
		updateButtons(alarm);
		updateColorView(AlarmColors.getColorIndex(alarm.getName()), alarm, true);
	}
	
	public final void bindAlarm(Alarm alarm) {
		updateButtons(alarm);
		updateColorView(AlarmColors.getColorIndex(alarm.getName()), alarm, true);
	}

	private void updateButtons(final Alarm alarm) {
		// Deletion is enabled only for premium users and when the alarm count is anything other
		// than one, so a single remaining alarm cannot be deleted.
		if (LicenseHelper.getInstance().isPremium() && alarmRepository.getAlarmCount()!=1) {
			deleteAlarmButton.setEnabled(true);
		}
        else {
            deleteAlarmButton.setEnabled(false);
        }


        // The confirmation buttons take the alarm's background colour as their text colour, as
        // updateYesNoColors also does.
        yesButton.setTextColor(alarm.getBackgroundColor());
		noButton.setTextColor(alarm.getBackgroundColor());

	}

	private void setupColorViews(final Alarm alarm) {
		// Each swatch's listener is created with its loop index, which is the same palette index
		// updateColorView paints it with.
		for (int i = 0; i < colorViews.length; i++) {
			updateColorView(i, alarm, false);
			colorViews[i].setOnClickListener(new ColorSwatchClickListener(this, i));
		}
	}

	private void updateColorView(int index, final Alarm alarm, boolean isRefresh) {
	    // index must lie in 0 to 6 or the array access throws. The swatch whose index equals the
	    // alarm's colour index gets the palette's alpha colour as border and alpha 255; any other
	    // gets the inactive colour and alpha 150.
	    ColorView colorView = colorViews[index];
		int borderColor = AlarmColors.getColorIndex(alarm.getName()) != index
                ? colorPalette.getInactiveColor() : colorPalette.getAlphaColor(index);
		int alpha = AlarmColors.getColorIndex(alarm.getName()) != index ? 150 : 255;

		// With isRefresh every other swatch is reset to inactive at alpha 150, leaving one
		// highlighted: for colour index 2, swatches 0, 1 and 3 to 6 dim while 2 is drawn selected.
		if (isRefresh) {
			for (int i = 0; i < colorViews.length; i++) {
				if (i != index) {
					colorViews[i].setBorderColor(colorPalette.getInactiveColor());
					colorViews[i].setBorderAlpha(150);
					colorViews[i].invalidate();
				}
			}
		}

		colorView.setColors(colorPalette.getColor(index), borderColor, alpha);
		colorView.invalidate();
	}

	public final void updateYesNoColors(final Alarm alarm) {
	    yesButton.setTextColor(alarm.getBackgroundColor());
		noButton.setTextColor(alarm.getBackgroundColor());

	}

	public final AlarmicNewView getAlarmicNewView(String colorName) {
		// Reads the entry alarmicList keeps under -1 and tints its alarmic_new child with the
		// palette colour after colorName's, wrapping past index 6: index 3 gives 4, index 6 gives
		// 0.
		View container = (View) alarmicList.getViews().get(-1);
		AlarmicNewView alarmicNewView = (AlarmicNewView)container.findViewById(R.id.alarmic_new);
		alarmicNewView.updateColor(AlarmColors.getInstance().getColor((AlarmColors.getColorIndex(colorName)+1)%7));
		return alarmicNewView;
	}
	
	public final void onAlarmMoved(int fromPosition, int toPosition) {

		// Only downward moves are handled. Alarms with positions above fromPosition shift down by one,
		// and each is saved plus updated in its view.
		if (toPosition > fromPosition) {
			// toPosition only gates the shift, and the moved alarm's own position is not changed
			// here. Moving from 1 to 3 turns positions 2, 3 and 4 into 1, 2 and 3. Each shifted
			// alarm must have a view in alarmicList under its id, holding an alarmic child, or the
			// lookup fails.
			List<Alarm> alarms = alarmRepository.getAlarms();
			for (Alarm alarm: alarms) {
				if (alarm.getPosition()>fromPosition) {
					alarm.setPosition(alarm.getPosition()-1);
					View v = (View) alarmicList.getViews().get(alarm.getId());
					AlarmicView alarmicView = (AlarmicView) v.findViewById(R.id.alarmic);
					alarmicView.getEntity().setPosition(alarm.getPosition());
					alarmRepository.saveAlarm(alarm);
				}
			}
		}
	}

	public final void dismissConfirm() {
		Alarm selectedAlarm = alarmRepository.getCurrentAlarm();
		// Child index equals the alarm position, so positions must match the container order. With no
		// current alarm, as refresh allows, there is no view to fade back.
		View alarmView = selectedAlarm == null ? null : container.getChildAt(selectedAlarm.getPosition());
		// Alpha below 0.9 is taken as the row still dimmed by the confirmation, so only then is
		// the controller asked to run its end animation; the buttons lose clickability either way.
		if (alarmView!=null && alarmView.getAlpha()<0.9f) {
			controller.endTimeAnimation(yesButton, noButton, alarmView);
		}
		yesButton.setClickable(false);
		noButton.setClickable(false);
	}





	
}
