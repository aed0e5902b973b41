// Stand-in for the Unity plugin's utility, doing the real work.
package com.lostpolygon.unity.livewallpaper;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.service.wallpaper.WallpaperService;

public class LiveWallpaperUtility {
    public static void openWallpaperPreview(Context context, boolean forceChooser) {
        if (!forceChooser) {
            Intent wallpapers = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
            ComponentName service = new ComponentName(context,
                    context.getPackageManager().queryIntentServices(wallpapers, 0).get(0).serviceInfo.name);
            try {
                context.startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                        .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, service));
                return;
            } catch (ActivityNotFoundException e) {
                // no preview screen here
            }
        }
        context.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
    }
}
