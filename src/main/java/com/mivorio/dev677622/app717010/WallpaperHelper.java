package com.mivorio.dev677622.app717010;

import android.app.Activity;
import android.widget.Toast;

/**
 * How a photo is set as wallpaper: through an ACTION_ATTACH_DATA chooser, and what happens when no
 * app takes it.
 */
final class WallpaperHelper {

    static boolean isAttachDataSupported() {
        return true;
    }

    /**
     * No fallback screen exists: where no app takes the chooser, the wallpaper is set directly.
     */
    static boolean hasFallback() {
        return false;
    }

    static void runFallback(Activity activity) {
        Toast.makeText(activity, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
    }
}
