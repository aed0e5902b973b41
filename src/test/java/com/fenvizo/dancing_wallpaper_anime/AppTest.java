/*
 * Robolectric checks that build the launcher activity, the wallpaper service or SettingsActivity,
 * fire preference listeners and rating dialogs, and assert on started intents, toasts, dialog
 * titles and lines logged under LiveWallpaperUnity. The helpers chain: click returns the intent a
 * preference started, rate picks stars to reach the follow-up dialog, and press clicks a button
 * and then drains the main looper. The rating tests share the TwoStageRate preferences, whose
 * counts grow with each settings() call within a test.
 */
package com.fenvizo.dancing_wallpaper_anime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.*;
import android.view.ViewGroup;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String STORE = "details?id=com.fenvizo.dancing_wallpaper_anime";
    private static final String PROMPT = "How would you rate the app?";
    /**
     * This is the same file (mode 0 is MODE_PRIVATE) where TwoStageRate keeps first_use and
     * launches, so tests can read and seed those counts.
     */
    private final SharedPreferences rateCounts = RuntimeEnvironment.getApplication().getSharedPreferences("TwoStageRate", 0);

    private static ActivityController<SettingsActivity> settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup();
    }

    private static Intent click(SettingsActivity activity, String key) {
        Preference item = activity.findPreference(key);
        // Calls the listener directly, so a missing key throws NullPointerException;
        // getNextStartedActivity then takes the recorded intent off the queue, or gives null if
        // none was started.
        item.getOnPreferenceClickListener().onPreferenceClick(item);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static AlertDialog rate(int stars) {
        ((RatingBar) ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(0)).setRating(stars);
        return dialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Button clicks reach their listeners through a main-looper message, so without idling
        // nothing the listener does has happened yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String unityEvents() {
        return ShadowLog.getLogsForTag("LiveWallpaperUnity").toString();
    }

    @Test
    public void launcherOpensThePreviewOfTheWallpaperAndCloses() {
        StartWallpaperPreviewActivity activity = Robolectric.buildActivity(StartWallpaperPreviewActivity.class).setup().get();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(activity, LiveWallpaperService.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wallpaperStoresTheDefaultsBeforeUnityStarts() {
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(service).getBoolean("pref_dance", false));
        // This proves the defaults were written before the service's onCreate logged the
        // preference map, whose entries print as key=value.
        assertTrue(unityEvents().contains("pref_dance=true"));
        assertNotNull(service.onCreateEngine());
    }

    @Test
    public void settingsShowTheItemsTellUnityOfChangesAndCloseWhenLeft() {
        ActivityController<SettingsActivity> controller = settings(); // onCreate fails on a missing item
        CheckBoxPreference option = (CheckBoxPreference) controller.get().findPreference("pref_dance");
        option.setChecked(false);
        assertTrue(unityEvents().contains("preferencesActivityTriggered"));
        assertTrue(unityEvents().contains("preferenceChanged: pref_dance"));

        controller.pause();
        assertTrue(controller.get().isFinishing());
        ShadowLog.clear();
        option.setChecked(true);
        assertEquals("[]", unityEvents());
    }

    @Test
    public void aboutShowsTheAboutText() {
        SettingsActivity activity = settings().get();
        click(activity, "pref_about");
        assertEquals(activity.getString(R.string.pref_about_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void proVersionOpensTheStoreAppElseTheWebStore() {
        SettingsActivity activity = settings().get();
        // Activity checks are off by default, so Robolectric records the market intent even though
        // nothing resolves it.
        assertEquals("market://" + STORE + "_pro", click(activity, "pref_download_pro_version").getDataString());

        Uri web = Uri.parse("https://play.google.com/store/apps/" + STORE + "_pro");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        // Now only the web intent resolves, so starting the market intent throws
        // ActivityNotFoundException and the click must fall back to the https link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web, click(activity, "pref_download_pro_version").getData());
    }

    @Test
    public void rateShowsThePromptAtOnce() {
        click(settings().get(), "pref_rate");
        assertEquals(PROMPT, shadowOf(dialog()).getTitle());
    }

    @Test
    public void shareSendsTheAppsLink() {
        Intent share = click(settings().get(), "pref_share");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/" + STORE));
    }

    @Test
    public void promptShowsAfterThreeDaysAndTenOpensAndLeadsHighRatingsToTheStore() {
        for (int i = 0; i < 10; i++) {
            settings();
        }
        assertNull(dialog());
        // Four days back clears the three-day wait; launches 8 makes the next open the ninth,
        // which shows nothing, and the one after it the tenth, which shows the prompt.
        rateCounts.edit().putLong("first_use", System.currentTimeMillis() - 4 * 86400000L).putInt("launches", 8).commit();
        settings();
        assertNull(dialog());

        SettingsActivity activity = settings().get();
        assertEquals(PROMPT, shadowOf(dialog()).getTitle());
        AlertDialog confirm = rate(5);
        assertEquals("Thank you!", shadowOf(confirm).getTitle());
        press(confirm, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://" + STORE, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void dismissingOrDecliningStartsTheCountsOverAndLowRatingsLeadToFeedback() {
        SettingsActivity activity = settings().get();
        click(activity, "pref_rate");
        dialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // cancel reaches the cancel listener through the looper; dismissing must reset launches to
        // 0.
        assertEquals(0, rateCounts.getInt("launches", -1));

        // This open raises launches to 1, so the 0 after declining proves that the decline itself
        // reset the count.
        settings();
        click(activity, "pref_rate");
        press(rate(4), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, rateCounts.getInt("launches", -1));

        click(activity, "pref_rate");
        // Two stars is under the four needed for the store path, so the feedback dialog shows and
        // its Send button starts a share.
        press(rate(2), AlertDialog.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
