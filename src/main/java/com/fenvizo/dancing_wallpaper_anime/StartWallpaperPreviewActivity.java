/*
 * Opens the live wallpaper preview through the library helper and closes itself at once, showing
 * no screen of its own.
 */
package com.fenvizo.dancing_wallpaper_anime;

import android.app.Activity;
import android.os.Bundle;

import com.lostpolygon.unity.livewallpaper.LiveWallpaperUtility;

public class StartWallpaperPreviewActivity  extends Activity {
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveWallpaperUtility.openWallpaperPreview(this, false);
        finish();
    }
}
