/*
 * Builds the info tab: inflates its layout, writes the app name, installed version and current
 * year into the version label, and wires the rate, Facebook, tweet, share, website, version and
 * help entries to listener classes that receive this view. A tooltip layout is inflated separately
 * and attached to the supplied root layout only by showTooltip. setup must run before anything
 * that reads activity, container or slidingLayer, namely showTooltip, isNetworkConnected and
 * isPackageInstalled. The two static helpers take this view as an argument and read its context or
 * activity.
 */
package com.valrelio.alarmix.view.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.controllers.MainActivity;
import com.valrelio.alarmix.view.SlidingLayer;

import java.util.Calendar;

public class InfoSettingsView extends RelativeLayout {

	RelativeLayout container;
	Context context;
	MainActivity activity;

	private SlidingLayer slidingLayer;


	ImageView tooltipImage;

	/**
	 * Child index at which showTooltip inserted the tooltip into container.
	 */
	int position; 


	private View tooltip;

	/**
	 * Fade-in length of the tooltip in milliseconds.
	 */
	private int animationDuration = 400;

	String playStoreUrl;

	/**
	 * Field initialisers run before the constructor body, so these listeners are created while
	 * context is still null and must not read it when constructed.
	 */
	private OnClickListener rateClickListener = new RateAppClickListener(this);
	private OnClickListener facebookClickListener = new FacebookShareClickListener(this);
	private OnClickListener tweetClickListener = new TwitterShareClickListener(this);
	private OnClickListener shareClickListener = new ShareClickListener(this);
	private OnClickListener valrelioClickListener = new WebsiteClickListener(this);


	private OnClickListener versionClickListener = new NoOpClickListener(this);


	// points the intent at the first activity whose package starts with the given prefix
	static Boolean resolveActivityByPackagePrefix(InfoSettingsView view, Intent intent, String packagePrefix) {
		// Takes the first match in the order queryIntentActivities returns, limited to activities
		// that accept the default category. With no match it returns false and leaves the intent
		// unchanged.
		for (ResolveInfo info : view.context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
			if (info.activityInfo.packageName.startsWith(packagePrefix)) {
				intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
				return true;
			}
		}
		return false;
	}

	static boolean isNetworkConnected(InfoSettingsView view) {
		boolean haveWifi = false;
		boolean haveMobile = false;
		// Reads activity, so setup must have run. Only networks whose type name is WIFI or MOBILE,
		// in any letter case, count: a connected network of another type still yields false, as
		// does an empty array.
		ConnectivityManager connectivityManager = (ConnectivityManager) view.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
		for (NetworkInfo info : networks) {
			if (info.getTypeName().equalsIgnoreCase("WIFI") && info.isConnected()) {
				haveWifi = true;
			}
			if (info.getTypeName().equalsIgnoreCase("MOBILE") && info.isConnected()) {
				haveMobile = true;
			}
		}
		return haveWifi || haveMobile;
	}

	public InfoSettingsView(Context c) {
		this(c, null);
	}

	public InfoSettingsView(Context c, AttributeSet attrs) {
		super(c, attrs);

		context = c;
		setGravity(Gravity.LEFT);
		LayoutInflater myInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myInflater.inflate(R.layout.tab_content_info, this, true);


		// Inflated without a parent, so the layout parameters of the XML root are dropped;
		// showTooltip supplies match-parent ones when attaching it.
		tooltip = myInflater.inflate(R.layout.tooltip, null);
		tooltipImage = (ImageView) tooltip.findViewById(R.id.tooltip_view);


		TextView version = (TextView) findViewById(R.id.alarmix_version);
		PackageInfo pInfo = null;
		try {
			pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (pInfo!=null) {
			int year = Calendar.getInstance().get(Calendar.YEAR);	
			String versionText = "Alarmix"+" "+pInfo.versionName+", \u00a9"+" "+year;
			version.setText(versionText);
		}
		

		TextView rateText = (TextView) findViewById(R.id.rate_text);
		ImageView rateIcon = (ImageView) findViewById(R.id.icon_rate);

		rateText.setOnClickListener(rateClickListener);
		rateIcon.setOnClickListener(rateClickListener);

		TextView fbText = (TextView) findViewById(R.id.fb_text);
		ImageView fbIcon = (ImageView) findViewById(R.id.fb_post);

		fbText.setOnClickListener(facebookClickListener);
		fbIcon.setOnClickListener(facebookClickListener);


		TextView tweetText = (TextView) findViewById(R.id.tweet_text);
		ImageView tweetIcon = (ImageView) findViewById(R.id.icon_tweet);

		tweetIcon.setOnClickListener(tweetClickListener);
		tweetText.setOnClickListener(tweetClickListener);

		TextView shareText = (TextView) findViewById(R.id.share_text);
		ImageView shareIcon = (ImageView) findViewById(R.id.icon_share);

		shareText.setOnClickListener(shareClickListener);
		shareIcon.setOnClickListener(shareClickListener);


		TextView valrelioText = (TextView) findViewById(R.id.valrelio_text);
		ImageView valrelioIcon = (ImageView) findViewById(R.id.valrelio_icon);
		
		valrelioIcon.setOnClickListener(valrelioClickListener);
		valrelioText.setOnClickListener(valrelioClickListener);


		// The same alarmix_version view as the label above, looked up again so it and the icon act
		// as tap targets.
		TextView versionText = (TextView) findViewById(R.id.alarmix_version);
		ImageView versionIcon = (ImageView) findViewById(R.id.alarmix_icon);

		versionIcon.setOnClickListener(versionClickListener);
		versionText.setOnClickListener(versionClickListener);


		TextView helpText = (TextView) findViewById(R.id.help_text);

		helpText.setOnClickListener(new HelpClickListener(this));
		tooltipImage.setOnClickListener(new DismissTipClickListener(this));

	}

	public final void setup(RelativeLayout rootLayout, SlidingLayer s, MainActivity mainActivity) {
		activity = mainActivity;
		container = rootLayout;
		slidingLayer = s;
		// Built from the activity's package name, so the store link points at the running app's
		// own listing.
		playStoreUrl = "https://play.google.com/store/apps/details?id="+activity.getPackageName();
	}

	/**
	 * index is the child index in the root layout; the tooltip fills the parent and fades in after the
	 * delay.
	 */
	public final void showTooltip(int delay, int index) {
		position = index;
		// addView throws if the tooltip still has a parent, so it must be removed before being
		// shown again. Alpha is forced to 0 first so the animation fades it in from fully
		// transparent once the delay passes.
		slidingLayer.openLayer(true);
		tooltipImage.setClickable(true);	
		container.addView(tooltip, position, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		tooltipImage.setAlpha(0);
		tooltipImage.animate().alpha(1)
		.setStartDelay(delay)
		.setDuration(animationDuration)
		.setListener(new TooltipAnimationListener(this))
		.start();
	}


	final Boolean isPackageInstalled(String packagename) {
		PackageManager pm = activity.getPackageManager();
		try {
			// True whenever the package manager resolves the name, false on NameNotFoundException;
			// activity must already be set by setup.
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
