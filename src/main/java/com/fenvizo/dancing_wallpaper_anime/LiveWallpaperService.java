package com.fenvizo.dancing_wallpaper_anime;

import android.preference.PreferenceManager;

import com.lostpolygon.unity.livewallpaper.UnityWallpaperService;

public class LiveWallpaperService extends UnityWallpaperService {
    @Override
    public void onCreate() {
        // Set default values for the options in the settings
        PreferenceManager.setDefaultValues(getApplicationContext(), R.xml.preferences, false);
        // Defaults are stored first, so startup in super.onCreate() already finds every preference
        // set.
        super.onCreate();
    }
}
