/*
 * Shows the wallpaper settings from the preferences XML and wires its extra entries: an about
 * toast, a store link, a rating dialog and a share sheet. While the screen is in front, each
 * change to the default shared preferences is passed by key to the Unity events proxy. onResume
 * registers that listener and onPause removes it, then closes the screen. onCreate also configures
 * the rating prompt's thresholds and asks the library to show it if they are met.
 */
package com.fenvizo.dancing_wallpaper_anime;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.lostpolygon.unity.livewallpaper.LiveWallpaperUnityFacade;
import com.morsebyte.shailesh.twostagerating.TwoStageRate;

public class SettingsActivity extends PreferenceActivity {
	/**
	 * Set in onResume and read in onPause, which the activity lifecycle always runs after
	 * onResume.
	 */
	private SharedPreferences mDefaultPreferences;

	// Forwards every preference change to the Unity side
	private final SharedPreferences.OnSharedPreferenceChangeListener mOnSharedPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
		// Only the key is forwarded, not the new value.
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged(key);
		}
	};

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the findPreference calls below, which look up entries this inflates; a
		// key absent from the XML makes findPreference return null and the listener call throw.
		addPreferencesFromResource(R.xml.preferences);

		findPreference(getString(R.string.pref_about_key)).setOnPreferenceClickListener(new OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				Toast.makeText(SettingsActivity.this, getString(R.string.pref_about_toast), Toast.LENGTH_LONG).show();
				return true;
			}
		});

		findPreference("pref_download_pro_version").setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// The market scheme is tried first; with no app to handle it, startActivity throws
				// ActivityNotFoundException and the same page opens as a web URL.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenvizo.dancing_wallpaper_anime_pro")));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fenvizo.dancing_wallpaper_anime_pro")));
				}
				return true;
			}
		});

		findPreference("pref_rate").setOnPreferenceClickListener(new OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				// Opens the prompt at once, skipping the thresholds set in onCreate.
				showRating();
				return true;
			}
		});

		findPreference("pref_share").setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// An implicit ACTION_SEND of type text/plain lets the system offer any app that
				// accepts shared text.
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi, check out this anime dancing live wallpaper at: https://play.google.com/store/apps/details?id=com.fenvizo.dancing_wallpaper_anime");
				sendIntent.setType("text/plain");
				startActivity(sendIntent);
				return true;
			}
		});
		
	    // Thresholds for the automatic prompt: 3 install days, 10 launches, 15 events, checked by
	    // showIfMeetsConditions at the end.
	    TwoStageRate twoStageRate = TwoStageRate.with(this);
	
	    // conditions for showing the rating prompt automatically
	    twoStageRate.setInstallDays(3)
	            .setLaunchTimes(10)
	            .setEventsTimes(15);
	
	    twoStageRate.resetOnDismiss(true);
	    twoStageRate.resetOnFeedBackDeclined(false)
	            .resetOnRatingDeclined(true);
	
	    //Optionally you can set which app icon to show
	    twoStageRate.setShowAppIcon(true);
	
		//optionally you can set debug mode
		twoStageRate.isDebug(false);
	
	    //to change first stage dialog title
	    twoStageRate.setRatePromptTitle("How would you rate the app?");
	
	    //To change second stage dialog message and button text
	    twoStageRate.setConfirmRateDialogTitle("Thank you!")
	            .setConfirmRateDialogDescription("Help me to add more girls and dances by posting your review on Google Play.")
	            .setConfirmRateDialogPositiveText("Sure!")
	            .setConfirmRateDialogNegativeText("No, thanks.")
	            .setConfirmRateDialogDismissible(true);
	
	    //to show
	    twoStageRate.showIfMeetsConditions();
	}

	private void showRating() {
		// A fresh instance with only the dialog texts, which repeat those in onCreate, so a text
		// change must be made in both places.
		TwoStageRate twoStageRate = TwoStageRate.with(this);

		//to change first stage dialog title
		twoStageRate.setRatePromptTitle("How would you rate the app?");

		//To change second stage dialog message and button text
		twoStageRate.setConfirmRateDialogTitle("Thank you!")
				.setConfirmRateDialogDescription("Help me to add more girls and dances by posting your review on Google Play.")
				.setConfirmRateDialogPositiveText("Sure!")
				.setConfirmRateDialogNegativeText("No, thanks.")
				.setConfirmRateDialogDismissible(true);

		//to show
		twoStageRate.showRatePromptDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();

		LiveWallpaperUnityFacade.getEventsProxy().preferencesActivityTriggered();

		// The same application-wide store that the wallpaper service seeds with defaults from
		// R.xml.preferences.
		mDefaultPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		mDefaultPreferences.registerOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);
	}

	@Override
	protected void onPause() {
		super.onPause();

		mDefaultPreferences.unregisterOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);

		// The screen closes whenever it leaves the foreground, so reopening settings builds a new
		// instance through onCreate, rerunning the rating check.
		finish();
	}

}
