// Stand-in for the Unity plugin's facade: with no Unity player here, events go to the log.
package com.lostpolygon.unity.livewallpaper;

import android.util.Log;

public class LiveWallpaperUnityFacade {
    static final String TAG = "LiveWallpaperUnity";
    private static final EventsProxy sEventsProxy = new EventsProxy();

    public static EventsProxy getEventsProxy() {
        return sEventsProxy;
    }

    public static class EventsProxy {
        public void preferenceChanged(String key) {
            Log.i(TAG, "preferenceChanged: " + key);
        }

        public void preferencesActivityTriggered() {
            Log.i(TAG, "preferencesActivityTriggered");
        }
    }
}
