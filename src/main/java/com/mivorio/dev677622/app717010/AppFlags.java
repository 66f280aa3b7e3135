/*
 * A compile-time constant, so the wallpaper features stay enabled while it is false.
 */
package com.mivorio.dev677622.app717010;

/**
 * Build-time feature flags.
 */
final class AppFlags {

    private static final boolean WALLPAPER_DISABLED = false;

    static boolean isWallpaperDisabled() {
        return WALLPAPER_DISABLED;
    }
}
