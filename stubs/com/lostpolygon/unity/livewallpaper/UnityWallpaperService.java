// Stand-in for the Unity plugin's service: Unity is not rebuilt, its engine draws nothing.
package com.lostpolygon.unity.livewallpaper;

import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

public abstract class UnityWallpaperService extends WallpaperService {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(LiveWallpaperUnityFacade.TAG, "Unity starts with " + PreferenceManager.getDefaultSharedPreferences(this).getAll());
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
