/*
 * Starts the app under Robolectric as a start-up run rather than an assertion test. It finds the
 * launcher activity through the manifest's launch intent and runs it through full setup. It then
 * pumps the main looper until every visible ImageView has a drawable or ten seconds have passed.
 * Finally it prints the title and an indented dump of the visible view tree, and renders the decor
 * view to a PNG.
 */
package com.mivorio.dev677622.app717010;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start: Robolectric plays the device. Starts the manifest's launcher activity, waits for
 * the thumbnails, prints what the screen shows and writes target/start.png.
 * Run: mvn -q test -Dtest=GalleryStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GalleryStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Taking the launcher from the manifest means the run follows whichever activity is
        // declared as the entry point; no class is named here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the view tree has been laid out before it is measured and drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View root = activity.getWindow().getDecorView();

        // Thumbnails load on a background thread and arrive through the main looper.
        long deadline = System.currentTimeMillis() + 10000;
        // Loops while fewer visible ImageViews hold a drawable than exist. With 9 images and 6
        // loaded it keeps waiting; the deadline ends the loop even if some never load.
        while (countImages(root, false) < countImages(root, true) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            // Idling runs the posted callbacks that deliver the decoded thumbnails; sleeping alone
            // would never apply them.
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("Title: " + activity.getTitle());
        print(root, "");

        // The bitmap takes the laid-out decor view's size; at w360dp-h640dp and xhdpi (2x) the
        // screen is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static int countImages(View view, boolean all) {
        int count = 0;
        if (view instanceof ImageView && view.getVisibility() == View.VISIBLE) {
            // With all set, every visible ImageView counts; without it, only those that already
            // hold a drawable count.
            count = (all || ((ImageView) view).getDrawable() != null) ? 1 : 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += countImages(((ViewGroup) view).getChildAt(i), all);
            }
        }
        return count;
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is left out of the dump together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // Ids are printed as resource entry names, such as #thumbnail, rather than as raw
            // numbers.
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        line.append(" ").append(view.getWidth()).append("x").append(view.getHeight());
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append("\"");
        }
        if (view instanceof ImageView) {
            Drawable d = ((ImageView) view).getDrawable();
            // The drawable's intrinsic size is printed, which can differ from the view size
            // printed before it.
            line.append(d == null ? " (no image)" : " image " + d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight());
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
