/*
 * Static helpers for moving between screens. launch hands every screen start to one shared
 * interstitial helper. navigateUp goes to the parent activity declared in the manifest. showAbout
 * builds a dialog that shows the package's version name.
 */
package com.mivorio.dev677622.app717010;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;

/**
 * Starts screens through the interstitial helper, goes Up, and shows the About dialog. Each
 * returns true when it handled the request.
 */
final class ActivityLauncher {

    /**
     * One instance for the whole process, shared by every call to launch.
     */
    private static final InterstitialHelperBase interstitialHelper = new InterstitialHelper();

    static boolean launch(Activity activity, Intent intent) {
        // The start is wrapped in a task and given to the helper, so the activity starts when the
        // helper runs the task, not necessarily here; true is returned either way.
        interstitialHelper.showInterstitial(new StartActivityTask(activity, intent));
        return true;
    }

    static boolean navigateUp(Activity activity) {
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        // The manifest declares no parent, so false reports that nothing was done.
        if (upIntent == null) {
            return false;
        }
        NavUtils.navigateUpTo(activity, upIntent);
        return true;
    }

    static boolean showAbout(Activity activity) {
        String version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty version still fills the about_version placeholder, so the dialog shows,
            // just without a number.
            version = "";
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.about_version, version))
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show();
        return true;
    }
}
