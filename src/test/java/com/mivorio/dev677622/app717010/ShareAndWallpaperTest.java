/*
 * Checks sharing and wallpaper actions from the index grid and from the photo pager, started from
 * the options menu or from the long-press menu, where item 0 is wallpaper and item 1 is share.
 * Sharing must start a chooser around an ACTION_SEND whose stream URI names the asset through
 * FileAssetProvider and reads back the same bytes. Setting a wallpaper must first ask for
 * WRITE_EXTERNAL_STORAGE with request code 2. It must then copy the asset to a new file under
 * Pictures and offer an ATTACH_DATA chooser, or, when nothing can take the chooser, set the
 * wallpaper directly and toast once.
 */
package com.mivorio.dev677622.app717010;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareAndWallpaperTest {
    /**
     * The asset folder holds the photos; position n maps to photo_(n+1).jpg, so cell 1 is
     * photo_2.jpg.
     */
    private static final String DIR = "Gallery117900/gallery_717010_677622_117900/";
    private final Application app = RuntimeEnvironment.getApplication();

    // Robolectric 4.18.1's ShadowWallpaperManager cannot load on SDK 35 (needs SDK 36 WallpaperDescription).
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
        /**
         * Static so the test can read what the shadowed WallpaperManager received; the test that
         * uses it resets it to null first, because static state can outlive a single test.
         */
        static byte[] set;

        @Implementation
        protected int setStream(InputStream in, Rect crop, boolean backup, int which) throws Exception {
            // Keeps every byte of the stream so it can be compared with the asset, and returns 1
            // as the wallpaper id.
            set = in.readAllBytes();
            return 1;
        }
    }

    // Robolectric's FakeMediaProvider rejects _data inserts; without it, inserts return a URI.
    @Before
    public void plainMediaStore() {
        ShadowContentResolver.registerProviderInternal("media", null);
    }

    private Gallery117900 index() {
        Gallery117900 a = Robolectric.buildActivity(Gallery117900.class).setup().get();
        // Idling lets the RecyclerView lay out and bind holders; without it, cell() gets null from
        // findViewHolderForAdapterPosition.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private Gallery117900_Content pager(int i) {
        return Robolectric.buildActivity(Gallery117900_Content.class, new Intent().putExtra("index_position", i)).setup().get();
    }

    private View cell(Gallery117900 a, int pos) {
        return a.recyclerView.findViewHolderForAdapterPosition(pos).itemView;
    }

    private View photo(Gallery117900_Content a, int pos) {
        // Goes through instantiateItem to get the fragment for pos, then its photo view.
        return ((PhotoViewerFragment) a.pagerAdapter.instantiateItem(a.viewPager, pos)).getView().findViewById(R.id.photo);
    }

    private void contextItem(View v, int item) {
        assertTrue(v.performLongClick());
        // Picks the entry by index in the most recent alert dialog, which the long press opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private byte[] asset(String f) throws Exception {
        return app.getAssets().open(DIR + f).readAllBytes();
    }

    private void assertShared(Activity a, String f) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each assert uses up one started
        // activity and two calls check two separate starts.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri u = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The provider URI's path is the asset path under DIR.
        assertEquals("content://com.mivorio.dev677622.app717010.provider.FileAssetProvider/" + DIR + f, u.toString());
        // Reading through the content resolver proves the provider serves exactly the asset's
        // bytes.
        assertArrayEquals(asset(f), app.getContentResolver().openInputStream(u).readAllBytes());
    }

    private File saved(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Minnie Wallpapers/" + name);
    }

    private void assertWallpaper(Activity a, String name, String f) throws Exception {
        // The saved copy must match the asset byte for byte.
        assertArrayEquals(asset(f), Files.readAllBytes(saved(name).toPath()));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("content", attach.getData().getScheme());
        assertEquals("image/*", attach.getType());
    }

    private void assertRequested(Activity a) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        // 2 is the request code that grant() sends back to the activity.
        assertEquals(2, r.requestCode);
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, r.requestedPermissions);
        // Nothing may be written before permission is granted.
        assertFalse(saved("wallpaper.jpg").exists());
        // Pops the permission request activity so that a later getNextStartedActivity sees the
        // wallpaper chooser instead.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
    }

    private void grant(Activity a) {
        // Grants the permission at package level first, so checks made inside the callback pass,
        // then delivers the result the way the system would.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        a.onRequestPermissionsResult(2, new String[] {WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void indexShareStreamsTheLongPressedPhoto() throws Exception {
        Gallery117900 a = index();
        contextItem(cell(a, 1), 1);
        assertShared(a, "photo_2.jpg");
    }

    @Test
    public void pagerShareFromOptionsAndContextMenuStreamsCurrentPhoto() throws Exception {
        Gallery117900_Content a = pager(2);
        assertTrue(shadowOf(a).clickMenuItem(R.id.share));
        assertShared(a, "photo_3.jpg");
        // Same share, now from the long-press menu on page 2 (photo_3.jpg).
        contextItem(photo(a, 2), 1);
        assertShared(a, "photo_3.jpg");
    }

    @Test
    public void indexWallpaperRequestsPermissionResumesOnGrantAndNeverOverwrites() throws Exception {
        Gallery117900 a = index();
        contextItem(cell(a, 0), 0);
        assertRequested(a);
        grant(a);
        assertWallpaper(a, "wallpaper.jpg", "photo_1.jpg");
        // With the permission now held, no new request is made; because wallpaper.jpg exists, the
        // copy is saved as wallpaper1.jpg.
        contextItem(cell(a, 2), 0);
        assertWallpaper(a, "wallpaper1.jpg", "photo_3.jpg");
        // The earlier file keeps its first content and is not overwritten.
        assertArrayEquals(asset("photo_1.jpg"), Files.readAllBytes(saved("wallpaper.jpg").toPath()));
        // On the chooser path, a wallpaper-changed broadcast must not bring up a toast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void pagerWallpaperRequestsPermissionThenCopiesAndOffersChooser() throws Exception {
        Gallery117900_Content a = pager(1);
        assertTrue(shadowOf(a).clickMenuItem(R.id.set_as_wallpaper));
        assertRequested(a);
        grant(a);
        assertWallpaper(a, "wallpaper.jpg", "photo_2.jpg");
        contextItem(photo(a, 1), 0);
        assertWallpaper(a, "wallpaper1.jpg", "photo_2.jpg");
    }

    @Test
    public void indexRationaleDialogPositiveButtonRequestsPermission() {
        Gallery117900 a = index();
        // With a rationale due, the long press shows an explanation dialog instead of asking at
        // once.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        contextItem(cell(a, 0), 0);
        assertNull(shadowOf(a).getLastRequestedPermission());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Idling after the click lets the positive button's request go through before it is
        // checked.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertRequested(a);
    }

    @Test
    @Config(shadows = Wallpapers.class)
    public void pagerSetsWallpaperDirectlyWhenNoAppTakesChooserAndToastsOnce() throws Exception {
        // Clears bytes left over from an earlier test.
        Wallpapers.set = null;
        Gallery117900_Content a = pager(2);
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Makes startActivity fail when no activity resolves the intent, so the chooser cannot
        // start and the code falls back to WallpaperManager.
        shadowOf(app).checkActivities(true);
        assertTrue(shadowOf(a).clickMenuItem(R.id.set_as_wallpaper));
        assertArrayEquals(asset("photo_3.jpg"), Wallpapers.set);
        // Two broadcasts leave the count at 1: the success toast is shown for the first broadcast
        // only.
        for (int i = 0; i < 2; i++) {
            app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals(a.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
        }
    }
}
