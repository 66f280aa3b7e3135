/*
 * Static helpers for activities: finding the current activity in the activity_000_classes string
 * array, and handling the home and about menu items through ActivityLauncher.
 */
package com.mivorio.dev677622.app717010;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class NavigationHelper {

    /**
     * Entries are names relative to the application package: with package a.b, the entry Main
     * matches class a.b.Main. The first match gives the index, and no match gives -1.
     */
    static int findActivityIndex(Context context) {
        int index = -1;
        String[] navClasses = context.getResources().getStringArray(R.array.activity_000_classes);
        String currentClass = context.getClass().getName();
        String packagePrefix = context.getPackageName() + ".";

        for (int i = 0, navClassesLength = navClasses.length; i < navClassesLength; i++) {
            if (currentClass.equals(packagePrefix + navClasses[i])) {
                index = i;
                break;
            }
        }

        return index;
    }

    static boolean handleMenuItem(AppCompatActivity activity, MenuItem item) {
        boolean handled = false;

        // Only home and about are handled; any other item returns false so the caller can pass it
        // on.
        switch (item.getItemId()) {
            case android.R.id.home:
                handled = ActivityLauncher.navigateUp(activity);
                break;
            case R.id.about:
                handled = ActivityLauncher.showAbout(activity);
                break;
            default:
                break;
        }

        return handled;
    }
}
