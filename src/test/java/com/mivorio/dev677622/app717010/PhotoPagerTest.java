/*
 * Drives the photo pager screen, opened at position 1 through the "index_position" extra, and
 * checks what the user sees: the current item, each page's title and caption from the string
 * arrays, the loaded photo and the banner, the captions menu toggle and its survival across
 * recreation, the long-press menu, and Up navigation. Helpers reach page views through the
 * adapter's fragment cache, so they depend on pages 0 to 2 having been created around position 1.
 * Several checks poll the main looper in bounded loops because image loading and panel changes
 * finish later.
 */
package com.mivorio.dev677622.app717010;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own freshly set-up
     * activity.
     */
    private final ActivityController<Gallery117900_Content> c = Robolectric.buildActivity(
            Gallery117900_Content.class, new Intent().putExtra("index_position", 1)).setup();
    /**
     * Not final because hiddenCaptionsSurviveRecreation swaps in the recreated activity, and every
     * helper reads pages through this field.
     */
    private Gallery117900_Content a = c.get();

    private View page(int i, int id) {
        // Dereferences the cache entry for page i and looks up a view inside that fragment's view;
        // a page the pager has not created, or whose view is gone, fails with a
        // NullPointerException.
        return a.pagerAdapter.fragmentCache.get(i).get().getView().findViewById(id);
    }

    private void assertTexts(int i) {
        // Page i must show entry i of both arrays, so the pager order has to match the array
        // order.
        assertEquals(a.getResources().getStringArray(R.array.Gallery117900_photo_titles)[i], text(i, R.id.photo_title));
        assertEquals(a.getResources().getStringArray(R.array.Gallery117900_photo_captions)[i], text(i, R.id.photo_caption));
    }

    private String text(int i, int id) {
        return ((TextView) page(i, id)).getText().toString();
    }

    private void assertPanels(int visibility) {
        // Checks pages 0, 1 and 2, the current page and its neighbours.
        for (int i = 0; i < 3; i++) {
            View p = page(i, R.id.caption_panel);
            // Advances the main looper in 100 ms steps, at most 20 times (about 2 seconds), until
            // the panel reaches the expected visibility; the message then names the page that
            // never did.
            for (int t = 0; p.getVisibility() != visibility && t < 20; t++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals("page " + i, visibility, p.getVisibility());
        }
    }

    @Test
    public void opensAtIndexWithPhotoTextsAndBanner() throws Exception {
        assertEquals(1, a.viewPager.getCurrentItem());
        assertTexts(1);
        assertEquals(View.VISIBLE, page(1, R.id.caption_panel).getVisibility());
        ImageView photo = (ImageView) page(1, R.id.photo);
        // Allows up to 250 rounds of a 20 ms sleep plus a looper idle, about 5 seconds; the sleep
        // gives loading work outside the main looper time to post its result.
        for (int t = 0; photo.getDrawable() == null && t < 250; t++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(photo.getDrawable());
        ViewGroup ad = (ViewGroup) a.findViewById(R.id.contentAdLayout);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // Exactly one child means the banner was added to the ad container once, not duplicated.
        assertEquals(1, ad.getChildCount());
    }

    @Test
    public void swipeShowsNextPhoto() {
        a.viewPager.setCurrentItem(2);
        // One second of looper time lets the page change settle before the current item and texts
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, a.viewPager.getCurrentItem());
        assertTexts(2);
    }

    @Test
    public void captionsItemTogglesEveryPage() {
        // The first click hides the caption panel on every page, and the second click brings it
        // back.
        shadowOf(a).clickMenuItem(R.id.captions);
        assertPanels(View.GONE);
        shadowOf(a).clickMenuItem(R.id.captions);
        assertPanels(View.VISIBLE);
    }

    @Test
    public void hiddenCaptionsSurviveRecreation() {
        shadowOf(a).clickMenuItem(R.id.captions);
        // Recreation goes through saved instance state; the field is then pointed at the new
        // activity so that assertPanels inspects the new pages.
        c.recreate();
        a = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertPanels(View.GONE);
    }

    @Test
    public void longPressOffersWallpaperAndShare() {
        // A true result means some long-click listener handled the press.
        assertTrue(page(1, R.id.photo).performLongClick());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ListAdapter items = d.getListView().getAdapter();
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) {
            // The dialog lists the context menu, and each adapter item is a MenuItem whose title
            // is compared.
            titles.add(((MenuItem) items.getItem(i)).getTitle());
        }
        assertTrue(titles.contains(a.getString(R.string.photo_context_menu_wallpaper)));
        assertTrue(titles.contains(a.getString(R.string.photo_context_menu_share)));
    }

    @Test
    public void upGoesToIndex() throws Exception {
        assertTrue((a.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Puts a proxy in place of the cached activity client controller that records the Intent
        // passed to navigateUpTo and forwards every call to the real controller, so navigation
        // still runs.
        Object single = ReflectionHelpers.getStaticField(Class.forName("android.app.ActivityClient"), "INTERFACE_SINGLETON");
        Object system = ReflectionHelpers.callInstanceMethod(single, "get");
        Object old = ReflectionHelpers.getField(single, "mKnownInstance");
        Class<?> api = Class.forName("android.app.IActivityClientController");
        Intent[] up = new Intent[1];
        ReflectionHelpers.setField(single, "mKnownInstance", Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[] {api},
                (p, m, args) -> {
                    if (m.getName().equals("navigateUpTo")) {
                        // The second argument of navigateUpTo is the target Intent.
                        up[0] = (Intent) args[1];
                    }
                    return m.invoke(system, args);
                }));
        try {
            assertTrue(shadowOf(a).clickMenuItem(android.R.id.home));
        } finally {
            ReflectionHelpers.setField(single, "mKnownInstance", old);
        }
        assertNotNull(up[0]);
        // Up must lead to the index activity.
        assertEquals(Gallery117900.class.getName(), up[0].getComponent().getClassName());
    }
}
